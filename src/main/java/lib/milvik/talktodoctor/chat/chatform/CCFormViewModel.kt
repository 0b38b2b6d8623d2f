/*
 * Turns input maps into repository requests through LiveData. setInputData feeds both
 * family-details streams, and setSubmitFormDetails feeds the submission stream. Each switchMap
 * calls the repository with the msisdn and token stored at that moment, so the setters store them
 * before they publish the map. The repository is injected from the application component, and its
 * subscriptions are cleared when the ViewModel is cleared.
 */
package lib.milvik.talktodoctor.chat.chatform

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import javax.inject.Inject

import lib.milvik.dagger.BaseApplication
import lib.milvik.retrofit.ResponseArrayData
import lib.milvik.retrofit.ResponseData
import lib.milvik.retrofit.chatconsultationform.CCFormInitDetails
import lib.milvik.retrofit.chatconsultationform.CCFormSubmissionDetails
import lib.milvik.retrofit.userprofilenew.Customer

class CCFormViewModel(application: Application) : AndroidViewModel(application) {
    private var authToken: String? = null
    private var msisdn: String? = null
    @Inject lateinit var ccFormRepository: CCFormRepository
    private val additionalLiveData: MutableLiveData<Map<String, Any>> = MutableLiveData()
    internal val fetchCustomerFamilyDetails: LiveData<ResponseArrayData<CCFormInitDetails>>
    internal val fetchCustomerFamilyDetailsNew: LiveData<ResponseData<Customer>>
    private val submitAdditionalLiveData: MutableLiveData<Map<String, Any>> = MutableLiveData()
    internal val submitForm: LiveData<ResponseData<CCFormSubmissionDetails>>

    init {
        (application as BaseApplication).appComponent.inject(this)
        fetchCustomerFamilyDetails = Transformations.switchMap(additionalLiveData) { additionalData: Map<String, Any> -> ccFormRepository.fetchCustomerFamilyDetails(additionalData, msisdn, authToken) }
        // This shares additionalLiveData with the stream above, so one setInputData call starts
        // both requests when both streams are observed.
        fetchCustomerFamilyDetailsNew = Transformations.switchMap(additionalLiveData) { additionalData: Map<String, Any> -> ccFormRepository.fetchCustomerFamilyDetailsNew(additionalData, msisdn, authToken) }
        submitForm = Transformations.switchMap(submitAdditionalLiveData) { additionalData: Map<String, Any> -> ccFormRepository.sendFormDetails(additionalData, msisdn, authToken) }
    }

    /**
     * Cancels requests still in flight so that their callbacks no longer set values after the
     * ViewModel is gone.
     */
    override fun onCleared() { ccFormRepository.clearDisposables() }

    internal fun setInputData(additionalData: Map<String, Any>, msisdn: String, authToken: String) {
        this.msisdn = msisdn
        this.authToken = authToken
        // This is assigned last so the switchMap lambda reads the new msisdn and token. Setting
        // value must happen on the main thread, and it re-triggers the request even for an equal
        // map.
        this.additionalLiveData.value = additionalData
    }

    internal fun setSubmitFormDetails(additionalData: Map<String, Any>, msisdn: String, authToken: String) {
        this.msisdn = msisdn
        this.authToken = authToken
        // The submission shares the msisdn and token fields with setInputData, so whichever setter
        // ran last decides the credentials for the next request.
        this.submitAdditionalLiveData.value = additionalData
    }

}
