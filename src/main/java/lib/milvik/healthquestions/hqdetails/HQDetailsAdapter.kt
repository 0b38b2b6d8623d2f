/*
 * Feeds a RecyclerView with health question topic detail entities, one row per entity, showing its
 * name as the question and its answer in an ExpandableTextView. The first list given is inserted
 * as a whole range. Each later list is diffed against the current one by id and contents, and then
 * the whole data set is also notified. One SparseBooleanArray, kept for the adapter's lifetime, is
 * passed with each row's position to the answer view on every bind.
 */
package lib.milvik.healthquestions.hqdetails

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import lib.milvik.R
import lib.milvik.db.entity.healthquestions.HQTopicDetailsEntity
import lib.milvik.utils.ExpandableTextView

class HQDetailsAdapter : RecyclerView.Adapter<HQDetailsAdapter.HQDetailsViewHolder>() {

    private var mHQDetailsList: List<HQTopicDetailsEntity>? = null
    /**
     * Keyed by adapter position, not by entity id, so after a reorder a flag belongs to whatever
     * item now sits at that position.
     */
    private val mCollapsedStatus = SparseBooleanArray()

    override fun getItemCount(): Int {
        // Zero until the first list arrives, so no rows are bound before then.
        return mHQDetailsList?.size?: 0
    }

    fun setHQDetailsList(hqTopicDetailsEntities: List<HQTopicDetailsEntity>) {
        // On the first call there is nothing to diff, so every new row is announced as inserted
        // from position 0. For example, 5 entities insert positions 0 to 4.
        if (mHQDetailsList == null) {
            mHQDetailsList = hqTopicDetailsEntities
            notifyItemRangeInserted(0, hqTopicDetailsEntities.size)
        } else {

            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return mHQDetailsList!!.size
                }

                override fun getNewListSize(): Int {
                    return hqTopicDetailsEntities.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return mHQDetailsList!![oldItemPosition].id == hqTopicDetailsEntities[newItemPosition].id
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val new = hqTopicDetailsEntities[newItemPosition]
                    val old = mHQDetailsList!![oldItemPosition]
                    // Names compare ignoring case, so Cough and cough count as unchanged. The
                    // answer text is not compared.
                    return new.id == old.id && new.topicId == old.topicId && new.name.equals(old.name, ignoreCase = true)

                }
            })


            // Swapped in before dispatching so that rows rebound by the update read the new list.
            mHQDetailsList = hqTopicDetailsEntities
            result.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }

    }


    override fun onBindViewHolder(holder: HQDetailsViewHolder, position: Int) {

        holder.question.text = this.mHQDetailsList!![position].name

        holder.answer.setText(this.mHQDetailsList!![position].answer, mCollapsedStatus, position)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HQDetailsViewHolder {
        val myView =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_hq_details_item, parent, false)
        return HQDetailsViewHolder(myView)
    }

    inner class HQDetailsViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var question: TextView = itemView.findViewById<View>(R.id.popularQuestion) as TextView
        internal var answer: ExpandableTextView = itemView.findViewById<View>(R.id.myQuestionAnswerLayout) as ExpandableTextView

    }


}
