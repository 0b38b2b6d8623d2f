/*
 * Sends an OTP request through the API service and hands the result back as LiveData. Each call
 * creates its own MutableLiveData and subscribes the request on the IO scheduler. Results are
 * delivered through the main-thread executor. The subscription is kept in a shared
 * CompositeDisposable until clearDisposables is called.
 */
package lib.milvik.login.loginenternumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.ResponseData
import lib.milvik.retrofit.enternumber.OTPAuthDetails
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

import unnamed.MiscHelpers

class LoginEnterNumberRepository internal constructor(private val mApiService: ApiService) {
    /**
     * Holds every request subscription so that all of them can be disposed together.
     */
    private val disposables: CompositeDisposable
    /**
     * Clearing disposes all pending requests, so their LiveData receives no further value.
     */
    internal fun clearDisposables() {
        disposables.clear()
    }

    /* Sends the OTP request and exposes the response, or null on error */
    internal fun getOtpAuthDetailsLiveData(additionalData: Map<String, Any?>): LiveData<ResponseData<OTPAuthDetails>?> {
        val data = MutableLiveData<ResponseData<OTPAuthDetails>?>()
        val requestDataWrapperObservable = mApiService.sendOtp(
            Utils.getRequestDataWrapper(
                Utils.REQUEST_ID.SEND_OTP, null, null, additionalData
            )
        )
        val myDisposable: DisposableObserver<ResponseData<OTPAuthDetails>> =
            object : DisposableObserver<ResponseData<OTPAuthDetails>>() {
                override fun onNext(basicProfileDetailsResponseData: ResponseData<OTPAuthDetails>) {
                    basicProfileDetailsResponseData.toString()
                    data.value = basicProfileDetailsResponseData
                }

                override fun onError(e: Throwable) {
                    MiscHelpers.newBuilderWith("onError: ")
                        .append(e.message).toString()
                    // A failed request is published as null, which observers must treat as the
                    // error case.
                    data.value = null
                }

                override fun onComplete() {}
            }
        disposables.add(
            requestDataWrapperObservable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(AppExecutors.instance.mainThread()))
                .subscribeWith(myDisposable)
        )
        return data
    }

    init {
        disposables = CompositeDisposable()
    }
}
