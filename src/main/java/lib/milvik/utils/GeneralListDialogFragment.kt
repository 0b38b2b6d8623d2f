/*
 * Builds a rounded, dimmed dialog whose title, description and button labels come from its
 * arguments. Request code 402 adds a list of renewal options built from string arrays, with the
 * first number replaced by a customer care number. onViewCreated reads the arguments and creates
 * the adapter that onClick later depends on. Pressing OK with an option selected sends its dialler
 * number to the target fragment. Cancel just dismisses.
 */
package lib.milvik.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.milvik.R
import lib.milvik.modal.RenewPolicyDetails
import lib.milvik.mypolicy.RenewPolicyAdapter

class GeneralListDialogFragment : DialogFragment(), View.OnClickListener {
    val TAG = GeneralListDialogFragment::class.java.simpleName

    /**
     * Created only in onViewCreated for request code 402, and null for any other code.
     */
    var renewPolicyAdapter: RenewPolicyAdapter? = null

    /**
     * Loaded from the "gen_request_code" argument; only 402 has behaviour in both onClick and
     * onViewCreated.
     */
    var requestCode: Int = 0

    override fun onClick(view: View) {
        // Compares by identity with the button instances found in this fragment's view.
        if(view===getView()!!.findViewById<Button>(R.id.b_ok)) {
            when (requestCode) {
                402 -> {
                    val position = renewPolicyAdapter!!.getSelectedPosition()!!
                    // A position of -1 means no option has been picked yet, so the user gets a
                    // toast and the dialog stays open.
                    if (position == -1) {
                        activity?.apply {
                            toast(resources.getString(R.string.myplan_choose_any_one_options))
                        }
                    } else {
                        val data = Intent()
                        // The chosen option's number is returned under the key "selected_policy".
                        data.putExtra("selected_policy", renewPolicyAdapter!!.getDiallerNumber()!!)
                        if (targetFragment != null) targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
                        dismiss()
                    }
                }
            }
        } else if(view===getView()!!.findViewById<Button>(R.id.b_cancel)) {
            // Cancel closes the dialog without delivering any result.
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_general_list_dialog, container, false)

        // Window features must be requested before the dialog gets its content, which
        // DialogFragment sets after this view is returned.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawableResource(R.drawable.dialogue_fragment_rounded_background)

        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Stretches the dialog to full width, with its height fitting the content.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val window = dialog!!.getWindow()
        val layoutParams = window!!.getAttributes()
        // Dims the screen behind the dialog to 60 percent; the dim amount only takes effect with
        // FLAG_DIM_BEHIND set.
        layoutParams.dimAmount = 0.6f
        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.setAttributes(layoutParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are required here; any missing string falls back to an empty string.
        val dialogTitle = arguments!!.getString("gen_dialog_title", "")
        val dialogDesc = arguments!!.getString("gen_dialog_desc", "")
        val dialogOkText = arguments!!.getString("gen_dialog_oktext", "")
        val dialogCancelText = arguments!!.getString("gen_dialog_canceltext", "")
        requestCode = arguments!!.getInt("gen_request_code", 0)
        val customerCareNumber = arguments!!.getString("gen_customer_care_number", "")
        val tvDesc = getView()!!.findViewById<TextView>(R.id.tvDesc)
        // The description is hidden here and stays hidden, even though its text is set further
        // down.
        tvDesc.setVisibility(View.GONE)

        val bOk = getView()!!.findViewById<Button>(R.id.b_ok)
        bOk.setOnClickListener(this)
        val bCancel = getView()!!.findViewById<Button>(R.id.b_cancel)
        bCancel.setOnClickListener(this)

        when (requestCode) {
            402 -> {
                val renewLayout = view.findViewById<View>(R.id.renew_layout)
                renewLayout.visibility = View.VISIBLE
                val rvRenewPolicies = getView()!!.findViewById<RecyclerView>(R.id.rv_renew_policies)
                rvRenewPolicies.layoutManager = LinearLayoutManager(activity)
                rvRenewPolicies.setHasFixedSize(true)

                rvRenewPolicies.addItemDecoration(
                    DividerItemDecoration(
                        rvRenewPolicies.context,
                        DividerItemDecoration.VERTICAL
                    )
                )
                val renewPoliciesList = ArrayList<RenewPolicyDetails>(activity!!.resources.getStringArray(R.array.renew_policy_title).size)
                // The first entry is replaced by the customer care number passed in the arguments
                val numbers = resources.getStringArray(R.array.renew_policy_number)
                // The titles, descriptions and numbers arrays are read by the same index, so the
                // numbers and description arrays need at least as many entries as the titles
                // array.
                numbers[0] = customerCareNumber
                for (i in 0 until activity!!.resources.getStringArray(R.array.renew_policy_title).size) {
                    val title = activity!!.resources.getStringArray(R.array.renew_policy_title)[i]
                    val desc = activity!!.resources.getStringArray(R.array.renew_policy_desc)[i]
                    var number = numbers[i]
                    // Each row pairs the title, description and number found at the same index.
                    renewPoliciesList.add(RenewPolicyDetails(title, desc, number))
                }

                renewPolicyAdapter = RenewPolicyAdapter(renewPoliciesList, activity!!)
                rvRenewPolicies.adapter = renewPolicyAdapter
            }
        }

        // An empty title or description schedules a dismiss, but the rest of this method still
        // runs.
        if(dialogTitle=="" || dialogDesc=="")
            dismiss()

        val tvTitle = getView()!!.findViewById<TextView>(R.id.tvTitle)
        tvTitle.setText(dialogTitle)
        tvDesc.setText(dialogDesc)
        // Empty button labels keep whatever text the layout defines.
        if(dialogOkText!="") bOk.setText(dialogOkText)
        if(dialogCancelText!="") bCancel.setText(dialogCancelText)

        // Passing only an OK label turns the dialog into a single-button dialog.
        if(dialogOkText!="" && dialogCancelText=="") bCancel.visibility=View.GONE
    }
}
