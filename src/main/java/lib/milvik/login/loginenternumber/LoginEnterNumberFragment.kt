/*
 * Shows the login screen where a user types a mobile number, checks its length and asks the view
 * model for a one-time code. A text watcher on the number box records the typed number, whether it
 * starts with zero and the length it must have, and onClick uses that state to decide whether
 * sendOTP runs. sendOTP builds a request map for LoginEnterNumberViewModel, whose getOTP result is
 * observed from onActivityCreated and routed to the host activity's callbacks or to error dialogs.
 * The casts in onAttach need the host activity to implement ProgressListener,
 * onNumberEnteredListener and FBAnalyticsInstanceProvider.
 */
package lib.milvik.login.loginenternumber

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.utils.AppSignatureHelper
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.GeneralDialogFragment
import lib.milvik.utils.PrefManager
import lib.milvik.utils.ProgressListener
import lib.milvik.utils.Utils
import unnamed.MiscHelpers

/**
 * Serves as click listener for the get-code button and as listener for the GeneralDialogFragment
 * dialogs it opens, whose agree answers reach onDialogAgree.
 */
class LoginEnterNumberFragment() : BaseFragment(), View.OnClickListener, GeneralDialogFragment.GeneralDialogFragmentListener {
    private var tvHeading: TextView? = null
    private var tvSubHeading: TextView? = null
    private var tvMessage: TextView? = null
    private var etCountryCode: EditText? = null
    private var etPhoneNo: EditText? = null
    private var getCode: Button? = null
    private lateinit var viewModel: LoginEnterNumberViewModel
    private var mListener: LoginEnterNumberFragment.onNumberEnteredListener? = null
    private var progressListener: ProgressListener? = null
    private var mContext: Context? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Last text of the number box, set on every edit; it stays null until the user types, and
     * onClick and sendOTP then reject the number.
     */
    private var phoneNo: String? = null
    /**
     * Required length for numbers outside Indonesia, reread from msisdn_length_pref on each edit
     * and lowered by one when there is no leading zero; with a stored 10, both "0712345678" and
     * "712345678" pass.
     */
    private var numberLength = 0
    /**
     * True when the typed number starts with "0"; sendOTP strips that zero so every number is sent
     * with exactly one leading zero.
     */
    private var numberWithZeroPrefix = false
    @Inject
    lateinit var prefManager: PrefManager
    private var appSignature: AppSignatureHelper? = null
    private var language: String? = null
    private var countryCode: String? = null

    /**
     * Callbacks the host activity supplies: one for a known number, one for a number that must
     * sign up, and one to show a message.
     */
    interface onNumberEnteredListener {
        fun numberEntered(msisdn: String, uuid: String)
        fun registerNewUser(msisdn: String, uuid: String)
        fun showSnackMessage(message: String)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        // These casts assume the attached context is the host activity that implements each
        // interface.
        progressListener = context as ProgressListener?
        firebaseAnalytics = (context as FBInstanceProvider.FBAnalyticsInstanceProvider?)?.fbAnalyticsInstance
        try {
            mListener = context as onNumberEnteredListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement OnHeadlineSelectedListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment survives configuration changes, so onActivityCreated can run again on the
        // same instance, which the isInitialized guard there handles.
        retainInstance = true
        (activity?.application as BaseApplication).appComponent.inject(this)
        language = arguments?.getString(LANGUAGE)
        countryCode = arguments?.getString(COUNTRY_CODE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_enter_phone_no, container, false)
        // Returning true consumes every touch on the root view, so touches do not fall through to
        // views behind this fragment.
        v.setOnTouchListener { view, event -> true }
        tvHeading = v.findViewById(R.id.tvVerifyMobileHeading)
        tvSubHeading = v.findViewById(R.id.tvVerifyMobileSubheading)
        tvMessage = v.findViewById(R.id.tvBottomMessage)
        etPhoneNo = v.findViewById(R.id.etMobileNumber)
        etCountryCode = v.findViewById(R.id.etCountryCode)
        getCode = v.findViewById(R.id.bGetCode)
        getCode?.setOnClickListener(this)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadComponent()
        firebaseAnalytics?.logEvent("screen_view_enter_mob_num", null)
        // The country code box shows the stored app country code and is locked below, so only the
        // number box is editable.
        etCountryCode?.setText(prefManager.getStringPref("app_country_code"))
        // manual language set
        if (language != null && countryCode != null) {
            // Runs the text refresh in onConfigurationChanged with the Configuration that
            // Utils.getLangConfig builds from the language and country code arguments; it is
            // skipped unless both arguments are present.
            onConfigurationChanged(Utils.getLangConfig(resources, language, countryCode))
        }
        etCountryCode?.isEnabled = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On a retained instance the view model and its observer already exist; without this
        // return a second observer would handle every result twice.
        if (::viewModel.isInitialized) return
        viewModel = ViewModelProviders.of(this).get(LoginEnterNumberViewModel::class.java)
        viewModel.getOTP?.observe(this, Observer { data ->
            progressListener!!.hideProgress()
            if (data != null) {
                // Success needs both isSuccess and an error code of 0; the number is saved to
                // msisdn_pref before the host is told, so later screens can read it.
                if (data.isSuccess && data.errorCode == 0) {
                    firebaseAnalytics!!.logEvent("api_enter_mob_num_success", null)
                    prefManager.setStringPref("msisdn_pref", data.responseData!!.msisdn)
                    mListener!!.numberEntered(data.responseData!!.msisdn, data.responseData!!.uuid)
                } else if (data.responseData?.isNewCustomer == "true") {
                    // A number the server does not know goes on to sign-up, with the number and
                    // the uuid that the server sent back.
                    prefManager.setStringPref("msisdn_pref", data.responseData!!.msisdn)
                    mListener!!.registerNewUser(data.responseData!!.msisdn, data.responseData!!.uuid)
                } else {
                    firebaseAnalytics!!.logEvent("api_enter_mob_num_failure", null)
                    // Any other failure goes to errorFetchingDetails, which picks a dialog by
                    // error code or falls back to a server error message.
                    errorFetchingDetails(data.errorCode!!)
                }
            } else {
                firebaseAnalytics!!.logEvent("api_enter_mob_num_failure", null)
                // A null result means no usable response arrived, so a generic server error is
                // shown.
                showSnackMessage(mContext!!.resources.getString(R.string.server_error_content))
            }
        })
    }

    private fun loadComponent() {
        etPhoneNo!!.setSelection(0)
        etPhoneNo!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                phoneNo = charSequence.toString()
                // The base length is reread on each keystroke, so the decrement below never
                // accumulates across edits.
                numberLength = prefManager.getIntPref("msisdn_length_pref")
                if (!phoneNo!!.startsWith("0")) {
                    numberLength -= 1
                    numberWithZeroPrefix = false
                    if (isIndonesia) {
                        val mobileNumberField = requireView().findViewById<EditText>(R.id.etMobileNumber)
                        // For Indonesia the box is capped at 12 characters without a leading zero
                        // and 13 with one, matching the upper bounds checked in onClick.
                        val newlength = 12 //set new length
                        setMSISDNLength(mobileNumberField,newlength)
                    }
                } else {
                    numberWithZeroPrefix = true
                    if (isIndonesia) {
                        val mobileNumberField = requireView().findViewById<EditText>(R.id.etMobileNumber)
                        val newlength = 13 //set new length
                        setMSISDNLength(mobileNumberField,newlength)
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private val isIndonesia: Boolean
        private get() = countryCode == "ID"

    override fun onClick(v: View) {
        if (v === getCode) {
            if (isIndonesia) {
                // Indonesian numbers take a range instead of an exact length: "08123456789" (11
                // chars, leading zero) needs 10 to 13, while "8123456789" (10 chars) needs 9 to
                // 12; both pass.
                if (phoneNo != null && ((numberWithZeroPrefix && phoneNo!!.length >= 10 && phoneNo!!.length <= 13) || (
                                !numberWithZeroPrefix && phoneNo!!.length >= 9 && phoneNo!!.length <= 12))) {
                    sendOTP()
                } else {
                    showSnackMessage(mContext!!.resources.getString(R.string.loginscreen_enter_valid_number))
                }
            } else {
                // Elsewhere the length must match exactly, using numberLength as last set by the
                // text watcher.
                if (phoneNo != null && phoneNo!!.length == numberLength) {
                    sendOTP()
                } else {
                    showSnackMessage(mContext!!.resources.getString(R.string.loginscreen_enter_valid_number))
                }
            }
        }
    }

    private fun sendOTP() {
        var mobileNo = phoneNo
        if (mobileNo != null) {
            // Normalises to one leading zero: "0812345678" becomes "812345678" here and
            // "0812345678" again below, and "812345678" also ends up as "0812345678".
            if (numberWithZeroPrefix) mobileNo = mobileNo.substring(1)
            val bundle = Bundle()
            // The analytics event and the request carry the same normalised number.
            bundle.putString("mobile_no_entered", "0$mobileNo")
            firebaseAnalytics!!.logEvent("action_login_mobile_no_entered", bundle)
            if (Utils.isNetworkAvailable(mContext!!)) {
                progressListener!!.showProgress()
                val appHash = prefManager.getStringPref("sms_key_hash")
                // The app signature hash is computed once and cached in sms_key_hash; later
                // requests reuse the stored value.
                if (appHash == null || appHash.isEmpty()) {
                    appSignature = AppSignatureHelper(mContext!!)
                    val set = appSignature?.appSignatures
                    // joinToString with no separator argument joins the signatures with ", ".
                    val hash = set?.joinToString { it }
                    prefManager.setStringPref("sms_key_hash", hash)
                }
                val map = HashMap<String, Any>()
                MiscHelpers.putIntPref(prefManager, "country_id_pref", map, "country_id")
                map["mobile_version"] = prefManager.getIntPref("mobile_version")
                map["msisdn"] = "0$mobileNo"
                map["app_hash"] = prefManager.getStringPref("sms_key_hash")
                // Handing the map to the view model starts the request; its answer returns through
                // the getOTP observer set up in onActivityCreated.
                viewModel!!.setInputData(map)
            } else {
                // With no network the progress indicator is never shown, and the user only sees
                // the network error message.
                firebaseAnalytics!!.logEvent("api_enter_mob_num_network_error", null)
                showSnackMessage(mContext!!.resources.getString(R.string.network_error))
            }
        } else {
            showSnackMessage(mContext!!.resources.getString(R.string.loginscreen_enter_valid_number))
        }
    }

    /**
     * Called by the system and also directly from onViewCreated; it reloads each visible text
     * through mContext before passing the configuration to the superclass.
     */
    override public fun onConfigurationChanged(newConfig: Configuration?) {
        tvHeading?.text = mContext?.getString(R.string.loginscreen_verify_mobile_heading)
        tvSubHeading?.text = mContext?.getString(R.string.loginscreen_verify_mobile_subheading)
        tvMessage?.text = mContext?.getString(R.string.loginscreen_sms_verification_msg)
        etPhoneNo?.setHintTextColor(resources.getColor(R.color.colorPrimary))
        getCode?.text = mContext?.getString(R.string.loginscreen_getcode_button_msg)
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun  setMSISDNLength(v: EditText, newlength: Int) {
        val handler = Handler() //postDelay() method takes 2 argument; 1 is Runnable() and 2nd is delay time.
        // The new length filter is applied 10 ms later through a Handler tied to the calling
        // thread's looper, not inside the text change callback itself.
        handler.postDelayed({
            val FilterArray = arrayOfNulls<InputFilter>(1)
            FilterArray[0] = InputFilter.LengthFilter(newlength)
            // Assigning the array replaces every filter on the box, so any earlier length limit is
            // dropped.
            v.filters = FilterArray
        }, 10)
    }

    override fun onDialogAgree(requestCode: Int) {
        // request codes of the dialogs that offer to call an agent
        if (requestCode == 106 || requestCode == 112 || requestCode == 105 || requestCode == 113) {
            Utils.launchDialer(mContext!!, prefManager.getStringPref("bima_call_center_no_pref"))
        }
    }

    override fun onDialogDisagree(requestCode: Int) {}
    private fun errorFetchingDetails(errCode: Int) {
        // Each known error code logs an analytics event with the number and opens a dialog that
        // cannot be cancelled, so the user must press one of its buttons.
        when (errCode) {
            300012 -> {
                val bundle = Bundle()
                bundle.putString("mobile_no_entered", "0${phoneNo!!}")
                firebaseAnalytics!!.logEvent("action_login_user_not_allowed", bundle)
                val fm = fragmentManager
                val dialogFragment = GeneralDialogFragment()
                val dialogBundle = Bundle()
                // The nested MiscHelpers calls get the dialog bundle with the keys
                // gen_dialog_title, gen_dialog_desc and gen_dialog_oktext, and the getString on
                // the outermost result supplies the cancel button text.
                dialogBundle.putString("gen_dialog_canceltext", MiscHelpers.putStringResource(MiscHelpers.putStringResource(MiscHelpers.putStringResource(resources, R.string.loginscreen_not_allowed_dialog_title, dialogBundle, "gen_dialog_title", this), R.string.loginscreen_not_allowed_dialog_desc, dialogBundle, "gen_dialog_desc", this), R.string.loginscreen_dialog_call_agent, dialogBundle, "gen_dialog_oktext", this).getString(R.string.loginscreen_dialog_cancel_dialog))

                // The request code comes back to onDialogAgree and selects the dialer action
                // there.
                dialogBundle.putInt("gen_request_code", 112)
                dialogFragment.arguments = dialogBundle
                dialogFragment.isCancelable = false
                dialogFragment.show(fm!!, "customer_notallowed_dialog")
            }
            300013 -> {
                val bundle3 = Bundle()
                bundle3.putString("mobile_no_entered", "0${phoneNo!!}")
                firebaseAnalytics!!.logEvent("action_login_user_not_registered", bundle3)
                val fm3 = fragmentManager
                val dialogFragment = GeneralDialogFragment()
                val dialogBundle3 = Bundle()
                dialogBundle3.putString("gen_dialog_canceltext", MiscHelpers.putStringResource(MiscHelpers.putStringResource(MiscHelpers.putStringResource(resources, R.string.loginscreen_invalid_dialog_title, dialogBundle3, "gen_dialog_title", this), R.string.loginscreen_invalid_dialog_desc, dialogBundle3, "gen_dialog_desc", this), R.string.loginscreen_dialog_call_agent, dialogBundle3, "gen_dialog_oktext", this).getString(R.string.loginscreen_dialog_cancel_dialog))
                dialogBundle3.putInt("gen_request_code", 106)
                dialogFragment.arguments = dialogBundle3
                dialogFragment.isCancelable = false
                dialogFragment.show(fm3!!, "invalid_customer_dialog")
            }
            300014 -> {
                val bundle4 = Bundle()
                bundle4.putString("mobile_no_entered", "0${phoneNo!!}")
                firebaseAnalytics!!.logEvent("action_login_user_mult_msisdn", bundle4)
                val fm4 = fragmentManager
                val dialogFragment = GeneralDialogFragment()
                val dialogBundle4 = Bundle()
                dialogBundle4.putString("gen_dialog_canceltext", MiscHelpers.putStringResource(MiscHelpers.putStringResource(MiscHelpers.putStringResource(resources, R.string.loginscreen_duplicate_dialog_title, dialogBundle4, "gen_dialog_title", this), R.string.loginscreen_duplicate_dialog_desc, dialogBundle4, "gen_dialog_desc", this), R.string.loginscreen_dialog_call_agent, dialogBundle4, "gen_dialog_oktext", this).getString(R.string.loginscreen_dialog_cancel_dialog))
                dialogBundle4.putInt("gen_request_code", 105)
                dialogFragment.arguments = dialogBundle4
                dialogFragment.isCancelable = false
                dialogFragment.show(fm4!!, "duplicate_customer_dialog")
            }
            100002 -> {
                val bundle5 = Bundle()
                bundle5.putString("mobile_no_entered", "0${phoneNo!!}")
                firebaseAnalytics!!.logEvent("action_login_error_in_logging", bundle5)
                val fm5 = fragmentManager
                val dialogFragment = GeneralDialogFragment()
                val dialogBundle5 = Bundle()
                dialogBundle5.putString("gen_dialog_canceltext", MiscHelpers.putStringResource(MiscHelpers.putStringResource(MiscHelpers.putStringResource(resources, R.string.loginscreen_error_dialog_title, dialogBundle5, "gen_dialog_title", this), R.string.loginscreen_error_dialog_desc, dialogBundle5, "gen_dialog_desc", this), R.string.loginscreen_dialog_call_agent, dialogBundle5, "gen_dialog_oktext", this).getString(R.string.loginscreen_dialog_cancel_dialog))
                dialogBundle5.putInt("gen_request_code", 113)
                dialogFragment.arguments = dialogBundle5
                dialogFragment.isCancelable = false
                dialogFragment.show(fm5!!, "customer_error_login_dialog")
            }
            300100 -> {
                val bundle1 = Bundle()
                bundle1.putString("mobile_no_entered", "0${phoneNo!!}")
                firebaseAnalytics!!.logEvent("action_login_error_in_logging", bundle1)
                val fm1 = fragmentManager
                val dialogFragment1 = GeneralDialogFragment()
                val dialogBundle1 = Bundle()
                // This dialog is given only a title, a description and an ok text, with no cancel
                // text.
                dialogBundle1.putString("gen_dialog_oktext", MiscHelpers.putStringResource(MiscHelpers.putStringResource(resources, R.string.loginscreen_error_dialog_title, dialogBundle1, "gen_dialog_title", this), R.string.loginscreen_error_dialog_desc, dialogBundle1, "gen_dialog_desc", this).getString(R.string.fnd_default_perm_dialog_oktext))
                dialogBundle1.putInt("gen_request_code", 114)
                dialogFragment1.arguments = dialogBundle1
                dialogFragment1.isCancelable = false
                dialogFragment1.show(fm1!!, "customer_invalid_request_dialog")
            }
            else -> {
                // Error codes without a dialog of their own fall back to the generic server error
                // message.
                showSnackMessage(mContext!!.resources.getString(R.string.server_error_content))
            }
        }
    }

    private fun showSnackMessage(msg: String) {
        // Every message path hides the progress indicator first, so a failed request never leaves
        // it on screen.
        progressListener!!.hideProgress()
        mListener!!.showSnackMessage(msg)
    }

    companion object {
        val TAG = LoginEnterNumberFragment::class.java.simpleName
        const val LANGUAGE = "language"
        const val COUNTRY_CODE = "country_code"
        /**
         * Stores the language and country code as arguments, which onCreate reads back; a null
         * language skips the manual language step in onViewCreated.
         */
        fun getInstance(language: String?, cCode: String): LoginEnterNumberFragment {
            val lang = LoginEnterNumberFragment()
            val bundle = Bundle()
            bundle.putString(LANGUAGE, language)
            bundle.putString(COUNTRY_CODE, cCode)
            lang.arguments = bundle
            return lang
        }
    }

    override fun getPageTitle2(): String {
        return "login_enter_number_fragment"
    }
}
