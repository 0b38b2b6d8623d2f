/*
 * Shows a language picker dialog whose radio buttons come from the languages stored in
 * PrefManager, with the saved customer language preselected. Checking a button builds a
 * Configuration through Utils.getLangConfig and relabels the dialog's title and buttons at once.
 * OK reports the new language code to the target fragment through onActivityResult only when it
 * differs from the one the dialog opened with. Cancel, back or an outside tap reapplies the
 * opening language instead. prefManager is injected in onCreate and the views are bound in
 * onCreateView, and onViewCreated needs both to build the list.
 */
package lib.milvik.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import javax.inject.Inject

import lib.milvik.R
import lib.milvik.dagger.BaseApplication
import lib.milvik.utils.PrefManager
import lib.milvik.utils.Utils

class MySettingsDialogFragment : DialogFragment(), View.OnClickListener {

    var radioGrp: RadioGroup? = null
    var okButton: Button? = null
    var cancelButton: Button? = null
    /**
     * Most recently chosen language. It starts as the raw saved pref value and becomes a
     * lowercased tag on each user selection.
     */
    var custLanguage: String? = null
    var changeLanguage: TextView? = null
    lateinit var mContext: Context
    /**
     * Lowercased language code checked when the dialog opened. Later selections never update it,
     * and it stays null if the saved language matches no entry, which makes OK, Cancel and cancel
     * all skip their language handling.
     */
    var selectedRadioButton: String? = null
    val TAG = MySettingsDialogFragment::class.java.simpleName

    @Inject
    lateinit var prefManager: PrefManager

    companion object Factory {
        /**
         * Builds a bare instance with no arguments. The caller's target fragment, if one is set,
         * receives the OK result.
         */
        fun create(): MySettingsDialogFragment = MySettingsDialogFragment()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for building the radio buttons and their layout params in onViewCreated.
        mContext = context
    }

    override fun onClick(v: View?) {
        if (v === okButton) {
            TAG + "Cust Lang " + custLanguage
            TAG + "selectedRadioButton " + selectedRadioButton
            // The comparison ignores case, so a saved "SW" and a tag "sw" count as unchanged.
            // Example: the dialog opens on "en" and the user picks "sw", so the intent carries
            // "sw". Picking "sw" and then "en" again sends nothing.
            if (selectedRadioButton != null && !selectedRadioButton.equals(
                    custLanguage,
                    ignoreCase = true
                )
            ) {
                val intent = Intent().putExtra("customer_language", custLanguage)
                // With no target fragment set, the safe call drops the result.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            }
            dialog.dismiss()
        } else if (v === cancelButton) {
            dialog.dismiss()
            if (selectedRadioButton != null) {
                // Without a stored country code, the labels are left as they are.
                if (prefManager.getStringPref("customer_country_code") != null) {
                    val config =
                        Utils.getLangConfig(
                            resources,
                            selectedRadioButton,
                            prefManager.getStringPref("customer_country_code")
                        )
                    // Reapplies the opening language so the labels no longer reflect the discarded
                    // choice.
                    onConfigurationChanged(config)
                }
            }
        }
    }

    /**
     * Called directly with configs from Utils.getLangConfig as well as by the framework. It only
     * reloads the three labels from string resources.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changeLanguage?.setText(R.string.settings_change_lang)
        okButton?.setText(R.string.appupdate_ok_button)
        cancelButton?.setText(R.string.loginscreen_dialog_cancel_dialog)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across activity recreation. The injection on the next line must run
        // before onViewCreated reads prefManager.
        retainInstance = true
        (activity?.application as BaseApplication).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_change_lang_settings, container, false)
        radioGrp = view.findViewById(R.id.rgLangSelection) as RadioGroup
        okButton = view.findViewById(R.id.okButton) as Button
        cancelButton = view.findViewById(R.id.cancelButton) as Button
        changeLanguage = view.findViewById(R.id.change_language)
        okButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        // Requested here, before the dialog receives its content view, which requestFeature
        // requires.
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawableResource(R.drawable.dialogue_fragment_rounded_background)
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Cancelling by back or an outside touch bypasses onClick, so this listener repeats
            // the Cancel button's language restore.
            dialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialog1: DialogInterface?) {
                    if (selectedRadioButton != null) {
                        if (prefManager.getStringPref("customer_country_code") != null) {
                            val config =
                                Utils.getLangConfig(
                                    resources, selectedRadioButton,
                                    prefManager.getStringPref("customer_country_code")
                                )
                            onConfigurationChanged(config)
                        }
                    }
                }

            })
        }

        // Dim the content behind the dialog
        val window = dialog.window
        val params = window.attributes
        params.dimAmount = 0.6f
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val params = RadioGroup.LayoutParams(mContext, null)
        // Margins are in pixels, and this single params object is shared by every button.
        params.setMargins(10, 10, 10, 10)
        val languages =
            prefManager.getLanguages("lang_pref")
        for (i in languages.indices) {
            val rdbtn = RadioButton(mContext)
            rdbtn.text = languages[i].name
            // The dimension is already in pixels, so COMPLEX_UNIT_PX avoids scaling it a second
            // time.
            rdbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_6sp))
            rdbtn.tag = languages[i].langCode.toLowerCase()
            // Ids are list indexes 0 to n-1, which the change listener resolves back to a button
            // through findViewById.
            rdbtn.id = i
            if (prefManager.getStringPref("customer_language") != null) {
                if (languages[i].langCode.toLowerCase()
                        .equals(prefManager.getStringPref("customer_language"), true)
                ) {
                    rdbtn.isChecked =
                        languages[i].langCode.toLowerCase().equals(
                            prefManager
                                .getStringPref("customer_language"), true
                        )
                    selectedRadioButton = languages[i].langCode.toLowerCase()
                    custLanguage = prefManager
                        .getStringPref("customer_language")
                }
            }
            rdbtn.layoutParams = params
            radioGrp?.addView(rdbtn)
        }
        // Registered after the loop, so preselecting the saved language does not trigger a
        // relabel.
        radioGrp?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                val radioId = radioGrp!!.getCheckedRadioButtonId()
                val radioButton = view.findViewById(
                    radioId
                ) as RadioButton
                // The tag holds the lowercased langCode, so custLanguage is lowercase after any
                // user selection.
                custLanguage = radioButton.tag.toString().toLowerCase()
                val config = Utils.getLangConfig(
                    resources,
                    custLanguage,
                    prefManager.getStringPref("customer_country_code")
                )
                onConfigurationChanged(config)
            }
        })
    }
}
