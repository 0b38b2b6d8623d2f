package lib.milvik.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import lib.milvik.R

/**
 * Title, message and up to two buttons, all from the arguments: gen_dialog_title, gen_dialog_desc,
 * gen_dialog_oktext and gen_dialog_canceltext (an OK text without a cancel text leaves one button).
 * The answer goes to the host activity with gen_request_code, and the dialog closes.
 */
class GeneralDialogFragment : DialogFragment(), View.OnClickListener {

    interface GeneralDialogFragmentListener {
        fun onDialogAgree(requestCode: Int)
        fun onDialogDisagree(requestCode: Int)
    }

    var requestCode: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialogue_fragment_rounded_background)
        return inflater.inflate(R.layout.fragment_general_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments ?: Bundle()
        requestCode = args.getInt("gen_request_code", 0)
        val okText = args.getString("gen_dialog_oktext", "")
        val cancelText = args.getString("gen_dialog_canceltext", "")
        view.findViewById<TextView>(R.id.tvTitle).text = args.getString("gen_dialog_title", "")
        view.findViewById<TextView>(R.id.tvDesc).text = args.getString("gen_dialog_desc", "")
        val bOk = view.findViewById<Button>(R.id.b_ok)
        val bCancel = view.findViewById<Button>(R.id.b_cancel)
        if (okText != "") bOk.text = okText
        if (cancelText != "") bCancel.text = cancelText
        if (okText != "" && cancelText == "") bCancel.visibility = View.GONE
        bOk.setOnClickListener(this)
        bCancel.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        val listener = activity as? GeneralDialogFragmentListener
        if (view.id == R.id.b_ok) listener?.onDialogAgree(requestCode) else listener?.onDialogDisagree(requestCode)
        dismiss()
    }
}
