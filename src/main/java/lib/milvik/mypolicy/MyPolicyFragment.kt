/*
 * Shows the customer's policies in two lists and offers USSD actions through a bottom sheet whose
 * options come from a Firebase Realtime Database node. onAttach takes the analytics and database
 * instances from the host, onCreateView injects dependencies, attaches the database listener and
 * builds the sheet, and onViewCreated wires the buttons and lists and starts observing the view
 * model's policy details. Each database update refills customerUssdOptionsList, sorts it by
 * descending priority and hands it to the sheet's adapter. Dialog answers come back through
 * onDialogAgree (request code 116) and onActivityResult (22222), and onDestroyView detaches the
 * database listener.
 */
package lib.milvik.mypolicy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.fragment_my_plan.*

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.modal.CustPolicyDetails
import lib.milvik.modal.MyPolicyUssdItem
import lib.milvik.modal.PolicyDetails
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.GeneralDialogFragment
import lib.milvik.utils.GeneralListDialogFragment
import lib.milvik.utils.PrefManager
import lib.milvik.utils.Utils
import lib.milvik.utils.WebviewLaunchListener
import lib.milvik.utils.toast

/**
 * Acts as the contract's view, as the click handler for its three buttons and as the listener for
 * GeneralDialogFragment answers.
 */
class MyPolicyFragment : BaseFragment(), MyPolicyContract.View, View.OnClickListener, GeneralDialogFragment.GeneralDialogFragmentListener {

    /**
     * Host context stored in onAttach; adapters, dialer calls and toasts all use it.
     */
    private var mContext: Context? = null
    /**
     * Set to true only when both policy lists come out empty in subscribeUI.
     */
    private var noPolicyCustomer: Boolean = false

    /**
     * Injected in onCreateView; every method that reads preferences runs after that call, and
     * reading it earlier would throw for an uninitialized lateinit property.
     */
    @Inject
    lateinit var prefManager: PrefManager

    /**
     * Passed to MyPolicyViewModelFactory so the view model can load the plan details.
     */
    @Inject
    lateinit var mDataListener: MyPolicyContract.DataListener

    /**
     * Adapter for policies whose id appears in the "bima_doc_active_policies" preference.
     */
    private var bimaDoctorPoliciesAdapter: BimaDoctorPoliciesAdapter? = null
    /**
     * Reused across observations: cleared and refilled each time new policy details arrive.
     */
    private val bimaDoctorPoliciesList: MutableList<PolicyDetails> = mutableListOf()

    /**
     * Adapter for every policy whose id is not in that preference set.
     */
    private var bimaOtherPoliciesAdapter: BimaOtherPoliciesAdapter? = null
    private val bimaOtherPoliciesList: MutableList<PolicyDetails> = mutableListOf()

    /**
     * The host activity, cast in onAttach; opens HTML pages in a web view.
     */
    private var webviewLaunchListener: WebviewLaunchListener? = null

    /**
     * Database instance supplied by the host in onAttach; initFirebaseDatabase builds its query
     * from it.
     */
    private var mFirebaseDatabase: FirebaseDatabase? = null
    /**
     * Query and listener are kept together so onDestroyView can detach exactly the listener that
     * was attached.
     */
    private var ussdQuery: Query? = null
    private var ussdListener: ValueEventListener? = null
    /**
     * Built in initUssdBottomSheetDialog; the database callback pushes option lists into it
     * through a safe call.
     */
    private var myPolicyUSSDBottomSheetAdapter: MyPolicyUSSDBottomSheetAdapter? = null
    /**
     * Created once per view and only shown when the payment button is pressed.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Cleared at the start of every onDataChange, so a new snapshot replaces the options instead
     * of appending to them.
     */
    private val customerUssdOptionsList: ArrayList<MyPolicyUssdItem> = arrayListOf()

    /**
     * Compared with the stored active policy id; in the country 1 branch only these two ids yield
     * old_customer options.
     */
    private val BD_FAMILY_PACK_POLICY_ID = 2
    private val BD_COMBO_PACK_POLICY_ID = 3

    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Holds the USSD code of the priority-0 option until the confirmation dialog answers;
     * onDialogAgree dials it only when it is not empty.
     */
    private var cancelPolicyUssdCode: String = ""

    private var mFBComponentsListener: FBInstanceProvider.FBComponentsInstanceProvider? = null
    private var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null

    /**
     * Splits a database key into plan name and priority, e.g. "Renew_2" gives name "Renew" and
     * priority 2.
     */
    private val POLICYNAME_PRIORITY_DELIMITER = "_"


    /**
     * Picks a database path from the country id and language and attaches a listener that rebuilds
     * the USSD options on every change. Country 1 reads mypolicydetails/bd/<bn or en>/1, country 2
     * reads mypolicydetails/gh/en/1, and any other country attaches nothing, so the sheet gets no
     * options.
     */
    private fun initFirebaseDatabase() {
        val mQueryDatabase: Query?
        if (prefManager.getIntPref("country_id_pref") == 1) {
            // Read once when the listener is attached; later preference changes are not seen until
            // the view is recreated.
            val hasActivePolicy = prefManager.getBooleanPref("cust_active_has_active_policy")
            val activePolicyId = prefManager.getLongPref("cust_active_chat_policy_id")
            val custLanguage = prefManager.getStringPref("customer_language")


            // Only an exact "bn" selects the bn branch; any other value, or null, falls back to
            // en.
            if (custLanguage != null && custLanguage.equals("bn", false)) {
                mQueryDatabase = mFirebaseDatabase?.reference
                        ?.child("mypolicydetails")
                        ?.child("bd")
                        ?.child("bn")
                        ?.child("1")
            } else {
                mQueryDatabase = mFirebaseDatabase?.reference
                        ?.child("mypolicydetails")
                        ?.child("bd")
                        ?.child("en")
                        ?.child("1")
            }
            // With no database instance from the host, no listener is attached and the sheet stays
            // empty.
            if (mQueryDatabase != null) {
                ussdQuery = mQueryDatabase
                // addValueEventListener returns the listener it was given; it fires with the
                // current data and again on every change under this node.
                ussdListener = mQueryDatabase.addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        customerUssdOptionsList.clear()
                        for (ds in dataSnapshot.children) {
                            if (ds.key.equals("new_customer", false)) {
                                // new_customer entries apply only to customers without an active
                                // policy; the adapter is told it is serving a new customer.
                                if (!hasActivePolicy) {
                                    myPolicyUSSDBottomSheetAdapter?.setCustomerType(true)
                                    for (item in ds.children) {
                                        // Keys are "<plan name>_<priority>"
                                        val planDetails = item.key?.split(POLICYNAME_PRIORITY_DELIMITER)
                                        val planName = planDetails!![0]
                                        // The node's value as text becomes the item's value, which
                                        // the click listener later dials as the USSD code.
                                        val value = item.value.toString()
                                        // The part after the delimiter must parse as an integer,
                                        // e.g. key "Cancel_0" gives priority 0.
                                        val priority = planDetails!![1].toInt()
                                        val ussdItem = MyPolicyUssdItem(planName, value, priority)
                                        customerUssdOptionsList.add(ussdItem)
                                    }
                                }
                            }
                            if (ds.key.equals("old_customer", false)) {
                                // old_customer entries apply only to customers with an active
                                // policy, and its children are grouped by policy id.
                                if (hasActivePolicy) {
                                    myPolicyUSSDBottomSheetAdapter?.setCustomerType(false)
                                    for (activePolicy in ds.children) {

                                        when {
                                            // A child is used only when its key equals the active
                                            // policy id and that id is 2 or 3; with activePolicyId
                                            // 3, child "3" adds its items and child "2" adds
                                            // nothing.
                                            activePolicy.key?.toInt() == activePolicyId.toInt() && activePolicyId.toInt() == BD_FAMILY_PACK_POLICY_ID -> for (item in activePolicy.children) {
                                                val planDetails = item.key?.split(POLICYNAME_PRIORITY_DELIMITER)
                                                val planName = planDetails!![0]
                                                val value = item.value.toString()
                                                val priority = planDetails!![1].toInt()
                                                val ussdItem = MyPolicyUssdItem(planName, value, priority)
                                                customerUssdOptionsList.add(ussdItem)
                                            }
                                            // Same parsing as the family pack case, taken when the
                                            // active policy id is 3.
                                            activePolicy.key?.toInt() == activePolicyId.toInt() && activePolicyId.toInt() == BD_COMBO_PACK_POLICY_ID -> for (item in activePolicy.children) {
                                                val planDetails = item.key?.split(POLICYNAME_PRIORITY_DELIMITER)
                                                val planName = planDetails!![0]
                                                val value = item.value.toString()
                                                val priority = planDetails!![1].toInt()
                                                val ussdItem = MyPolicyUssdItem(planName, value, priority)
                                                customerUssdOptionsList.add(ussdItem)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Highest priority first: priorities 0, 5, 2 become 5, 2, 0, so the
                        // priority-0 cancel option ends up last; the sort is stable, so equal
                        // priorities keep their database order.
                        val sortedOptions = customerUssdOptionsList.sortedByDescending { it.priority }
                        customerUssdOptionsList.clear()
                        customerUssdOptionsList.addAll(sortedOptions)
                        // The same list instance is handed over on every update.
                        myPolicyUSSDBottomSheetAdapter?.setUssdOptionItems(customerUssdOptionsList)
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                    }
                })
            }
        } else if (prefManager.getIntPref("country_id_pref") == 2) {
            // Country 2 branch; the path is always the en node whatever the stored language.
            val hasActivePolicy = prefManager.getBooleanPref("cust_active_has_active_policy")
            val activePolicyId = prefManager.getLongPref("cust_active_chat_policy_id")
            val custLanguage = prefManager.getStringPref("customer_language")
            mQueryDatabase = mFirebaseDatabase!!.reference
                    .child("mypolicydetails")
                    .child("gh")
                    .child("en")
                    .child("1")
            // Stored so onDestroyView can remove this listener.
            ussdQuery = mQueryDatabase
            ussdListener = mQueryDatabase.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    customerUssdOptionsList.clear()
                    for (ds in dataSnapshot.children) {
                        // As in the country 1 branch, new_customer items are used only when there
                        // is no active policy.
                        if (ds.key.equals("new_customer", false)) {
                            if (!hasActivePolicy) {
                                myPolicyUSSDBottomSheetAdapter?.setCustomerType(true)
                                for (item in ds.children) {
                                    val planDetails = item.key?.split(POLICYNAME_PRIORITY_DELIMITER)
                                    val planName = planDetails!![0]
                                    val value = item.value.toString()
                                    val priority = planDetails!![1].toInt()
                                    val ussdItem = MyPolicyUssdItem(planName, value, priority)
                                    customerUssdOptionsList.add(ussdItem)
                                }
                            }
                        }
                        // Here old_customer holds option items directly, not grouped by policy id,
                        // so every active-policy customer sees the same options.
                        if (ds.key.equals("old_customer", false)) {
                            if (hasActivePolicy) {
                                myPolicyUSSDBottomSheetAdapter?.setCustomerType(false)
                                for (item in ds.children) {
                                    val planDetails = item.key?.split(POLICYNAME_PRIORITY_DELIMITER)
                                    val planName = planDetails!![0]
                                    val value = item.value.toString()
                                    val priority = planDetails!![1].toInt()
                                    val ussdItem = MyPolicyUssdItem(planName, value, priority)
                                    customerUssdOptionsList.add(ussdItem)
                                }
                            }
                        }
                    }
                    // Same descending-priority ordering as the country 1 branch.
                    val sortedOptions = customerUssdOptionsList.sortedByDescending { it.priority }
                    customerUssdOptionsList.clear()
                    customerUssdOptionsList.addAll(sortedOptions)
                    myPolicyUSSDBottomSheetAdapter?.setUssdOptionItems(customerUssdOptionsList)
                }

                override fun onCancelled(databaseError: DatabaseError) {
                }
            })
        }
    }

    /**
     * Returns the fixed key "my_plan" as the page title.
     */
    override fun getPageTitle2(): String
        = "my_plan"


    /**
     * Builds the USSD options bottom sheet and its adapter; the sheet is only shown later, from
     * the payment button.
     */
    private fun initUssdBottomSheetDialog() {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_mypolicy_ussd, null, false)

        // Needs an attached activity, which holds during onCreateView.
        bottomSheetDialog = BottomSheetDialog(activity!!, 0)
        bottomSheetDialog?.setContentView(view)

        // Peek height is 80% of the screen height, e.g. 2000 px gives 1600 px.
        val height = activity?.resources?.displayMetrics!!.heightPixels
        val maxHeight = (height * 0.80).roundToInt()
        // view.parent is the sheet container only after setContentView, so this lookup has to
        // follow it.
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.peekHeight = maxHeight

        val recyclerView = view.findViewById<View>(R.id.rv_mypolicy_ussd_options) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(mContext)

        // Row taps go to itemClickListener and a row's button goes to buttonClickListener.
        val clickListener = object : MyPolicyUSSDBottomSheetClickListener {
            override fun itemClickListener(item: MyPolicyUssdItem) {
                // A non-zero priority dials the USSD code; priority 0 asks to confirm cancelling the policy
                bottomSheetDialog?.dismiss()
                if (item.priority != 0) {
                    Utils.launchDialer(mContext, item.value)
                    firebaseAnalytics?.logEvent("in_app_purchase_policy", null)
                } else {
                    // Kept in a field because the confirmation answer arrives later, through
                    // onDialogAgree.
                    cancelPolicyUssdCode = item.value
                    val frag = GeneralDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("gen_dialog_title", resources.getString(R.string.myplan_cancel_policy_dialog_title))
                    bundle.putString("gen_dialog_desc", resources.getString(R.string.myplan_cancel_policy_dialog_desc))
                    bundle.putString("gen_dialog_oktext", resources.getString(R.string.myplan_cancel_policy_dialog_yes))
                    bundle.putString("gen_dialog_canceltext", resources.getString(R.string.myplan_cancel_policy_dialog_cancel))
                    // onDialogAgree matches this code to dial the stored cancel code.
                    bundle.putInt("gen_request_code", 116)
                    frag.arguments = bundle
                    // Not cancelable, so the user has to press one of the two buttons.
                    frag.isCancelable = false
                    frag.show(fragmentManager!!, "mypolicy_cancel_policy_warning_dialog")
                }
            }

            // Opens an information page for the option. For country 1 the page is named by the
            // item's priority, e.g. language "en" and priority 4 give base + "1/en/4.html"; every
            // other country gets the fixed "b-health.html" page with a fixed title. Without a base
            // URL nothing opens.
            override fun buttonClickListener(item: MyPolicyUssdItem) {
                firebaseAnalytics?.logEvent("action_mp_aboutplan_clicked", null)
                if (Utils.isNetworkAvailable(mContext)) {
                    if (prefManager.getIntPref("country_id_pref") == 1) {
                        if (prefManager.getStringPref("base_url_pref") != null) {
                            val url = prefManager.getStringPref("base_url_pref") + prefManager.getIntPref("country_id_pref").toString() + "/" + prefManager.getStringPref("customer_language") + "/" + item.priority + ".html"
                            webviewLaunchListener?.launchWebview(item.key, url)
                        }
                    } else {
                        if (prefManager.getStringPref("base_url_pref") != null) {
                            val url = prefManager.getStringPref("base_url_pref") + prefManager.getIntPref("country_id_pref").toString() + "/" + prefManager.getStringPref("customer_language") + "/" + "b-health" + ".html"
                            webviewLaunchListener?.launchWebview(resources.getString(R.string.myplan_about_bhealth_plan), url)
                        }
                    }
                } else mContext?.toast(resources.getString(R.string.network_error))
            }

        }

        // Created after the database listener is attached; the listener reaches it only through
        // safe calls.
        myPolicyUSSDBottomSheetAdapter = MyPolicyUSSDBottomSheetAdapter(mContext, clickListener)
        recyclerView.adapter = myPolicyUSSDBottomSheetAdapter
    }


    /**
     * Wires the buttons and both policy lists; it relies on the synthetic view references, so it
     * runs from onViewCreated once the layout exists.
     */
    fun initView() {
        btn_all_policies.setOnClickListener(this)

        btn_payment_account.setOnClickListener(this)

        btn_renew_policy.setOnClickListener(this)

        // Only the doctor list adapter gets the web view launcher.
        bimaDoctorPoliciesAdapter = BimaDoctorPoliciesAdapter(mContext, webviewLaunchListener)

        val lManager = LinearLayoutManager(mContext)

        rvBimaDoctorPoliciesList.layoutManager = lManager
        rvBimaDoctorPoliciesList.itemAnimator = DefaultItemAnimator()
        rvBimaDoctorPoliciesList.adapter = bimaDoctorPoliciesAdapter

        bimaOtherPoliciesAdapter = BimaOtherPoliciesAdapter(mContext)

        val slManager = LinearLayoutManager(mContext)

        rvBimaOtherPoliciesList.layoutManager = slManager
        rvBimaOtherPoliciesList.itemAnimator = DefaultItemAnimator()
        rvBimaOtherPoliciesList.adapter = bimaOtherPoliciesAdapter

        // The all-policies button is made visible only when the link is available and the customer
        // has an active policy; otherwise it keeps its layout visibility.
        if (prefManager.getBooleanPref("all_policies_link_available_pref")) {
            if (prefManager.getBooleanPref("cust_active_has_active_policy")) {
                btn_all_policies.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Receives the renew dialog's choice because that dialog targets this fragment with code
     * 22222; the "selected_policy" extra is dialed as given.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 22222) {
            if (resultCode == Activity.RESULT_OK) {
                val result = data?.extras!!.getString("selected_policy", null)
                Utils.launchDialer(mContext, result)
            }
        }
    }

    /**
     * The host must implement WebviewLaunchListener and both FBInstanceProvider interfaces, or
     * these casts throw ClassCastException. Fetching analytics and the database here makes them
     * available before onCreateView.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        webviewLaunchListener = context as WebviewLaunchListener
        mFBAnalyticsListener = context as FBInstanceProvider.FBAnalyticsInstanceProvider
        firebaseAnalytics = mFBAnalyticsListener?.fbAnalyticsInstance
        mFBComponentsListener = context as FBInstanceProvider.FBComponentsInstanceProvider
        mFirebaseDatabase = mFBComponentsListener?.fbDatabaseInstance
    }

    /**
     * Compares the clicked view with the synthetic button references.
     */
    override fun onClick(v: View?) {
        when (v) {
            btn_all_policies -> {
                firebaseAnalytics?.logEvent("action_mp_aboutplan_clicked", null)
                if (Utils.isNetworkAvailable(mContext)) {
                    if (prefManager.getStringPref("base_url_pref") != null) {
                        // e.g. country 2 and language "en" give base + "2/en/all.html".
                        val url = prefManager.getStringPref("base_url_pref") + prefManager.getIntPref("country_id_pref").toString() + "/" + prefManager.getStringPref("customer_language") + "/" + "all" + ".html"
                        webviewLaunchListener?.launchWebview(resources.getString(R.string.myplan_about_plan), url)
                    }
                } else mContext?.toast(resources.getString(R.string.network_error))

            }
            btn_renew_policy -> {
                // The renew options (the first dials the call centre) answer through
                // onActivityResult with request code 22222.
                val frag = GeneralListDialogFragment()
                val bundle = Bundle()
                bundle.putString("gen_dialog_title", resources.getString(R.string.myplan_renew_policy))
                bundle.putString("gen_dialog_desc", resources.getString(R.string.myplan_choose_any_one_options))
                // Request code for the list dialog itself; the choice returns through the target
                // fragment with code 22222.
                bundle.putInt("gen_request_code", 402)
                bundle.putString("gen_customer_care_number", prefManager.getStringPref("bima_call_center_no_pref"))
                frag.arguments = bundle
                frag.setTargetFragment(this, 22222)
                frag.show(fragmentManager!!, "mypolicy_renew_policy_dialog")
            }
            btn_payment_account -> {

                firebaseAnalytics?.logEvent("action_mp_purchasepolicy_clicked", null)

                // Countries 1 and 2 show the USSD sheet, country 13 dials "doctor_phone_no"
                // directly, and any other country does nothing.
                if (prefManager.getIntPref("country_id_pref") == 2 ||
                        prefManager.getIntPref("country_id_pref") == 1) {

                    if (Utils.isNetworkAvailable(mContext)) {
                        // Shows the sheet built in onCreateView with whatever options the last
                        // database update delivered.
                        bottomSheetDialog?.show()
                    } else mContext?.toast(resources.getString(R.string.network_error))

                } else if (prefManager.getIntPref("country_id_pref") == 13) {
                    Utils.launchDialer(mContext!!, prefManager.getStringPref("doctor_phone_no"))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_my_plan, container, false)

        (activity!!.application as BaseApplication).getAppComponent().inject(this@MyPolicyFragment)

        // Consumes touches that reach the root view so they do not fall through to views beneath
        // this fragment.
        view.setOnTouchListener { _, _ -> true }

        // Attaches the listener before the sheet adapter exists; updates reach the adapter through
        // safe calls.
        initFirebaseDatabase()
        initUssdBottomSheetDialog()
        return view
    }

    /**
     * Detaches the database listener so updates stop reaching this view's adapter; clearing both
     * fields lets a later onCreateView attach a fresh pair.
     */
    override fun onDestroyView() {
        ussdListener?.let { ussdQuery?.removeEventListener(it) }
        ussdListener = null
        ussdQuery = null
        super.onDestroyView()
    }

    /**
     * Code 401 dials the stored call centre number; code 116 is the cancel-policy confirmation and
     * dials the code saved from the priority-0 option.
     */
    override fun onDialogAgree(code: Int) {

        if (code == 401) {
            Utils.launchDialer(mContext, prefManager.getStringPref("bima_call_center_no_pref"))
        } else if (code == 116) {
            if (cancelPolicyUssdCode != "") {
                firebaseAnalytics?.logEvent("in_app_cancel_policy", null)
                Utils.launchDialer(mContext, cancelPolicyUssdCode)
            }
        }
    }

    /**
     * Declining does nothing; cancelPolicyUssdCode stays set until another priority-0 option is
     * tapped.
     */
    override fun onDialogDisagree(code: Int) {

    }

    override fun onResume() {
        super.onResume()
        // Reports this fragment's class name as the current analytics screen on every resume.
        firebaseAnalytics?.setCurrentScreen(activity!!, MyPolicyFragment::class.java.simpleName, MyPolicyFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        firebaseAnalytics?.logEvent("screen_view_my_plan", null)
        initView()
        val viewModelFactory = MyPolicyViewModelFactory(mDataListener)
        // The view model is scoped to this fragment, so it survives configuration changes while
        // the fragment does.
        val mViewModel = ViewModelProviders.of(this, viewModelFactory).get(MyPolicyViewModel::class.java)
        subscribeUI(mViewModel)
    }


    /**
     * Binds the view model, then observes the plan details with the view's lifecycle owner, so the
     * observer goes away with the view; if myPlanDetails returns null, nothing is observed.
     */
    fun subscribeUI(viewModel: MyPolicyViewModel) {
        viewModel.bind()
        viewModel.myPlanDetails()?.observe(viewLifecycleOwner, object : Observer<CustPolicyDetails> {
            override fun onChanged(policies: CustPolicyDetails?) {
                policies?.let {
                        mypolicy_page_name.text = it.name
                        // Gender is compared ignoring case; any value other than "female" gets the
                        // male avatar, and country 1 gets the red background, every other country
                        // the blue.
                        if (it.gender.equals("female", true)) {
                            if (prefManager.getIntPref("country_id_pref") == 1) {
                                profile_pic_account_image.setImageResource(R.drawable.ic_female_avatar_white_icon_red_bg)
                            } else {
                                profile_pic_account_image.setImageResource(R.drawable.ic_female_avatar_white_icon_blue_bg)
                            }
                        } else {
                            if (prefManager.getIntPref("country_id_pref") == 1) {
                                profile_pic_account_image.setImageResource(R.drawable.ic_male_avatar_white_icon_red_bg)
                            } else {
                                profile_pic_account_image.setImageResource(R.drawable.ic_male_avatar_white_icon_blue_bg)
                            }
                        }
                    // The pref holds a bracketed, comma-separated list of policy ids
                    val activePoliciesPref = prefManager.getStringPref("bima_doc_active_policies")
                    // e.g. "[2,3]" is cut to "2,3" and split into {"2","3"}; dropLastWhile removes
                    // the empty entry a trailing comma leaves. Entries are not trimmed, so "[2,
                    // 3]" yields " 3".
                    val bimaActivePlansSet: Set<String>? = activePoliciesPref?.substring(1, activePoliciesPref.length - 1)?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toHashSet()
                    bimaDoctorPoliciesList.clear()
                    bimaOtherPoliciesList.clear()
                    for (policy in it.policyDetailsList!!) {

                        // Matches the policy id as a string against the set; a match goes to the
                        // doctor list and anything else to the other list.
                        if (bimaActivePlansSet!!.contains("${policy.policyId!!}")) {
                            bimaDoctorPoliciesList?.add(policy)
                        } else {
                            bimaOtherPoliciesList?.add(policy)
                        }

                    }

                    // A section with no policies is hidden along with the divider between the two
                    // sections.
                    if (bimaDoctorPoliciesList?.size!! > 0) {
                        bimaDoctorPoliciesAdapter?.setCustPolicyDetails(bimaDoctorPoliciesList)
                    }
                    else {
                        llBimaDoctorPolicies.visibility = View.GONE
                        llPoliciesDivider.visibility = View.GONE
                    }

                    if (bimaOtherPoliciesList?.size!! > 0) {
                        bimaOtherPoliciesAdapter?.setCustPolicyDetails(bimaOtherPoliciesList)
                    }
                    else {
                        llBimaOtherPolicies.visibility = View.GONE
                        llPoliciesDivider.visibility = View.GONE
                    }

                    // With no policies at all, the scroll view gives way to the no-policy layout
                    // and the payment button is relabeled as a purchase button.
                    if (bimaDoctorPoliciesList?.size == 0 &&
                            bimaOtherPoliciesList?.size == 0) {
                        sv_mypolicy.visibility = View.GONE
                        no_policy_layout.visibility = View.VISIBLE
                        noPolicyCustomer = true
                        btn_payment_account.text = resources.getString(R.string.myplan_purchase_policy)
                    }
                }
            }

        })
    }

    companion object {
        const val ARG_TEXT = "arg_text"

        val TAG: String = MyPolicyFragment::class.java.simpleName

        /**
         * Stores the text in the arguments bundle, so it survives fragment recreation.
         */
        fun getInstance(txt: String): MyPolicyFragment {
            val bundle = Bundle()
            bundle.putString(ARG_TEXT, txt)
            val fragment = MyPolicyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
