/*
 * Lists renewal options as single-choice radio rows and remembers which one the user picked. The
 * adapter keeps the selected index itself rather than relying on each RadioButton's state. It
 * redraws every row on a click, so only the chosen row stays checked. Callers read the choice
 * afterwards through getSelectedPosition and getDiallerNumber.
 */
package lib.milvik.mypolicy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import lib.milvik.R
import lib.milvik.modal.RenewPolicyDetails

class RenewPolicyAdapter(val items : ArrayList<RenewPolicyDetails>,val  context : Context) : RecyclerView.Adapter<RenewPolicyAdapter.ViewHolder>() {

    /**
     * -1 means nothing has been chosen yet; no row matches it, so all rows start unchecked.
     */
    private var lastSelectedPosition = -1

    class  ViewHolder(view : View) : RecyclerView.ViewHolder(view){

        val title = itemView.findViewById<TextView>(R.id.policy_title)
        val desc = itemView.findViewById<TextView>(R.id.policy_desc)
        val rbButton = itemView.findViewById<RadioButton>(R.id.policy_radio_button)

    }

    override fun getItemCount(): Int {
        return  items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title?.text = items[position].title
        holder.desc?.text = items[position].description
        holder.rbButton?.isChecked = lastSelectedPosition == position

        holder.rbButton?.setOnClickListener { view ->
            lastSelectedPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.policy_renew_item,parent,false)
        return ViewHolder(v)
    }

    fun getSelectedPosition(): Int?{
        return  lastSelectedPosition;
    }

    /**
     * Indexes the list by the stored selection, so a row must have been chosen first.
     */
    fun getDiallerNumber(): String?{
        return items[lastSelectedPosition].diallerNumber
    }
}
