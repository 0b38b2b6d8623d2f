/*
 * Shows MyPolicyUssdItem rows in a bottom sheet, each displaying the item's key and passing row
 * and button taps to the supplied listener. Items arrive through setUssdOptionItems, which inserts
 * the first list outright and diffs later lists against the current one. A row's policy button is
 * shown only when the item's priority appears in the stored active-policy preference and
 * setCustomerType has marked a new customer, so that flag should be set before rows bind.
 */
package lib.milvik.mypolicy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import lib.milvik.R
import lib.milvik.modal.MyPolicyUssdItem
import lib.milvik.utils.PrefManager

class MyPolicyUSSDBottomSheetAdapter(val context: Context?, val listener : MyPolicyUSSDBottomSheetClickListener) :
RecyclerView.Adapter<MyPolicyUSSDBottomSheetAdapter.USSDBottomSheetViewHolder>() {

    /**
     * Null until the first list arrives, and getItemCount reports 0 in that state.
     */
    private var ussdBottomSheetItems: List<MyPolicyUssdItem>? = null
    var prefManager: PrefManager = PrefManager(context)
    /**
     * Read on each bind, and setting it does not refresh rows, so only rows bound afterwards
     * reflect a change.
     */
    var newCustomer = false

    override fun getItemCount(): Int {
        return if (ussdBottomSheetItems == null) 0 else ussdBottomSheetItems!!.size
    }

    fun setCustomerType(type: Boolean) {
        newCustomer = type
    }

    /**
     * The first call reports every row as inserted from position 0. Later calls compare the lists,
     * treating equal keys as the same row and equal key plus value as unchanged content.
     */
    fun setUssdOptionItems(list: List<MyPolicyUssdItem>) {
        if (ussdBottomSheetItems == null) {
            ussdBottomSheetItems = list
            notifyItemRangeInserted(0, list.size)
        } else {
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

                override fun getOldListSize(): Int {
                    return ussdBottomSheetItems!!.size
                }

                override fun getNewListSize(): Int {
                    return list.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return ussdBottomSheetItems!![oldItemPosition].key == list[newItemPosition].key
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val old = ussdBottomSheetItems!![oldItemPosition]
                    val new = list[newItemPosition]
                    return old.key == new.key && old.value == new.value
                }
            })
            // Swapped in before dispatching so that rows rebinding during the update read the new
            // list.
            ussdBottomSheetItems = list
            result.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: USSDBottomSheetViewHolder, position: Int) {

        val item = ussdBottomSheetItems!![position]
        holder.ussdOptionItem.text = item.key
        holder.ussdBottomSheetLayout.setOnClickListener { listener.itemClickListener(item) }
        holder.ussdAboutPolicyButton.setOnClickListener { listener.buttonClickListener(item) }
        // Hidden on every bind because a recycled holder may still show the button from an earlier
        // row.
        holder.ussdAboutPolicyButton.visibility = View.GONE
        val bimaDocPolicies = prefManager.getStringPref("bima_doc_active_policies")
        if (bimaDocPolicies != null) {
            // Drops the first and last character, splits on commas and discards trailing empty
            // pieces, so a stored "[3,5]" gives the set {"3","5"}, which is matched against the
            // item's priority as a string.
            val userPolicyList = bimaDocPolicies.substring(1, bimaDocPolicies.length - 1)
                .split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            val userPolicySet = HashSet<String>(listOf(*userPolicyList))

            if (userPolicySet.contains(item.priority.toString()) && newCustomer) {
                holder.ussdAboutPolicyButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : USSDBottomSheetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_mypolicy_ussd_item, parent,false)
        return USSDBottomSheetViewHolder(view)
    }

    /**
     * Looks up the three views once per inflated row, so binding only sets text, listeners and
     * visibility.
     */
    inner class USSDBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var ussdBottomSheetLayout: LinearLayout = itemView
            .findViewById(R.id.ll_ussd_bottomsheet_layout)

        internal var ussdOptionItem: TextView = itemView
            .findViewById(R.id.tv_ussd_option_item)

        internal var ussdAboutPolicyButton: Button = itemView
            .findViewById(R.id.btn_ussd_about_policy)
    }
}
