/*
 * Reads the country, app version and customer id, plus msisdn and auth token, from shared
 * preferences and asks the data listener for the active chats. Each callback logs an analytics
 * event first and then hands the outcome to the view. When no network is reported, only a
 * network-error event is logged and the view hears nothing. Nothing else in the class holds state
 * besides the constructor arguments.
 */
package lib.milvik.talktodoctor.chat.activechats

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import java.util.HashMap
import lib.milvik.retrofit.activechats.ActiveChatsResponseData
import lib.milvik.utils.PrefManager
import lib.milvik.utils.Utils

/**
 * Fetches active chats only while the network is up. Results and errors are posted to
 * the main looper before they reach the view.
 */
class ActiveChatViewModel(
    private val mContext: Context,
    private val mDataListener: ActiveChatContract.DataListener,
    private val mView: ActiveChatContract.View?,
    private val firebaseAnalytics: FirebaseAnalytics
) : ViewModel(), ActiveChatContract.UserActionListener {


    override fun bind() {
        if(Utils.isNetworkAvailable(mContext)) {
            // Reassigns the global PrefManager.pref and editor on every bind with network, so
            // other code reading PrefManager afterwards sees this preference file.
            PrefManager.pref = mContext.getSharedPreferences(
                "milvik_bima_common_pref",
                Context.MODE_PRIVATE
            )
            PrefManager.editor = PrefManager.pref.edit()

            val requestMap : MutableMap<String, Any> = HashMap()
            // Missing keys fall back to 0 here and to null for msisdn and token, which are passed
            // on without a check.
            requestMap["country_id"] = PrefManager.pref.getInt("country_id_pref",0)
            requestMap["mobile_version"] = PrefManager.pref.getInt("mobile_version", 0)
          requestMap["customer_id"] = PrefManager.pref.getLong("customer_id_pref",0)

            val msisdn = PrefManager.pref.getString("msisdn_pref",null)
            val auth_token = PrefManager.pref.getString("auth_token_pref",null)
            // Both callbacks post their view call through a main-looper Handler, so the view is
            // touched on the UI thread whichever thread fetchActiveChats calls back on.
            mDataListener.fetchActiveChats(requestMap, msisdn,auth_token,object : ActiveChatContract.DataListener.ActiveChatListListener {
                override fun onError(e: Exception) {

                    firebaseAnalytics.logEvent("api_ac_failure", null)

                    // Every exception reaches the view, after being recorded as the failure
                    // event.
                    e.let {
                        when (it) {
                            is IOException -> 	Handler(Looper.getMainLooper()).post({

                                mView!!.errorFetchingData()
                            })
                            else -> Handler(Looper.getMainLooper()).post({
                                mView?.errorFetchingData()
                            })
                        }
                    }

                }

                override fun onSuccess(response: List<ActiveChatsResponseData>) {
                    firebaseAnalytics.logEvent("api_ac_success", null)

                    // With no view the response is dropped, but the success event has already been
                    // logged.
                    if (mView != null) {
                        Handler(Looper.getMainLooper()).post(
                            {
                                mView!!.listOfActiveChats(response)
                            }
                        )
                }
                    }
            })
        }else{
            // No request is made, so the view gets neither a list nor an error; this event is the
            // only trace of the attempt.
            firebaseAnalytics.logEvent("api_ac_network_error", null)
        }
    }

    /**
     * Nothing is cancelled or cleared here, so callbacks from a fetch started in bind still post
     * to mView.
     */
    override fun unBind() {
    }
}
