/*
 * Shows a language picker at login and reports the choice to the hosting activity. It builds one
 * radio button for each stored language. The host must implement onLangSelectedListener and
 * provide the analytics instance; both are taken from the host in onAttach. After onCreateView
 * inflates the layout, onViewCreated fills the radio group and pre-selects the first language.
 * When a country code was passed in, it reapplies the configuration on each selection. The confirm
 * button sends the lowercased language code to the listener and logs an analytics event.
 */
package lib.milvik.login.loginselectlang

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Locale

import javax.inject.Inject

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.PrefManager
import lib.milvik.utils.Utils

class LoginLangSelectionFragment: BaseFragment() , View.OnClickListener {

    @Inject lateinit var mContext: Context
    @Inject lateinit var prefManager: PrefManager

    private var mListener: onLangSelectedListener? = null

    private var bConfirm:Button? = null
    private var radioGrp : RadioGroup? = null
    private var tvHeading: TextView? = null
    /**
     * Display name of the chosen language; it stays null when no button was pre-selected, and
     * onClick treats that as no choice.
     */
    private var selectedRadioButton: String? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Lowercased language code taken from the chosen button's tag, which is what the listener
     * receives.
     */
    private var customerLanguage: String?=null
    /**
     * Read from the arguments in onCreate; while it is null, selection changes do not reapply the
     * configuration.
     */
    private var countryCode: String? = null


    override fun getPageTitle2(): String {
        return "login_lang_selection_fragment"
    }


    /**
     * Fills the radio group from the stored language list; it runs from onViewCreated, after
     * onAttach has set mListener.
     */
    private fun loadComponent(b: View){
        val layoutParams = RadioGroup.LayoutParams(mContext, null)
        layoutParams.setMargins(10, 10, 10, 10)
        radioGrp = b.findViewById<View>(R.id.rgLangSelection) as RadioGroup?


        val languages = prefManager.getLanguages("lang_pref")
        // With a single language there is nothing to choose
        if (languages.size == 1){
            // The listener gets a null language with backClickable false, and no buttons are
            // built.
            mListener?.onLangSelected(null,false)
        } else{

            for ( i in 0 until languages.size){
                val lng = RadioButton(mContext)
                lng.text = languages[i].name
                lng.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_6sp)) //hardcoded

                lng.setTextColor(resources.getColor(R.color.black))

                // id is the position in the language list
                lng.id = i
                val colorStateList: ColorStateList
                // Hardcoded
                val states = arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked))
                val colors = intArrayOf(ContextCompat.getColor(lng.context, R.color.black),
                        ContextCompat.getColor(lng.context, R.color.black),
                        ContextCompat.getColor(lng.context, R.color.colorAccent))

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                    colorStateList = ColorStateList(states, colors)
                    lng.buttonTintList = colorStateList
                } else {
                    colorStateList = ColorStateList(states, colors)
                    lng.buttonTintList = colorStateList
                }

                // Tag holds the language code
                val tagLcl = languages[i].langCode
                lng.tag = tagLcl

                lng.layoutParams = layoutParams
                if (radioGrp != null) {
                    radioGrp!!.addView(lng)
                }
            }
            // Id 0 is the first language; with an empty list no button exists, so the method
            // returns with nothing selected and no change listener attached.
            val radioButton: RadioButton = b.findViewById(0) ?: return
            radioButton.isChecked = true
            selectedRadioButton = radioButton.text.toString()
            // For example, a tag of "EN" gives a customerLanguage of "en".
            customerLanguage = radioButton.tag.toString().lowercase(Locale.getDefault())
            if (countryCode != null){
                onConfigurationChanged(Utils.getLangConfig(resources, customerLanguage,
                    countryCode
                ))
            }

            // Each change looks up the checked button by id and updates both the display name and
            // the code that the confirm button will send.
            radioGrp?.setOnCheckedChangeListener { _, i -> // find which radio button is selected
                val id = radioGrp!!.checkedRadioButtonId
                val radioButton = b.findViewById<RadioButton>(id)
                selectedRadioButton = radioButton.text.toString()
                customerLanguage = radioButton.tag.toString().lowercase(Locale.getDefault())

                if (countryCode != null){
                    onConfigurationChanged(Utils.getLangConfig(resources,
                        radioButton.tag.toString().lowercase(Locale.getDefault()), countryCode
                    ))
                }
            }

        }

    }

    /**
     * Runs before onCreate, so firebaseAnalytics is already set when onCreate logs the screen
     * view; a host that is not an FBAnalyticsInstanceProvider fails at this cast.
     */
    override fun onAttach(context: Context?) {
        mContext = context!!
        super.onAttach(context)
        firebaseAnalytics = (context as FBInstanceProvider.FBAnalyticsInstanceProvider).getFBAnalyticsInstance()
        try {
            mListener = context as onLangSelectedListener

        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement OnHeadlineSelectedListener")
        }
    }

    override fun onClick(v: View) {
        // Only the confirm button is handled; any other view passed in is ignored.
        if (v == bConfirm){
            // selectedRadioButton is set only by the pre-selection in loadComponent or by the
            // change listener, so a null value shows the warning instead of reporting a language.
            if (selectedRadioButton != null){
                mListener?.onLangSelected(customerLanguage,true)
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, selectedRadioButton)
                firebaseAnalytics?.logEvent("action_login_language_selected", bundle)
            } else{
                mListener?.showSnackMessage(resources.getString(R.string.selectlang_display_warning))
            }
        }
    }

    /**
     * Re-sets the heading and confirm text from string resources, then passes the configuration to
     * the base class; loadComponent also calls this directly with the result of
     * Utils.getLangConfig.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        tvHeading?.setText(R.string.selectlang_heading)
        bConfirm?.setText(R.string.selectlang_confirm)
        super.onConfigurationChanged(newConfig) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, along with its selection fields, across activity
        // recreation.
        retainInstance = true

        (activity!!.application as BaseApplication).appComponent.inject(this)

        // getInstance sets these arguments; without arguments, countryCode stays null.
        countryCode = if (arguments != null) arguments!!.getString(COUNTRY_CODE) else null

        firebaseAnalytics!!.logEvent("screen_view_sel_lang", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_select_languages, container, false)
        //To ensure on touch is ignored by underlying views
        view.setOnTouchListener { _, _ -> true }
        bConfirm = view.findViewById(R.id.bConfirm)
        tvHeading = view.findViewById(R.id.tvHeading)
        bConfirm?.setOnClickListener(this)
        radioGrp = view.findViewById(R.id.rgLangSelection)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) { loadComponent(view) }


    interface onLangSelectedListener{
        fun onLangSelected(lang: String?, backClickable:Boolean)
        fun loginFinished()
        fun showSnackMessage(message: String)
    }

    companion object {
        private val TAG: String = LoginLangSelectionFragment::class.java.simpleName
        const val COUNTRY_CODE = "country_code"
        /**
         * Creates the fragment with the country code stored in its arguments, which onCreate reads
         * back.
         */
        fun getInstance(countryCode: String): LoginLangSelectionFragment {
            val fragment = LoginLangSelectionFragment()
            val args = Bundle()
            args.putString(COUNTRY_CODE, countryCode)
            fragment.arguments = args
            return fragment
        }
    }
}
