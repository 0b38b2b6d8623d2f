/*
 * Shows "find nearest" topics as tabs of a ViewPager, but first checks location permission and
 * whether location is switched on. The host activity supplies the progress overlay and analytics
 * at attach time. The view model supplies status and topic LiveData; subscribeUI observes both and
 * starts the fetch. Snackbars and a confirmation dialog (request codes 202 to 204) send the user
 * to system settings, and onResume repeats the permission check on return. A companion singleton
 * hands out one shared instance.
 */
package lib.milvik.findnearest.fntopics

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.db.entity.findnearest.FNTopicEntity
import lib.milvik.findnearest.fnfacilitylist.FNListFragment
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.GeneralDialogFragment
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.ProgressListener
import lib.milvik.utils.Utils

/**
 * Acts as its own click listener for the two retry buttons and as the listener for
 * GeneralDialogFragment results, which arrive through onDialogAgree and onDialogDisagree.
 */
class FNTopicFragment : BaseFragment(), GeneralDialogFragment.GeneralDialogFragmentListener, View.OnClickListener {
    var coordinatorLayout: CoordinatorLayout? = null
    var mProgressListener: ProgressListener? = null
    var enableGPSSnackBar: Snackbar? = null
    var enableLocationSnackBar: Snackbar? = null
    /**
     * Set to true just before the user is sent to a settings screen; onResume uses it to run the
     * permission check once on return and then clears it.
     */
    var enableSettingsInProgress = false
    var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private var noNetworkAvailableScreen: RelativeLayout? = null
    var noNetworkRetryButton: Button? = null
    private var serverErrorScreen: RelativeLayout? = null
    var serverErrorRetryButton: Button? = null
    private var viewModel: FNTopicViewModel? = null
    var mContext: Context? = null
    var fireBaseAnalytics: FirebaseAnalytics? = null
    /**
     * Recomputed on every checkLocationPermissions call; onRequestPermissionsResult checks these
     * entries again to decide which were rejected.
     */
    private var permissionsToRequest: ArrayList<String> = ArrayList()
    private val permissionsRejected: ArrayList<String> = ArrayList()
    /**
     * Filled by init with fine and coarse location; both are always requested together under
     * request code 201.
     */
    private val permissions: ArrayList<String> = ArrayList()
    /**
     * Replaced with a fresh dialog each time showDialog shows one.
     */
    private var generalDialogFragment: GeneralDialogFragment = GeneralDialogFragment()
    override fun getPageTitle2(): String =
        "find_nearest_topics"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host activity must implement both ProgressListener and FBAnalyticsInstanceProvider;
        // otherwise these casts throw ClassCastException during attach.
        mProgressListener = context as ProgressListener
        fireBaseAnalytics = (context as FBInstanceProvider.FBAnalyticsInstanceProvider).fbAnalyticsInstance
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_fn, container, false)
        (activity!!.application as BaseApplication).appComponent.inject(this)
        // consume touches so they do not reach the views below this fragment
        rootView.setOnTouchListener { _: View?, _: MotionEvent? -> true }
        return rootView
    }

    /**
     * Runs from onViewCreated before the permission check, because the snackbars built here and in
     * initLocationSnackBar need coordinatorLayout to be bound.
     */
    private fun initView(rootView: View) {
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout)
        viewPager = rootView.findViewById(R.id.viewpager)
        tabLayout = rootView.findViewById(R.id.tabs)
        noNetworkAvailableScreen = rootView.findViewById(R.id.no_net_screen)
        noNetworkRetryButton = rootView.findViewById(R.id.no_net_retry_button)
        serverErrorScreen = rootView.findViewById(R.id.server_error)
        serverErrorRetryButton = rootView.findViewById(R.id.server_error_retry_button)
        noNetworkRetryButton?.setOnClickListener(this)
        serverErrorRetryButton?.setOnClickListener(this)

        // With clipToPadding off, pages can draw into the pager's padding; pageMargin adds 12
        // pixels between neighbouring pages.
        viewPager?.clipToPadding = false
        viewPager?.pageMargin = 12
        // Built here but not shown; checkGPSEnabled shows it while location is off and dismisses
        // it once location is on. Because it is indefinite, it stays until that dismiss.
        enableGPSSnackBar = Snackbar.make(
            coordinatorLayout!!,
            "" + mContext?.resources?.getString(R.string.fnd_perm_enablegps_snackbar_title),
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(mContext?.resources?.getString(R.string.fnd_perm_enable)) {
                // Setting the flag before leaving makes onResume re-check permissions and location
                // when the user comes back.
                enableSettingsInProgress = true
                val turnOnGpsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                mContext?.startActivity(turnOnGpsIntent)
            }
    }

    /**
     * Both retry buttons do the same thing: show progress and fetch again. The error screen they
     * sit on is hidden only when the status observer later sees SUCCESS.
     */
    override fun onClick(view: View?) {
        if (view === noNetworkRetryButton) {
            mProgressListener?.showProgress()
            viewModel?.getFindNearestTopics()
        } else if (view === serverErrorRetryButton) {
            mProgressListener?.showProgress()
            viewModel?.getFindNearestTopics()
        }
    }

    /**
     * Builds an indefinite snackbar with its stock text hidden and puts the enable_location layout
     * in as its content. Tapping it opens this app's details page in system settings so the user
     * can grant location by hand. It is shown straight away, and onResume dismisses it after that
     * settings round trip.
     */
    private fun initLocationSnackBar() {
        enableLocationSnackBar = Snackbar.make(
            coordinatorLayout!!,
            "",
            Snackbar.LENGTH_INDEFINITE
        )
        val sbView = enableLocationSnackBar!!.view
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        textView.visibility = View.INVISIBLE

        val activity = activity!!
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //inflate view
        val customView = inflater.inflate(R.layout.enable_location, null)
        val linearLayout = customView.findViewById<LinearLayout>(R.id.enable_location_layout)
        linearLayout.setOnClickListener {
            enableSettingsInProgress = true
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", mContext?.packageName, null)
            intent.data = uri
            startActivity(intent)
        }

        // Zero padding lets the custom view fill the whole snackbar.
        val snackBarLayout = sbView as Snackbar.SnackbarLayout
        snackBarLayout.setPadding(0, 0, 0, 0)
        //add the custom view
        snackBarLayout.addView(customView, 0)
        enableLocationSnackBar?.show()
    }

    /**
     * Called from several paths: the permission check, the GPS check, both permission outcomes and
     * dialog refusals. Old observers are removed first so repeated calls do not stack duplicates.
     * The fetch is triggered last, after both observers are attached.
     */
    private fun subscribeUI() {
        viewModel!!.status.removeObservers(viewLifecycleOwner)
        viewModel!!.fNTopicsLiveData.removeObservers(viewLifecycleOwner)
        viewModel!!.status.observe(viewLifecycleOwner, androidx.lifecycle.Observer<NetworkStatus?> { status ->
            status?.let {
                when (status) {
                    // A NETWORK_ERROR status brings up the server error screen, not the no-network
                    // screen.
                    NetworkStatus.NETWORK_ERROR -> {
                        // show server error screen
                        mProgressListener?.hideProgress()
                        serverErrorScreen?.visibility = View.VISIBLE
                        return@Observer
                    }
                    // These statuses only show a toast; no screen is shown and any earlier tabs
                    // stay as they were.
                    NetworkStatus.INVALID_API_RESPONSE, NetworkStatus.NO_DATA_FOUND -> {
                        mProgressListener?.hideProgress()
                        Toast.makeText(
                            mContext,
                            "Sorry error fetching data. Please try after sometime",
                            Toast.LENGTH_LONG
                        ).show()
                        return@Observer
                    }
                    NetworkStatus.NO_NETWORK -> {
                        // show no net screen
                        noNetworkAvailableScreen?.visibility = View.VISIBLE
                        mProgressListener?.hideProgress()
                        return@Observer
                    }
                    // SUCCESS hides both error screens, so a retry that works clears whichever one
                    // was up.
                    NetworkStatus.SUCCESS -> {
                        noNetworkAvailableScreen?.visibility = View.GONE
                        serverErrorScreen?.visibility = View.GONE
                        // dismiss dialog
                        mProgressListener?.hideProgress()
                        return@Observer
                    }
                    else -> return@Observer
                }
            }
        })

        viewModel!!.fNTopicsLiveData
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer<List<FNTopicEntity>?> { fnTopicEntities ->
                if (!fnTopicEntities.isNullOrEmpty()) {
                    val adapter = FNViewPageAdapter(childFragmentManager)
                    for (fnTopic in fnTopicEntities) {
                        val temp = FNListFragment().newInstance(fnTopic.name)
                        val bundle = Bundle()
                        // Each tab's fragment gets the topic id, name and type id under the
                        // TAG_FRAG_* keys.
                        bundle.putInt(TAG_FRAG_ID, fnTopic.id)
                        bundle.putString(TAG_FRAG_NAME, fnTopic.name)
                        bundle.putInt(TAG_FRAG_TYPE_ID, fnTopic.typeId)
                        temp.arguments = bundle
                        adapter.addFragment(
                            temp,
                            Utils.getNameInPreferedLang(mContext, fnTopic.name)!!
                        )
                    }

                    viewPager?.adapter = adapter
                    // setupWithViewPager builds the tabs from the adapter's titles, so the divider
                    // can only be added after this call.
                    tabLayout?.setupWithViewPager(viewPager)
                    addTabDivider(tabLayout!!)
                }
            })
        viewModel?.getFindNearestTopics()
    }

    private fun addTabDivider(tabLayout: TabLayout) {

        // The tab strip is taken as the TabLayout's first child. Dividers are drawn only if that
        // child is a LinearLayout, as 2x1 pixel bars between tabs with 10 pixels of padding.
        val tabStrip = tabLayout.getChildAt(0)
        if (tabStrip is LinearLayout) {
            tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val drawable = GradientDrawable()
            drawable.setColor(resources.getColor(R.color.whiteTint))
            drawable.setSize(2, 1)
            tabStrip.dividerPadding = 10
            tabStrip.dividerDrawable = drawable
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fireBaseAnalytics?.logEvent("screen_view_find_nearest", null)
        initView(view)
        // The view model is scoped to this fragment, so it survives configuration changes together
        // with the fragment.
        viewModel = ViewModelProviders.of(this).get(FNTopicViewModel::class.java)
        checkLocationPermissions()
    }

    /**
     * If nothing is missing, logs the event and moves on to the location check. If something is
     * missing and no rationale is due for either permission, it requests the full list under code
     * 201, not just the missing ones. If a rationale is due for either, it shows the manual-enable
     * snackbar and loads topics anyway. For example, with fine granted and coarse missing,
     * permissionsToRequest has size 1 and both permissions are still requested.
     */
    private fun checkLocationPermissions() {
        permissionsToRequest = findUnAskedPermissions(permissions)
        if (permissionsToRequest.size > 0) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity!!,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                requestPermissions(permissions.toTypedArray(), 201)
            } else {
                initLocationSnackBar()
                subscribeUI()
            }

        } else {
            fireBaseAnalytics?.logEvent("action_fn_loc_perm_available", null)
            checkGPSEnabled()
        }
    }

    /**
     * Both branches load topics; only the GPS snackbar differs. So topics are fetched whether
     * location is on or off.
     */
    private fun checkGPSEnabled() {
        if (isLocationEnabled(mContext)) {
            // permission available gps on
            enableGPSSnackBar?.dismiss()
            subscribeUI()
        } else {
            // permission available gps off
            enableGPSSnackBar?.show()
            subscribeUI()
        }
    }

    /**
     * Runs at construction, so the permission list is ready before onViewCreated reads it.
     */
    init {
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun findUnAskedPermissions(wanted: ArrayList<String>): ArrayList<String> {
        val result = ArrayList<String>()
        for (perm in wanted) {
            if (!hasPermission(perm)) {
                result.add(perm)
            }
        }
        return result
    }

    /**
     * Below API 23, canMakeSmoRes is false and the permission counts as granted. From API 23 on,
     * the runtime grant is checked. If mContext is null, the comparison is false, so the
     * permission counts as not granted.
     */
    private fun hasPermission(permission: String): Boolean {
        return if (canMakeSmoRes()) {
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mContext?.checkSelfPermission(
                permission
            ) == PackageManager.PERMISSION_GRANTED)
        } else true
    }

    private fun canMakeSmoRes(): Boolean {
        // True only for API level 23 or above, since LOLLIPOP_MR1 is level 22.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
    }

    /**
     * Reads the secure LOCATION_MODE setting. Any mode other than off counts as enabled, and a
     * missing setting counts as disabled.
     */
    private fun isLocationEnabled(context: Context?): Boolean {
        val locationProviders: Int
        try {
            locationProviders = Settings.Secure.getInt(context?.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            return false
        }

        return locationProviders != Settings.Secure.LOCATION_MODE_OFF
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // grantResults is not read; each permission from permissionsToRequest is checked again
        // through hasPermission instead.
        when (requestCode) {
            201 -> {
                // Cleared so rejections from an earlier request do not carry over.
                permissionsRejected.clear()
                for (perm in permissionsToRequest) {
                    if (!hasPermission(perm)) {
                        permissionsRejected.add(perm)
                    }
                }

                if (permissionsRejected.size > 0) {
                    fireBaseAnalytics?.logEvent("action_fn_location_perm_denied", null)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Only the first rejected permission decides. If a rationale is due, an
                        // explanation dialog with code 202 is shown. If not, the user has blocked
                        // the prompt, so topics load and the snackbar offers the settings route.
                        if (shouldShowRequestPermissionRationale(permissionsRejected[0])) {
                            val title = resources.getString(R.string.fnd_default_perm_dialog_title)
                            val desc = resources.getString(R.string.fnd_default_perm_dialog_desc)
                            val okText = resources.getString(R.string.fnd_default_perm_dialog_oktext)
                            val cancelText = resources.getString(R.string.fnd_default_perm_dialog_canceltext)
                            showDialog(title, desc, okText, cancelText, 202)
                        } else {
                            subscribeUI()
                            initLocationSnackBar()
                        }

                    }
                } else {
                    fireBaseAnalytics?.logEvent("action_fn_location_perm_granted", null)
                    // Every permission that was requested is now granted, so the flow moves on to
                    // the location check, as in checkLocationPermissions.
                    checkGPSEnabled()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The dialog is non-cancelable, so its result always arrives through onDialogAgree or
     * onDialogDisagree with the given code. If the fragment is not visible, no dialog is shown and
     * the activity's back stack is popped, leaving this screen.
     */
    private fun showDialog(
        title: String,
        desc: String,
        okText: String,
        cancelText: String,
        code: Int
    ) {
        if (isVisible) {
            generalDialogFragment = GeneralDialogFragment()
            val dialogBundle = Bundle()
            dialogBundle.putString("gen_dialog_title", title)
            dialogBundle.putString("gen_dialog_desc", desc)
            dialogBundle.putString("gen_dialog_oktext", okText)
            dialogBundle.putString("gen_dialog_canceltext", cancelText)
            dialogBundle.putInt("gen_request_code", code)
            generalDialogFragment.arguments = dialogBundle
            generalDialogFragment.isCancelable = false
            generalDialogFragment.show(fragmentManager, "fn_topics_dialog")

        } else {
            activity!!.supportFragmentManager.popBackStack()
        }

    }

    /**
     * Within this class, showDialog is only called with 202, which asks for both permissions again
     * under code 201. 203 opens the app details settings and 204 opens the location source
     * settings; both set the flag so onResume re-checks on return.
     */
    override fun onDialogAgree(code: Int) {
        when (code) {
            203 -> {
                enableSettingsInProgress = true
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", mContext?.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            204 -> {
                enableSettingsInProgress = true
                val turnOnGpsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                if (mContext != null) {
                    mContext!!.startActivity(turnOnGpsIntent)
                }
            }
            202 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissions.toTypedArray(), 201)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Refusing still loads topics for every handled code. Refusing 202 also shows the snackbar
     * that points to app settings.
     */
    override fun onDialogDisagree(code: Int) {
        when (code) {
            203 -> {
                subscribeUI()
            }
            204 -> subscribeUI()
            202 -> {
                subscribeUI()
                initLocationSnackBar()
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a settings round trip. The location snackbar is dismissed before the
        // re-check, so the check can show it again if the permission is still missing.
        if (enableSettingsInProgress) {
            if (enableLocationSnackBar != null && enableLocationSnackBar!!.isShown) {
                enableLocationSnackBar?.dismiss()

            }
            checkLocationPermissions()
            enableSettingsInProgress = false
        }
        // Reports this screen to analytics on every resume, using the class's simple name as both
        // screen name and class.
        fireBaseAnalytics?.setCurrentScreen(
            activity!!,
            FNTopicFragment::class.java.simpleName,
            FNTopicFragment::class.java.simpleName
        )
    }

    override fun onPause() {
        super.onPause()
        // Hides the progress overlay so it does not outlive this screen if a fetch is still
        // running.
        mProgressListener?.hideProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the singleton only if it still points to this object, so the next getInstance
        // call builds a new fragment.
        if (instance === this) {
            instance = null
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists, where index i of each belongs to the same
     * tab. POSITION_NONE makes the pager drop and rebuild its pages whenever the data set changes.
     */
    private class FNViewPageAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }

        /**
         * Both lists are new and empty at this point; the clear calls happen before any
         * addFragment call.
         */
        init {
            mFragmentList.clear()
            mFragmentTitleList.clear()
        }
    }

    companion object {
        const val ARG_TEXT = "arg_text"
        private var instance: FNTopicFragment? = null
        val TAG: String = FNTopicFragment::class.java.simpleName
        var TAG_ALL = "all"
        var TAG_HOSPITALS = "hospital"
        var TAG_PHARMACY = "pharmacy"
        var TAG_LABORATORY = "laboratory"
        var TAG_AMBULANCE = "ambulance"
        var TAG_FAVORITES = "favorites"
        /**
         * Argument keys the list fragments read for the topic id, name and type id.
         */
        var TAG_FRAG_ID = "my_frag_id"
        var TAG_FRAG_NAME = "my_frag_name"
        var TAG_FRAG_TYPE_ID = "my_frag_type_id"

        /**
         * A lazily created singleton with a check inside a lock. The text is stored only when the
         * instance is first built; later calls ignore their text and return the same fragment
         * until onDestroy clears it.
         */
        fun getInstance(text: String): FNTopicFragment {
            if (instance == null) {
                synchronized(FNTopicFragment::class.java) {
                    if (instance == null) {
                        instance =
                            FNTopicFragment()
                        val args = Bundle()
                        args.putString(ARG_TEXT, text)
                        instance?.arguments = args
                    }
                }
            }
            return instance!!
        }
    }
}
