/*
 * Shows a date picker that opens on today's date and allows only dates before today. When a date
 * is chosen, it writes a readable form into an EditText in the host activity. It also sends a
 * zero-padded year-month-day string back to the target fragment through onActivityResult. On some
 * Samsung devices the dialog is built on a Holo Light theme instead of the activity's theme.
 */
package lib.milvik.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.DatePicker
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import lib.milvik.R

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Used for the date picker workaround on Samsung devices running Android 5.0 and 5.1.
     */
    private fun isBetweenAndroidVersions(min: Int, max: Int): Boolean {
        return min <= Build.VERSION.SDK_INT && max >= Build.VERSION.SDK_INT
    }

    /**
     * True only for Samsung devices on API 21 or 22, both bounds inclusive.
     */
    private val isBrokenSamsungDevice: Boolean
        get() = Build.MANUFACTURER.equals("samsung", ignoreCase = true)
                && isBetweenAndroidVersions(Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Create a new instance of DatePickerDialog and return it
        val context = if (isBrokenSamsungDevice)
            // The theme wrapper applies only to those devices; everything else uses the activity
            // context unchanged.
            ContextThemeWrapper(activity!!,
                    android.R.style.Theme_Holo_Light_Dialog) else activity!!
        val datePickerDialog = DatePickerDialog(context, this, year, month, day)
        val time = System.currentTimeMillis() - 1000 // in mills
        val datePicker: DatePicker = datePickerDialog.datePicker
        // The upper bound is now minus one second minus 24 hours, so today cannot be picked and
        // yesterday is the latest selectable day.
        datePicker.maxDate = time - 1000 * 60 * 60 * 24 // 24 hours
        return datePickerDialog
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // The view is looked up in the host activity's layout, not in this dialog.
        val editText = activity!!.findViewById<EditText>(R.id.ur_dob_editext)
        // Month arrives zero-based from the picker, so it is shifted to one-based before
        // Utils.getMonth.
        editText.setText("" + day + " " + Utils.getMonth(month + 1) + " " + year)
        var monthStr = (month + 1).toString()
        var dayStr = day.toString()
        // Because month is zero-based, month 8 becomes "09" and month 9 becomes "10" without
        // padding.
        if (month < 9) {
            monthStr = "0$monthStr"
        }
        // Single-digit days get a leading zero, so day 5 becomes "05".
        if (day <= 9) {
            dayStr = "0$dayStr"
        }
        val data = Intent()
        data.putExtra("date_picker_value", "$year-$monthStr-$dayStr")
        // The result reaches the caller only if a target fragment was set; otherwise only the
        // EditText changes.
        if (targetFragment != null) targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
    }
}
