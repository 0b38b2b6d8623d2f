/*
 * Sends a sign-up request through the API service on an IO thread, handles the reply on the disk
 * executor, and reports the outcome to a callback posted on the main thread. The two fields carry
 * state from onNext to onComplete. onNext records whether the server accepted the registration and
 * stores the token. onComplete calls onSuccess only when that flag is set, so a rejected reply or
 * a stream error reaches the callback only through onError.
 */
package lib.milvik.userregistration

import android.os.Handler
import android.os.Looper

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.ResponseData
import lib.milvik.retrofit.enternumber.OTPAuthDetails
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

class UserRegistrationRepository(private val mApiService: ApiService) {

    private lateinit var authToken: String
    /**
     * Starts false, so onComplete reports nothing unless an accepted reply set it first.
     */
    private var userRegistrationSuccess: Boolean = false

    fun sendNewUserDetails(map: Map<String, Any?>, callback: UserRegistrationViewModel.UserDetailsCallback) {
        val requestDataWrapper = Utils.getRequestDataWrapper(Utils.REQUEST_ID.SIGN_UP, null, null, map)
        mApiService.registerNewUser(requestDataWrapper)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(AppExecutors.getInstance().diskIO()))
                .subscribe(object : Observer<ResponseData<OTPAuthDetails>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(responseData: ResponseData<OTPAuthDetails>) {
                        val status = responseData.isSuccess
                        val errorCode = responseData.errorCode!!
                        // Both conditions must hold: isSuccess true with errorCode 3, for example,
                        // takes the error branch.
                        if (status && errorCode == 0) {
                            userRegistrationSuccess = true
                            // Read in onComplete only when the flag is true, so this lateinit is
                            // always assigned before it is used.
                            authToken = responseData.responseData.authToken
                        } else {
                            userRegistrationSuccess = false
                            Handler(Looper.getMainLooper()).post { callback.onError(Exception()) }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Handler(Looper.getMainLooper()).post { callback.onError(e as Exception) }
                    }

                    override fun onComplete() {
                        // After a rejected reply onComplete still runs, but the flag is false, so
                        // the callback has already had onError and gets nothing more.
                        Handler(Looper.getMainLooper()).post { if (userRegistrationSuccess) callback.onSuccess(authToken) }
                    }
                })
    }
}
