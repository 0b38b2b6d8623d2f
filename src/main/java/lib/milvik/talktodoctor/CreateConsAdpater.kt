/*
 * Shows a single-choice list of people, one radio row each, and reports the chosen customer id to
 * a CreateConsListener. The selection is kept both as a position and as a customer id. When a new
 * list arrives, the position is found again from the id, so the same person stays checked. A tap
 * on the radio button or its row updates both, rebinds every row so only one stays checked, and
 * then calls the listener.
 */
package lib.milvik.talktodoctor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import lib.milvik.R
import lib.milvik.retrofit.chatconsultationform.CCFormInitDetails

class CreateConsAdpater(val context: Context?, val listener: CreateConsListener) :
    RecyclerView.Adapter<CreateConsAdpater.ViewHolder>() {

    /**
     * Null until the first setActiveChatList; meanwhile getItemCount returns 0.
     */
    private var mActiveChatList: List<CCFormInitDetails>? = null
    /**
     * -1 means nothing is selected; each bind checks the row whose position equals this value.
     */
    var mSelectedItem: Int = -1
    /**
     * Stays 0 until a row is tapped, and then holds that row's customer id.
     */
    private var customerIdFor: Long = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radioButton: RadioButton = view.findViewById(R.id.radio_button)
        val radioLayout: LinearLayout = view.findViewById(R.id.radio_layout)
        val customerName: TextView = view.findViewById(R.id.customer_name)
    }

    fun getCustomerIdFor(): Long? {
        return customerIdFor
    }

    override fun getItemCount(): Int {
        return if (null == mActiveChatList) 0 else mActiveChatList!!.size
    }

    fun setActiveChatList(activeChatList: List<CCFormInitDetails>) {
        // On the first list all rows are announced as inserted, so no diff is needed.
        if (null == mActiveChatList) {
            mActiveChatList = activeChatList
            notifyItemRangeInserted(0, activeChatList.size)
        } else {
            // The diff is computed before mActiveChatList is replaced, because its callbacks read
            // the old list from that field.
            val result = DiffUtil.calculateDiff(
                object : DiffUtil.Callback() {
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val new = activeChatList[newItemPosition]
                        val old = mActiveChatList!![oldItemPosition]
                        return (new.getCustomerId() == old.getCustomerId()
                                && new.getCreatedDate() == old.getCreatedDate()
                                && new.getCreatedDate() == old.getCreatedDate()
                                )
                    }

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        // Rows count as the same item when their customer ids are equal.
                        return mActiveChatList!![oldItemPosition].getCustomerId() == activeChatList[newItemPosition].getCustomerId()
                    }

                    override fun getNewListSize(): Int {
                        return activeChatList.size
                    }

                    override fun getOldListSize(): Int {
                        return mActiveChatList!!.size
                    }
                })
            mActiveChatList = activeChatList
            // Finds the position again by customer id. For example, id 7 selected at position 2
            // and found at 0 in the new list gives 0. If id 7 is absent, indexOfFirst returns -1,
            // which clears the selection.
            if (mSelectedItem != -1) {
                mSelectedItem = activeChatList.indexOfFirst { it.getCustomerId() == customerIdFor }
            }
            result.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Checked state is set on every bind because holders are recycled and would otherwise keep
        // an old row's state.
        holder.radioButton.isChecked = mSelectedItem == position

        holder.customerName.text = mActiveChatList!![position].getFullName()


        holder.radioButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // adapterPosition is read at click time because the bound position can shift after
                // updates; NO_POSITION means the row is leaving, so the tap is ignored.
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                mSelectedItem = pos

                // The !! throws if the tapped item has no customer id.
                customerIdFor = mActiveChatList!![pos].getCustomerId()!!
                // Rebinds all rows so the previously checked row is unchecked.
                notifyDataSetChanged()
                listener.clickListener(customerIdFor)

            }

        })

        // A tap on the row behaves the same as a tap on its radio button.
        holder.radioLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                mSelectedItem = pos

                customerIdFor = mActiveChatList!![pos].getCustomerId()!!
                notifyDataSetChanged()
                listener.clickListener(customerIdFor)

            }

        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed so layout params apply.
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_item, parent, false)
        return ViewHolder(view)
    }
}
