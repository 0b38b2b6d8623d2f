/*
 * Shows a list of health facilities in a RecyclerView, one row per facility with its name, a
 * distance text and a type icon. setFacilitiesList replaces the held list: the first non-empty
 * list is announced as a range insert, later lists are diffed against the current one, and a null
 * or empty list clears it. onBindViewHolder formats the distance and picks the icon by comparing
 * the facility type id with four ids read from PrefManager. It picks the discount variant only
 * while the stored membership flag is true. onCreateViewHolder inflates the row layout, and
 * FNViewHolder holds its three views.
 */
package lib.milvik.findnearest.fnfacilitylist

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat

import lib.milvik.R
import lib.milvik.modal.Facility
import lib.milvik.utils.PrefManager

/**
 * [FNListAdapter] shows the facilities with their distance and a type specific icon
 */
class FNListAdapter(context: Context): RecyclerView.Adapter<FNListAdapter.FNViewHolder>() {
    /**
     * Null stands for no data, so getItemCount reports 0 until a non-empty list arrives and again
     * after a clear.
     */
    private var mFacilitiesList: List<Facility>? = null
    private val mContext: Context
    private val prefManager: PrefManager

    init {
        this.mContext = context
        // Preferences are read on every bind, so changed type ids or membership state show on the
        // next bind.
        this.prefManager = PrefManager(context)
    }

    override fun getItemCount(): Int {
        return if (mFacilitiesList == null) 0 else mFacilitiesList!!.size
    }

    fun setFacilitiesList(b: List<Facility>?){
        if (b != null && b.size > 0) {
            if (mFacilitiesList == null) {
                mFacilitiesList = b
                notifyItemRangeInserted(0, mFacilitiesList!!.size)
            } else {
                // The callback reads mFacilitiesList, so calculateDiff must run before the field
                // is reassigned; otherwise old and new would both be the new list. Example: old
                // ids [1,2], new ids [2,3] gives removal of 1, insertion of 3, and 2 kept.
                val DiffCallback = object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int {
                        return mFacilitiesList!!.size
                    }

                    override fun getNewListSize(): Int {
                        return b.size
                    }

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return (mFacilitiesList!!.get(oldItemPosition).id == b.get(newItemPosition).id)
                    }

                    // The name is compared ignoring case, so "City Clinic" and "city clinic" count
                    // as unchanged; distance and discount fields are not compared.
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

                        // This local b shadows the parameter and holds the new item at
                        // newItemPosition.
                        val b = b.get(newItemPosition)
                        val p = mFacilitiesList!!.get(oldItemPosition)
                        return b.id == p.id
                                && b.id == p.id
                                && b.name.equals(p.name, ignoreCase = true)
                                && b.healthFacilityTypeId == p.healthFacilityTypeId
                    }
                }
                val result = DiffUtil.calculateDiff(DiffCallback)
                mFacilitiesList = b
                result.dispatchUpdatesTo(this)
                notifyDataSetChanged()
            }
        } else{
            mFacilitiesList = null
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(
        holder: FNViewHolder, position: Int
    ) {
        val current = mFacilitiesList?.get(position)
        holder.title?.text = current?.name

        //if there is no distance associated with the item
        //show standby text else show the distance in kilometres
        if((current != null) && (current.distance == 0.0) ||
                (current != null) && (current.distance == Double.MAX_VALUE)){
            // A distance of exactly 0.0 or Double.MAX_VALUE counts as unknown and gets the italic
            // placeholder in the lighter grey.
            holder.distance?.text = mContext.resources.getString(R.string.distance)
            holder.distance?.setTypeface(null,Typeface.ITALIC)
            holder.distance?.setTextColor(mContext.resources.getColor(R.color.greyTint35))
        } else{
            // DecimalFormat uses the default locale with grouping and at most two fraction digits,
            // so 3.14159 gives "3.14 kms" and, in an English locale, 1234.5 gives "1,234.5 kms".
            val f = DecimalFormat()
            f.maximumFractionDigits = 2
            var distanceStr = f.format(current?.distance) + " kms"
            holder.distance?.text = distanceStr
            holder.distance?.setTypeface(null,Typeface.NORMAL)
            holder.distance?.setTextColor(mContext.resources.getColor(R.color.greyTint70))
        }

        // assign point of discount image
        val isMembershipActive = prefManager.getBooleanPref("cust_active_has_active_policy")

        // Type ids are read from preferences, so a type id matching none of the four stored ids
        // leaves the image empty.
        holder.imageView?.setImageDrawable(null)
        // The branches are tried in a fixed order: hospital, pharmacy, laboratory, then ambulance.
        // If two stored ids are equal, the earlier branch wins.
        if(current == null || (current?.healthFacilityTypeId == 0)){
            //no type specific icon is assigned for these items
        }else if(current?.healthFacilityTypeId == prefManager.getIntPref("hospital_type_id")){
            // The discount icon needs a discountPercentage that is present and not empty, or at
            // least one discountDetails entry, and also an active membership. For example, "" with
            // null details gives the plain hospital icon.
            if(((current?.discountPercentage != null && !current?.discountPercentage?.equals("",ignoreCase = true)!!)
                    || ((current.discountDetails?.size ?: 0) > 0)) && isMembershipActive){
                holder.imageView?.setImageResource(R.drawable.ic_hospital_logo_discount_blue_36dp)
            }else{
                holder.imageView?.setImageResource(R.drawable.ic_hospital_logo_blue_36dp)
            }
        }else if(current?.healthFacilityTypeId == prefManager.getIntPref("pharmacy_type_id")){
            if(((current?.discountPercentage != null && !current?.discountPercentage?.equals("",ignoreCase = true)!!)
                    || ((current.discountDetails?.size ?: 0) > 0)) && isMembershipActive){
                holder.imageView?.setImageResource(R.drawable.ic_pharmacy_logo_discount_green_36dp)
            }else{
                holder.imageView?.setImageResource(R.drawable.ic_pharmacy_logo_green_36dp)
            }
        }else if(current?.healthFacilityTypeId == prefManager.getIntPref("laboratory_type_id")){
            if(((current?.discountPercentage != null && !current?.discountPercentage?.equals("",ignoreCase = true)!!)
                    || ((current.discountDetails?.size ?: 0) > 0)) && isMembershipActive){
                holder.imageView?.setImageResource(R.drawable.ic_labs_discount)
            }else{
                holder.imageView?.setImageResource(R.drawable.ic_labs_icon)
            }
        }else if(current?.healthFacilityTypeId == prefManager.getIntPref("ambulance_type_id")){
            if(((current?.discountPercentage != null && !current?.discountPercentage?.equals("",ignoreCase = true)!!)
                    || ((current.discountDetails?.size ?: 0) > 0)) && isMembershipActive){
                holder.imageView?.setImageResource(R.drawable.ic_ambulance_logo_discount)
            }else{
                holder.imageView?.setImageResource(R.drawable.ic_ambulance_logo)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) :FNViewHolder{
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        var itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_fn_list_item,parent,false)
        return FNViewHolder(itemView)
    }


    /**
     * The three views are looked up once per holder, so binding a recycled row does not repeat
     * findViewById.
     */
    inner class FNViewHolder(view: View) : RecyclerView.ViewHolder(view){
        internal var imageView: ImageView
        internal var title: TextView
        internal var distance: TextView

        init {
            this.imageView = view.findViewById<ImageView>(R.id.list_detail_type)
            this.title = view.findViewById<TextView>(R.id.list_detail_title)
            this.distance = view.findViewById<TextView>(R.id.list_detail_distance)
        }


    }

}
