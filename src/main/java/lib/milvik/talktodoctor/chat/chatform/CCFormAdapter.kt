/*
 * A RecyclerView adapter showing one checkbox per person and letting at most one be checked. The
 * constructor's country id fixes which list backs the rows: CustomerDetails for country 13,
 * CCFormInitDetails otherwise. Each list arrives through its own setter. The first call announces
 * an insert, and later calls diff old against new by customerId and createdDate. A tap records the
 * adapter position and that row's customer id, which callers read back through getSelectedPos and
 * getCustomerIdFor.
 */
package lib.milvik.talktodoctor.chat.chatform

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import lib.milvik.R
import lib.milvik.retrofit.chatconsultationform.CCFormInitDetails
import lib.milvik.retrofit.userprofilenew.CustomerDetails
import unnamed.MiscHelpers

class CCFormAdapter(private val countryId: Int) :
    RecyclerView.Adapter<CCFormAdapter.ChatViewholder>() {

    /**
     * Backs rows for every country except 13; until the first setActiveChatList call it is null
     * and the count is zero.
     */
    private var mActiveChatList: List<CCFormInitDetails>? = null
    /**
     * Backs rows for country 13 only, with the same null-until-set rule.
     */
    private var mActiveChatListNew: List<CustomerDetails>? = null

    /**
     * -1 means no row is checked; every bind compares its position against this, which keeps at
     * most one box checked.
     */
    private var selectedPosition = -1
    /**
     * Starts at 0 and keeps the last picked id even after that box is unchecked, so read it
     * together with getSelectedPos.
     */
    private var customerIdFor: Long = 0

    /**
     * Wrapped as nullable, but it never returns null.
     */
    fun getCustomerIdFor(): Long? {
        return customerIdFor
    }

    fun getSelectedPos(): Int? {
        return selectedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewholder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_chat_form_name_item, parent, false)
        return ChatViewholder(view)
    }

    // Country 13 shows customer details, all others show form init details
    override fun getItemCount(): Int {

        // Example: country 13 with 3 customer details gives 3 even if mActiveChatList holds 5;
        // country 13 with no list yet gives 0.
        return if (countryId == 13 && mActiveChatListNew != null)
            mActiveChatListNew!!.size
        else if (countryId == 13)
            if (mActiveChatListNew != null) mActiveChatListNew!!.size else 0
        else if (mActiveChatList != null) mActiveChatList!!.size else 0
    }

    /**
     * On the first call with 4 items, positions 0 to 3 are announced as inserted. Later calls
     * compute a diff instead.
     */
    fun setActiveChatList(activeChatList: List<CCFormInitDetails>){

        if(mActiveChatList ==null){
            mActiveChatList = activeChatList
            notifyItemRangeInserted(0,activeChatList.size)
        }else{

            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback(){

                override fun getOldListSize(): Int {
                    return mActiveChatList!!.size
                }

                override fun getNewListSize(): Int {
                    return activeChatList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows match when their customerId is equal, so a matched row whose
                    // createdDate changed counts as a change rather than a removal plus an insert.
                    return mActiveChatList!![oldItemPosition].customerId == activeChatList[newItemPosition].customerId
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldList = activeChatList[newItemPosition]
                    val newList  = mActiveChatList!![oldItemPosition]

                    return (oldList.customerId == newList.customerId
                            && oldList.createdDate == newList.createdDate
                            && oldList.createdDate == newList.createdDate)

                }

            })

            // The list is swapped before dispatching so any rebind triggered by the updates reads
            // new data; notifyDataSetChanged then rebinds every row as well.
            mActiveChatList = activeChatList
            result.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }

    /**
     * Follows the same flow for country 13. The first call needs a non-null list; a null list on a
     * later call is diffed as empty and leaves zero rows.
     */
    fun setActiveChatListNew(activeChatList: List<CustomerDetails>?) {

        if(mActiveChatListNew ==null){
            mActiveChatListNew = activeChatList
            notifyItemRangeInserted(0,activeChatList!!.size)
        }else{

            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback(){

                override fun getOldListSize(): Int {
                    return mActiveChatListNew!!.size
                }

                override fun getNewListSize(): Int {
                    return activeChatList?.size ?: 0
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return mActiveChatListNew!![oldItemPosition].customerId == activeChatList!![newItemPosition].customerId
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldList = activeChatList!![newItemPosition]
                    val newList  = mActiveChatListNew!![oldItemPosition]

                    return (oldList.customerId == newList.customerId
                            && oldList.createdDate == newList.createdDate
                            && oldList.createdDate == newList.createdDate)

                }

            })

            mActiveChatListNew = activeChatList
            result.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }


    override fun onBindViewHolder(holder: ChatViewholder, position: Int) {

        // Chooses the list the same way getItemCount does; that list must already be set, since it
        // is dereferenced with !!.
        if (countryId == 13) {

            holder.mCheckbox.text = mActiveChatListNew!![position].displayName
            // The tag carries the whole model object for this row.
            holder.mCheckbox.tag = mActiveChatListNew!![position]
            // The check state is recomputed on each bind, so a recycled holder does not keep a
            // stale check.
            holder.mCheckbox.isChecked = selectedPosition == position

            // The listener uses holder.adapterPosition at click time rather than the bound
            // position, because rows may have shifted since binding.
            holder.mCheckbox.setOnClickListener{v ->

                val idc = (v as CheckBox).isChecked

                // The CheckBox has already toggled before the listener runs, so true means the
                // user just checked it.
                if(idc){
                    selectedPosition = holder.adapterPosition

                    MiscHelpers.newBuilderWith("onClick: ").append(mActiveChatListNew!![holder.adapterPosition].customerId).toString()

                    customerIdFor = mActiveChatListNew!![holder.adapterPosition].customerId
                    MiscHelpers.newBuilderWith("DATA IN ADAPTER ").append(customerIdFor).toString()

                }else{
                    selectedPosition = -1
                }

                // A full rebind unchecks the previous choice. Example: with row 1 checked, tapping
                // row 3 sets selectedPosition to 3, and row 1 rebinds unchecked.
                notifyDataSetChanged()

            }

        } else {
            holder.mCheckbox.text = mActiveChatList!![position].fullName
            holder.mCheckbox.tag = mActiveChatList!![position]
            holder.mCheckbox.isChecked = selectedPosition == position

            holder.mCheckbox.setOnClickListener{v ->

                val idc = (v as CheckBox).isChecked

                if(idc){
                    selectedPosition = holder.adapterPosition

                    MiscHelpers.newBuilderWith("onClick: ").append(mActiveChatList!![holder.adapterPosition].customerId!!).toString()

                    // customerId is nullable in this model and is forced non-null here.
                    customerIdFor = mActiveChatList!![holder.adapterPosition].customerId!!
                    MiscHelpers.newBuilderWith("DATA IN ADAPTER ").append(customerIdFor).toString()

                }else{
                    selectedPosition = -1
                }

                notifyDataSetChanged()

            }
        }
    }

    inner class ChatViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The holder looks up checkBox1 from the row layout once and reuses it on every bind.
         */
        internal val mCheckbox: CheckBox = itemView.findViewById(R.id.checkBox1)

    }
}
