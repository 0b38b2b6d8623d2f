/*
 * Shows the chat-with-doctor landing screen: two cards that hand navigation to the host activity,
 * a styled footer line, a header image loaded from a URL kept in preferences, and a no-network
 * overlay with a retry button. The host context must implement both ChatConsultationListener and
 * FBAnalyticsInstanceProvider. onAttach casts the context to both and takes the analytics
 * instance, onCreateView injects prefManager, then onViewCreated logs a screen event and calls
 * initView to wire clicks and fill the views. onClick tells the clicked view apart by identity and
 * logs an analytics event before each action.
 */
package lib.milvik.talktodoctor.chat

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.PrefManager
import lib.milvik.utils.Utils

import unnamed.MiscHelpers

class ChatConsultationFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onAttach and used for the image load, the network checks and the toast.
     */
    private var mContext: Context? = null
    private var mListener: ChatConsultationListener? = null
    /**
     * Filled by the injection in onCreateView, so it is ready before initView reads the header
     * image URL.
     */
    @Inject
    lateinit var prefManager: PrefManager
    private var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Runs after onAttach has set firebaseAnalytics and after onCreateView has injected
     * prefManager; the !! throws if the host returned no analytics instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        firebaseAnalytics!!.logEvent("screen_view_chat_with_doctor", null)
        initView()
    }

    /**
     * apply runs the injection on the inflated view and still returns that view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_chat_consultation, container, false)
            .apply {
                // Inject dependencies through the application's component
                (activity!!.application as BaseApplication)
                        .appComponent.inject(this@ChatConsultationFragment)
            }

    /**
     * Needs the fragment view to exist, which is why it is called from onViewCreated.
     */
    fun initView() {
        requireView().findViewById<Button>(R.id.no_net_retry_button)!!.setOnClickListener(this)


        requireView().findViewById<CardView>(R.id.cwdNewChat)!!.setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.cwdChatHistory)!!.setOnClickListener(this)

        // The footer is two resource strings joined by one space, both grey; the first is normal
        // weight and the second bold, so "desc" + " " + "click" shows only "click" in bold.
        val footerInfoSpan = SpannableStringBuilder()
        val footerDesc = SpannableString(resources.getString(R.string.cwd_footer_desc))
        footerDesc.setSpan(ForegroundColorSpan(resources.getColor(R.color.greyTint70)), 0, footerDesc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        footerDesc.setSpan(StyleSpan(Typeface.NORMAL), 0, footerDesc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        footerInfoSpan.append(footerDesc)
        footerInfoSpan.append(SpannableString(" "))
        val footerDescClick = SpannableString(resources.getString(R.string.cwd_footer_clickdesc))
        footerDescClick.setSpan(ForegroundColorSpan(resources.getColor(R.color.greyTint70)), 0, footerDescClick.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        footerDescClick.setSpan(StyleSpan(Typeface.BOLD), 0, footerDescClick.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        footerInfoSpan.append(footerDescClick)


        // BufferType.SPANNABLE keeps the colour and style spans on the text.
        requireView().findViewById<TextView>(R.id.cwdChatHistoryInfo)!!.setText(footerInfoSpan, TextView.BufferType.SPANNABLE)

        // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, and
        // crossFade fades the image in once it loads.
        Glide.with(mContext)
                .load(prefManager.getStringPref("bg_talktodoctor_url"))
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(requireView().findViewById<ImageView>(R.id.ivHeaderChatCons)!!)


        // This only shows the overlay; the retry button is what hides it again.
        if (!Utils.isNetworkAvailable(mContext!!)) {
            firebaseAnalytics!!.logEvent("chat_with_doctor_network_error", null)
            requireView().findViewById<RelativeLayout>(R.id.no_net_screen)!!.visibility = View.VISIBLE
        }
    }

    override fun getPageTitle2(): String {
        return "chat_consultation_fragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The host activity implements this; onAttach casts the context to it.
     */
    interface ChatConsultationListener {
        fun launchChatConsultationForm()
        fun launchOngoingChatConsultations()
    }

    /**
     * Reports the screen name to analytics on every resume; the ?. call skips this while
     * firebaseAnalytics is null.
     */
    override fun onResume() {
        super.onResume()
        firebaseAnalytics?.setCurrentScreen(activity as Activity,
                ChatConsultationFragment::class.java.simpleName,
                ChatConsultationFragment::class.java.simpleName)
    }

    /**
     * Each cast throws ClassCastException if the context lacks that interface; a null context
     * passes both casts, and then the !! throws.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.mContext = context
        mListener = context as ChatConsultationListener?
        mFBAnalyticsListener = context as FBInstanceProvider.FBAnalyticsInstanceProvider?
        firebaseAnalytics = mFBAnalyticsListener!!.getFBAnalyticsInstance()
    }

    /**
     * Views are matched by reference against fresh lookups, not by id.
     */
    override fun onClick(view: View) {
        when {
            view === requireView().findViewById<CardView>(R.id.cwdNewChat) -> {
                firebaseAnalytics!!.logEvent("action_cwd_request_new_chat", null)
                mListener!!.launchChatConsultationForm()
            }
            view === requireView().findViewById<CardView>(R.id.cwdChatHistory) -> {
                firebaseAnalytics!!.logEvent("action_cwd_access_active_chats", null)
                mListener!!.launchOngoingChatConsultations()
            }
            // Retry hides the overlay when the network is back and otherwise shows a short toast;
            // it does not reload anything.
            view === requireView().findViewById<Button>(R.id.no_net_retry_button) -> {
                if (Utils.isNetworkAvailable(mContext!!)) {
                    requireView().findViewById<RelativeLayout>(R.id.no_net_screen)!!.visibility = View.GONE
                } else {
                    MiscHelpers.showToastString(
                        resources, R.string.network_error, mContext,
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

    companion object {

        const val ARG_TEXT = "arg_text"

        /**
         * Puts the text in the arguments under ARG_TEXT and returns the fragment typed as
         * BaseFragment.
         */
        fun getInstance(text: String): BaseFragment {
            val chatSummaryFragment = ChatConsultationFragment()
            chatSummaryFragment.arguments = MiscHelpers.createBundle(ARG_TEXT, text)
            return chatSummaryFragment
        }
    }
}
