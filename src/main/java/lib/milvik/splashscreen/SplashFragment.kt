/*
 * Headless splash step: it reads a country id and mobile version from its arguments, asks a
 * SplashViewModel to load app-init details and shows a progress bar through the host. Two LiveData
 * streams come back. Network status is only logged as analytics events, while splash status
 * becomes one navigation call on the host's SplashResultsListener. The host activity must
 * implement that listener and the analytics provider, since onAttach casts the context to each.
 */
package lib.milvik.splashscreen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.analytics.FirebaseAnalytics
import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.NetworkStatus

class SplashFragment : BaseFragment() {
    val TAG : String = SplashFragment::class.java.simpleName
    private var mContext: Context?=null
    private var countryId : Int = 0
    private var mobileVersion : Int = 0
    private var mViewModel:SplashViewModel?=null
    private var mSplashListener:SplashResultsListener?=null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null


    /**
     * Callbacks the host supplies; the fragment never navigates itself, it only picks which of
     * these to call.
     */
    interface SplashResultsListener{
        fun launchLoginScreen()
        fun closeApp()
        fun launchHomeScreen()
        fun showErrorMessage(message : String)
        fun launchAppUpdateScreen()
        fun showProgressBar()
        fun hideProgressBar()
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        // Each cast throws ClassCastException if a non-null host context doesn't implement the
        // interface, so attaching to any other activity fails here.
        mFBAnalyticsListener = context as FBInstanceProvider.FBAnalyticsInstanceProvider?
        mSplashListener = context as SplashResultsListener?
        firebaseAnalytics = mFBAnalyticsListener?.getFBAnalyticsInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // arguments!! throws if the fragment was created without a Bundle; a missing key gives 0
        // from getInt.
        countryId = arguments!!.getInt("country_id_param")
        mobileVersion = arguments!!.getInt("mobile_version_param")
        mViewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)
        mSplashListener?.showProgressBar()
        subscribeUi(mViewModel!!)
        // No layout is inflated, so the fragment has no view of its own and acts only through the
        // host callbacks.
        return null;
    }



    private fun subscribeUi(mViewModel: SplashViewModel) {

        mViewModel.getNetworkStatus().observe(this, Observer { networkStatus->
            mSplashListener?.hideProgressBar()
            when{
                networkStatus == NetworkStatus.SUCCESS -> firebaseAnalytics?.logEvent("api_splash_page_success", null)
                networkStatus == NetworkStatus.INVALID_API_RESPONSE -> firebaseAnalytics?.logEvent("api_splash_page_failure", null)
                networkStatus == NetworkStatus.NO_NETWORK -> firebaseAnalytics?.logEvent("api_splash_page_network_error", null)
                networkStatus == NetworkStatus.NETWORK_ERROR -> firebaseAnalytics?.logEvent("action_splash_page_appupdate", null)

            }
        })

        mViewModel.getSplashStatus().observe(this, Observer { status->
            mSplashListener?.hideProgressBar()
            when{
                // Both logged-in outcomes, success or error, lead home; only a not-logged-in error
                // closes the app.
                status == SplashStatus.SUCCESS_CUSTOMER_LOGGEDIN || status == SplashStatus.ERROR_CUSTOMER_LOGGEDIN -> mSplashListener?.launchHomeScreen()
                status == SplashStatus.SUCCESS_CUSTOMER_NOT_LOGGEDIN -> mSplashListener?.launchLoginScreen()
                status == SplashStatus.ERROR_CUSTOMER_NOT_LOGGEDIN -> mSplashListener?.closeApp()
                status == SplashStatus.NEW_APP_UPDATE -> mSplashListener?.launchAppUpdateScreen()
                status == SplashStatus.SHOW_ERROR_MESSAGE -> mSplashListener?.showErrorMessage(resources.getString(R.string.network_error))
            }
        })

        // The load starts only after both observers are attached, using the values read in
        // onCreateView.
        mViewModel.getAppInitDetails(countryId, mobileVersion)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        isViewDestroyed = true
    }

    override fun getPageTitle2(): String {
        return "splash-fragment"
    }
}
