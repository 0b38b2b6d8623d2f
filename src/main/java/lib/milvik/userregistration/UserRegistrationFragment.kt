/*
 * Collects a new user's first and last name, gender and date of birth on a form whose phone number
 * is fixed by the caller, checks the entries and hands them to a view model that sends them over
 * the network. The hosting activity must implement the registration listener, the progress
 * listener and the analytics provider, because onAttach casts the context to each. getInstance
 * stores the number and uuid as arguments, and onViewCreated reads them, wires the form, gets the
 * view model and starts observing its status. A register click validates the form, disables the
 * button and shows progress until the observed status re-enables the button and reports the
 * outcome to the activity.
 */
package lib.milvik.userregistration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.modal.NewUserDetails
import lib.milvik.utils.DatePickerFragment
import lib.milvik.utils.FBInstanceProvider.FBAnalyticsInstanceProvider
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.ProgressListener
import lib.milvik.utils.Utils

import unnamed.MiscHelpers

class UserRegistrationFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set only by the radio group listener, to "Male" or "Female"; while it is null, submission is
     * refused.
     */
    private var gender: String? = null
    /**
     * Filled from the date picker's result in onActivityResult; a null or empty value refuses
     * submission.
     */
    private var dateOfBirth: String? = null

    /**
     * Read from the arguments in onViewCreated and copied into the details sent; it stays null if
     * the key is absent.
     */
    private var uuid: String? = null
    private var mContext: Context? = null
    private var mListener: UserRegistrationListener? = null
    private var progressBarListener: ProgressListener? = null
    internal var mViewModel: UserRegistrationViewModel? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    internal val TAG = UserRegistrationFragment::class.java.simpleName
    private var mFBAnalyticsListener: FBAnalyticsInstanceProvider? = null

    private var msisdn: String? = null

    override fun getPageTitle2() = "user_registration_fragment"


    /**
     * Implemented by the hosting activity, which receives the outcome of validation and of the
     * network call.
     */
    interface UserRegistrationListener {
        fun errorRegisteringUser(message: String)
        fun userRegistrationComplete()
        fun showSnackMessage(message: String)
    }


    /** Subscribe to any UI Changes triggered by Network calls*/
    private fun subscribeUI() {
        // Update the UI.
        mViewModel?.status?.observe(viewLifecycleOwner, Observer { networkStatus ->
            // Any answer lets the details be sent again.
            view?.findViewById<Button>(R.id.bRegister)?.isEnabled = true
            // Each handled status logs its own analytics event and hides the progress that onClick
            // showed before telling the activity.
            when (networkStatus) {
                NetworkStatus.SUCCESS -> {
                    firebaseAnalytics?.logEvent("api_register_success", null)
                    progressBarListener?.hideProgress()
                    mListener?.userRegistrationComplete()
                }
                NetworkStatus.NO_NETWORK -> {
                    firebaseAnalytics?.logEvent("api_register_network_error", null)
                    progressBarListener?.hideProgress()
                    mListener?.showSnackMessage(resources.getString(R.string.no_net_content))
                }
                NetworkStatus.INVALID_API_RESPONSE -> {

                    firebaseAnalytics?.logEvent("api_register_failure", null)

                    progressBarListener?.hideProgress()
                    mListener?.errorRegisteringUser(resources.getString(R.string.ur_customer_reg_unsuccessful))
                }
            }
        })
    }

    /**
     * Needs the fragment's view to exist, so it is called from onViewCreated; a checked id
     * matching neither radio button leaves gender unchanged.
     */
    fun initView(phoneNo: String) {
        val genderSelector = view!!.findViewById(R.id.radio_group) as RadioGroup // initiate a radio button group
        genderSelector.setOnCheckedChangeListener { _, checkedId ->

            if (checkedId == R.id.radio_button_male) {
                gender = "Male"
            } else if (checkedId == R.id.radio_button_female) {
                gender = "Female"
            }
        }
        (view!!.findViewById(R.id.ur_dob_editext) as TextInputEditText).setOnClickListener {
            // Request code 22222 is the value onActivityResult matches to take the picked date.
            val newFragment = DatePickerFragment()
            newFragment.setTargetFragment(this@UserRegistrationFragment, 22222)
            newFragment.show(fragmentManager, "Date Picker")
        }

        (view!!.findViewById(R.id.ur_msisdn_editext) as TextInputEditText).setText(phoneNo)
        (view!!.findViewById(R.id.ur_msisdn_editext) as EditText).isEnabled = false

        // Kept for building the details on submit; the number field is disabled so the shown
        // number cannot be edited.
        msisdn = phoneNo
        (view!!.findViewById(R.id.bRegister) as Button).setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes or a cancelled picker leave dateOfBirth as it was.
        if (requestCode == 22222 && resultCode == Activity.RESULT_OK) {
            // A result without extras throws here, while a missing key gives null, which onClick
            // then rejects.
            dateOfBirth = data!!.extras!!.getString("date_picker_value", null)
            MiscHelpers.concat("onActivityResult: ", dateOfBirth)
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        // Each cast throws ClassCastException if the activity lacks that interface, so attaching
        // fails unless the host implements all three.
        mListener = context as UserRegistrationListener
        progressBarListener = context as ProgressListener
        mFBAnalyticsListener = context as FBAnalyticsInstanceProvider
        firebaseAnalytics = mFBAnalyticsListener?.getFBAnalyticsInstance()
    }

    override fun onClick(v: View?) {
        // Only the register button is handled; the checks run in order, and the first one that
        // fails shows its message and stops.
        if (v === (view!!.findViewById(R.id.bRegister) as Button)) {

            if ((view!!.findViewById(R.id.ur_first_name_editext) as TextInputEditText).text.toString().trim().length == 0) {
                mListener?.showSnackMessage(resources.getString(R.string.ur_fill_first_name))
            } else if ((view!!.findViewById(R.id.ur_last_name_editext) as TextInputEditText).text.toString().trim().length == 0) {
                mListener?.showSnackMessage(resources.getString(R.string.ur_fill_last_name))
            } else if (Utils.containsSpecialCharector((view!!.findViewById(R.id.ur_first_name_editext) as TextInputEditText).text.toString().trim()) || Utils.containsSpecialCharector((view!!.findViewById(R.id.ur_last_name_editext) as TextInputEditText).text.toString().trim())) {
                // Reached only when both trimmed names are non-blank; a special character in
                // either one rejects the form.
                mListener?.showSnackMessage(resources.getString(R.string.ur_name_has_special_charectors))
            } else if (gender == null) {
                mListener?.showSnackMessage(resources.getString(R.string.ur_fill_gender))
            } else if (dateOfBirth == null || dateOfBirth == "") {
                mListener?.showSnackMessage(resources.getString(R.string.ur_fill_dob))
            } else {

                val newUserDetails: NewUserDetails?

                val firstName = (view!!.findViewById(R.id.ur_first_name_editext) as TextInputEditText).text.toString().trim()
                val lastName = (view!!.findViewById(R.id.ur_last_name_editext) as TextInputEditText).text.toString().trim()

                // msisdn was set in initView, which runs in onViewCreated, so the assertion holds
                // once the view exists.
                newUserDetails = NewUserDetails(firstName, lastName, msisdn!!)
                newUserDetails.dataOfBirth = dateOfBirth
                newUserDetails.gender = gender
                newUserDetails.uuid = uuid

                Log.i(TAG, newUserDetails.toString())

                (view!!.findViewById(R.id.bRegister) as Button).isEnabled = false
                // The button disabled just above is enabled again by subscribeUI when any status
                // arrives, so the details cannot be sent twice while a request is open.
                progressBarListener?.showProgress()
                mViewModel?.sendNewUserDetails(newUserDetails)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_registration, container, false)
        (activity!!.application as BaseApplication).appComponent.inject(this)
        // Consume every touch so it does not reach the views underneath this fragment
        view.setOnTouchListener({ _, _ ->
            true
        })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen to analytics each time the fragment resumes, using the class name as
        // both screen name and class override.
        firebaseAnalytics?.setCurrentScreen(activity as Activity, UserRegistrationFragment::class.java.simpleName, UserRegistrationFragment::class.java.simpleName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments must contain "mobile_no_entered", or this throws.
        val msisdn = arguments!!.getString("mobile_no_entered")!!
        // The uuid is optional; getString gives null when the key is absent.
        uuid = arguments!!.getString("uuid")
        initView(msisdn)

        // Scoped to this fragment, so it lasts for the fragment's lifetime rather than for one
        // view.
        mViewModel = ViewModelProviders.of(this).get(UserRegistrationViewModel::class.java)

        // Must come after the view model is obtained, because the observer is attached through
        // mViewModel; it uses viewLifecycleOwner, so observation ends with this view.
        subscribeUI()

    }

    companion object {

        /**
         * The key getInstance writes the number under and onViewCreated reads it from.
         */
        const val ARG_TEXT = "mobile_no_entered"

        // ready this method during creating of fragment
        fun getInstance(text: String, uuid: String): UserRegistrationFragment? {
            // The number under ARG_TEXT and the uuid under "uuid", the keys onViewCreated reads.
            val args = MiscHelpers.createBundle(ARG_TEXT, text)
            args.putString("uuid", uuid)
            val userRegistrationFragment = UserRegistrationFragment()
            // The framework keeps a fragment's arguments, so onViewCreated finds the number and
            // uuid again when the fragment is recreated.
            userRegistrationFragment.arguments = args
            return userRegistrationFragment
        }
    }


}
