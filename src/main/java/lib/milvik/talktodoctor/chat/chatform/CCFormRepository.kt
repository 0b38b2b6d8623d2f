/*
 * Wraps three ApiService calls, a family-details fetch in two request shapes and a consultation
 * form submission, and turns each Rx stream into a new LiveData. Every call subscribes on the io
 * scheduler, delivers results through the mainThread executor so LiveData values can be set
 * directly, and adds its subscription to one shared CompositeDisposable. A failed request reaches
 * observers as a null value, not as an exception. The owner calls clearDisposables when done,
 * which cancels any requests still in flight.
 */
package lib.milvik.talktodoctor.chat.chatform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import lib.milvik.retrofit.ApiService
import lib.milvik.retrofit.ResponseArrayData
import lib.milvik.retrofit.ResponseData
import lib.milvik.retrofit.chatconsultationform.CCFormInitDetails
import lib.milvik.retrofit.chatconsultationform.CCFormSubmissionDetails
import lib.milvik.retrofit.userprofilenew.Customer
import lib.milvik.utils.AppExecutors
import lib.milvik.utils.Utils

@Suppress("unused")
class CCFormRepository (private val mApiService: ApiService){
    /**
     * Holds the subscriptions from all three methods until clearDisposables runs. Calling clear,
     * unlike dispose, leaves the container usable, so later calls can still add to it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    internal fun clearDisposables(){
        disposables.clear()
    }

    /**
     * Each call returns its own new LiveData, so a caller observes only its own request. Both the
     * msisdn and the token go inside the request wrapper built by Utils.
     */
    internal fun fetchCustomerFamilyDetails(additionalData: Map<String, Any>, msisdn: String?, authToken: String?): LiveData<ResponseArrayData<CCFormInitDetails>> {
        val basicProfileDetailsResponseMutableLiveData = MutableLiveData<ResponseArrayData<CCFormInitDetails>>()

        val chatFormInitDetails = mApiService.getChatFormInitDetails(Utils.getRequestDataWrapper(Utils.REQUEST_ID.CUSTOMER_DEPENDENT, msisdn, authToken, additionalData))
        // Delivery goes through the mainThread executor because assigning MutableLiveData.value
        // off the main thread throws.
        disposables.add(chatFormInitDetails.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(AppExecutors.getInstance().mainThread()))
            .subscribeWith(object : DisposableObserver<ResponseArrayData<CCFormInitDetails>>() {
                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    "onError: " + e.message
                    // Errors arrive as a null value, so observers must null-check before they read
                    // the response.
                    basicProfileDetailsResponseMutableLiveData.value = null
                }

                override fun onNext(basicProfileDetailsResponseData: ResponseArrayData<CCFormInitDetails>) {
                    basicProfileDetailsResponseData.toString()
                    basicProfileDetailsResponseMutableLiveData.value = basicProfileDetailsResponseData
                }
            }))

        return basicProfileDetailsResponseMutableLiveData
    }

    internal fun fetchCustomerFamilyDetailsNew(additionalData: Map<String, Any>, msisdn: String?, authToken: String?): LiveData<ResponseData<Customer>> {
        val basicProfileDetailsResponseMutableLiveData = MutableLiveData<ResponseData<Customer>>()

        // Unlike fetchCustomerFamilyDetails, this passes the token to the API call on its own and
        // puts null in the wrapper's token slot.
        val chatFormInitDetails = mApiService.getChatFormInitDetailsNew(authToken, Utils.getRequestDataWrapper(Utils.REQUEST_ID.CUSTOMER_DEPENDENT, msisdn, null, additionalData))
        disposables.add(chatFormInitDetails.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(AppExecutors.getInstance().mainThread()))
            .subscribeWith(object : DisposableObserver<ResponseData<Customer>>() {
                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    "onError: " + e.message
                    basicProfileDetailsResponseMutableLiveData.value = null
                }

                override fun onNext(basicProfileDetailsResponseData: ResponseData<Customer>) {
                    basicProfileDetailsResponseData.toString()
                    basicProfileDetailsResponseMutableLiveData.value = basicProfileDetailsResponseData
                }
            }))

        return basicProfileDetailsResponseMutableLiveData
    }

    internal fun sendFormDetails(additionalData: Map<String, Any>, msisdn: String?, authToken: String?): LiveData<ResponseData<CCFormSubmissionDetails>> {
        val serverResponse = MutableLiveData<ResponseData<CCFormSubmissionDetails>>()

        // For country 13 the token is passed separately instead of inside the request wrapper.
        val condition = additionalData["country_id"]
        // The check compares Any? with an Int, so only a boxed Int 13 takes the first branch. For
        // example, a country_id of 13L, "13", or a missing key all go to the else branch, which
        // puts the token inside the wrapper and passes null separately.
        val submitFormDetails = (if (condition == 13) { mApiService.sendChatFormSubmissionDetails(authToken, Utils.getRequestDataWrapper(Utils.REQUEST_ID.CUSTOMER_CREATE_CONSULTATION, msisdn, null, additionalData))}
        else { mApiService.sendChatFormSubmissionDetails(null, Utils.getRequestDataWrapper(Utils.REQUEST_ID.CUSTOMER_CREATE_CONSULTATION, msisdn, authToken, additionalData)) })

        disposables.add(submitFormDetails.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(AppExecutors.getInstance().mainThread()))
            .subscribeWith(object : DisposableObserver<ResponseData<CCFormSubmissionDetails>>() {
                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    "onError: " + e.message
                    serverResponse.value = null
                }

                override fun onNext(basicProfileDetailsResponseData: ResponseData<CCFormSubmissionDetails>) {
                    basicProfileDetailsResponseData.toString()
                    serverResponse.value = basicProfileDetailsResponseData
                }
            }))

        // This is returned before the request finishes, and it stays empty until onNext or onError
        // sets it.
        return serverResponse
    }
}
