/*
 * Connects the topic repository to the UI. It injects its dependencies, relays non-empty topic
 * lists from the repository's database-backed LiveData, and on request triggers a refresh using
 * credentials and headers read from preferences. A successful refresh saves the four facility type
 * ids to preferences. Every outcome is reported through the status LiveData as SUCCESS,
 * INVALID_API_RESPONSE or NO_NETWORK.
 */
package lib.milvik.findnearest.fntopics

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import javax.inject.Inject
import lib.milvik.dagger.BaseApplication
import lib.milvik.db.entity.findnearest.FNTopicEntity
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager
import lib.milvik.utils.SingleLiveEvent
import lib.milvik.utils.Utils

class FNTopicViewModel(application: Application): AndroidViewModel(application) {

    @Inject
    lateinit var mRepository: FNTopicRepository

    @Inject
    lateinit var prefManager: PrefManager

    /**
     * The repository calls these on the main looper, once per request.
     */
    interface GetFNTopics {
        fun onSuccess(hospId: Int, pharId: Int, labsId: Int, ambId: Int)
        fun onError(exception: Exception)
    }

    private val mStatus: SingleLiveEvent<NetworkStatus> = SingleLiveEvent()
    /**
     * Replaced in init by the repository's LiveData.
     */
    private var mObservableFromDataService: LiveData<List<FNTopicEntity>> = MediatorLiveData()
    private var mObservableInViewModel: MediatorLiveData<List<FNTopicEntity>> = MediatorLiveData()

    init {
        (application as BaseApplication).getAppComponent().inject(this)
        mObservableFromDataService = mRepository.fnTopicsLiveData()
        if (mObservableInViewModel.hasObservers()) {
            mObservableInViewModel.removeSource(mObservableFromDataService)
        }
        mObservableInViewModel.addSource(
            mObservableFromDataService,
            Observer {
                // Null or empty lists are not passed on, so observers keep the last non-empty list
                // even when the table is empty.
                pagedFriends -> if (pagedFriends != null && pagedFriends.size > 0) {
                    FNTopicFragment.TAG
                    ("Recieved list of topics in ViewModel "
                            + pagedFriends.size)
                    mObservableInViewModel.postValue(pagedFriends)
                }
            })
    }

    val fNTopicsLiveData: LiveData<List<FNTopicEntity>>
        get() = mObservableInViewModel

    val status: LiveData<NetworkStatus>
        get() = mStatus

    fun getFindNearestTopics() {
        // Without a network, no request is made and only NO_NETWORK is reported.
        if (Utils.isNetworkAvailable(getApplication())) {
            val additionalHeaders: MutableMap<String, Any> = HashMap()
            // These values become the additionalData that the repository passes to the request
            // wrapper.
            additionalHeaders["country_id"] = prefManager!!.getIntPref("country_id_pref")
            additionalHeaders["mobile_version"] = prefManager!!.getIntPref("mobile_version")
            val authToken = prefManager!!.getStringPref("auth_token_pref")
            val msisdn = prefManager!!.getStringPref("msisdn_pref")
            mRepository!!.getFindNearestTopics(additionalHeaders, msisdn, authToken, object : GetFNTopics {
                override fun onSuccess(hospId: Int, pharId: Int, labsId: Int, ambId: Int) {
                    // A type missing from every response so far is stored as 0.
                    prefManager!!.setIntPref("hospital_type_id", hospId)
                    prefManager!!.setIntPref("pharmacy_type_id", pharId)
                    prefManager!!.setIntPref("laboratory_type_id", labsId)
                    prefManager!!.setIntPref("ambulance_type_id", ambId)
                    FNTopicFragment.TAG
                    mStatus.value = NetworkStatus.SUCCESS
                }

                override fun onError(exception: Exception) {
                    // Network errors and unsuccessful responses both map to this one status.
                    mStatus.value = NetworkStatus.INVALID_API_RESPONSE
                }
            })
        } else {
            mStatus.value = NetworkStatus.NO_NETWORK
        }
    }


}
