/*
 * Binds health-program messages into RecyclerView rows. setDoctorList swaps in the list and
 * redraws everything, and onBindViewHolder copies each message's title and text into its row. The
 * adapter never moves the swipe views; it only exposes them.
 */
package lib.milvik.healthprogram

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.milvik.R
import lib.milvik.retrofit.notification.HealthNotificationEntity

/**
 * Health-program inbox rows: title and text of each message. Each row has a foreground that a
 * swipe moves aside, uncovering a delete label on either side.
 */
class HealthProgramAdapter(private val mContext: Context) : RecyclerView.Adapter<HealthProgramAdapter.ViewHolder>() {

    /**
     * Null until the first setDoctorList call. The list is held by reference, so outside edits
     * show only after a notify.
     */
    private var healthNotificationList: MutableList<HealthNotificationEntity>? = null

    fun setDoctorList(list: MutableList<HealthNotificationEntity>?) {
        healthNotificationList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no row is bound before data arrives.
        return healthNotificationList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.health_program_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! holds because rows are bound only for positions below getItemCount, which is 0
        // while the list is null.
        val item = healthNotificationList!![position]
        holder.title.text = item.notification_title
        holder.description.text = item.notification_desc
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val viewForeground: View = view.findViewById(R.id.view_foreground)
        val deleteIconLeft: View = view.findViewById(R.id.delete_icon_left)
        val deleteTextLeft: View = view.findViewById(R.id.delete_text_left)
        val deleteIconRight: View = view.findViewById(R.id.delete_icon_right)
        val deleteTextRight: View = view.findViewById(R.id.delete_text_right)
        val title: TextView = view.findViewById(R.id.health_program_title)
        val description: TextView = view.findViewById(R.id.health_program_desc)
    }
}
