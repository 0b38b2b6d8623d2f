/*
 * A fragment with no view of its own that loads the customer's home data and forwards each outcome
 * to its host activity. In onAttach the host is cast to the listener and provider interfaces, and
 * the Firebase analytics and remote-config instances are taken from it. In onCreateView the
 * fragment injects PrefManager, gets its view model, and subscribes to network-status and profile
 * LiveData. Only then does it start the remote-config fetch and the profile request. The
 * preference flags set on the first success, such as login_done, change how later statuses are
 * handled.
 */
package lib.milvik.subhome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import javax.inject.Inject
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.firebaseregistration.FirebaseRegTokenUpdateService
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.FacebookInstanceProvider
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager

class SubhomeFragment : BaseFragment() {

    private var mContext: Context? = null
    private var mFacebookInstance: FacebookInstanceProvider? = null
    private var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null
    private var mFBComponentsListener: FBInstanceProvider.FBComponentsInstanceProvider? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var healthProgramsEnabled: Boolean = false
    private var subhomeViewModel: SubhomeViewModel? = null
    private var mListener: SubhomeFragmentListener? = null

    @Inject
    lateinit var prefManager: PrefManager

    companion object {
        @JvmField
        val TAG: String = SubhomeFragment::class.java.simpleName

        private var ARG_TEXT = "arg_text"

        /**
         * Builds a fragment whose argument bundle holds txt under ARG_TEXT.
         */
        fun getInstance(txt: String): SubhomeFragment {
            val fragment = SubhomeFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TEXT, txt)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Each cast throws ClassCastException unless the host implements all four interfaces. The
     * analytics and remote-config instances taken here are used later by subscribeUI and
     * setupRemoteConfig.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.mContext = context
        mListener = context as SubhomeFragmentListener

        mFBAnalyticsListener = context as FBInstanceProvider.FBAnalyticsInstanceProvider

        firebaseAnalytics = mFBAnalyticsListener?.getFBAnalyticsInstance()
        mFacebookInstance = context as FacebookInstanceProvider

        mFBComponentsListener = context as FBInstanceProvider.FBComponentsInstanceProvider

        firebaseRemoteConfig = mFBComponentsListener?.getFirebaseRemoteConfigInstance()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View?
    {
        (activity!!.application as BaseApplication).getAppComponent().inject(this)
        // ViewModelProviders.of(this) scopes the view model to this fragment. Both observers are
        // registered before getCustomerProfileDetails is called, so the statuses and profile that
        // the call produces reach them.
        subhomeViewModel = ViewModelProviders.of(this).get(SubhomeViewModel::class.java)
        subscribeUI(subhomeViewModel!!)
        setupRemoteConfig();
        subhomeViewModel?.getCustomerProfileDetails()
        // Returning null leaves the fragment without UI; all visible changes go through mListener.
        return null
    }

    /**
     * Progress is shown at the start and hidden on SUCCESS, when a profile arrives, or on an error
     * status before the first login.
     */
    private fun subscribeUI(subhomeViewModel: SubhomeViewModel) {
        mListener?.showProgress()
        // Clearing this fragment's observers first keeps a second onCreateView on the same
        // instance from registering duplicate observers.
        subhomeViewModel.getStatus().removeObservers(this)
        subhomeViewModel.getStatus().observe(this,
            Observer { networkStatus ->
                if (networkStatus != null) {
                    when (networkStatus) {
                        NetworkStatus.SUCCESS -> {
                            mListener?.hideProgress()
                            firebaseAnalytics?.logEvent("api_home_page_success", null)
                            // login_done makes these login events one-time. The first SUCCESS
                            // sends the UTM audit, logs the Firebase and Facebook login events,
                            // and sets the flag, so later successes skip this block.
                            if (!prefManager.getBooleanPref("login_done")) {
                                mListener?.sendUtmParamsAudit()

                                prefManager.setBooleanPref("login_done", true)

                                val bundle = Bundle()
                                bundle.putLong(
                                    "user_id",
                                    prefManager.getLongPref(
                                        "customer_id_pref"
                                    )
                                )

                                firebaseAnalytics?.logEvent("action_login_successful", bundle)

                                //Facebook event tracking for 'Login Successful'
                                mFacebookInstance?.appEventsLogger
                                    ?.logEvent("action_login_successful")

                            }

                            if (prefManager.getBooleanPref("should_fb_reg_token_be_updated_pref")) {
                                val tokenUpdate = Intent(mContext, FirebaseRegTokenUpdateService::class.java)
                                mContext?.startService(tokenUpdate)
                            }

                            // Reports whether the stored preference marks the customer as holding
                            // an active policy.
                            if (prefManager.getBooleanPref("cust_active_has_active_policy")) {
                                firebaseAnalytics?.logEvent("customer_has_active_bd_policy", null)
                            } else {
                                firebaseAnalytics?.logEvent("customer_has_no_active_bd_policy", null)
                           }

                         }

                        // These statuses reach the host only while login_done is still false.
                        // After the first successful load they are ignored here.
                        NetworkStatus.NO_DATA_FOUND,
                        NetworkStatus.INVALID_API_RESPONSE,
                        NetworkStatus.NO_NETWORK -> if (!prefManager.getBooleanPref("login_done")) {
                            mListener?.hideProgress()
                            mListener?.networkError()
                        }

                        // Only logged; progress is not hidden for this status.
                        NetworkStatus.NETWORK_ERROR -> {
                            firebaseAnalytics?.logEvent("api_home_page_network_error", null)
                        }
                    }
                }
            })

        subhomeViewModel.customerProfileDetailsLiveData().removeObservers(this)
        subhomeViewModel.customerProfileDetailsLiveData().observe(this,
            Observer {
                if (it != null) {
                    mListener?.hideProgress()
                    // Splits on single spaces and drops trailing empty pieces. "Ama Owusu" gives
                    // ["Ama", "Owusu"], so the welcome uses "Ama". An empty fullName leaves no
                    // pieces, and getOrElse falls back to "".
                    val customerName = it.fullName.split(" ".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()

                    mListener?.showWelcomeMessage(customerName.getOrElse(0) { "" }, it.gender)
                    mListener?.setNavDrawerData(it.fullName, it.age, it.gender, it.customerId)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sets the flag inherited from BaseFragment once the view is gone.
        isViewDestroyed = true
    }

    override fun getPageTitle2(): String = "subhome"

    /**
     * The host activity must implement this interface; onAttach casts to it without a check.
     */
    interface SubhomeFragmentListener {
        fun hideProgress()
        fun showProgress()
        fun networkError()
        fun setNavDrawerData(name: String, age: Int, gender: String, custID: Long)
        fun sendUtmParamsAudit()
        fun showWelcomeMessage(firstName: String, gender: String)
        fun showHealthPrograms(value: Boolean)
        fun launchChatMessagingWindow(consReqId: String, eventId: String, customerName: String, pageType: String)
        fun hasInactiveMHealthPolicy()
    }

    /**
     * Fetches remote config and tells the host whether to show health programs, preferring fresh
     * values and otherwise using the last stored one.
     */
    private fun setupRemoteConfig() {
        val configSettings = FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build()
        firebaseRemoteConfig?.setConfigSettings(configSettings)

        // Fetched values are cached for 1800 seconds (30 minutes). The expiration drops to 0,
        // forcing a server fetch, only when the config info reports developer mode.
        var cacheExpiration: Long = 1800
        if (firebaseRemoteConfig?.info?.configSettings!!
                .isDeveloperModeEnabled
        ) {
            cacheExpiration = 0
        }

        firebaseRemoteConfig?.fetch(cacheExpiration)
            ?.addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    firebaseRemoteConfig?.activateFetched()

                    // Country ids 13, 1 and 2 each read their own flag key. Any other id leaves
                    // healthProgramsEnabled unchanged, which is false unless an earlier fetch set
                    // it.
                    when (prefManager.getIntPref("country_id_pref")) {
                        13 -> healthProgramsEnabled =
                            firebaseRemoteConfig!!.getBoolean("health_program_id")
                        1 -> healthProgramsEnabled =
                            firebaseRemoteConfig!!.getBoolean("health_program_bd")
                        2 -> healthProgramsEnabled =
                            firebaseRemoteConfig!!.getBoolean("health_program_gh")
                    }

                    // The value is stored so that a later failed fetch can still show the last
                    // known setting.
                    prefManager.setBooleanPref("rc_health_program_value", healthProgramsEnabled)
                    mListener?.showHealthPrograms(healthProgramsEnabled)
                } else {
                    // a failed fetch is expected to carry its exception
                    task.exception!!
                    // When the fetch fails, the host gets the value persisted by the last
                    // successful fetch instead.
                    mListener?.showHealthPrograms(prefManager.getBooleanPref("rc_health_program_value"))
                }
            })
    }
}
