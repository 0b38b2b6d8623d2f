/*
 * Shows topic entities as RecyclerView rows, each showing the entity's name after passing it
 * through Utils.toCamelCase. The first setHQList call reports every row as inserted. Later calls
 * diff the old list against the new one, dispatch the changes, and then also redraw every row.
 */
package lib.milvik.healthquestions.hqtopic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import lib.milvik.R
import lib.milvik.db.entity.healthquestions.HQTopicEntity
import lib.milvik.utils.Utils

class HQTopicAdapter : RecyclerView.Adapter<HQTopicAdapter.HQViewHolder>() {

    /**
     * Stays null until the first setHQList call, and getItemCount reports 0 until then. The
     * caller's list object itself is kept, so onBindViewHolder reads whatever that list holds.
     */
    internal var mHQList: List<HQTopicEntity>? = null

    override fun getItemCount(): Int {
        return if (null == mHQList) 0 else mHQList!!.size
    }

    fun setHQList(hqList: List<HQTopicEntity>) {

        // There is no old list to diff against, so positions 0 up to size-1 are all reported as
        // new, for example 0 to 4 for five topics.
        if (mHQList == null) {
            mHQList = hqList
            notifyItemRangeInserted(0, hqList.size)
        } else {

            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return mHQList!!.size
                }

                override fun getNewListSize(): Int {
                    return hqList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val id = mHQList!![oldItemPosition].id
                    val id1 = hqList[newItemPosition].id
                    return id == id1
                }

                // Rows match by id alone. Contents also compare createdDate and the name ignoring
                // case, so renaming "malaria" to "Malaria" counts as unchanged.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val new = hqList[newItemPosition]
                    val old = mHQList!![oldItemPosition]
                    return new.id == old.id && new.createdDate == old.createdDate && new.name.equals(old.name,ignoreCase = true)
                }
            })
            // The diff is already computed from the old list. The swap must come before the
            // dispatch so that any rebinding it causes reads the new entries.
            mHQList = hqList
            result.dispatchUpdatesTo(this)
            notifyDataSetChanged()

        }

    }

    override fun onBindViewHolder(holder: HQViewHolder, position: Int) {
        val topic = holder.topic
        val name = mHQList!![position].name
        topic.text = Utils.toCamelCase(name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HQViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.fragment_hq_list_item, parent, false)
        return HQViewHolder(v)
    }

    inner class HQViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal val topic: TextView = v.findViewById<View>(R.id.tvTopic) as TextView
    }
}
