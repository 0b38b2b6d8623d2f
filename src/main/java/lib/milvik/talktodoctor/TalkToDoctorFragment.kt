/*
 * Shows the talk-to-doctor screen with call and chat cards. It reads stored preferences to decide
 * whether the customer is active and whether the current hour falls inside calling hours, then
 * routes each tap to a confirmation dialog, the dialer, a chat screen or a consultation form.
 * Lifecycle order matters: onAttach takes every host callback, onCreate starts a remote config
 * fetch, onCreateView injects prefManager before onViewCreated reads it, onActivityCreated wires
 * the ViewModel observers, and onStart recomputes the working-hours flag each time the screen
 * becomes visible. The consultation form lives in the shared bottomSheetDialog field:
 * createConsultationDialog builds it and requests family members, and the family observer shows it
 * only when that request succeeds. Submitting goes through the ViewModel again, and dialog answers
 * return through onDialogAgree and onDialogDisagree keyed by each dialog's request code.
 */
package lib.milvik.talktodoctor

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.Collections
import java.util.HashMap
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.fragment_talktodoctor.*
import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.talktodoctor.chat.chatform.CCFormViewModel
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowLaunchListener
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.FacebookInstanceProvider
import lib.milvik.utils.GeneralDialogFragment
import lib.milvik.utils.PrefManager
import lib.milvik.utils.ProgressListener
import lib.milvik.utils.Utils
import lib.milvik.utils.toast

/**
 * A simple [Fragment] subclass.
 * Use the [TalkToDoctorFragment.getInstance] factory method to
 * create an instance of this fragment.
 */
class TalkToDoctorFragment : BaseFragment(), View.OnClickListener, GeneralDialogFragment.GeneralDialogFragmentListener {

    /**
     * Holds the consultation form sheet so that the family-details observer can show or dismiss it
     * and onDialogAgree can close it; startChatDialog uses its own local sheet instead of this
     * field.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var mListener: TalkToDoctorInterface? = null
    private var mContext: Context? = null
    /**
     * Declared lateinit, so showProgress and hideProgress would throw if reached before onAttach
     * has assigned it.
     */
    private lateinit var progressListener: ProgressListener
    private var mChatWindowLaunchListener: ChatWindowLaunchListener? = null

    private var mFacebookInstance: FacebookInstanceProvider? = null
    private var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Working-hours inputs, all refreshed in onStart; a start and end pair of zeros turns the
     * check off.
     */
    private var callStartHour = 0
    private var callEndHour = 0
    private var currentHour = 0
    private var createConsViewmodel: CCFormViewModel? = null
    private var createConsAdpater: CreateConsAdpater? = null
    /**
     * Read from preferences in onViewCreated; it gates both cards in onClick and decides in
     * onStart whether full opacity may be restored.
     */
    private var isCustActiveOnBimaDoctor = false

    @Inject
    lateinit var prefManager: PrefManager

    private var remoteConfig: FirebaseRemoteConfig? = null


    /**
     * Assigned only in onStart, so it reflects the hour when the screen last became visible, not
     * the hour of the tap.
     */
    private var validWorkingHours = false

    /**
     * Navigation the host activity must provide; onAttach casts the context to this type.
     */
    interface TalkToDoctorInterface {
        fun launchOngoingChatConsultations()
        fun launchChatConsultationScreen()
        fun launchDoctorListingScreen()
    }

    /**
     * Casts the same context to five callback types, so the host activity must implement all of
     * them or attaching throws ClassCastException. firebaseAnalytics is fetched here, which is why
     * the rest of the fragment can log from onViewCreated onward.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mListener = context as TalkToDoctorInterface?
        mChatWindowLaunchListener = context as ChatWindowLaunchListener?
        mFBAnalyticsListener = context as FBInstanceProvider.FBAnalyticsInstanceProvider
        firebaseAnalytics = mFBAnalyticsListener!!.getFBAnalyticsInstance()
        progressListener = context as ProgressListener
        mFacebookInstance = context as FacebookInstanceProvider?
    }


    /**
     * The window is start-inclusive and end-exclusive. With start 9 and end 17, hour 16 passes (9
     * > 16 is false, 16 < 16 is false). Hour 17 fails because 17 - 1 = 16 < 17, and hour 8 fails
     * because 9 > 8.
     */
    override fun onStart() {
        super.onStart()
        callStartHour = prefManager.getIntPref("bm_call_start_time")
        callEndHour = prefManager.getIntPref("bm_call_end_hour")
        currentHour = Utils.getCurrentHourOfTheDay()
        var isValid = true
        // Both hours at 0 means no working-hours restriction
        if (callStartHour != 0 || callEndHour != 0) {
            if (callStartHour > currentHour || callEndHour - 1 < currentHour) {
                isValid = false
            }
        }
        validWorkingHours = isValid

        // Outside hours both cards are dimmed. Inside hours full opacity returns only for active
        // customers, so inactive customers keep the dimming set in onViewCreated.
        if (!validWorkingHours) {
            ttdCallCard!!.alpha = 0.6f
            ttdChatCard!!.alpha = 0.6f
        } else if (isCustActiveOnBimaDoctor) {
            ttdCallCard!!.alpha = 1f
            ttdChatCard!!.alpha = 1f
        }
    }


    /**
     * prefManager is already injected because onCreateView runs first. The active flag must be
     * read here, before onStart, because onStart relies on it to choose the card opacity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        firebaseAnalytics!!.logEvent("screen_view_talktodoctor", null)
        isCustActiveOnBimaDoctor = prefManager.getBooleanPref("cust_active_has_active_policy")
        initView()

        if (isCustActiveOnBimaDoctor.not()) {
            ttdCallCard!!.alpha = 0.6f
            ttdChatCard!!.alpha = 0.6f
        }
    }

    override fun getPageTitle2(): String {
        return "talk_to_doctor"
    }

    /**
     * Wires taps to onClick, which tells the views apart by identity, then builds the emergency
     * line and loads the header image.
     */
    private fun initView() {
        val ttdCallCard = ttdCallCard
        ttdCallCard.setOnClickListener(this)
        val ttdChatCard = ttdChatCard
        ttdChatCard.setOnClickListener(this)
        val ttdHowItWorks = learn_doctors
        ttdHowItWorks?.setOnClickListener(this)
        cwdNewChat?.setOnClickListener(this)
        // The title is upper-cased and styled bold in pink, then the description is appended after
        // a space in gray, so one TextView shows both parts with different styles.
        var emergencyAction = SpannableString(resources.getString(R.string.ttd_emergency_title)).toString()
        emergencyAction = emergencyAction.toUpperCase()
        var message = SpannableString(emergencyAction)

        val color = resources.getColor(R.color.bimaPink)
        message.setSpan(ForegroundColorSpan(color), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        message.setSpan(StyleSpan(Typeface.BOLD), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvEmergencyWarning.text = message

        val emergencyWarningText = mContext!!.resources.getString(R.string.ttd_emergency_desc)

        message = SpannableString(emergencyWarningText)
        message.setSpan(ForegroundColorSpan(Color.GRAY), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvEmergencyWarning.append(" $message")
        // The header URL comes from preferences; DiskCacheStrategy.ALL keeps both the source and
        // the resized image on disk, so later opens avoid a download.
        Glide.with(mContext)
                .load(prefManager.getStringPref("bg_talktodoctor_url"))
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivTalkToDoctorHeader)
    }

    /**
     * Offers a choice between a new consultation and ongoing chats. Either button dismisses this
     * sheet first; a new consultation then continues through createConsultationDialog.
     */
    private fun startChatDialog() {
        val contentView = layoutInflater.inflate(R.layout.bottom_sheet_start_chat, null, false)
        val bottomSheetDialog = BottomSheetDialog(activity!!, 0)

        val newChatBtn = contentView.findViewById(R.id.ttd_start_new_chat) as LinearLayout?
        val activeChatBtn = contentView.findViewById(R.id.ttd_active_chat) as LinearLayout?

        newChatBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                bottomSheetDialog.dismiss()
                createConsultationDialog()
            }
        })

        activeChatBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                bottomSheetDialog.dismiss()
                mListener!!.launchOngoingChatConsultations()
            }
        })
        bottomSheetDialog.setContentView(contentView)
        bottomSheetDialog.show()
    }

    /**
     * Routes taps by view identity, and both cards share one decision tree. Inactive customers get
     * a dialog with code 104 that offers the call centre. Active customers outside hours get a
     * notice (107 for call, 108 for chat). Only active customers inside hours reach the call
     * confirmation (102) or the chat flow.
     */
    override fun onClick(v: View) {
        if (v === ttdCallCard) {
            if (isCustActiveOnBimaDoctor) {
                if (validWorkingHours) {
                    firebaseAnalytics!!.logEvent("action_ttd_cd_active_cust", null)
                    val fm = fragmentManager
                    val generalDialogFragment = GeneralDialogFragment()
                    val args = Bundle()
                    args.putString("gen_dialog_title", mContext!!.resources.getString(R.string.ttd_calldoctor_title))
                    args.putString("gen_dialog_desc", mContext!!.resources.getString(R.string.ttd_calldoctor_desc))
                    // onDialogAgree maps code 102 to opening the dialer with the doctor's number.
                    args.putInt("gen_request_code", 102)
                    generalDialogFragment.arguments = args
                    generalDialogFragment.isCancelable = false
                    generalDialogFragment.show(fm!!, "call_doctor_dialog")
                } else {
                    firebaseAnalytics!!.logEvent("action_ttd_cd_invalid_wh", null)
                    val fm = fragmentManager
                    val generalDialogFragment = GeneralDialogFragment()
                    val args = Bundle()
                    args.putString("gen_dialog_title", mContext!!.resources.getString(R.string.ttd_calldoctor_offhours_dialog_title))
                    args.putString("gen_dialog_desc", mContext!!.resources.getString(R.string.ttd_chatdoctor_offhours_dialog_desc))
                    args.putString("gen_dialog_oktext", mContext!!.resources.getString(R.string.cc_emergency_warning_cancel))
                    // An empty cancel text is passed for these notices; codes 107 and 108 have no
                    // branch in onDialogAgree, so agreeing triggers nothing further here.
                    args.putString("gen_dialog_canceltext", "")
                    args.putInt("gen_request_code", 107)
                    generalDialogFragment.arguments = args
                    generalDialogFragment.isCancelable = false
                    generalDialogFragment.show(fm!!, "invalid_call_request_dialog")
                }
            } else {
                firebaseAnalytics!!.logEvent("action_ttd_cd_inactive_cust", null)
                val fm = fragmentManager
                val generalDialogFragment = GeneralDialogFragment()
                val args = Bundle()
                args.putString("gen_dialog_title", mContext!!.resources.getString(R.string.ttd_inactive_customer_title))
                args.putString("gen_dialog_desc", mContext!!.resources.getString(R.string.ttd_inactive_customer_desc))
                args.putString("gen_dialog_oktext", mContext!!.resources.getString(R.string.ttd_call_now))
                args.putString("gen_dialog_canceltext", mContext!!.resources.getString(R.string.fnd_perm_denied_dialog_canceltext))
                args.putInt("gen_request_code", 104)
                generalDialogFragment.arguments = args
                generalDialogFragment.isCancelable = false
                generalDialogFragment.show(fm!!, "inactive_customer_dialog")
            }
        } else if (v === ttdChatCard) {
            if (isCustActiveOnBimaDoctor) {
                if (validWorkingHours) {
                    firebaseAnalytics!!.logEvent("action_ttd_chat_active_cust", null)
                    // The country id selects which remote config key enables the new chat flow;
                    // only ids 1, 2 and 13 have a key. For any other country chatEnabled stays
                    // null, Kotlin's nullable equals then returns false, and the old consultation
                    // screen opens. The flag only changes once onCreate's fetch has been
                    // activated.
                    var chatEnabled: String? = null
                    if (prefManager.getIntPref("country_id_pref") == 1) {
                        chatEnabled = remoteConfig?.getString("chat_v2_ux_bd")
                    }else if(prefManager.getIntPref("country_id_pref") == 2){
                        chatEnabled = remoteConfig?.getString("chat_v2_ux_gh")
                    }else if(prefManager.getIntPref("country_id_pref") == 13){
                        chatEnabled = remoteConfig?.getString("chat_v2_ux_id")
                    }

                    if(chatEnabled.equals("true",ignoreCase = true)) {
                        firebaseAnalytics!!.logEvent("chat_new_ux",null)

                        startChatDialog()
                    }else{
                        firebaseAnalytics!!.logEvent("chat_old_ux",null)
                        mListener!!.launchChatConsultationScreen()
                    }
                } else {
                    firebaseAnalytics!!.logEvent("action_ttd_chat_invalid_wh", null)
                    val fm = fragmentManager
                    val generalDialogFragment = GeneralDialogFragment()
                    val args = Bundle()
                    args.putString("gen_dialog_title", mContext!!.resources.getString(R.string.ttd_calldoctor_offhours_dialog_title))
                    args.putString("gen_dialog_desc", mContext!!.resources.getString(R.string.ttd_chatdoctor_offhours_dialog_desc))
                    args.putString("gen_dialog_oktext", mContext!!.resources.getString(R.string.cc_emergency_warning_cancel))
                    args.putString("gen_dialog_canceltext", "")
                    args.putInt("gen_request_code", 108)
                    generalDialogFragment.arguments = args
                    generalDialogFragment.isCancelable = false
                    generalDialogFragment.show(fm!!, "invalid_call_request_dialog")
                }
            } else {
                firebaseAnalytics!!.logEvent("action_ttd_chat_inactive_cust", null)
                val fm = fragmentManager
                val generalDialogFragment = GeneralDialogFragment()
                val args = Bundle()
                args.putString("gen_dialog_title", mContext!!.resources.getString(R.string.ttd_inactive_customer_title))
                args.putString("gen_dialog_desc", mContext!!.resources.getString(R.string.ttd_inactive_customer_desc))
                args.putString("gen_dialog_oktext", mContext!!.resources.getString(R.string.ttd_call_now))
                args.putString("gen_dialog_canceltext", mContext!!.resources.getString(R.string.fnd_perm_denied_dialog_canceltext))
                args.putInt("gen_request_code", 104)
                generalDialogFragment.arguments = args
                generalDialogFragment.isCancelable = false
                generalDialogFragment.show(fm!!, "inactive_customer_dialog")
            }
        } else if (v == learn_doctors) {
            if (mListener != null) {
                mListener!!.launchDoctorListingScreen()
            }
        }else if(v == cwdNewChat){
            createConsultationDialog()
        }
    }

    /**
     * Builds the consultation form but does not show it. It shows progress and asks the ViewModel
     * for the customer's family; the fetchCustomerFamilyDetails observer then shows the sheet on
     * success or dismisses it on failure. Each call replaces the bottomSheetDialog field and
     * createConsAdpater, so the observer always fills the most recent form.
     */
    private fun createConsultationDialog(){
        val contentView = layoutInflater.inflate(R.layout.bottom_sheet_create_cons, null, false)
        bottomSheetDialog = BottomSheetDialog(activity!!, 0)
        bottomSheetDialog?.setContentView(contentView)

        // Peek height is 80% of the screen height, rounded: a 2000-pixel-tall display gives 1600.
        // contentView has a parent only after setContentView, which is why that call comes first.
        val displayMetrics = activity!!.getResources().getDisplayMetrics()
        val width = displayMetrics.widthPixels
        val percent = 0.8
        val peekHeight = (displayMetrics.heightPixels * percent).roundToInt()

        BottomSheetBehavior.from(contentView.parent as View).peekHeight = peekHeight

        val recyclerView = contentView.findViewById(R.id.recycler_view) as RecyclerView
        val infantLayout = contentView.findViewById(R.id.main_infant_layout) as Group
        val nestedScrollView = contentView.findViewById(R.id.nested_scrool_view) as NestedScrollView
        val isInfant = contentView.findViewById(R.id.is_infant) as CheckBox
        val emergencyYes = contentView.findViewById(R.id.emergency_yes) as CheckBox
        val emergencyNo = contentView.findViewById(R.id.emergency_no) as CheckBox
        val buttonOk = contentView.findViewById(R.id.button_ok) as Button
        val buttonCancel = contentView.findViewById(R.id.button_cancel) as Button

        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Called by the adapter when a member is picked. The sheet expands fully and the scroll
        // view jumps to the bottom; the scroll is posted so it runs after the pending layout pass.
        val listener = object : CreateConsListener {
            override fun clickListener(customerID: Long) {
                val dialog = bottomSheetDialog
                val behavior = BottomSheetBehavior.from(dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet))
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                nestedScrollView.post(object : Runnable {
                    override fun run() {
                        nestedScrollView.fullScroll(View.FOCUS_DOWN)
                    }
                })
                // The infant option only applies to family members, not the account holder
                if (customerID == prefManager.getLongPref("customer_id_pref")) {
                    infantLayout.visibility = View.GONE
                } else {
                    infantLayout.visibility = View.VISIBLE
                }

            }
        }
        createConsAdpater = CreateConsAdpater(mContext, listener)
        progressListener!!.showProgress()
        // The request carries policy, country, app version and customer id from additionalData,
        // plus the phone number and auth token. The reply arrives in the observer registered in
        // onActivityCreated.
        createConsViewmodel?.setInputData(additionalData, prefManager.getStringPref("msisdn_pref"), prefManager.getStringPref("auth_token_pref"))

        recyclerView.adapter = createConsAdpater
        // Validation runs in order: a member must be selected (mSelectedItem of -1 means none),
        // then one emergency box must be ticked. Each failure shows a toast and leaves the sheet
        // open.
        buttonOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (createConsAdpater != null && createConsAdpater!!.mSelectedItem == -1) {
                    if (mContext != null) {
                        val error_msg = mContext!!.resources.getString(R.string.chat_select_any_one)
                        mContext!!.toast(error_msg)
                    }
                } else if (emergencyYes.isChecked || emergencyNo.isChecked) {

                    val dialog = bottomSheetDialog
                    dialog?.dismiss()
                    progressListener!!.showProgress()
                    val data = HashMap<String, Any?>()
                    data["customer_id"] = prefManager!!.getLongPref("customer_id_pref")
                    data["for_customer_id"] = "" + createConsAdpater?.getCustomerIdFor()
                    data["policy_id"] = prefManager!!.getLongPref("cust_active_chat_policy_id")
                    data["country_id"] = prefManager!!.getIntPref("country_id_pref")
                    data["mobile_version"] = prefManager!!.getIntPref("mobile_version")
                    data["note_consultation"] = ""
                    // The infant flag is sent as "1" only when the infant group is shown and its
                    // box is ticked; the group is shown only for a member other than the account
                    // holder. Every other case sends "0".
                    val isCustomerInfant = if (infantLayout.isShown) if (isInfant.isChecked) IS_INFANT else IS_NOT_AN_INFANT else IS_NOT_AN_INFANT
                    data["is_infant"] = isCustomerInfant

                    // A non-emergency request also sends an explicit null
                    // doctor_gender_preferences entry, which an emergency request leaves out.
                    if (emergencyYes.isChecked) {
                        data["is_emergency"] = IS_EMERGENCY
                    } else {
                        data["is_emergency"] = IS_NOT_AN_EMERGENCY
                        data["doctor_gender_preferences"] = null
                    }
                    val token = prefManager.getStringPref("auth_token_pref")
                    val phone = prefManager.getStringPref("msisdn_pref")
                    // The submitForm observer handles the reply and hides the progress shown
                    // above.
                    createConsViewmodel?.setSubmitFormDetails(data as Map<String, Any>, phone, token)

                } else {
                    if (mContext != null) {
                        val error_msg = mContext!!.resources.getString(R.string.chat_eme_type)
                        mContext!!.toast(error_msg)
                    }
                }
            }
        })
        buttonCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                bottomSheetDialog?.dismiss()
            }
        })

        // Ticking the infant box shows a non-cancelable notice with request code 115; agreeing to
        // it makes onDialogAgree dismiss the whole form.
        isInfant.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                firebaseAnalytics!!.logEvent("action_cfs_is_infant_clicked", null)
                val fm = fragmentManager
                val generalDialogFragment = GeneralDialogFragment()
                val args = Bundle()
                args.putString("gen_dialog_title", mContext!!.resources.getString(R.string.chat_regulatory_notice_dialog_title))
                args.putString("gen_dialog_desc", mContext!!.resources.getString(R.string.infant_validation_message))
                args.putString("gen_dialog_oktext", mContext!!.resources.getString(R.string.cc_emergency_warning_cancel))
                args.putString("gen_dialog_canceltext", "")
                args.putInt("gen_request_code", 115)
                generalDialogFragment.arguments = args
                generalDialogFragment.isCancelable = false
                generalDialogFragment.show(fm!!, "is_infant_dialog")
            }
        })

        // The two emergency boxes work as a pair: ticking one unticks the other, so at most one is
        // checked at submission. The other box's listener then runs with isChecked false and does
        // nothing. Ticking yes also shows a warning with code 115, and agreeing to it closes the
        // form.
        emergencyYes.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                firebaseAnalytics!!.logEvent("action_cfs_emerg_cf_submitted", null)
                emergencyNo.isChecked = false
                val fm = fragmentManager
                val generalDialogFragment = GeneralDialogFragment()
                val args = Bundle()
                args.putString("gen_dialog_title", mContext!!.resources.getString(R.string.chat_emergency_warning_dialog_title))
                args.putString("gen_dialog_desc", mContext!!.resources.getString(R.string.cc_emergency_warning_desc))
                args.putString("gen_dialog_oktext", mContext!!.resources.getString(R.string.cc_emergency_warning_cancel))
                args.putString("gen_dialog_canceltext", "")
                args.putInt("gen_request_code", 115)
                generalDialogFragment.arguments = args
                generalDialogFragment.isCancelable = false
                generalDialogFragment.show(fm!!, "is_emergency_dialog")
            }
        })

        emergencyNo.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                firebaseAnalytics!!.logEvent("action_cfs_normal_cf_submitted", null)
                emergencyYes.isChecked = false
            }
        })
    }

    /**
     * Builds a new map on every read with the identifiers the family-details request needs.
     */
    private val additionalData: HashMap<String, Any>
        private get() {
            val data = HashMap<String, Any>()
            data["policy_id"] = prefManager!!.getLongPref("cust_active_chat_policy_id")
            data["country_id"] = prefManager!!.getIntPref("country_id_pref")
            data["mobile_version"] = prefManager!!.getIntPref("mobile_version")
            data["customer_id"] = prefManager!!.getLongPref("customer_id_pref")
            return data
        }

    /**
     * Remote config is fetched with an 1800-second cache, so cached values younger than half an
     * hour are reused, and fetched values are activated only when the fetch succeeds. The fetch is
     * posted to a Handler with zero delay, so it starts on a later pass of this thread's looper,
     * after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
        remoteConfig?.setConfigSettings(configSettings)
        var cacheExpiration: Long = 1800
        if (remoteConfig!!.info.configSettings.isDeveloperModeEnabled) {
            cacheExpiration = 0
        }

        Handler().postDelayed(object : Runnable {
            override fun run() {
                var mRemoteConfig = remoteConfig
                mRemoteConfig?.fetch(cacheExpiration)
                        ?.addOnCompleteListener(object : OnCompleteListener<Void> {
                            override fun onComplete(task: Task<Void?>) {
                                if (task.isSuccessful) {
                                    remoteConfig?.activateFetched()
                                }
                            }
                        })
            }
        }, 0)

    }

    /**
     * Injection happens here rather than in onAttach, so prefManager is usable from onViewCreated
     * onward but not earlier.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val layoutView = inflater.inflate(R.layout.fragment_talktodoctor, container, false)
        (activity!!.application as BaseApplication).getAppComponent().inject(this)
        // Returning true consumes every touch that reaches the root view, so taps on empty areas
        // are not passed to views behind this fragment.
        layoutView.setOnTouchListener { v, event -> true }
        return layoutView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Acts on the request codes given when the dialogs were built. Code 102 logs the call to both
     * analytics loggers and dials the doctor number, 104 dials the call centre, and 115 closes the
     * consultation form if it is open. Codes 107, 108 and 111 have no action here.
     */
    override fun onDialogAgree(code: Int) {

        if (code == 102) {
            mFacebookInstance!!.appEventsLogger.logEvent("action_talk_to_doctor")
            firebaseAnalytics!!.logEvent("action_ttd_cd_dialog_ok", null)
            Utils.launchDialer(mContext!!, prefManager!!.getStringPref("doctor_phone_no"))
        } else if (code == 104) {
            Utils.launchDialer(mContext!!, prefManager!!.getStringPref("bima_call_center_no_pref"))
        }else if (code == 115) {
            // The field is set at this point because code 115 is only issued from listeners inside
            // the form that createConsultationDialog assigned.
            if(bottomSheetDialog!!.isShowing){
                bottomSheetDialog!!.dismiss()
            }
        }
    }

    /**
     * Only a cancel on the call confirmation is logged.
     */
    override fun onDialogDisagree(code: Int) {
        if (code == 102) {
            firebaseAnalytics!!.logEvent("action_ttd_cd_dialog_cancel", null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the class name as the current screen to analytics on each resume.
        firebaseAnalytics?.setCurrentScreen(activity as Activity, TalkToDoctorFragment::class.java.simpleName, TalkToDoctorFragment::class.java.simpleName)
    }

    /**
     * The observers use the fragment as lifecycle owner, so they stay registered until the
     * fragment itself is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers already registered while this instance was on the back stack stay in place.
        if (createConsViewmodel != null) return
        createConsViewmodel = ViewModelProviders.of(this)[CCFormViewModel::class.java]
        createConsViewmodel?.fetchCustomerFamilyDetails?.observe(this, Observer { responseArrayData ->
            progressListener!!.hideProgress()
            // A null reply, a failure flag or an empty member list all count as failure. The form
            // is dismissed, and the toast depends on whether the device has a network.
            if (responseArrayData == null || !responseArrayData.isSuccess || responseArrayData.responseData.isEmpty()) {
                firebaseAnalytics?.logEvent("api_cf_init_failure", null)
                if (!Utils.isNetworkAvailable(mContext!!)) {
                    bottomSheetDialog?.dismiss()
                    Toast.makeText(mContext, resources.getString(R.string.no_net_content), Toast.LENGTH_SHORT).show()
                } else {
                    bottomSheetDialog?.dismiss()
                    Toast.makeText(mContext, resources.getString(R.string.server_error_content), Toast.LENGTH_SHORT).show()
                }
                return@Observer
            }
            // Because the sheet is shown only here, the user sees the form only after the member
            // list has loaded.
            bottomSheetDialog?.show()
            firebaseAnalytics?.logEvent("api_cf_init_success", null)
            val list = responseArrayData.responseData
            var index = -1
            val customerID = prefManager!!.getLongPref("customer_id_pref")
            // Finds the account holder by customer id; if several entries match, the last one
            // wins. For the list [A, B, holder], index becomes 2 and the swap gives [holder, B,
            // A].
            for (detail in list) {
                if (detail.customerId!!.equals(customerID)) {
                    index = list.indexOf(detail)
                }
            }
            // Move the account holder to the top of the list
            if (index != -1) Collections.swap(responseArrayData.responseData, index, 0)
            if (createConsAdpater != null) {
                createConsAdpater!!.setActiveChatList(responseArrayData.responseData)
            }
        })
        createConsViewmodel?.submitForm?.observe(this, Observer { responseData ->
            progressListener!!.hideProgress()
            if (responseData == null) {
                firebaseAnalytics?.logEvent("api_cf_submit_failure", null)
                Toast.makeText(mContext, resources.getString(R.string.cas_auth_error), Toast.LENGTH_SHORT).show()
                return@Observer
            }
            // Error code 300100 gets its own dialog with request code 111; every other failure
            // shares the toast used for a null reply.
            if (!responseData.isSuccess || responseData.responseData == null) {
                firebaseAnalytics?.logEvent("api_cf_submit_failure", null)
                if (responseData.errorCode == 300100) {
                    val fm = fragmentManager
                    val generalDialogFragment = GeneralDialogFragment()
                    val args = Bundle()
                    args.putString("gen_dialog_title", resources.getString(R.string.cc_form_sub_dialog_title))
                    args.putString("gen_dialog_desc", resources.getString(R.string.cc_form_sub_dialog_desc))
                    args.putString("gen_dialog_oktext", resources.getString(R.string.fnd_default_perm_dialog_oktext))
                    args.putString("gen_dialog_canceltext", "")
                    args.putInt("gen_request_code", 111)
                    generalDialogFragment.arguments = args
                    generalDialogFragment.isCancelable = false
                    generalDialogFragment.show(fm!!, "error_submission_dialog")
                } else {
                    Toast.makeText(mContext, resources.getString(R.string.cas_auth_error), Toast.LENGTH_SHORT).show()
                }
                return@Observer
            }
            firebaseAnalytics?.logEvent("api_cf_submit_success", null)
            // On success, the new consultation's event type, id and customer full name open the
            // chat window, tagged with the form dialog as its source.
            val eventTypeId = responseData.responseData.eventTypeId
            val id = responseData.responseData.id
            val fullName = responseData.responseData.eventCustomer.fullName
            mChatWindowLaunchListener?.launchChatMessagingWindow(eventTypeId, id, fullName, "CONSULTATION_FORM_DIALOG")
        })
    }

    companion object {
        /**
         * ARG_TEXT is the bundle key for the text passed to getInstance; the flag constants are
         * the strings sent as is_emergency and is_infant.
         */
        private val TAG = TalkToDoctorFragment::class.java!!.getSimpleName()

        private val ARG_TEXT = "arg_text"
        private val IS_NOT_AN_EMERGENCY = "0"
        private val IS_EMERGENCY = "1"
        private val IS_NOT_AN_INFANT = "0"
        private val IS_INFANT = "1"

        /**
         * Arguments set through a Bundle survive the fragment being recreated by the system,
         * unlike constructor parameters.
         */
        fun getInstance(text: String): TalkToDoctorFragment {
            val bundle = Bundle()
            bundle.putString(ARG_TEXT, text)
            val fragment = TalkToDoctorFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
