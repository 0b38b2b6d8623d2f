/*
 * Builds the health-question details request from stored preferences, passes it to the repository
 * and turns the outcome into a network status event. It also re-exposes the repository's stored
 * topic rows as LiveData. setTopicId should be called before getHQTopicDetails, so the request
 * carries the topic id and the repository knows which rows to replace.
 */
package lib.milvik.healthquestions.hqdetails

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import java.util.HashMap

import javax.inject.Inject

import lib.milvik.dagger.BaseApplication
import lib.milvik.db.entity.healthquestions.HQTopicDetailsEntity
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager
import lib.milvik.utils.SingleLiveEvent
import lib.milvik.utils.Utils

import unnamed.MiscHelpers

class HQDetailsViewModel(application: Application) : AndroidViewModel(application) {
    @Inject
    lateinit var mRepository: HQDetailsRepository

    @Inject
    lateinit var prefManager: PrefManager

    private val mObservableInViewModel: MediatorLiveData<List<HQTopicDetailsEntity>>
    private var mObservableFromDatasource: LiveData<List<HQTopicDetailsEntity>>
    private val mStatus: SingleLiveEvent<NetworkStatus>
    val status: LiveData<NetworkStatus>
        get() = mStatus
    private var mTopicId: Int = 0

    /**
     * Implemented inline by getHQTopicDetails. The repository calls both methods on the main
     * thread.
     */
    interface HQDetailDataListener {

        fun onError(exception: Exception)

        fun onSuccess()
    }

    init {
        (application as BaseApplication).appComponent.inject(this)

        mObservableInViewModel = MediatorLiveData()
        mStatus = SingleLiveEvent()
        // -1 marks that no topic has been chosen yet. It is sent as topic_id if getHQTopicDetails
        // runs before setTopicId.
        mTopicId = -1
        mObservableFromDatasource = mRepository.fetchHQDetailsLiveData()
        mObservableInViewModel.addSource(mObservableFromDatasource, object : Observer<List<HQTopicDetailsEntity>> {
            override fun onChanged(hqTopicEntityList: List<HQTopicDetailsEntity>?) {
                mObservableInViewModel.postValue(hqTopicEntityList)
            }
        })
    }

    fun getHQTopicDetails() {
        // Without a network no request is made, and only NO_NETWORK is emitted.
        if (Utils.isNetworkAvailable(getApplication<Application>())) {
            val localParamsToAddInRequest = HashMap<String, Any>()
            MiscHelpers.putIntPref(prefManager, "country_id_pref", localParamsToAddInRequest, "country_id")
            val languageList = prefManager.getLanguages("lang_pref")
            localParamsToAddInRequest.put("language_id", Utils.getLanguageId(languageList, prefManager.getStringPref("customer_language")))
            MiscHelpers.putIntPref(prefManager, "mobile_version", localParamsToAddInRequest, "mobile_version")
            localParamsToAddInRequest.put("topic_id", mTopicId)

            val authToken = prefManager.getStringPref("auth_token_pref")
            // The subscriber number is passed as the customer id of the request wrapper.
            val MSISDN = prefManager.getStringPref("msisdn_pref")
            val language = prefManager.getStringPref("customer_language")
            mRepository.fetchHQTopics(localParamsToAddInRequest, MSISDN, authToken, language, object : HQDetailsViewModel.HQDetailDataListener {
                override fun onSuccess() {
                    // Setting value directly works here because the repository posts both
                    // callbacks to the main looper.
                    mStatus.value = NetworkStatus.SUCCESS
                }

                override fun onError(exception: Exception) {
                    mStatus.value = NetworkStatus.INVALID_API_RESPONSE
                }
            })
        } else {
            mStatus.value = NetworkStatus.NO_NETWORK
        }
    }

    fun getHqTopicDetailsList(): LiveData<List<HQTopicDetailsEntity>> {
        return mObservableInViewModel
    }

    fun setTopicId(topicId: Int) {
        this.mTopicId = topicId
        val language = prefManager.getStringPref("customer_language")
        // The repository stores this pair for its delete-and-insert and starts observing the
        // matching database rows.
        mRepository.setLangAndTopicId(language, topicId)
    }
}
