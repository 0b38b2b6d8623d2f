/*
 * Builds ActiveChatViewModel for a ViewModelProvider from a context, a data listener, the fragment
 * acting as view, and an analytics instance. A request for any class that is not assignable from
 * ActiveChatViewModel throws IllegalArgumentException.
 */
package lib.milvik.talktodoctor.chat.activechats

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics

class ActiveChatViewModelFactory (
    private val mContext: Context,
    private val mRespository: ActiveChatContract.DataListener,
    view: ActiveChatFragment,
    private val firebaseAnalytics: FirebaseAnalytics
) : ViewModelProvider.Factory {
    /**
     * Assigned once in init from the fragment; declared nullable even though that assignment is
     * never null.
     */
    private val mView: ActiveChatContract.View?
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ActiveChatViewModel::class.java)) {
            return ActiveChatViewModel(
                mContext,
                mRespository, mView,firebaseAnalytics
            ) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }

    init {
        mView = view
    }
}
