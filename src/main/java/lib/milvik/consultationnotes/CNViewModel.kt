/*
 * Exposes consultation notes and the status of fetching them to the UI. The init block injects the
 * data listener, then wraps its notes LiveData in a MediatorLiveData that forwards each non-null
 * list to observers of getConsNotesLiveData. getAllConsultationNotes builds request parameters
 * from stored preferences and passes them to the data listener. The callback outcome becomes a
 * NetworkStatus on the event read through getStatus, and callback results are posted to the main
 * looper before being set.
 */
package lib.milvik.consultationnotes

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import javax.inject.Inject
import lib.milvik.dagger.BaseApplication
import lib.milvik.modal.ConsultationNotes
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager
import lib.milvik.utils.SingleLiveEvent
import lib.milvik.utils.Utils
import unnamed.MiscHelpers

class CNViewModel(application: Application) : AndroidViewModel(application),
    CNContract.UserActionListener {
    @Inject
    lateinit var mDataListener: CNContract.DataListener
    /**
     * Outcome of the latest fetch attempt, exposed read-only through getStatus.
     */
    private val mStatus: SingleLiveEvent<NetworkStatus>
    private val mObservableInViewModel: MediatorLiveData<List<ConsultationNotes>>
    /**
     * Data listener's notes LiveData, held so it can be passed to removeSource as well as
     * addSource.
     */
    private var mObservaleFromDataService: LiveData<List<ConsultationNotes>>? = null
    private val prefManager: PrefManager

    init {
        prefManager = PrefManager(application)
        mStatus = SingleLiveEvent()
        mObservableInViewModel = MediatorLiveData()
        (application as BaseApplication).getAppComponent().inject(this)
        mObservaleFromDataService = mDataListener.getConsNotesLiveData()

        if (mObservableInViewModel.hasObservers()) {
            mObservableInViewModel.removeSource(mObservaleFromDataService!!)
        }

        // Forward data from the data service layer
        mObservableInViewModel.addSource(mObservaleFromDataService!!, { dataInRepoLayer ->
            if (dataInRepoLayer != null) {
                // Null emissions are dropped, so observers keep the last list they received.
                mObservableInViewModel.postValue(dataInRepoLayer)
            }
        })
    }

    override fun getConsNotesLiveData(): LiveData<List<ConsultationNotes>> {
        return mObservableInViewModel
    }


    /**
     * When offline, only NO_NETWORK is set. Otherwise the params carry country_id, mobile_version
     * and customer_id, with customer_id as a string, and are sent with the stored msisdn and auth
     * token.
     */
    override fun getAllConsultationNotes() {
        if (Utils.isNetworkAvailable(getApplication())) {

            val params = HashMap<String, Any>()

            // The map is cast to a nullable-typed mutable map so the helper can write into it.
            MiscHelpers.putIntPref(prefManager, "country_id_pref", params as MutableMap<Any?, Any?>, "country_id")
            MiscHelpers.putIntPref(prefManager, "mobile_version", params as MutableMap<Any?, Any?>, "mobile_version")
            params["customer_id"] = prefManager.getLongPref("customer_id_pref").toString()

            val authToken = prefManager.getStringPref("auth_token_pref")
            val msisdn = prefManager.getStringPref("msisdn_pref")

            mDataListener.getAllConsultationNotes(params,msisdn,authToken, object : CNContract.DataListener.GetConsultationNotesList {
                override fun noConsultationHistory() {
                    Handler(Looper.getMainLooper()).post(Runnable {
                        mStatus.setValue(NetworkStatus.NO_DATA_FOUND)
                    })
                }

                override fun onSuccess() {
                    // The server's notes are stored: record the refresh time, as epoch milliseconds.
                    prefManager.setLongPref("cn_table_refresh_time", System.currentTimeMillis())
                    Handler(Looper.getMainLooper()).post(Runnable {
                        mStatus.setValue(NetworkStatus.SUCCESS)
                    })
                }

                override fun onError(exception: Exception) {
                    Handler(Looper.getMainLooper()).post(Runnable {
                        // Any failure: I/O while reading the API response, an HTTP or a parse error
                        mStatus.setValue(NetworkStatus.INVALID_API_RESPONSE)
                    })
                }

            })
        } else {
            // Set directly on the calling thread, without the main-looper post used in the
            // callbacks.
            mStatus.setValue(NetworkStatus.NO_NETWORK)
        }
    }

    override fun getStatus(): LiveData<NetworkStatus> {
        return mStatus
    }
}
