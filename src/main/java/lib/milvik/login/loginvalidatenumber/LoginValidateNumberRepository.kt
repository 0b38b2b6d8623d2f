/*
 * Sends OTP resend and verify requests through the API service and hands each reply back as
 * LiveData wrapped in a Resource. Each call builds a request wrapper with its own request id, runs
 * the call on the IO scheduler and posts the result on the main thread. Every subscription is kept
 * in one shared CompositeDisposable until clearDisposables is called. Resend and verify hit the
 * same verifyOtp endpoint and differ only in the request id.
 */
package lib.milvik.login.loginvalidatenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.Resource
import lib.milvik.retrofit.ResponseData
import lib.milvik.retrofit.enternumber.OTPAuthDetails
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

class LoginValidateNumberRepository(private val mApiService: ApiService) {

    /**
     * Holds every subscription started by resendOTP and verifyOTP so all of them can be cancelled
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so later calls
     * still work; cancelled requests never set their LiveData.
     */
    internal fun clearDisposables() {
        disposables.clear()
    }

    internal fun resendOTP(additionalData: Map<String, Any>): LiveData<Resource<ResponseData<OTPAuthDetails>>> {
        val data = MutableLiveData<Resource<ResponseData<OTPAuthDetails>>>()
        // Resend also goes through verifyOtp; the SEND_OTP request id, not the endpoint, is what
        // marks this as a resend.
        val wrapperObservable = mApiService.verifyOtp(Utils.getRequestDataWrapper(Utils.REQUEST_ID.SEND_OTP, null, null, additionalData))
        // The main-thread observeOn is required because LiveData.setValue, used below, may only be
        // called on the main thread.
        disposables.add(wrapperObservable
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(AppExecutors.getInstance().mainThread()))
            .subscribeWith(object : DisposableObserver<ResponseData<OTPAuthDetails>>() {
                override fun onNext(basicProfileDetailsResponseData: ResponseData<OTPAuthDetails>) {
                    data.value = Resource.success(basicProfileDetailsResponseData)
                }
                override fun onError(e: Throwable) {
                    // A ConnectException becomes networkError and any other failure becomes error;
                    // both carry an empty message and null data.
                    if (e is ConnectException)
                        data.value = Resource.networkError("", null)
                    else data.value = Resource.error("", null)
                }
                // Completion changes nothing, so the last success or error value stays in the
                // LiveData.
                override fun onComplete() {}
            })
        )
        // Returned before the request finishes; it holds no value until onNext or onError runs.
        return data
    }


    internal fun verifyOTP(additionalData: Map<String, Any>): LiveData<Resource<ResponseData<OTPAuthDetails>>> {
        val data = MutableLiveData<Resource<ResponseData<OTPAuthDetails>>>()
        // Same pipeline as resendOTP, with only the VERIFY_OTP request id changed.
        val wrapperObservable = mApiService.verifyOtp(Utils.getRequestDataWrapper(Utils.REQUEST_ID.VERIFY_OTP, null, null, additionalData))
        disposables.add(wrapperObservable
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(AppExecutors.getInstance().mainThread()))
            .subscribeWith(object : DisposableObserver<ResponseData<OTPAuthDetails>>() {
                override fun onNext(basicProfileDetailsResponseData: ResponseData<OTPAuthDetails>) {
                    data.value = Resource.success(basicProfileDetailsResponseData)
                }
                override fun onError(e: Throwable) {
                    if (e is ConnectException)
                        data.value = Resource.networkError("", null)
                    else data.value = Resource.error("", null)
                }
                override fun onComplete() {}
            })
        )
        return data
    }
}
