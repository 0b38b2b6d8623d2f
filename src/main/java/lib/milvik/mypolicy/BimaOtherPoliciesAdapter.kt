/*
 * Shows a list of customer policies in a RecyclerView, one row per policy with its name and an
 * "Active" or "Inactive" label coloured green or red. Callers push data through
 * setCustPolicyDetails. The first call inserts the whole list, and later calls diff the old list
 * against the new one. The adapter keeps only the latest list reference, so the item count is 0
 * until data arrives. Binding also reads a stored boolean preference that decides whether the
 * row's disclaimer text is set.
 */
package lib.milvik.mypolicy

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

internal class BimaOtherPoliciesAdapter(context: Context?) : RecyclerView.Adapter<BimaOtherPoliciesAdapter.BimaOtherPoliciesViewHolder>() {
    private var custPolicyDetails: List<PolicyDetails>? = null
    private val mContext: Context? = context
    private val prefManager: PrefManager = PrefManager(mContext)
    override fun getItemCount(): Int {
        // Returns 0 until the first list is set, so the RecyclerView shows nothing before then.
        return if (custPolicyDetails != null) custPolicyDetails!!.size else 0
    }

    fun setCustPolicyDetails(custPolicyDetailList: List<PolicyDetails>) {
        // On the first call there is no old list to diff against, so the whole new range is
        // reported as inserted; for example, 3 policies become an insert of 3 items starting at
        // position 0.
        if (custPolicyDetails == null) {
            custPolicyDetails = custPolicyDetailList
            notifyItemRangeInserted(0, custPolicyDetailList.size)
        } else {
            // On later calls, rows are matched by policyId and count as unchanged only when the id
            // and the status (ignoring case) match, so a status flip from "active" to "inactive"
            // produces a change event for that row.
            val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return custPolicyDetails!!.size
                }

                override fun getNewListSize(): Int {
                    return custPolicyDetailList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return custPolicyDetails!![oldItemPosition].policyId == custPolicyDetailList[newItemPosition].policyId
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldProduct = custPolicyDetails!![oldItemPosition]
                    val newProduct = custPolicyDetailList[newItemPosition]
                    return newProduct.policyId == oldProduct.policyId && newProduct.status.equals(oldProduct.status, ignoreCase = true)
                }
            })
            // The new list is stored before dispatching, so any rebinding triggered by the updates
            // reads the new items.
            custPolicyDetails = custPolicyDetailList
            result.dispatchUpdatesTo(this)
            this.notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BimaOtherPoliciesViewHolder, position: Int) {
        val cplan = custPolicyDetails!![position]
        holder.policyName.text = cplan.policyName
        // The about-plan button from the shared row layout is hidden for every row in this list.
        holder.aboutPlanButton.visibility = View.GONE

        // Only a status equal to "active" in any letter case shows Active; every other value falls
        // to Inactive.
        if (cplan.status.equals("active", ignoreCase = true)) {
            holder.policyStatus.text = "Active"
            holder.policyStatus.setTextColor(mContext!!.resources.getColor(R.color.greenValidation))
        } else {
            holder.policyStatus.text = "Inactive"
            holder.policyStatus.setTextColor(mContext!!.resources.getColor(R.color.redValidation))
        }
        // When the preference is false, the disclaimer text is left as it is and not cleared.
        if (prefManager.getBooleanPref("cust_active_has_active_policy")) holder.tv_policy_disclaimer.text = mContext!!.resources.getString(R.string.myplan_other_policies_disclaimer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BimaOtherPoliciesViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.fragment_my_plan_item, parent, false)

        return BimaOtherPoliciesViewHolder(view)
    }

    /**
     * Looks up the four row views once when the holder is created, so binding only sets values.
     */
    internal inner class BimaOtherPoliciesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var policyName: TextView = itemView.findViewById<View>(R.id.tv_myplan_plan_name) as TextView
        internal var policyStatus: TextView = itemView.findViewById<View>(R.id.tv_myplan_policy_status) as TextView
        internal var tv_policy_disclaimer: TextView = itemView.findViewById<View>(R.id.tv_myplan_policy_disclaimer) as TextView
        internal var aboutPlanButton: Button = itemView.findViewById<View>(R.id.btn_about_policy) as Button

    }

}
