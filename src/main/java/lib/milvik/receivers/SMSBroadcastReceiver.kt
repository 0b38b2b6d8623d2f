/*
 * Pulls the one-time code out of an SMS that the SMS Retriever API delivers and passes it to the
 * listener that initOTPListener registered. With no listener registered, both outcomes are dropped
 * silently.
 */
package lib.milvik.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import lib.milvik.utils.Constants

/**
 * Receives the SMS Retriever broadcast. A retrieved message hands the code that follows
 * Constants.OTP_DELIMITER (up to the next blank) to the listener; a retriever timeout reports
 * onOTPTimeOut.
 */
class SMSBroadcastReceiver : BroadcastReceiver() {

    private var otpReceiver: OTPReceiveListener? = null

    fun initOTPListener(receiver: OTPReceiveListener) {
        this.otpReceiver = receiver
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action, missing extras or a missing status ends the call with nothing
        // reported.
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return
        val extras = intent.extras ?: return
        val status = extras.getParcelable<Status>(SmsRetriever.EXTRA_STATUS) ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
                // Suppose the delimiter were "code:" and the message "Your code: 4821 expires".
                // The text after the delimiter trims to "4821 expires", and the split keeps
                // "4821".
                val start = message.indexOf(Constants.OTP_DELIMITER)
                // A message without the delimiter is ignored, and no timeout is reported for it.
                if (start >= 0) {
                    val code = message.substring(start + Constants.OTP_DELIMITER.length).trim()
                            .split(Regex("\\s+"))[0]
                    otpReceiver?.onOTPReceived(code)
                }
            }
            // Any other status code falls through the when and is ignored.
            CommonStatusCodes.TIMEOUT -> otpReceiver?.onOTPTimeOut()
        }
    }

    interface OTPReceiveListener {
        fun onOTPReceived(otp: String)

        fun onOTPTimeOut()
    }
}
