/*
 * Shows a list of doctors in a RecyclerView, each row with a round photo, name, specialization and
 * description. setDoctorList stores the list that getItemCount and onBindViewHolder read. The
 * first call inserts every row, and later calls diff the old list against the new one by id and
 * dispatch the changes. onCreateViewHolder inflates the row layout and ViewHolder looks up its
 * four views once, so binding only sets text and starts an image load.
 */
package lib.milvik.doctorprofile

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import lib.milvik.R
import lib.milvik.db.entity.doctorlist.DoctorListEntity

class DoctorListAdapter(val context: Context?, val mListener: DoctorDetailLaunchListener?) : RecyclerView.Adapter<DoctorListAdapter.ViewHolder>() {
    /**
     * Null until the first setDoctorList call; getItemCount reports 0 while it is null.
     */
    private var oldDoctorList: List<DoctorListEntity>? = null

    override fun getItemCount(): Int {
        return if (oldDoctorList == null) 0 else oldDoctorList!!.size
    }

    fun setDoctorList(newDoctorList: List<DoctorListEntity>) {
        // The first list has nothing to diff against, so a list of 5 doctors becomes one insertion
        // of rows 0 to 4.
        if (oldDoctorList == null) {
            oldDoctorList = newDoctorList
            notifyItemRangeInserted(0, newDoctorList.size)
        } else {
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldDoctorList!!.size
                }

                override fun getNewListSize(): Int {
                    return newDoctorList.size
                }

                // Rows are matched by id, so a doctor who changes position between the lists is
                // reported as a move rather than a removal plus an insertion.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldDoctorList!![oldItemPosition].id == newDoctorList[newItemPosition].id
                }

                // Only specialization is compared, so a matched row whose specialization equals
                // the old one counts as unchanged.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val old = oldDoctorList!![oldItemPosition]
                    val newd = newDoctorList[newItemPosition]
                    return old.specialization == newd.specialization
                }
            })
            // The new list is stored before dispatching so that rows rebound by the dispatched
            // updates read the new data.
            oldDoctorList = newDoctorList
            result.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context)
                .load(oldDoctorList?.get(position)?.imageUrl)
                .asBitmap()
                .centerCrop()
                .into(object : BitmapImageViewTarget(holder.doctorImage) {
                    // The loaded bitmap is wrapped in a circular drawable instead of being set
                    // directly, which gives the round photo; context must be non-null here.
                    override fun setResource(resource: Bitmap) {
                        val circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context!!.resources, resource)
                        circularBitmapDrawable.isCircular = true
                        holder.doctorImage.setImageDrawable(circularBitmapDrawable)
                    }
                })
        holder.doctorName.text = oldDoctorList?.get(position)?.doctorName
        holder.doctorSpec.text = oldDoctorList?.get(position)?.specialization
        holder.docDesc.text = oldDoctorList?.get(position)?.description
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.doctor_list_item, parent, false)

        return ViewHolder(view)
    }

    /**
     * Holds the row's four views, found once when the row is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val doctorImage: ImageView = view.findViewById(R.id.image_doctor)
        val doctorName: TextView = view.findViewById(R.id.doctor_name)
        val doctorSpec: TextView = view.findViewById(R.id.doctor_specilization)
        val docDesc : TextView = view.findViewById(R.id.doctor_description)
    }
}
