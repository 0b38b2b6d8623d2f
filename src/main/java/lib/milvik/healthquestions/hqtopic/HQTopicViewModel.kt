/*
 * Gives the health-question topic screen the cached topic list and a network status, both as
 * LiveData. On creation it receives its dependencies by injection, passes the stored customer
 * language to the repository, and forwards the repository's topic list through its own mediator.
 * getHQTopics builds the request from stored preferences and turns the repository's outcome into a
 * status value. The topic list itself changes only through the database query, after new rows are
 * written.
 */
package lib.milvik.healthquestions.hqtopic

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import javax.inject.Inject

import lib.milvik.dagger.BaseApplication
import lib.milvik.db.entity.healthquestions.HQTopicEntity
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager
import lib.milvik.utils.SingleLiveEvent
import lib.milvik.utils.Utils

import unnamed.MiscHelpers

class HQTopicViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var mRepository: HQTopicRepository
    @Inject
    lateinit var prefManager: PrefManager

    private val mObservableInViewModel: MediatorLiveData<List<HQTopicEntity>> = MediatorLiveData()
    private val mStatus: SingleLiveEvent<NetworkStatus>
    private lateinit var mObservableFromDataservice: LiveData<List<HQTopicEntity>>

    init {
        // Injection must happen before prefManager and mRepository are read below, because the
        // lateinit fields would throw if used first.
        mStatus = SingleLiveEvent()
        (application as BaseApplication).appComponent.inject(this)

        val customerLanguage: String
        customerLanguage = prefManager.getStringPref("customer_language")
        // This also enables the repository's cache writes. Without it, checkForUpdates would
        // report success but store nothing.
        mRepository.setHQTopicLanguage(customerLanguage)

        mObservableFromDataservice = mRepository.getHQTopicList
        mObservableInViewModel.addSource(mObservableFromDataservice) { articlesList -> mObservableInViewModel.postValue(articlesList) }
    }

    val hqTopics: LiveData<List<HQTopicEntity>>
        get() = mObservableInViewModel

    val status: LiveData<NetworkStatus>
        get() = mStatus

    /**
     * Without a network no request is sent, and the status becomes NO_NETWORK at once.
     */
    fun getHQTopics() {
        if (Utils.isNetworkAvailable(getApplication())) {
            val properties = HashMap<String, Any>()
            MiscHelpers.putIntPref(prefManager, "country_id_pref", properties, "country_id")
            val languageList = prefManager.getLanguages("lang_pref")
            // language_id comes from the stored language list and the customer language. The same
            // customer language is passed as language below, so the fetched rows are filed under
            // the key this view model observes.
            val languageId = Utils.getLanguageId(languageList, prefManager.getStringPref("customer_language"))
            properties["language_id"] = languageId
            MiscHelpers.putIntPref(prefManager, "mobile_version", properties, "mobile_version")
            val authToken = prefManager.getStringPref("auth_token_pref")
            val msisdn = prefManager.getStringPref("msisdn_pref")
            val language = prefManager.getStringPref("customer_language")
            // msisdn is passed as custId. The repository posts both callbacks to the main looper,
            // which is why value can be set directly here.
            mRepository.checkForUpdates(properties, msisdn, authToken, language, object : HQTopicsDataListener {
                override fun onSuccess() {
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

    /**
     * The repository calls one of these methods on the main thread when a request ends.
     */
    interface HQTopicsDataListener {
        fun onSuccess()
        fun onError(exception: Exception)
    }

}
