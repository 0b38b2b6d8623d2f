/*
 * A settings screen that ties row taps and switches to flags stored through PrefManager and to a
 * SettingsListener that the host activity implements. onAttach casts the host to that listener and
 * to the analytics provider. onCreateView inflates the layout and runs Dagger injection, then
 * onViewCreated calls initView, so prefManager is ready before any listener reads it. The language
 * dialog sends its choice back through onActivityResult with request code 22222, while logout, the
 * tutorial and turning off screen security are passed to the listener. onResume restores the
 * screen-security switch from the stored flag each time the screen comes back.
 */
package lib.milvik.settings

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_settings.*

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.GeneralDialogFragment
import lib.milvik.utils.PrefManager
import lib.milvik.utils.Utils
import lib.milvik.utils.toast

import unnamed.MiscHelpers

/**
 * The fragment is its own click listener, so onClick tells rows apart by comparing the tapped view
 * with each synthetic row view.
 */
class MySettingsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onAttach and used for the network check, the clipboard service and the toast.
     */
    private var mContext: Context? = null
    var mListener: SettingsListener? = null
    var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null
    private var firebaseAnalytics: FirebaseAnalytics?=null
    /**
     * Filled by appComponent.inject in onCreateView, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var prefManager: PrefManager

    fun initView() {
        llChangeLang.setOnClickListener(this)
        llAppTutorial.setOnClickListener(this)
        llAppLagout.setOnClickListener(this)
        ll_device_token?.setOnClickListener(this)
        ll_health_notification?.setOnClickListener(this)
        // Shows the stored Firebase registration id, which the ll_device_token row copies to the
        // clipboard.
        tv_device_token.text = prefManager.getStringPref("firebase_reg_id")
        "INSIDE SETTINGS. HEALTH PROGRAMS "+prefManager.getBooleanPref("rc_health_program_value")
        // The health row is shown only when rc_health_program_value is true, and only then does
        // its switch get a listener.
        if(prefManager.getBooleanPref("rc_health_program_value"))
        {
            ll_health_notification.visibility = View.VISIBLE
            toggle_health.isChecked = prefManager.getBooleanPref("notiffication_health_enabled")
            // Fires for programmatic changes too, so the row toggle in onClick also ends up
            // writing this preference.
            toggle_health.setOnCheckedChangeListener{ _, isChecked ->
                prefManager.setBooleanPref("notiffication_health_enabled", isChecked)
            }
        }
        else ll_health_notification.visibility = View.GONE
        toggle_cnsecuirty.setOnCheckedChangeListener { buttonView, isChecked ->
                if(buttonView.isPressed) {
                    if(prefManager.getBooleanPref("cust_active_has_active_policy")) {
                        // Turning it on is saved here, but turning it off is left to the host
                        // through changeCNSecuritySettings, and onResume later shows whatever the
                        // host stored.
                        if (toggle_cnsecuirty!!.isChecked) {
                            firebaseAnalytics?.logEvent("action_settings_sec_ch_enabled",null)
                            prefManager.setBooleanPref("cn_screen_secuity_enabled", true)
                        } else {
                            firebaseAnalytics?.logEvent("action_settings_sec_ch_disabled",null)
                            mListener?.changeCNSecuritySettings()
                        }
                    } else {
                        // Customers without an active policy cannot turn it off: the switch is
                        // forced back on, and the repeated callback has isPressed false, so it
                        // does nothing.
                        buttonView.isPressed = false
                        toggle_cnsecuirty.isChecked = true
                        val manager = fragmentManager
                        val dialog = GeneralDialogFragment()
                        val cartDialogBundle = Bundle()
                        cartDialogBundle.run {
                            putString("gen_dialog_title",resources.getString(R.string.ttd_inactive_customer_title))
                            putString("gen_dialog_desc",resources.getString(R.string.ttd_inactive_customer_desc))
                            putInt("gen_request_code", 102)
                        }
                        dialog.arguments = cartDialogBundle
                        // The dialog cannot be dismissed by back or by tapping outside it, so it
                        // must be closed through its own controls.
                        dialog.isCancelable = false
                        dialog.show(manager!!,"call_doctor_dialog")
                    }
                }

        }
    }

    companion object {
        private var ARG_TEXT = "arg_text"

        /**
         * Puts text into the arguments under ARG_TEXT.
         */
        fun getInstance(text: String): MySettingsFragment {
            val fragment = MySettingsFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TEXT, text)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * The host activity must implement this, since onAttach casts the context to it without a
     * check.
     */
    interface SettingsListener {
        fun changeLanguageListener(selectedLang: String)
        fun logoutUserFromApp()
        fun launchAppIntro()
        fun changeCNSecuritySettings()
    }

    override fun getPageTitle2(): String {
        return "my_settings"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 22222 matches the target request code set for the language dialog in onClick, and only
        // RESULT_OK results are handled.
        if (requestCode == 22222 && resultCode == Activity.RESULT_OK) {
            val selectLang = data?.extras!!.getString("customer_language", null)
            MiscHelpers.log("onActivityResult: ", selectLang)
            mListener?.changeLanguageListener(selectLang)
        }
    }

    override fun onAttach(context: Context?) {
        this.mContext = context
        super.onAttach(context)
        // Each cast throws ClassCastException if the host lacks the interface. The analytics
        // instance is fetched here, before onViewCreated logs screen_view_settings.
        mListener = context as SettingsListener
        mFBAnalyticsListener = context as FBInstanceProvider.FBAnalyticsInstanceProvider
        firebaseAnalytics = mFBAnalyticsListener!!.getFBAnalyticsInstance()
    }

    override fun onClick(view: View?) {
        when (view) {
            llChangeLang -> {
                fragmentManager?.apply {
                    val languageChangeFragment: MySettingsDialogFragment?
                    if (prefManager?.getStringPref("customer_language") != null) {
                        languageChangeFragment = MySettingsDialogFragment()
                        languageChangeFragment.setTargetFragment(this@MySettingsFragment,22222)
                        languageChangeFragment.show(this,
                                "lang_change_dialog")
                    } else {
                        languageChangeFragment = MySettingsDialogFragment()
                        languageChangeFragment.show(this,
                                "lang_change_dialog")
                    }


                }
            }

            llAppTutorial -> {
                // The tutorial is started only when the network is available, and otherwise a
                // network_error toast is shown.
                if (Utils.isNetworkAvailable(mContext)) {
                    mListener?.launchAppIntro()
                } else {
                    MiscHelpers.showToastString(resources, R.string.network_error, mContext, Toast.LENGTH_SHORT)
                }

            }

            llAppLagout -> {
                mListener?.logoutUserFromApp()
            }

            ll_device_token -> {
                val clipboard: ClipboardManager = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the shown token text as plain text with the label Copy.
                val clip = ClipData.newPlainText("Copy",tv_device_token.text.toString())
                clipboard.setPrimaryClip(clip)
                context?.toast("Copied")
                MiscHelpers.builderOf("").append(clipboard.primaryClip).toString()
            }
            ll_health_notification -> {
                // Flipping isChecked also runs the switch listener from initView, so the same
                // value is written twice.
                var checked: Boolean =  toggle_health.isChecked
                toggle_health.isChecked = checked.not()
                prefManager.setBooleanPref("notiffication_health_enabled", toggle_health.isChecked)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_settings, container, false)
        // Injection must happen here, before onViewCreated calls initView, which reads prefManager
        // straight away.
        val app = activity!!.application
        (app as BaseApplication).appComponent.inject(this)
        // Consume all touches so they do not reach views underneath
        view.setOnTouchListener { _, _ -> true }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        firebaseAnalytics?.logEvent("screen_view_settings",null)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This is a programmatic change, so the screen-security listener ignores it through its
        // isPressed check.
        toggle_cnsecuirty?.isChecked = prefManager.getBooleanPref("cn_screen_secuity_enabled")
        // Reports the fragment's simple class name as both screen name and class override each
        // time it resumes.
        firebaseAnalytics?.setCurrentScreen(activity as Activity, MySettingsFragment::class.java.simpleName, MySettingsFragment::class.java.simpleName)
    }
}
