/*
 * Binds a list of policies to rows showing the policy name, a coloured Active or Inactive status,
 * a disclaimer and an about-plan button. Rows stay empty until setCustPolicyDetails supplies a
 * list. The first list is inserted outright, and later lists are diffed by policyId and status.
 * Each bind reads PrefManager flags to pick the disclaimer text and the button's visibility. A
 * button click builds a page URL from stored preferences and passes it, with the policy name, to
 * the WebviewLaunchListener.
 */
package lib.milvik.mypolicy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import lib.milvik.R
import lib.milvik.modal.PolicyDetails
import lib.milvik.utils.PrefManager
import lib.milvik.utils.WebviewLaunchListener

class BimaDoctorPoliciesAdapter(
    context: Context?,
    private val webviewLaunchListener: WebviewLaunchListener?
) : RecyclerView.Adapter<BimaDoctorPoliciesAdapter.BimaDoctorPoliciesViewHolder>() {
    /**
     * Null until the first setCustPolicyDetails call, which lets that call tell an initial load
     * apart from a refresh.
     */
    private var custPolicyDetails: List<PolicyDetails>? = null
    private val mContext: Context?
    private val prefManager: PrefManager

    init {
        mContext = context
        // PrefManager is built from the same nullable context, and every bind reads its flags.
        prefManager = PrefManager(mContext)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so no bind happens before data arrives.
        return if (custPolicyDetails == null) 0 else custPolicyDetails!!.size
    }

    fun setCustPolicyDetails(custPolicyDetailList: List<PolicyDetails>) {
        if (custPolicyDetails == null) {
            custPolicyDetails = custPolicyDetailList
            notifyItemRangeInserted(0, custPolicyDetailList.size)
        } else {
            // DiffUtil treats rows with the same policyId as the same item, and sees their
            // contents as unchanged while the status text also matches, ignoring case.
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return custPolicyDetails!!.size
                }

                override fun getNewListSize(): Int {
                    return custPolicyDetailList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return custPolicyDetails!![oldItemPosition].policyId ==
                            custPolicyDetailList[newItemPosition].policyId
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val newMemberDetailsResponse = custPolicyDetails!![oldItemPosition]
                    val oldMemberDetailsResponse = custPolicyDetailList[newItemPosition]
                    return oldMemberDetailsResponse.policyId == newMemberDetailsResponse.policyId &&
                            oldMemberDetailsResponse.status.equals(newMemberDetailsResponse.status, ignoreCase = true)
                }
            })
            // The field is swapped only after calculateDiff has finished reading the old list
            // through the callback.
            custPolicyDetails = custPolicyDetailList
            result.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BimaDoctorPoliciesViewHolder, position: Int) {
        val custPolicyDetail = if (custPolicyDetails != null)
            custPolicyDetails!![position]
        else null

        holder.policyName.text = custPolicyDetail?.policyName
        // The nullable equals returns false for a null status or a missing detail, so those rows
        // fall into the Inactive branch.
        if (custPolicyDetail?.status.equals("active", ignoreCase = true)) {
            holder.policyStatus.text = "Active"
            holder.policyStatus.setTextColor(mContext!!.resources.getColor(R.color.greenValidation))

            // With the flag unset, an active row leaves the disclaimer text and colour it had
            // before.
            if (prefManager.getBooleanPref("cust_active_has_active_policy")) {
                holder.tv_policy_disclaimer.text = mContext.resources
                    .getString(R.string.myplan_bd_active_policy)
                // This restores the layout's original colours, since a recycled holder may have
                // been turned red by an inactive row.
                holder.tv_policy_disclaimer.setTextColor(holder.disclaimerTextColors)
            }

        } else {
            holder.policyStatus.text = "Inactive"
            holder.policyStatus.setTextColor(mContext!!.resources.getColor(R.color.redValidation))
            if (prefManager.getBooleanPref("cust_active_has_active_policy")) {
                holder.tv_policy_disclaimer.text = mContext.resources
                    .getString(R.string.myplan_bd_inactive_policy)
                holder.tv_policy_disclaimer.setTextColor(mContext.resources
                    .getColor(R.color.redValidation))
            } else {
                holder.tv_policy_disclaimer.text = mContext.resources
                    .getString(R.string.myplan_bd_inactive_all_policy)
                holder.tv_policy_disclaimer.setTextColor(mContext.resources
                    .getColor(R.color.redValidation))
            }
        }

        // The button is only hidden here, never shown again, so a holder keeps the state it had
        // earlier.
        if (!prefManager.getBooleanPref("ind_policies_link_available_pref")) {
            holder.aboutPlanButton.visibility = View.GONE
        }

        holder.aboutPlanButton.setOnClickListener {
            // open the policy page through the webview listener
            if (prefManager.getStringPref("base_url_pref") != null) {
                // The country id follows the base URL with no separator. For example, base "B",
                // country 5, language "en" and policyId 12 give "B5/en/12.html".
                val url = "${prefManager.getStringPref("base_url_pref")}"+
                    "${prefManager.getIntPref("country_id_pref")}"+ "/" +
                    "${prefManager.getStringPref("customer_language")}"+ "/" +
                    "${custPolicyDetail?.policyId}.html"

                // Without a listener, the click builds the URL and then drops it.
                if (webviewLaunchListener != null) {
                    webviewLaunchListener.launchWebview(
                        custPolicyDetail?.policyName,
                        url
                    )
                }
            }
        }
    }

    /**
     * A new row is inflated without attaching it to the parent, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BimaDoctorPoliciesViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_my_plan_item, parent, false)
        return BimaDoctorPoliciesViewHolder(v)
    }


    inner class BimaDoctorPoliciesViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal var policyName: TextView = itemView.findViewById(R.id.tv_myplan_plan_name)
        internal var policyStatus: TextView = itemView.findViewById(R.id.tv_myplan_policy_status)
        internal var tv_policy_disclaimer: TextView = itemView.findViewById(R.id.tv_myplan_policy_disclaimer)
        /**
         * These are captured once at holder creation, before any bind has recoloured the
         * disclaimer.
         */
        internal val disclaimerTextColors = tv_policy_disclaimer.textColors
        internal var aboutPlanButton: Button = itemView.findViewById(R.id.btn_about_policy)
    }
}
