/*
 * Fills a RecyclerView with active chats. Each row shows the customer's full name, the last
 * message text, or a camera icon with a photo label when there is no text, plus the message date.
 * setActiveChatList inserts the whole list on its first call. Later calls diff the old list
 * against the new one by id and chosen fields before swapping the list in. Each holder looks up
 * its three TextViews once.
 */
package lib.milvik.talktodoctor.chat.activechats

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import lib.milvik.R
import lib.milvik.retrofit.activechats.ActiveChatsResponseData
import lib.milvik.utils.Utils

class ActiveChatAdapter(private val mContext: Context?) : RecyclerView.Adapter<ActiveChatAdapter.ChatViewHolder>() {

    /**
     * Null until the first setActiveChatList call; getItemCount reports 0 until then.
     */
    private var mActiveChatList: List<ActiveChatsResponseData>? = null
    override fun getItemCount(): Int {
        return if (mActiveChatList != null) mActiveChatList!!.size else 0
    }

    fun setActiveChatList(activeChatList: List<ActiveChatsResponseData>) {
        // First call: for a list of 3 items this notifies an insert at positions 0 to 2.
        if (mActiveChatList == null) {
            mActiveChatList = activeChatList
            notifyItemRangeInserted(0, activeChatList.size)
        } else {
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return mActiveChatList!!.size
                }

                override fun getNewListSize(): Int {
                    return activeChatList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return mActiveChatList!![oldItemPosition].id == activeChatList[newItemPosition].id
                }

                // Content counts as equal when id, createdDate and eventTypeId all match.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val newInstance = activeChatList[newItemPosition]
                    val oldInstance = mActiveChatList!![oldItemPosition]
                    return newInstance.id == oldInstance.id && newInstance.createdDate == oldInstance.createdDate && newInstance.eventTypeId == oldInstance.eventTypeId
                }
            })
            // Swapped only after calculateDiff, because the diff callbacks read mActiveChatList as
            // the old list.
            mActiveChatList = activeChatList
            result.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        // Builds "first last" with a single space between the names.
        holder.chatUserName.text = StringBuilder().append(mActiveChatList!![position].eventCustomer.firstName)
                .append(' ')
                .append(mActiveChatList!![position].eventCustomer.lastName).toString()
        if (mActiveChatList!![position].eventChatMessage.messageText != null) {
            // Clear a photo icon left over from a recycled row
            holder.chatMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.chatMessage.text = mActiveChatList!![position].eventChatMessage.messageText
        } else {
            holder.chatMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera, 0, 0, 0)
            holder.chatMessage.compoundDrawablePadding = 8
            holder.chatMessage.text = mContext!!.resources.getString(R.string.consultation_notes_label_photo)
        }
        // createdDate is parsed to a Long and formatted by Utils; the !! throws on null and toLong
        // throws on non-numeric text.
        holder.chatDate.text = Utils.getDateFromLongInSimpleFormat(mActiveChatList!![position].eventChatMessage.createdDate!!.toLong())

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        // Inflated without attaching, as RecyclerView adds the row itself.
        return ChatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_chat_ongoing_item, parent, false))
    }

    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val chatUserName: TextView = itemView.findViewById(R.id.chat_user_name)
        internal val chatDate: TextView = itemView.findViewById(R.id.chat_date)
        internal val chatMessage: TextView = itemView.findViewById(R.id.chat_message)
    }
}
