/*
 * Exposes the customer profile held by the repository and refreshes it from the network at most
 * once per throttle window. The constructor injects the repository and relays its profile LiveData
 * through a mediator, which the view observes through customerProfileDetailsLiveData.
 * getCustomerProfileDetails builds a request from stored preferences and asks the repository for
 * details. On success it writes the returned customer data and active-policy flags back to
 * preferences. Each outcome it reports goes through the status event, posted to the main looper.
 */
package lib.milvik.subhome

import android.app.Application
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import java.util.Arrays

import javax.inject.Inject

import lib.milvik.dagger.BaseApplication
import lib.milvik.db.entity.userprofile.CustomerProfileDetailsEntity
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager
import lib.milvik.utils.SingleLiveEvent
import lib.milvik.utils.Utils

import unnamed.MiscHelpers

class SubhomeViewModel(application: Application) : AndroidViewModel(application),
    SubhomeContract.UserActionListener {
    private val prefManager : PrefManager
    /**
     * Carries one-shot fetch outcomes; a call that returns early inside the throttle window emits
     * nothing here.
     */
    private val mStatus: SingleLiveEvent<NetworkStatus>
    private val mObservableInViewModel: MediatorLiveData<CustomerProfileDetailsEntity>
    /**
     * The repository's profile stream, read once in init after injection and registered as the
     * mediator's source.
     */
    private var mObservableFromDataService: LiveData<CustomerProfileDetailsEntity>?

    @Inject
    lateinit var mRepository: SubhomeContract.DataListener

    init {
        prefManager = PrefManager(application)
        mStatus = SingleLiveEvent()
        mObservableInViewModel = MediatorLiveData()

        (application as BaseApplication).getAppComponent().inject(this)
        // Must come after inject(this), because mRepository is lateinit and reading it earlier
        // would throw.
        mObservableFromDataService = mRepository.custProfileDetailsLiveData()

        if (mObservableInViewModel.hasObservers()) {
            mObservableInViewModel.removeSource(mObservableFromDataService!!)
        }
        // Null emissions from the repository are dropped, so observers keep seeing the last
        // non-null profile; postValue lets the source emit from any thread.
        mObservableInViewModel.addSource(mObservableFromDataService!!,
            object : Observer<CustomerProfileDetailsEntity> {
                override fun onChanged(t: CustomerProfileDetailsEntity?) {
                    if (t != null) {
                        mObservableInViewModel.postValue(t)
                    }
                }
            })
    }

    override fun customerProfileDetailsLiveData(): LiveData<CustomerProfileDetailsEntity> {
        return mObservableInViewModel
    }

    override fun getCustomerProfileDetails() {
        // A successful fetch stores the current time plus 60001 ms here, so for example a success
        // at t=1,000,000 makes every call before t=1,060,001 return without any request or status.
        val nextFetchTime = prefManager.getLongPref("next_profile_details_fetch_time")
        if (System.currentTimeMillis() < nextFetchTime) {
            return
        }
        if (Utils.isNetworkAvailable(getApplication())) {
            // The request parameters are filled from stored integer preferences by
            // MiscHelpers.putIntPref, then passed to the repository along with the token and
            // msisdn.
            val userRequiredMap = HashMap<String, Any>()
            MiscHelpers.putIntPref(prefManager, "country_id_pref", userRequiredMap, "country_id")
            MiscHelpers.putIntPref(
                prefManager,
                "mobile_version",
                userRequiredMap,
                "mobile_version"
            )

            val authToken = prefManager.getStringPref("auth_token_pref")
            val msisdn = prefManager.getStringPref("msisdn_pref")
            mRepository.getCustomerProfileDetails(
                userRequiredMap,
                authToken,
                msisdn,
                object : SubhomeContract.DataListener.GetCustomerProfileDetailsCallback {
                    override fun onSuccess(customerName: String?, customerId: Long?,policyStatusMap: Map<Long, Int>,custPolicyStatus:Boolean) {
                        prefManager.setStringPref("customer_name", customerName)
                        // The !! throws if the repository reports success with a null customer id.
                        prefManager.setLongPref("customer_id_pref", customerId!!)
                        prefManager.setBooleanPref("customer_cover_policy_status",custPolicyStatus)

                        // The stored value is parsed by dropping its first and last characters and
                        // splitting on commas, so "[12,34]" gives {"12","34"}; items keep any
                        // spaces, and only exact matches with key.toString() count below.
                        val list = prefManager.getStringPref("bima_doc_active_policies")?.let {
                            val str = it.substring(1,it.length-1)
                            val stringArray = str.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            HashSet(Arrays.asList(*stringArray))
                        }

                        // If no active-policies string is stored, neither the active flag nor the
                        // chat policy id is written.
                        if (list != null) {
                            // The first listed policy with an active status sets the flag true,
                            // records its id and stops. A listed inactive policy sets false and
                            // records its id, and an unlisted one sets false. With no active
                            // match, the flag ends false and the id is the last listed key seen.
                            // An empty map writes nothing.
                            for ((key, value) in policyStatusMap.entries) {
                                if (list.contains(key.toString())) {
                                    val countryID = prefManager.getIntPref("country_id_pref")
                                    // Country 13 treats status 3 as active, other countries status 1
                                    if (countryID!=13 && value == 1) {
                                        prefManager.setBooleanPref("cust_active_has_active_policy", true)
                                        key?.let {
                                            prefManager.setLongPref("cust_active_chat_policy_id", it)
                                        }
                                        break
                                    } else if (countryID == 13 && value == 3) {
                                        prefManager.setBooleanPref("cust_active_has_active_policy", true)
                                        key?.let {
                                            prefManager.setLongPref("cust_active_chat_policy_id", it)
                                        }
                                        break
                                    } else {
                                        prefManager.setBooleanPref("cust_active_has_active_policy", false)
                                        key?.let {
                                            prefManager.setLongPref("cust_active_chat_policy_id", it)
                                        }
                                    }
                                } else {
                                    prefManager.setBooleanPref("cust_active_has_active_policy", false)
                                }
                            }
                        }
                        // Update Next time
                        val fetchInterval = 60000 + 1
                        // The throttle deadline is moved only on success, so after an error or no
                        // network the next call sends a request at once.
                        val nextAllowedFetchTime = System.currentTimeMillis() + fetchInterval
                        prefManager.setLongPref("next_profile_details_fetch_time", nextAllowedFetchTime)
                        // LiveData.setValue is only allowed on the main thread, so the result is
                        // posted through a main-looper Handler.
                        Handler(Looper.getMainLooper()).post { mStatus.setValue(NetworkStatus.SUCCESS) }
                    }

                    override fun onError(exception: Exception) {
                        // Any repository error is reported as INVALID_API_RESPONSE, and
                        // preferences are left as they were.
                        Handler(Looper.getMainLooper()).post { mStatus.setValue(NetworkStatus.INVALID_API_RESPONSE) }
                    }
                })
        } else {
            // With no network, nothing is requested and the throttle deadline is unchanged.
            Handler(Looper.getMainLooper()).post { mStatus.setValue(NetworkStatus.NO_NETWORK) }
        }
    }

    override fun getStatus(): LiveData<NetworkStatus> {
        return mStatus
    }
}
