/*
 * Runs the screen where a user enters the one-time code sent to their number and logs in. The host
 * passes the number, uuid, language and country code through getInstance arguments. onAttach takes
 * the host's listeners, onCreate starts the SMS Retriever and registers the receiver that fills
 * the code field, onCreateView injects prefManager and builds the views, and onActivityCreated
 * attaches observers to the ViewModel. Taps on login or resend hand request maps to the ViewModel,
 * and the observers store the returned token or new uuid and route error codes to host callbacks
 * or dialogs.
 */
package lib.milvik.login.loginvalidatenumber

import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.receivers.SMSBroadcastReceiver
import lib.milvik.utils.AppSignatureHelper
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.GeneralDialogFragment
import lib.milvik.utils.PrefManager
import lib.milvik.utils.ProgressListener
import lib.milvik.utils.Status
import lib.milvik.utils.Utils
import lib.milvik.utils.WebViewLaunchBeforeLogin

/**
 * Serves as the click listener for its own views, as the receiver of results from
 * GeneralDialogFragment dialogs, and as the OTP callback target of SMSBroadcastReceiver.
 */
class LoginValidateNumberFragment : BaseFragment(), View.OnClickListener,
                                    GeneralDialogFragment.GeneralDialogFragmentListener,
                                    SMSBroadcastReceiver.OTPReceiveListener {

    private var tvHeading: TextView? = null
    private var tvMobileNumber: TextView? = null
    private var tvEditMobileNumber: TextView? = null
    private var etVerificationCode: EditText? = null
    private var tvProgressText: TextView? = null
    private var pbProgressBar: ProgressBar? = null
    private var bLogin: Button? = null
    private var termsOfUse: TextView? = null
    private var footerLayout: LinearLayout? = null
    private var footerHeading: TextView? = null
    private var callBimaAgent: Button? = null
    private var resendOTP: Button? = null
    private var cbTermsOfUse: CheckBox? = null
    /**
     * Set in onAttach, which runs before onCreate, so onCreate can already use it to register the
     * SMS receiver.
     */
    private var mContext: Context? = null
    /**
     * Host activity callback, obtained by casting the attached context; verification results,
     * edits of the number and most snack messages go through it.
     */
    private var mListener: onVerifyNumberListener? = null
    private var msisdn: String? = null
    /**
     * Starts as the uuid from the arguments and is replaced by the uuid returned after each
     * successful resend, so the next verify request sends the newest one.
     */
    private var uuid: String? = null
    /**
     * May arrive as null; loadComponent then sets it to "en". That runs after initView, so the
     * Bengali check in initView sees the argument value.
     */
    private var language: String? = null
    private var countryCode: String? = null
    /**
     * Set to true by verifyOtp on error code 300014; afterwards, checking the terms box no longer
     * re-enables login and the one-minute timer keeps resend disabled.
     */
    private var duplicateCustomer: Boolean = false

    private var progressListener: ProgressListener? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var webviewLaunchListener: WebViewLaunchBeforeLogin? = null

    /**
     * Filled by the Dagger inject call in onCreateView, so it must not be read before the view is
     * created.
     */
    @Inject
    lateinit var prefManager: PrefManager

    /**
     * Built only when no "sms_key_hash" is cached yet; its signatures are then joined and stored
     * under that key.
     */
    private var appSignature: AppSignatureHelper? = null

    /**
     * Assigned in onActivityCreated; the click handlers that send requests rely on it being set by
     * then.
     */
    lateinit var loginValidateNumberViewModel: LoginValidateNumberViewModel
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Creates the ViewModel scoped to this fragment and subscribes to its two result streams, with
     * this fragment as lifecycle owner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loginValidateNumberViewModel = ViewModelProviders.of(this).get(LoginValidateNumberViewModel::class.java)

        // Handles verify results. When a response body is present, the token, number and a
        // notification flag are stored only if the status is SUCCESS, the call reports success and
        // an auth token exists. verifyOtp is still called with the error code in every case where
        // a body is present, so the error code alone decides the next step.
        loginValidateNumberViewModel.verifyOTP?.observe(this, Observer { data ->
            run {

                if (data.data != null) {
                    if (data.status == Status.SUCCESS && data.data!!.isSuccess &&
                            data.data!!.responseData != null) {
                        if (data.data!!.responseData!!.authToken != null) {

                            firebaseAnalytics?.logEvent("api_resend_otp_success", null)
                            prefManager.setStringPref("auth_token_pref",
                                    data.data!!.responseData!!.authToken)
                            prefManager.setStringPref("msisdn_pref",data.data!!.responseData!!.msisdn)
                            prefManager.setBooleanPref("notiffication_health_enabled", true)

                        }
                    }

                    verifyOtp(data.data!!.errorCode)
                } else {
                    if (data.status == Status.NO_INTERNET) {
                        val messageNoInternet = mContext!!.resources.getString(R.string.network_error)
                        showSnackMessage(messageNoInternet)
                        firebaseAnalytics?.logEvent("api_resend_otp_failure", null)
                    } else {
                        val messageError = mContext!!.resources.getString(R.string.cas_auth_error)
                        showSnackMessage(messageError)
                        firebaseAnalytics?.logEvent("api_resend_otp_failure", null)
                    }
                }
            }
        })


        // Handles resend results. Success needs status SUCCESS, a successful body and error code
        // 0. On success, the new number is written straight into the common preferences file, the
        // new uuid replaces the old one and the code field is cleared. Every other outcome shows a
        // network or generic error message chosen by status.
        loginValidateNumberViewModel.resendOTP?.observe(this, Observer { data ->
            run {
                if (data?.data != null && data.status == Status.SUCCESS && data.data!!.isSuccess) {

                    if (data.data!!.errorCode != null && data.data!!.errorCode == 0) {
                        firebaseAnalytics?.logEvent("api_resend_otp_success", null)
                        // Points the static PrefManager preferences and editor at the common file
                        // before writing; commit writes synchronously.
                        PrefManager.pref = mContext!!.getSharedPreferences("milvik_bima_common_pref", Context.MODE_PRIVATE)
                        PrefManager.editor = PrefManager.pref.edit()
                        val msisdn = data.data!!.responseData!!.msisdn
                        PrefManager.editor.putString("msisdn_pref", msisdn)
                        PrefManager.editor.commit()

                            resetOtp(data.data!!.responseData!!.uuid)
                            etVerificationCode?.setText("")
                    } else {
                        if (data.status == Status.NO_INTERNET) {
                            firebaseAnalytics?.logEvent("api_resend_otp_failure", null)
                            val messageNoInternet = mContext!!.resources.getString(R.string.network_error)
                            showSnackMessage(messageNoInternet)
                        } else {
                            val messageError = mContext!!.resources.getString(R.string.cas_auth_error)
                            showSnackMessage(messageError)
                            firebaseAnalytics?.logEvent("api_resend_otp_failure", null)
                        }
                    }
                } else {
                    if (data?.status == Status.NO_INTERNET) {
                        firebaseAnalytics?.logEvent("api_resend_otp_failure", null)
                        val messageNoInternet = mContext!!.resources.getString(R.string.network_error)
                        showSnackMessage(messageNoInternet)
                    } else {
                        val messageError = mContext!!.resources.getString(R.string.cas_auth_error)
                        showSnackMessage(messageError)
                        firebaseAnalytics?.logEvent("api_resend_otp_failure", null)
                    }
                }
            }
        })
    }

    /**
     * Each cast makes the host activity implement the matching interface. A host that does not
     * implement one makes the cast throw a ClassCastException, which for mListener is rethrown
     * with its own message.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        webviewLaunchListener = mContext as WebViewLaunchBeforeLogin?
        progressListener = context as ProgressListener?

        firebaseAnalytics = (context as FBInstanceProvider.FBAnalyticsInstanceProvider?)?.getFBAnalyticsInstance()
        try {
            mListener = context as onVerifyNumberListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement OnHeadlineSelectedListener")
        }

    }

    /**
     * Matches the clicked view against the stored view fields by equality, so only views kept in
     * those fields are handled.
     */
    override fun onClick(v: View) {
        when (v) {
            tvEditMobileNumber -> {
                firebaseAnalytics?.logEvent("action_login_edit_mobile_no", null)
                mListener!!.editNumber()
            }
            bLogin -> {


                // Trims every leading and trailing character at or below a space, so " 1234\n"
                // becomes "1234".
                val verificationCode = etVerificationCode?.text.toString().trim { it <= ' ' }

                // The checks run in order (empty code, unchecked terms, no network), and each
                // returns before the progress indicator is shown, so no request is sent.
                if (verificationCode.isEmpty()) {
                    if (mListener != null) {
                        val verifyAlert = mContext!!.resources.getString(R.string.verifyscreen_enter_code_manually)
                        mListener!!.showSnackMessage(verifyAlert)
                    }
                    return
                }

                if (!cbTermsOfUse!!.isChecked) {
                    if (mListener != null) {
                        val agreeTermsOfUse = mContext!!.resources.getString(R.string.verifyscreen_agree_termsofuse)
                        mListener!!.showSnackMessage(agreeTermsOfUse)
                    }
                    return
                }

                if (!Utils.isNetworkAvailable(mContext!!)) {
                    val message = mContext!!.resources.getString(R.string.network_error)
                    showSnackMessage(message)
                    return
                }


                progressListener?.showProgress()
                PrefManager.pref = mContext!!.getSharedPreferences("milvik_bima_common_pref", Context.MODE_PRIVATE)
                PrefManager.editor = PrefManager.pref.edit()
                // The request carries mobile_version and country_id read from the common
                // preferences (0 when absent), together with the current msisdn, the latest uuid
                // and the trimmed code.
                val verifyOTPMap = HashMap<String, Any>()
                verifyOTPMap["mobile_version"] = PrefManager.pref.getInt("mobile_version", 0)
                verifyOTPMap["msisdn"] = "$msisdn"
                verifyOTPMap["uuid"] = "$uuid"
                verifyOTPMap["otp"] = etVerificationCode!!.text.toString().trim { it <= ' ' }
                verifyOTPMap["country_id"] = PrefManager.pref.getInt("country_id_pref", 0)
                // Hands the request to the ViewModel; the verifyOTP observer set up in
                // onActivityCreated handles whatever it emits.
                loginValidateNumberViewModel.setVerifyOTPInputData(verifyOTPMap)

            }
            callBimaAgent -> {
                firebaseAnalytics?.logEvent("action_login_callagent_problem", null)
                Utils.launchDialer(mContext!!, prefManager.getStringPref("bima_call_center_no_pref"))
            }
            resendOTP -> {
                firebaseAnalytics?.logEvent("action_login_resend_code", null)
                progressListener?.showProgress()
                // The app hash is computed once and cached under "sms_key_hash". joinToString uses
                // its default ", " separator, so signatures "a" and "b" are stored as "a, b".
                val hash = prefManager.getStringPref("sms_key_hash")
                if (hash == null || hash.isEmpty()) {
                    appSignature = AppSignatureHelper(mContext!!)
                    prefManager.setStringPref("sms_key_hash", appSignature?.appSignatures?.joinToString(transform = { it }))
                }
                // Unlike the login path, this request is sent without a network check; the
                // resendOTP observer reports a NO_INTERNET status instead.
                val resendOTPMap = HashMap<String, Any>()
                resendOTPMap["country_id"] = prefManager.getIntPref("country_id_pref")
                resendOTPMap["mobile_version"] = prefManager.getIntPref("mobile_version")
                resendOTPMap["msisdn"] = "$msisdn"
                resendOTPMap["app_hash"] = prefManager.getStringPref("sms_key_hash")
                loginValidateNumberViewModel.setResendOTPInputData(resendOTPMap)
            }
            termsOfUse -> {
                firebaseAnalytics?.logEvent("action_login_termsofuse_clicked", null)

                if (Utils.isNetworkAvailable(mContext)) {
                    val baseURL = prefManager.getStringPref("base_url_pref")
                    val userCountry = prefManager.getIntPref("country_id_pref")
                    if (baseURL != null) {
                        // The page URL is the base URL, then the country id, the language and the
                        // page name. For example, base "X/", country 2 and language "en" give
                        // "X/2/en/terms_conditions.html".
                        val termsOfUseURL = (baseURL
                                + userCountry
                                + "/" + language + "/" + "terms_conditions" + ".html")
                        if (webviewLaunchListener != null) {
                            webviewLaunchListener!!.launchWebviewBeforeLogin(mContext!!.resources.getString(R.string.verifyscreen_termsNdconditions_text),
                                    termsOfUseURL, language)
                        }
                    }
                } else {
                    Toast.makeText(mContext, mContext!!.resources.getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show()
                }
            }


        }
    }

    /**
     * Looks up the views, wires click listeners, turns the terms and privacy phrases into links
     * and starts the one-minute fallback timer. Called from onCreateView before loadComponent.
     */
    private fun initView(view: View) {

        coordinatorLayout = view.findViewById(R.id.coordinatorLayout)
        tvHeading = view.findViewById(R.id.verifyMobileNumber)
        tvMobileNumber = view.findViewById(R.id.tvMobileNumberDisplay)
        tvEditMobileNumber = view.findViewById(R.id.tvEditMobileNumber)
        etVerificationCode = view.findViewById(R.id.etEnterCode)
        tvProgressText = view.findViewById(R.id.tvProgressText)
        pbProgressBar = view.findViewById(R.id.pbProgressBar)
        cbTermsOfUse = view.findViewById(R.id.cbTermsOfUse)
        bLogin = view.findViewById(R.id.bLogin)
        footerLayout = view.findViewById(R.id.llFooter)
        termsOfUse = view.findViewById(R.id.tvTermsOfUse)
        footerHeading = view.findViewById(R.id.loginText)
        callBimaAgent = view.findViewById(R.id.bbCallBimaAgent)
        resendOTP = view.findViewById(R.id.bResendOTP)


        tvEditMobileNumber?.setOnClickListener(this)
        bLogin?.setOnClickListener(this)
        callBimaAgent?.setOnClickListener(this)
        resendOTP?.setOnClickListener(this)


        // The span ranges are taken from the TextView's current text, so setSpan needs both ranges
        // to fall inside it.
        val checkBoxText = termsOfUse?.text.toString()
        val spannableString = SpannableString(checkBoxText)
        val termsOfUseText = resources.getString(
                R.string.verifyscreen_termsNdconditions_text)
        val privacyPolicyText = resources.getString(
                R.string.verifyscreen_privacyPolicyText)

        val termsOfUseStartIndex: Int
        val termsOfUseEndIndex: Int
        val privacyPolicyStartIndex: Int
        val privacyPolicyEndIndex: Int

        // Bengali text uses fixed span positions instead of looking up the link texts
        if (language == "bn") {
            termsOfUseStartIndex = 8
            termsOfUseEndIndex = 26
            privacyPolicyStartIndex = 30
            privacyPolicyEndIndex = checkBoxText.length

        } else {
            termsOfUseStartIndex = checkBoxText.indexOf(
                    termsOfUseText, 0, false)
            termsOfUseEndIndex = termsOfUseStartIndex + termsOfUseText
                    .length
            privacyPolicyStartIndex = checkBoxText.indexOf(
                    privacyPolicyText, 0, false)
            privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicyText
                    .length

        }

        // Opens the terms page in the host's pre-login web view, after a network check; same
        // behaviour as the terms branch of onClick.
        val termsOfUseClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {

                firebaseAnalytics?.logEvent("action_login_termsofuse_clicked", null)

                if (Utils.isNetworkAvailable(mContext)) {
                    val baseURL = prefManager.getStringPref("base_url_pref")
                    val userCountry = prefManager.getIntPref("country_id_pref")
                    if (baseURL != null) {
                        val termsOfUseURL = (baseURL
                                + userCountry
                                + "/" + language + "/" + "terms_conditions" + ".html")
                        if (webviewLaunchListener != null) {
                            webviewLaunchListener!!.launchWebviewBeforeLogin(mContext!!.resources.getString(R.string.verifyscreen_termsNdconditions_text),
                                    termsOfUseURL, language)
                        }
                    }
                } else {
                    Toast.makeText(mContext, mContext!!.resources.getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show()
                }
            }

            // Keeps the span's click behaviour but drops the default underline and draws the link
            // in the primary colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.colorPrimary)
            }
        }

        // Same flow as the terms link, but it loads the "privacy_policy" page and uses the privacy
        // title.
        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                firebaseAnalytics?.logEvent("action_login_priv_policy_clicked", null)

                if (Utils.isNetworkAvailable(mContext)) {
                    val baseURL = prefManager.getStringPref("base_url_pref")
                    val userCountry = prefManager.getIntPref("country_id_pref")
                    if (baseURL != null) {
                        val termsOfUseURL = (baseURL
                                + userCountry
                                + "/" + language + "/" + "privacy_policy" + ".html")
                        if (webviewLaunchListener != null) {
                            webviewLaunchListener!!.launchWebviewBeforeLogin(mContext!!.resources.getString(R.string.verifyscreen_privacyPolicyText),
                                    termsOfUseURL, language)
                        }
                    }
                } else {
                    Toast.makeText(mContext, mContext!!.resources.getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.colorPrimary)
            }
        }



        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a link outside that link.
        spannableString.setSpan(termsOfUseClickableSpan,
                termsOfUseStartIndex, termsOfUseEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacyPolicyClickableSpan,
                privacyPolicyStartIndex, privacyPolicyEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        termsOfUse?.text = spannableString
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod; the
        // transparent highlight hides the tap highlight.
        termsOfUse?.movementMethod = LinkMovementMethod.getInstance()
        termsOfUse?.highlightColor = Color.TRANSPARENT

        // After a minute without an SMS, ask for manual entry and show the footer options
        pbProgressBar?.postDelayed({

            // The timer fires once, one minute after the view is built; the activity check skips
            // the work if the fragment has been detached by then.
            if (activity != null) {
                if (tvProgressText != null) {
                    tvProgressText!!.text = mContext!!.resources.getString(R.string.verifyscreen_enter_code_manually)
                }
                tvProgressText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_16sp))
                if (pbProgressBar != null) {
                    pbProgressBar!!.visibility = View.GONE
                }
                // Runs only if the footer is still hidden, so after the duplicate-customer branch
                // has already shown it, nothing is logged or shown again.
                if (footerLayout!!.visibility != View.VISIBLE) {
                    firebaseAnalytics?.logEvent("action_login_sms_timeout", null)
                    footerLayout!!.visibility = View.VISIBLE
                    if (duplicateCustomer) {
                        resendOTP!!.isEnabled = false
                    }
                    // On screens 360 pixels wide or narrower, an extra trouble-logging-in message
                    // is shown in this fragment's own snackbar.
                    if (Utils.getScreenWidth(activity!!) <= 360) {
                        val message = mContext!!.resources.getString(R.string.verifyscreen_message_trouble_login)
                        showMessage(message)
                    }
                }
            }
        }, 60000)


    }


    /**
     * Called from onViewCreated; fills the number, defaults the language and ties the login
     * button's state to the terms checkbox.
     */
    private fun loadComponent() {

        if (language == null) {
            language = "en"
        }

        tvMobileNumber!!.text = msisdn

        cbTermsOfUse!!.isChecked = true
        // Unchecking disables login and fades its background to alpha 80 of 255. Re-checking
        // restores full opacity only while the number is not marked as a duplicate customer.
        cbTermsOfUse!!.setOnCheckedChangeListener { compoundButton, checked ->

            if (!checked) {
                bLogin!!.isEnabled = false
                bLogin!!.background.alpha = 80
            } else {
                if (!duplicateCustomer) {
                    bLogin!!.isEnabled = true
                    bLogin!!.background.alpha = 255
                }
            }

        }
    }

    override fun onDialogDisagree(requestCode: Int) {}


    /**
     * Any of request codes 105, 106, 112 or 113 opens the dialer with the stored call-centre
     * number; 105 and 106 are the dialogs raised in verifyOtp.
     */
    override fun onDialogAgree(requestCode: Int) {
        when (requestCode) {
            105, 106, 112, 113 -> Utils.launchDialer(mContext, prefManager.getStringPref("bima_call_center_no_pref"))
        }
    }


    /**
     * Applies a successful resend: stores the new uuid, restarts the SMS Retriever for the new
     * message and shows the resent notice. The notice is localized through Utils when both
     * language and country code are known, and uses the default resource otherwise.
     */
    private fun resetOtp(uuid: String) {
        this.uuid = uuid
        progressListener?.hideProgress()
        startSMSListener()
        if (language != null && countryCode != null) {
            val message = Utils.getLocaleString(activity, resources, language, countryCode, R.string.verifyscreen_otp_resent)
            progressListener?.hideProgress()
            Utils.showSnackMessage(coordinatorLayout, message)
        } else {
            val we_have_sent_otp = mContext!!.resources.getString(R.string.verifyscreen_otp_resent)
            progressListener?.hideProgress()
            Utils.showSnackMessage(coordinatorLayout, we_have_sent_otp)
        }

        // Login is re-enabled at full opacity on the UI thread.
        activity!!.runOnUiThread {
            bLogin!!.isEnabled = true
            bLogin!!.background.alpha = 255
        }
    }

    /**
     * Only fills the field and hides the spinner; the user still taps login to submit the code.
     */
    private fun setOtpCode(receievedCode: String) {
        etVerificationCode?.setText(receievedCode)
        pbProgressBar?.let {
            pbProgressBar!!.visibility = View.GONE
        }
    }

    /**
     * Shows the message in this fragment's coordinator layout instead of through the host.
     */
    private fun showMessage(message: String) {
        progressListener?.hideProgress()
        Utils.showSnackMessage(coordinatorLayout, message)
    }

    /**
     * Needs both the progress listener and the host listener; it hides progress and then lets the
     * host show the message.
     */
    private fun showSnackMessage(message: String) {
        progressListener!!.hideProgress()
        mListener!!.showSnackMessage(message)
    }

    override fun getPageTitle2(): String {
        return "login_validate_num_fragment"
    }


    /**
     * Starts a one-time listening session; a matching SMS is delivered to the receiver registered
     * in onCreate. Called in onCreate and again after every successful resend.
     */
    private fun startSMSListener() {
        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        val client = SmsRetriever.getClient(mContext!!)
        // Task completes successfully when SMS listener has been set
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
        }
        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                Toast.makeText(mContext, "Unable to read SMS", Toast.LENGTH_LONG)
                        .show()
            }
        })
    }


    /**
     * Routes a verify response by error code after storing the entered number. 300014 marks a
     * duplicate customer: it shows a non-cancelable dialog with request code 105 and locks login
     * and resend. 10002 reports an invalid code. Any other code is handled by the stored country
     * id: ids 1 and 13 pass it to numberVerified as is, id 2 passes only 0 and otherwise shows
     * dialog 106, and other ids do nothing more.
     */
    private fun verifyOtp(errorCode: Int?) {
        progressListener?.hideProgress()
        run {
            prefManager.setStringPref("mobile_no_pref", msisdn)


            if (errorCode != null && errorCode == 300014) {

                val eventvalue = Bundle()
                eventvalue.putString("mobile_no_entered", msisdn)
                firebaseAnalytics?.logEvent("action_login_user_mult_msisdn", eventvalue)

                val duplicateDialog = GeneralDialogFragment()
                val duplicateDialogBundle = Bundle()
                duplicateDialogBundle.putString("gen_dialog_title", mContext!!.resources.getString(R.string.loginscreen_duplicate_dialog_title))
                duplicateDialogBundle.putString("gen_dialog_desc", mContext!!.resources.getString(R.string.loginscreen_duplicate_dialog_desc))
                duplicateDialogBundle.putString("gen_dialog_oktext", mContext!!.resources.getString(R.string.loginscreen_dialog_call_agent))
                duplicateDialogBundle.putString("gen_dialog_canceltext", mContext!!.resources.getString(R.string.loginscreen_dialog_cancel_dialog))
                duplicateDialogBundle.putInt("gen_request_code", 105)
                duplicateDialog.arguments = duplicateDialogBundle
                duplicateDialog.isCancelable = false
                duplicateDialog.show(fragmentManager!!, "duplicate_customer_dialog")
                duplicateCustomer = true


                pbProgressBar?.visibility = View.GONE
                footerLayout?.visibility = View.VISIBLE
                tvProgressText?.visibility = View.GONE
                footerHeading?.text = resources.getString(R.string.loginscreen_duplicate_dialog_desc)
                resendOTP?.setTextColor(resources.getColor(R.color.greyTint35))
                resendOTP?.isEnabled = false
                bLogin?.isEnabled = false

                if (bLogin != null) {
                    // Fades the disabled login button to alpha 48 of 255, lower than the 80 used
                    // when the terms box is unchecked.
                    bLogin!!.background?.alpha = 48
                }
            } else if (errorCode != null && errorCode == 10002) {
                if (mListener != null) {
                    val message = mContext!!.resources.getString(R.string.verifyscreen_invalid_otp)
                    mListener!!.showSnackMessage(message)
                }
            } else {
                if (prefManager.getIntPref("country_id_pref") == 1) {
                    val eventvalue = Bundle()
                    eventvalue.putString("mobile_no_verified", msisdn)
                    firebaseAnalytics?.logEvent("action_otp_verified_successful", eventvalue)
                    if (mListener != null) {
                        mListener!!.numberVerified(msisdn, uuid, errorCode!!)
                    }
                } else if (prefManager.getIntPref("country_id_pref") == 13) {
                    val eventvalue = Bundle()
                    eventvalue.putString("mobile_no_verified", msisdn)
                    firebaseAnalytics?.logEvent("action_otp_verified_successful", eventvalue)
                    if (mListener != null) {
                        mListener!!.numberVerified(msisdn, uuid, errorCode!!)
                    }
                } else if (prefManager.getIntPref("country_id_pref") == 2) {
                    if (errorCode != null && errorCode == 0) {
                        val eventvalue = Bundle()
                        eventvalue.putString("mobile_no_verified", msisdn)
                        firebaseAnalytics?.logEvent("action_otp_verified_successful", eventvalue)
                        if (mListener != null) {
                            mListener!!.numberVerified(msisdn, uuid, errorCode)
                        }
                    } else {
                        val invalidCustomerDialog = GeneralDialogFragment()
                        val invalidCustomerBundle = Bundle()
                        invalidCustomerBundle.putString("gen_dialog_title", mContext!!.resources.getString(R.string.loginscreen_invalid_dialog_title))
                        invalidCustomerBundle.putString("gen_dialog_desc", mContext!!.resources.getString(R.string.loginscreen_invalid_dialog_desc))
                        invalidCustomerBundle.putString("gen_dialog_oktext", mContext!!.resources.getString(R.string.loginscreen_dialog_call_agent))
                        invalidCustomerBundle.putString("gen_dialog_canceltext", mContext!!.resources.getString(R.string.loginscreen_dialog_cancel_dialog))
                        invalidCustomerBundle.putInt("gen_request_code", 106)
                        invalidCustomerDialog.arguments = invalidCustomerBundle
                        invalidCustomerDialog.isCancelable = false
                        invalidCustomerDialog.show(fragmentManager!!, "invalid_customer_dialog")
                    }
                }
            }
        }
    }

    /**
     * Reapplies the texts of the heading, edit link, progress text and login button from the
     * context's resources, then lets the base class handle the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (tvHeading != null) {
            tvHeading!!.text = mContext!!.getString(R.string.loginscreen_verify_mobile_heading)
        }
        if (tvEditMobileNumber != null) {
            tvEditMobileNumber!!.text = mContext!!.getString(R.string.verifyscreen_edit_number)
        }

        etVerificationCode?.setHintTextColor(resources.getColor(R.color.colorPrimary))
        if (tvProgressText != null) {
            tvProgressText!!.text = mContext!!.getString(R.string.verifyscreen_waiting_message)
        }
        if (bLogin != null) {
            bLogin!!.text = mContext!!.getString(R.string.verifyscreen_login_button_text)
        }

        super.onConfigurationChanged(newConfig)
    }


    /**
     * Reads the values passed by getInstance and begins SMS retrieval. The receiver listens for
     * the SMS_RETRIEVED action and is registered with the SEND_PERMISSION, so only a sender
     * holding that permission can reach it. It stays registered until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            msisdn = arguments!!.getString(MSISDN)
            uuid = arguments!!.getString(UUID)
            language = arguments!!.getString(LANGUAGE)
            countryCode = arguments!!.getString(COUNTRY_CODE)
        }

        startSMSListener()
        // smsReciever is declared at the bottom of the class but initialised during construction,
        // so it already exists here.
        smsReciever.initOTPListener(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        mContext?.registerReceiver(smsReciever, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_verify_phone_no, container, false) as View
        (activity?.application as BaseApplication).appComponent.inject(this)

        // Consumes touches that reach the root view and are not handled by any child.
        view.setOnTouchListener { _, _ -> true }
        initView(view)
        return view
    }

    /**
     * Pairs with the registration in onCreate, so the receiver lives exactly as long as the
     * fragment instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        mContext?.unregisterReceiver(smsReciever)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * After loading the components, it applies the language and country configuration from Utils
     * through onConfigurationChanged when both are known, so the labels use that locale.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadComponent()
        firebaseAnalytics?.logEvent("screen_view_verify_otp", null)
        if (language != null && countryCode != null) {
            val resources = Utils.getLangConfig(this.resources, language, countryCode)
            onConfigurationChanged(resources)
        }
        progressListener?.hideProgress()
    }

    override fun onOTPTimeOut() {
        Toast.makeText(mContext!!, "Unable to read OTP", Toast.LENGTH_SHORT).show()
    }

    override fun onOTPReceived(otp: String) {
        setOtpCode(otp)
    }


    /**
     * Implemented by the host activity; onAttach casts the context to it.
     */
    interface onVerifyNumberListener {
        fun numberVerified(phoneNo: String?, uuid: String?, errorCode: Int)

        fun editNumber()

        fun showSnackMessage(message: String)

        fun showReceiveSmsPermissionDialog()
    }

    companion object {

        val TAG = LoginValidateNumberFragment::class.java.simpleName
        private const val MSISDN = "msisdn"
        private const val UUID = "uuid"
        private const val LANGUAGE = "language"
        private const val COUNTRY_CODE = "country_code"


        /**
         * Packs the four values into arguments under the keys that onCreate reads back; language
         * may be null and is defaulted later.
         */
        fun getInstance(msisdn: String,
                        uuid: String,
                        language: String?, countryCode: String): LoginValidateNumberFragment {
            val bundle = Bundle()
            val fragment = LoginValidateNumberFragment()
            bundle.putString(MSISDN, msisdn)
            bundle.putString(UUID, uuid)
            bundle.putString(LANGUAGE, language)
            bundle.putString(COUNTRY_CODE, countryCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val smsReciever: SMSBroadcastReceiver = SMSBroadcastReceiver()
}
