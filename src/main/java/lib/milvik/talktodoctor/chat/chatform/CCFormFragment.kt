/*
 * Runs a chat consultation request form: it loads the people the user may consult for, checks the
 * user's input and submits the request, then hands the result to the host activity so it can open
 * a chat window. onViewCreated wires the screen through initView, then subscribes to the view
 * model's load and submit results before passing it the request data built from stored
 * preferences. Which load result it listens to depends on the stored country id. The host activity
 * supplies progress display, analytics and chat launching through the interfaces cast in onAttach.
 * Clicks all go through onClick, which validates the form step by step and submits only when every
 * check passes.
 */
package lib.milvik.talktodoctor.chat.chatform

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.retrofit.userprofilenew.CustomerDetails
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowLaunchListener
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.FacebookInstanceProvider
import lib.milvik.utils.GeneralDialogFragment
import lib.milvik.utils.PrefManager
import lib.milvik.utils.ProgressListener
import lib.milvik.utils.Utils

import unnamed.MiscHelpers

/**
 * Acts as its own click listener for every button and radio button wired in initView, and as the
 * listener for the general dialog shown on a rejected submission.
 */
class CCFormFragment : BaseFragment(), View.OnClickListener, GeneralDialogFragment.GeneralDialogFragmentListener {
    private var mFacebookInstance: FacebookInstanceProvider? = null

    var primary : List<lib.milvik.retrofit.userprofilenew.CustomerDetails>? =null

    @Inject
    lateinit var prefManager: PrefManager
    /**
     * Set from the host context in onAttach; both load observers and the submit flow call it to
     * show and hide the spinner.
     */
    private lateinit var progressListener: ProgressListener
    private var viewModel: CCFormViewModel? = null
    /**
     * Created in initView; holds the person list and the selected position that onClick reads
     * before submitting.
     */
    private var mChatConsulationAdapter: CCFormAdapter? = null
    private var mContext: Context? = null
    private var mListener: ChatWindowLaunchListener? = null

    private var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null

    companion object {

        val TAG: String = CCFormFragment::class.java.simpleName

        const val ARG_TEXT = "arg_text"

        /**
         * String flags put into the submit map under is_emergency and is_infant.
         */
        const val IS_EMERGENCY = "1"
        const val IS_NOT_AN_EMERGENCY = "0"

        const val IS_INFANT = "1"
        const val IS_NOT_AN_INFANT = "0"

        /**
         * Stores the given text in the argument bundle under ARG_TEXT, built with
         * MiscHelpers.createBundle.
         */
        fun getInstance(text: String): CCFormFragment {
            val args = MiscHelpers.createBundle(ARG_TEXT, text)
            val fragment = CCFormFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Filter keyboard input to prevent emojis
         */
        var EMOJI_FILTER: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            for (index in start until end) {
                // InputFilter contract: returning "" replaces the whole inserted chunk with
                // nothing, returning null keeps it unchanged. Any surrogate half (emoji outside
                // the basic plane) or OTHER_SYMBOL character rejects the entire chunk. For
                // example, pasting "hi😀" inserts nothing, not just "hi".
                val type = Character.getType(source[index])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return@InputFilter ""
                }
            }
            null
        }


    }

    override fun getPageTitle2(): String {
        return "CCFormFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs here, before onViewCreated and initView read prefManager, so the lateinit
        // field is set by then. The host activity's application must be a BaseApplication or the
        // cast fails.
        val view = inflater.inflate(R.layout.fragment_chat_consultation_form, container, false)
        (activity?.application as BaseApplication).appComponent.inject( this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hides the soft keyboard when the fragment pauses so it does not stay open over the next
     * screen.
     */
    override fun onPause() {
        super.onPause()
        (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view!!.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        if (firebaseAnalytics != null)
            // Reports the class name as both the screen name and the screen class.
            firebaseAnalytics!!.setCurrentScreen(activity as Activity, this::class.java.simpleName,
                    this::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (firebaseAnalytics != null)
            firebaseAnalytics!!.logEvent("screen_view_chat_form", null)
        // initView needs the injected prefManager and shows the spinner that the load observers
        // below later hide.
        initView()

        viewModel = ViewModelProviders.of(this).get(CCFormViewModel::class.java)


        // Country id 13 listens to the newer family-details result, which holds customers with
        // nested dependents; every other id uses the older flat list.
        if(prefManager.getIntPref("country_id_pref")==13){
            viewModel?.fetchCustomerFamilyDetailsNew?.observe(viewLifecycleOwner,{customerBuyPackageResponseData ->
                progressListener.hideProgress()

                    // The first branch needs a successful response, a non-empty customer list and
                    // at least one dependent on the first customer.
                    if (customerBuyPackageResponseData.isSuccess() && (customerBuyPackageResponseData.getResponseData().customers.isNotEmpty() && customerBuyPackageResponseData.getResponseData().customers!!.get(0).customerDependents?.isNotEmpty() == true) ) {
                        val primcus = customerBuyPackageResponseData.getResponseData()!!.customers
                        // Each dependent of the first customer is copied into a CustomerDetails,
                        // field by field, with no relationship type set.
                        val pcm = customerBuyPackageResponseData.getResponseData()!!.customers[0].customerDependents?.map {
                            CustomerDetails(
                                    id = it.dependentCustomer.id,
                                    createdDate = it.dependentCustomer.createdDate,
                                    createdBy = it.dependentCustomer.createdBy,
                                    updatedDate = it.dependentCustomer.updatedDate,
                                    updatedBy = it.dependentCustomer.updatedBy,
                                    status = it.dependentCustomer.status,
                                    msisdn = it.dependentCustomer.msisdn,
                                    firstName = it.dependentCustomer.firstName,
                                    lastName = it.dependentCustomer.lastName,
                                    displayName = it.dependentCustomer.displayName,
                                    customerId = it.dependentCustomer.customerId,
                                    gender = it.dependentCustomer.gender,
                                    age = it.dependentCustomer.age,
                                    mobileConnectionType = it.dependentCustomer.mobileConnectionType,
                                    relationshipTypeId = null)
                        }

                        // Primary customers come first, then the dependents. One primary with two
                        // dependents gives a list of three for the adapter.
                        val mer = primcus + pcm!!

                        Log.i(TAG, "Prim " + customerBuyPackageResponseData.getResponseData()!!.customers[0].displayName)
                        Log.i(TAG, "Prim new " + pcm?.size)
                        Log.i(TAG, "Prim merge " + mer?.size)
                        if (firebaseAnalytics != null)
                            firebaseAnalytics!!.logEvent("api_cf_init_success", null)
                        // Each overlay is looked up and null-checked before being hidden, so the
                        // code still runs if the layout lacks that screen.
                        if(requireView().findViewById<RelativeLayout>(R.id.server_error)!=null)
                        requireView().findViewById<RelativeLayout>(R.id.server_error).visibility = View.GONE
                        if(requireView().findViewById<RelativeLayout>(R.id.no_net_screen)!=null)
                        requireView().findViewById<RelativeLayout>(R.id.no_net_screen).visibility = View.GONE
                        mChatConsulationAdapter?.setActiveChatListNew(mer)
                    } else {
                        // Success with customers but no dependents shows only the customers list.
                        if (customerBuyPackageResponseData.isSuccess() && customerBuyPackageResponseData.getResponseData().customers.isNotEmpty()) {
                            if (firebaseAnalytics != null)
                                firebaseAnalytics!!.logEvent("api_cf_init_success", null)

                            if(requireView().findViewById<RelativeLayout>(R.id.server_error)!=null)
                            requireView().findViewById<RelativeLayout>(R.id.server_error).visibility = View.GONE
                            if(requireView().findViewById<RelativeLayout>(R.id.no_net_screen)!=null)
                            requireView().findViewById<RelativeLayout>(R.id.no_net_screen).visibility = View.GONE

                            mChatConsulationAdapter?.setActiveChatListNew(customerBuyPackageResponseData.getResponseData()?.customers)
                        } else {
                            if (firebaseAnalytics != null)
                                firebaseAnalytics!!.logEvent("api_cf_init_failure", null)
                            // A failed load shows the no-network screen when offline and the
                            // server-error screen otherwise; the retry buttons on each call
                            // setInputData again.
                            if (!Utils.isNetworkAvailable(mContext!!)) {
                                if(requireView().findViewById<RelativeLayout>(R.id.no_net_screen)!=null)
                                requireView().findViewById<RelativeLayout>(R.id.no_net_screen).visibility = View.VISIBLE
                            } else {
                                if(requireView().findViewById<RelativeLayout>(R.id.server_error)!=null)
                                requireView().findViewById<RelativeLayout>(R.id.server_error).visibility = View.VISIBLE
                            }
                        }
                    }


            })
        }else {
            viewModel?.fetchCustomerFamilyDetails?.observe(viewLifecycleOwner, { customerBuyPackageResponseData ->
                progressListener.hideProgress()
                Log.i(TAG, "fetchCustomerFamily  " + customerBuyPackageResponseData?.getResponseData())
                // In this path the response body is itself the list, and an empty list counts as a
                // failure, the same as a null or unsuccessful result.
                if (customerBuyPackageResponseData != null && customerBuyPackageResponseData.isSuccess() && !customerBuyPackageResponseData.getResponseData().isEmpty()) {

                    if (firebaseAnalytics != null)
                        firebaseAnalytics!!.logEvent("api_cf_init_success", null)

                    if(requireView().findViewById<RelativeLayout>(R.id.server_error)!=null)
                    requireView().findViewById<RelativeLayout>(R.id.server_error).visibility = View.GONE
                    if(requireView().findViewById<RelativeLayout>(R.id.no_net_screen)!=null)
                    requireView().findViewById<RelativeLayout>(R.id.no_net_screen).visibility = View.GONE

                    mChatConsulationAdapter?.setActiveChatList(customerBuyPackageResponseData.getResponseData())
                } else {
                    if (firebaseAnalytics != null)
                        firebaseAnalytics!!.logEvent("api_cf_init_failure", null)

                    if (!Utils.isNetworkAvailable(mContext!!)) {
                        if(requireView().findViewById<RelativeLayout>(R.id.no_net_screen)!=null)
                        requireView().findViewById<RelativeLayout>(R.id.no_net_screen).visibility = View.VISIBLE
                    } else {
                        if(requireView().findViewById<RelativeLayout>(R.id.server_error)!=null)
                        requireView().findViewById<RelativeLayout>(R.id.server_error).visibility = View.VISIBLE
                    }
                }
            })
        }

        // Called after both observers are registered so the result is caught. The retry buttons in
        // onClick call it again with the same values.
        viewModel?.setInputData(getAdditionalData(),
                prefManager.getStringPref("msisdn_pref"),
                prefManager.getStringPref("auth_token_pref"))


        viewModel?.submitForm?.observe(viewLifecycleOwner,{ cCFormSubmissionDetailsResponseData ->
            progressListener.hideProgress()
            Log.i(TAG, "submitForm  " + cCFormSubmissionDetailsResponseData?.getResponseData())

            if (cCFormSubmissionDetailsResponseData != null) {
                // onClick disables the request button before submitting; it is enabled again for
                // any result, success or failure.
                requireView().findViewById<Button>(R.id.bRequestChat).isEnabled = true
                if (cCFormSubmissionDetailsResponseData.isSuccess() && cCFormSubmissionDetailsResponseData.getResponseData() != null) {

                    if (mFacebookInstance != null) {
                        val logger = mFacebookInstance!!.appEventsLogger
                        if (logger != null) logger.logEvent("action_chat_with_doctor")
                    }
                    if (firebaseAnalytics != null)
                        firebaseAnalytics!!.logEvent("api_cf_submit_success", null)
                    // The event type, event id and customer full name from the response are what
                    // the host needs to open the chat window.
                    val eventTypeId = cCFormSubmissionDetailsResponseData.getResponseData().getEventTypeId()
                    val id = cCFormSubmissionDetailsResponseData.getResponseData().getId()
                    val customerName = cCFormSubmissionDetailsResponseData.getResponseData().getEventCustomer().getFullName()

                    if (mListener != null) mListener!!.launchChatMessagingWindow(eventTypeId, id, customerName,
                            "CONSULTATION_FORM")

                } else {
                    // Error code 300100 gets its own non-cancelable dialog; any other failure, or
                    // a null result, only shows a toast.
                    if (cCFormSubmissionDetailsResponseData.getErrorCode() != null && cCFormSubmissionDetailsResponseData.getErrorCode() == 300100) {
                        if (firebaseAnalytics != null)
                            firebaseAnalytics!!.logEvent("api_cf_submit_failure", null)

                        val dialogFragment = GeneralDialogFragment()
                        val args = Bundle()
                        args.putString("gen_dialog_title", resources.getString(R.string.cc_form_sub_dialog_title))
                        args.putString("gen_dialog_desc", resources.getString(R.string.cc_form_sub_dialog_desc))
                        args.putString("gen_dialog_oktext", resources.getString(R.string.fnd_default_perm_dialog_oktext))
                        // The empty cancel text and request code 111 go to GeneralDialogFragment;
                        // the two dialog callbacks in this class do nothing for either code.
                        args.putString("gen_dialog_canceltext", "")
                        args.putInt("gen_request_code", 111)
                        dialogFragment.arguments = args
                        dialogFragment.isCancelable = false
                        dialogFragment.show(fragmentManager!!, "error_submission_dialog")

                    } else {
                        if (firebaseAnalytics != null)
                            firebaseAnalytics!!.logEvent("api_cf_submit_failure", null)
                        MiscHelpers.showToastString(resources, R.string.cas_auth_error, mContext, 0)
                    }
                }
            } else {
                if (firebaseAnalytics != null)
                    firebaseAnalytics!!.logEvent("api_cf_submit_failure", null)

                MiscHelpers.showToastString(resources, R.string.cas_auth_error, mContext, 0)
            }
        })

        // Blocks emoji in the reason field; see EMOJI_FILTER.
        if(requireView().findViewById<EditText>(R.id.tvReasonConsDesc)!=null)
        requireView().findViewById<EditText>(R.id.tvReasonConsDesc).filters = arrayOf(EMOJI_FILTER)
    }

    /**
     * The host context must implement ProgressListener and FacebookInstanceProvider, or the
     * non-null casts throw ClassCastException. The nullable casts for the chat and analytics
     * listeners also throw when the context is non-null but does not implement them.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        mListener = context as ChatWindowLaunchListener?
        mFBAnalyticsListener = context as FBInstanceProvider.FBAnalyticsInstanceProvider?
        firebaseAnalytics = mFBAnalyticsListener?.getFBAnalyticsInstance()

        progressListener = context as ProgressListener
        mFacebookInstance = context as FacebookInstanceProvider
    }

    /**
     * Must run after the view exists, since every lookup goes through requireView.
     */
    private fun initView() {
        requireView().findViewById<AppCompatRadioButton>(R.id.rbEmergencyYes)
                .setOnClickListener(this)
        requireView().findViewById<AppCompatRadioButton>(R.id.rbEmergencyNo)
                .setOnClickListener(this)

        requireView().findViewById<Button>(R.id.no_net_retry_button)
                .setOnClickListener(this)
        requireView().findViewById<Button>(R.id.server_error_retry_button)
                .setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bEmergencyCancel).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bRequestChat).setOnClickListener(this)

        val countryid = prefManager.getIntPref("country_id_pref")

        // The adapter gets the country id, the same value onViewCreated uses to pick the load
        // stream.
        mChatConsulationAdapter = CCFormAdapter(countryid)
        requireView().findViewById<RecyclerView>(R.id.recycler_person_list).adapter = mChatConsulationAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_person_list).isNestedScrollingEnabled = false

        // The warning text is upper-cased, then coloured and set in bold over its whole length.
        val strEmerDescText: Spannable = SpannableString(getResources().getString(R.string.cc_emergency_warning_desc))
        var emerDescText = strEmerDescText.toString()
        emerDescText=emerDescText.toUpperCase()
        val strEmerDesc = SpannableString(emerDescText)
        strEmerDesc.setSpan(ForegroundColorSpan(resources.getColor(R.color.bimaPink)), 0, strEmerDesc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strEmerDesc.setSpan(StyleSpan(Typeface.BOLD), 0, strEmerDesc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.tvEmergencyDesc).text = strEmerDesc

        // Loads the form's background picture from a URL kept in preferences, caching both source
        // and resized images on disk.
        val imageUrl = prefManager.getStringPref("bg_chat_form_url")
        Glide.with(mContext).load(imageUrl).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(requireView().findViewById<ImageView>(R.id.ivDisplaypic))

        // The emergency details stay hidden until the "Yes" emergency radio button is checked.
        requireView().findViewById<LinearLayout>(R.id.llEmergencyDetailsLayout).visibility = View.GONE

        // When offline, the no-network screen shows and no spinner starts. When online, the
        // spinner starts here and a load observer hides it.
        if (!Utils.isNetworkAvailable(mContext!!)) {
            if(requireView().findViewById<RelativeLayout>(R.id.no_net_screen)!=null)
            requireView().findViewById<RelativeLayout>(R.id.no_net_screen).visibility = View.VISIBLE
        } else {
            progressListener.showProgress()
        }
    }

    /**
     * The request button runs checks in a fixed order: person chosen, reason not empty, reason not
     * blank, emergency answer, infant answer, then network. The first failed check shows a message
     * and stops.
     */
    override fun onClick(view: View) {
        if (view == requireView().findViewById<Button>(R.id.bRequestChat)) {
            val position = mChatConsulationAdapter!!.getSelectedPos()
            // RecyclerView.NO_POSITION means the adapter has no selected person yet. A null
            // position passes this check.
            if (position != null && position == RecyclerView.NO_POSITION) {
                Utils.showSnackMessage(requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                        mContext!!.resources.getString(R.string.chat_select_any_one))
                return
            }

            val editText = requireView().findViewById<EditText>(R.id.tvReasonConsDesc)
            // Regex("") matches only the empty string, so this catches a field with no characters.
            // Text made only of spaces passes here and is caught by the next check.
            if (Regex("").matches(editText.text.toString())) {
                Utils.showSnackMessage(requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                        mContext!!.resources.getString(R.string.chat_empty_reason))
                return
            }

            val text = requireView().findViewById<EditText>(R.id.tvReasonConsDesc).text.toString()


            // The trim removes leading and trailing characters up to and including the space
            // character, so "  \n " trims to nothing and is rejected.
            if (text.trim { it <= ' ' }.length == 0) {
                Utils.showSnackMessage(requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                        mContext!!.resources.getString(R.string.chat_valid_reason))
                return
            }

            val radioGroupEmergencySelected = requireView().findViewById<RadioGroup>(R.id.rgEmergencyDetails)
            // checkedRadioButtonId is -1 when no button in the group is checked.
            if (radioGroupEmergencySelected.checkedRadioButtonId == -1) {
                Utils.showSnackMessage(requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                        mContext!!.resources.getString(R.string.chat_eme_type))
                return
            }


            val radioGroupEmergencySelectedInfan = requireView().findViewById<RadioGroup>(R.id.rgInfantDetails)
            if (radioGroupEmergencySelectedInfan.checkedRadioButtonId == -1) {
                Utils.showSnackMessage(requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                        mContext!!.resources.getString(R.string.chat_select_infant))
                return
            }

            if (!Utils.isNetworkAvailable(mContext)) {
                requireView().findViewById<Button>(R.id.bRequestChat).isEnabled = true
                if (firebaseAnalytics != null)
                    firebaseAnalytics!!.logEvent("api_cf_submit_network_error", null)

                MiscHelpers.showToastString(resources, R.string.network_error, mContext, 0)
                return
            } else {
                // The button stays disabled until the submit observer receives a result, so
                // repeated taps cannot send a second request while one is in flight.
                requireView().findViewById<Button>(R.id.bRequestChat).isEnabled = false
                progressListener.showProgress()
            }


            val isInfant = if (requireView().findViewById<AppCompatRadioButton>(R.id.rbInfantYes).isChecked) IS_INFANT
            else IS_NOT_AN_INFANT

            Log.d(TAG, "DATA IN FRAGMENT " + mChatConsulationAdapter!!.getCustomerIdFor())

            // Shares policy_id, country_id, mobile_version and customer_id with getAdditionalData,
            // plus the form's own fields. A nullable map is used because doctor_gender_preferences
            // is stored as null.
            val data = HashMap<String, Any?>()
            data.put("customer_id", prefManager.getLongPref("customer_id_pref"));
            // The selected person's id is sent as a string; an id of 42 is sent as "42".
            data.put("for_customer_id", "" + mChatConsulationAdapter!!.getCustomerIdFor())
            data.put("policy_id", prefManager.getLongPref("cust_active_chat_policy_id"))
            data.put("country_id", prefManager.getIntPref("country_id_pref"))
            data.put("mobile_version", prefManager.getIntPref("mobile_version"))
            // The reason is sent trimmed, using the same rule as the blank check above.
            data.put("note_consultation", requireView().findViewById<EditText>(R.id.tvReasonConsDesc).text.toString().trim { it <= ' ' })


            if (IS_NOT_AN_EMERGENCY == IS_EMERGENCY) {
                data.put("is_emergency", IS_EMERGENCY)
                firebaseAnalytics!!.logEvent("action_cfs_emerg_cf_submitted", null)

            } else {
                firebaseAnalytics!!.logEvent("action_cfs_normal_cf_submitted", null)

                data.put("is_emergency", IS_NOT_AN_EMERGENCY)
                data.put("is_infant", isInfant!!)
                data.put("doctor_gender_preferences", null)
            }

            viewModel?.setSubmitFormDetails(data as Map<String, Any>,
                    prefManager.getStringPref("msisdn_pref"),
                    prefManager.getStringPref("auth_token_pref"))
        } else if (view === requireView().findViewById<Button>(R.id.bEmergencyCancel)) {
            requireView().findViewById<AppCompatRadioButton>(R.id.rbEmergencyNo).isChecked = true
            onRadioButtonClicked(requireView().findViewById<AppCompatRadioButton>(R.id.rbEmergencyNo))
        } else if (view === requireView().findViewById<AppCompatRadioButton>(R.id.rbEmergencyYes)) {
            onRadioButtonClicked(requireView().findViewById<AppCompatRadioButton>(R.id.rbEmergencyYes))
        } else if (view === requireView().findViewById<AppCompatRadioButton>(R.id.rbEmergencyNo)) {
            onRadioButtonClicked(requireView().findViewById<AppCompatRadioButton>(R.id.rbEmergencyNo))
        } else if (view == requireView().findViewById<Button>(R.id.no_net_retry_button)) {
            // Retry only reloads once the network is back; otherwise the no-network screen stays
            // and a toast is shown.
            if (Utils.isNetworkAvailable(mContext!!)) {
                requireView().findViewById<RelativeLayout>(R.id.no_net_screen).visibility = View.GONE

                viewModel?.setInputData(getAdditionalData(),
                        prefManager.getStringPref("msisdn_pref"),
                        prefManager.getStringPref("auth_token_pref"))
            } else {
                MiscHelpers.showToastString(resources, R.string.network_error, mContext, 0)
            }
        } else if (view === requireView().findViewById<Button>(R.id.server_error_retry_button)) {
            viewModel?.setInputData(getAdditionalData(),
                    prefManager.getStringPref("msisdn_pref"),
                    prefManager.getStringPref("auth_token_pref"))
        }
    }

    /**
     * Only acts when the clicked button is now checked. "Yes" hides the infant section and the
     * request button, so a request cannot be sent while emergency is chosen. "No" reverses both.
     */
    private fun onRadioButtonClicked(view: View) {
        // Is the view now checked?
        val checked = (view as RadioButton).isChecked

        when (view.getId()) {
            R.id.rbEmergencyYes -> {
                if (checked) {
                    requireView().findViewById<LinearLayout>(R.id.llEmergencyDetailsLayout).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llInfantDetailsLayout).visibility = View.GONE

                    requireView().findViewById<Button>(R.id.bRequestChat).visibility = View.GONE
                }
            }
            R.id.rbEmergencyNo -> {
                if (checked) {
                    requireView().findViewById<LinearLayout>(R.id.llEmergencyDetailsLayout).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llInfantDetailsLayout).visibility = View.VISIBLE

                    requireView().findViewById<Button>(R.id.bRequestChat).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDialogAgree(requestCode: Int) {

    }

    override fun onDialogDisagree(requestCode: Int) {

    }

    /**
     * Builds the load request data from four stored preferences: active chat policy id, country
     * id, app version number and customer id.
     */
    private fun getAdditionalData(): HashMap<String, Any> {

        val data = HashMap<String, Any>()
        data.put("policy_id", prefManager.getLongPref("cust_active_chat_policy_id"))
        data.put("country_id", prefManager.getIntPref("country_id_pref"))
        data.put("mobile_version", prefManager.getIntPref("mobile_version"))
        data.put("customer_id", prefManager.getLongPref("customer_id_pref"))


        return data
    }

}
