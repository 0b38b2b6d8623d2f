/*
 * Shows consultation notes in a RecyclerView, one row per note, with at most one row expanded to
 * show its details. A list arrives through setConsultationNotesList: the first list is inserted as
 * a whole, and later lists are diffed against the current one by consultationId. onBindViewHolder
 * fills each row from its note, using a grey italic placeholder for missing values. It expands the
 * row whose position equals expandedPosition. Tapping a row's date or title changes
 * expandedPosition and rebinds every row, so the previously expanded row collapses.
 */
package lib.milvik.consultationnotes

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import lib.milvik.R
import lib.milvik.modal.ConsultationNotes
import lib.milvik.utils.Utils

class CNAdapter(mContext: Context) : RecyclerView.Adapter<CNAdapter.ViewHolder>() {
    var mNotesList: List<ConsultationNotes>? = null
    var mContext: Context
    /**
     * Row position to show expanded; starts at 0 so the first row opens expanded, and -1 matches
     * no position, so every row is collapsed.
     */
    private var expandedPosition = 0

    /**
     * Requires a non-null list, because the !! on the next line throws on null.
     */
    fun setConsultationNotesList(newNotesList: List<ConsultationNotes>?) {
        StringBuilder("Inside Adapter ").append(newNotesList!!.size).toString()
        // On the first call there is nothing to diff against, so every row is reported as inserted
        // from position 0.
        if (mNotesList == null) {
            mNotesList = newNotesList
            notifyItemRangeInserted(0, newNotesList.size)
        } else {
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return mNotesList!!.size
                }

                override fun getNewListSize(): Int {
                    return newNotesList.size
                }

                // Rows with the same consultationId count as the same item, so DiffUtil can report
                // moves and in-place changes instead of a removal plus an insertion.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return mNotesList!![oldItemPosition].consultationId == newNotesList[newItemPosition].consultationId
                }

                // Only id, notes text and doctor name are compared, ignoring case: "Dr Ali" and
                // "dr ali" count as unchanged, and a change only in date, diagnosis, prescriptions
                // or score is not reported as a content change.
                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int,
                ): Boolean {
                    StringBuilder("mNotesList size - ").append(mNotesList!!.size)
                        .toString()
                    val newNotes = newNotesList[newItemPosition]
                    val oldNotes = mNotesList!![oldItemPosition]
                    return newNotes.consultationId == oldNotes.consultationId && newNotes.consultationNotes.equals(
                        oldNotes.consultationNotes, ignoreCase = true
                    ) &&
                            newNotes.doctorName.equals(oldNotes.doctorName, ignoreCase = true)
                }
            })
            // The new list is stored before dispatching, so getItemCount and later binds read the
            // new size and items.
            mNotesList = newNotesList
            result.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cNotesData = mNotesList!![position]
        holder.setIsRecyclable(false)
        // The arrow is reset to pointing right on every bind, so a recycled holder does not keep a
        // down arrow from an expanded row.
        holder.consultaionListArrow.setImageResource(R.drawable.ic_arrow_right_blue_24dp)
        val c_date = Utils.getDateFromLongWithMonthInWords(mContext, cNotesData.date)
        holder.consultationDate.setText(c_date)
        var medicineList: String? = ""
        val medicineStr = StringBuilder()
        // Joins prescriptions with ", " and then drops the last two characters: ["A", "B"] gives
        // "A, B, " and then "A, B".
        for (row in cNotesData.medicalPrescriptionList) {
            medicineStr.append(row).append(", ")
        }
        if (medicineStr.length > 0) {
            medicineList = medicineStr.substring(0, medicineStr.length - 2)
        }
        // An empty prescription list leaves the string empty, so the placeholder is shown in grey
        // italics.
        if (medicineList == null || medicineList == "") {
            holder.consultationMedicationText.setText(mContext.getResources()
                .getString(R.string.consultation_notes_no_details))
            holder.consultationMedicationText.setTextColor(mContext.getResources()
                .getColor(R.color.greyTint35))
            holder.consultationMedicationText.setTypeface(null, Typeface.ITALIC)
        } else {
            holder.consultationMedicationText.setText(medicineList)
            holder.consultationMedicationText.setTextColor(mContext.getResources()
                .getColor(R.color.black))
            holder.consultationMedicationText.setTypeface(null, Typeface.NORMAL)
        }
        var diagnosisList: String? = ""
        val daignosisStr = StringBuilder()
        // Diagnoses are joined with ". " but only the trailing space is dropped, so ["X", "Y"]
        // gives "X. Y." with a final period.
        for (row in cNotesData.diagnosis) {
            daignosisStr.append(row).append(". ")
        }
        if (daignosisStr.length > 0) {
            diagnosisList = daignosisStr.substring(0, daignosisStr.length - 1)
        }
        if (diagnosisList == null || diagnosisList == "") {
            holder.consultationDiagnosisText.setText(mContext.getResources()
                .getString(R.string.consultation_notes_no_details))
            holder.consultationDiagnosisText.setTextColor(mContext.getResources()
                .getColor(R.color.greyTint35))
            holder.consultationDiagnosisText.setTypeface(null, Typeface.ITALIC)
        } else {
            holder.consultationDiagnosisText.setText(diagnosisList)
            holder.consultationDiagnosisText.setTextColor(mContext.getResources()
                .getColor(R.color.black))
            holder.consultationDiagnosisText.setTypeface(null, Typeface.NORMAL)
        }
        val doctorName = cNotesData.doctorName
        // A null doctor name shows the placeholder; an empty name is shown as-is, in black.
        if (doctorName != null) {
            holder.consultationDoctorName.setText(doctorName)
            holder.consultationDoctorName.setTextColor(mContext.getResources()
                .getColor(R.color.black))
            holder.consultationDoctorName.setTypeface(null, Typeface.NORMAL)
        } else {
            holder.consultationDoctorName.setText(mContext.getResources()
                .getString(R.string.consultation_notes_no_details))
            holder.consultationDoctorName.setTextColor(mContext.getResources()
                .getColor(R.color.greyTint35))
            holder.consultationDoctorName.setTypeface(null, Typeface.ITALIC)
        }
        // A score of 8 gives 4.0 stars; a score of 0 or less, or above 10 (such as 11, which gives
        // 5.5), falls outside (0, 5], so the rating row and its divider are hidden.
        val rating = cNotesData.customerSatisfactionScore.toFloat() / 2 // half the score gives the stars
        if (rating > 0.0 && rating <= 5.0) {
            CNFragment.TAG
            "Customer Rating - " + rating
            holder.consultationDoctorRating.setRating(rating)
            holder.rate_line_divider.setVisibility(View.VISIBLE)
            holder.rate_layout.setVisibility(View.VISIBLE)
        } else {
            holder.rate_line_divider.setVisibility(View.GONE)
            holder.rate_layout.setVisibility(View.GONE)
        }
        val notes = cNotesData.consultationNotes
        if (notes != null) {
            holder.consultationNotesText.setText(notes)
            holder.consultationNotesText.setTextColor(mContext.getResources()
                .getColor(R.color.black))
            holder.consultationNotesText.setTypeface(null, Typeface.NORMAL)
        } else {
            holder.consultationNotesText.setText(mContext.getResources()
                .getString(R.string.consultation_notes_no_details))
            holder.consultationNotesText.setTextColor(mContext.getResources()
                .getColor(R.color.greyTint35))
            holder.consultationNotesText.setTypeface(null, Typeface.ITALIC)
        }

        // Only the row at expandedPosition shows its details and divider; every other row hides
        // them.
        val isExpanded = position == expandedPosition
        holder.consultationNotesDetailsLayout.setVisibility(if (isExpanded) View.VISIBLE else View.GONE)
        holder.itemDividerLayout.setVisibility(if (isExpanded) View.VISIBLE else View.GONE)
        // The date's activated state selects the down arrow and the expanded title style;
        // otherwise it keeps the right arrow set earlier and the collapsed style.
        holder.consultationDate.setActivated(isExpanded)
        if (holder.consultationDate.isActivated()) {
            holder.consultaionListArrow.setImageResource(R.drawable.ic_arrow_down_blue_24dp)
            holder.consultationDate.setTextAppearance(mContext, R.style.consNotesTitleExpanded)
        } else {
            holder.consultationDate.setTextAppearance(mContext, R.style.consNotesTitleCollapsed)
        }
        // The listener captures this bind's position and isExpanded. Tapping the open row sets -1,
        // collapsing it. Tapping another row opens that row. A full rebind then applies the change
        // to all rows.
        holder.consultationDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                holder.setIsRecyclable(true)
                expandedPosition = if (isExpanded) -1 else position
                notifyDataSetChanged()
            }
        })
        // The title area toggles expansion the same way as the date, but does not change the
        // holder's recyclability.
        holder.consultationNotesTitleLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                expandedPosition = if (isExpanded) -1 else position
                notifyDataSetChanged()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the parent so the row gets the parent's layout params; false leaves
        // attaching the view to RecyclerView.
        val itemView = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.consultation_notes_item,
            parent,
            false
        )
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Reports zero rows until a list has been set.
        return if (mNotesList != null) mNotesList!!.size else 0
    }


    /**
     * Looks up each child view once when the holder is created. The casts throw if the layout uses
     * a different view class for any of these ids.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var consultationDate: TextView
        internal var consultationNotesTitleLayout: RelativeLayout
        internal var consultationNotesDetailsLayout: LinearLayout
        internal var itemDividerLayout: LinearLayout

        internal var consultaionListArrow: ImageView
        internal var consultationMedicationText: TextView
        internal var consultationDiagnosisText: TextView
        internal var consultationNotesText: TextView
        internal var consultationDoctorName: TextView
        internal var consultationDoctorRating: RatingBar
        internal var rate_line_divider: LinearLayout
        internal var rate_layout: LinearLayout

        init {
            consultationNotesDetailsLayout =
                itemView.findViewById<View>(R.id.cons_notes_details_layout) as LinearLayout
            rate_line_divider = itemView.findViewById<View>(R.id.rate_line_divider) as LinearLayout
            rate_layout = itemView.findViewById<View>(R.id.rate_layout) as LinearLayout
            consultationNotesTitleLayout =
                itemView.findViewById<View>(R.id.cons_notes_title) as RelativeLayout
            itemDividerLayout = itemView.findViewById<View>(R.id.itemDivider) as LinearLayout
            consultaionListArrow = itemView.findViewById<View>(R.id.consultation_list_arrow) as ImageView
            consultationDate = itemView.findViewById<View>(R.id.consultationDate) as TextView
            consultationDiagnosisText =
                itemView.findViewById<View>(R.id.consultation_diagnosis_text) as TextView
            consultationMedicationText =
                itemView.findViewById<View>(R.id.consultation_medication_text) as TextView
            consultationNotesText = itemView.findViewById<View>(R.id.consultation_notes_text) as TextView
            consultationDoctorName =
                itemView.findViewById<View>(R.id.consultation_doctorName_text) as TextView
            consultationDoctorRating =
                itemView.findViewById<View>(R.id.consultation_doctor_rating) as RatingBar
        }
    }

    init {
        // Kept for resource lookups and date formatting during binding.
        this.mContext = mContext
    }
}
