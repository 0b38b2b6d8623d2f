/*
 * Runs the app-init request through ApiService with RxJava and reports the outcome to a
 * SplashViewModel.SplashRepositoryListener as success data, an app-update demand, an API error or
 * a network error. It also records wall-clock start and end times of the call, exposed through two
 * getters, and keeps the subscription in a CompositeDisposable.
 */
package lib.milvik.splashscreen

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.ResponseData
import lib.milvik.retrofit.splashscreen.SplashDetails
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

class SplashRepository(private val mApiService: ApiService) {
    /**
     * Epoch milliseconds as Double; endTime minus startTime gives the call's duration, e.g. 1500.0
     * for a reply 1.5 s after the request.
     */
    private var startTime: Double = 0.toDouble()
    fun getStartTime() = startTime
    private var endTime: Double = 0.toDouble()
    fun getEndTime() = endTime
    private val disposables: CompositeDisposable = CompositeDisposable()


    fun getAppInitDetails(additionalData : Map<String, Any?>,
                          countryId: Int,
                          callback : SplashViewModel.SplashRepositoryListener) {
        startTime = System.currentTimeMillis().toDouble()
        val forecasts = mApiService.getListOfLanguages(Utils.getRequestDataWrapper(Utils.REQUEST_ID.CHECK_VERSION, null, null, additionalData))
        // The request runs on the io scheduler, but every observer callback, and so every listener
        // call, runs on the diskIO executor from AppExecutors.
        disposables.add(forecasts
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(AppExecutors.getInstance().diskIO()))
            .subscribeWith(object : DisposableObserver<ResponseData<SplashDetails>>() {
                override fun onNext(splashDetailsResponseData: ResponseData<SplashDetails>) {
                    endTime = System.currentTimeMillis().toDouble()
                    val isSuccess = splashDetailsResponseData.isSuccess
                    // errorCode!! throws NullPointerException if the response omits it, even when
                    // isSuccess is true.
                    val errorCode = splashDetailsResponseData.errorCode!!
                    if (isSuccess && errorCode == 0) {
                        // An exception thrown inside onSuccess goes back to the same listener as
                        // an API error.
                        try {
                            callback.onSuccess(splashDetailsResponseData.responseData)
                        } catch (ex: Exception) {
                            ex.message
                            callback.onApiError(ex)
                        }

                    } else {
                        // Either of these two codes asks for an app update; any other failing code
                        // becomes an Exception carrying the server's errorMessage.
                        if (errorCode == 300010 || errorCode == 300011) {
                            callback.onAppUpdate()
                        } else {
                            callback.onApiError(Exception(splashDetailsResponseData.errorMessage))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    e.message
                    endTime = System.currentTimeMillis().toDouble()
                    callback.onNetworkError(e as Exception)
                }

                override fun onComplete() {
                    endTime = System.currentTimeMillis().toDouble()
                }
            })
        )
    }


}
