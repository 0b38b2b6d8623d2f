/*
 * Shows the user's active chats in a list, with a shimmer placeholder while loading and separate
 * panels for no network, server error and an empty result. onAttach takes the host context, which
 * must implement both ChatWindowLaunchListener and FBAnalyticsInstanceProvider, and gets the
 * analytics instance from it. onCreateView then injects the data listener and calls initView,
 * which wires the views, builds the adapter and view model, and calls bind to start loading.
 * Results come back through listOfActiveChats or errorFetchingData, tapping a row opens that chat
 * through the host, and both retry buttons call bind again.
 */
package lib.milvik.talktodoctor.chat.activechats

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.ArrayList

import javax.inject.Inject

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.retrofit.activechats.ActiveChatsResponseData
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowLaunchListener
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.RecyclerViewItemTouchListener
import lib.milvik.utils.Utils

import unnamed.MiscHelpers

class ActiveChatFragment: BaseFragment(), ActiveChatContract.View, View.OnClickListener {

    private var mShimmerViewContainer: ShimmerFrameLayout? = null
    private var mContext: Context? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: ActiveChatAdapter? = null
    private var mListener: ChatWindowLaunchListener? = null
    /**
     * Holds the last non-empty list delivered, so that a tapped row position can be mapped back to
     * its chat entry.
     */
    private var activeChatsResponseDataList: List<ActiveChatsResponseData>?
    private var mActiveChatMainLayout: LinearLayout? = null
    private var noActiveChatsLayout: RelativeLayout? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null

    private var noNetworkAvailableScreen: RelativeLayout? = null
    private var noNetworkRetryButton: Button? = null
    private var serverErrorScreen: RelativeLayout? = null
    private var serverErrorRetryButton: Button? = null

    @Inject
    lateinit var mDataListener: ActiveChatContract.DataListener
    private var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null
    private var viewModel: ActiveChatViewModel? = null

    override fun getPageTitle2(): String {
        return "active_chats_fragment"
    }

    /**
     * Starts as an empty list rather than null, so the field is never null before data arrives.
     */
    init {
        activeChatsResponseDataList = ArrayList()
    }

    /**
     * Ends the loading state and shows the server error panel over the main layout, where its
     * retry button can call bind again.
     */
    override fun errorFetchingData() {
        mShimmerViewContainer!!.stopShimmer()
        mShimmerViewContainer!!.visibility = View.GONE
        mActiveChatMainLayout!!.visibility = View.VISIBLE
        firebaseAnalytics!!.logEvent("action_ac_error_fetching_list",null)
        serverErrorScreen!!.visibility = View.VISIBLE
    }

    /**
     * Must run after onAttach and injection, because it uses mContext, firebaseAnalytics and
     * mDataListener with non-null assertions.
     */
    fun initView(view: View){
        mRecyclerView = view.findViewById<View>(R.id.recycler_active_chats) as RecyclerView?
        mActiveChatMainLayout = view.findViewById(R.id.active_chat_main_layout)
        noActiveChatsLayout = view.findViewById(R.id.no_active_chats_layout)
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container)

        noNetworkAvailableScreen = view.findViewById<View>(R.id.no_net_screen) as RelativeLayout
        noNetworkRetryButton = view.findViewById<View>(R.id.no_net_retry_button) as Button
        serverErrorScreen = view.findViewById<View>(R.id.server_error) as RelativeLayout
        serverErrorRetryButton = view.findViewById<View>(R.id.server_error_retry_button) as Button

        noNetworkRetryButton!!.setOnClickListener(this)
        serverErrorRetryButton!!.setOnClickListener(this)

        mAdapter = ActiveChatAdapter(mContext)
        mRecyclerView!!.addItemDecoration(DividerItemDecoration(mContext!!, DividerItemDecoration.VERTICAL))
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.itemAnimator = DefaultItemAnimator()
        mRecyclerView!!.adapter = mAdapter

        // This fragment is handed to the factory together with the data listener and analytics
        // instance.
        viewModel = ActiveChatViewModelFactory(mContext!!, mDataListener, this, firebaseAnalytics!!).create(ActiveChatViewModel::class.java)
        // Starts the fetch; the retry buttons in onClick call bind again.
        viewModel!!.bind()

    }

    /**
     * Clears both error panels on success, so a retry that works hides whichever panel was
     * showing.
     */
    override  fun listOfActiveChats(activeChatsResponseData: List<ActiveChatsResponseData>){
        mShimmerViewContainer!!.stopShimmer()
        mShimmerViewContainer!!.visibility = View.GONE
        mActiveChatMainLayout!!.visibility = View.VISIBLE
        serverErrorScreen!!.visibility = View.GONE
        noNetworkAvailableScreen!!.visibility = View.GONE
        firebaseAnalytics!!.logEvent("action_ac_success_fetching_list",null)
        // An empty list shows the empty panel and leaves activeChatsResponseDataList unchanged,
        // since the hidden list cannot be tapped.
        if(activeChatsResponseData.isEmpty())
        {
            mRecyclerView!!.visibility = View.GONE
            noActiveChatsLayout!!.visibility = View.VISIBLE
        }
        else {
            mRecyclerView!!.visibility = View.VISIBLE
            noActiveChatsLayout!!.visibility = View.GONE
            // Kept in step with the adapter, so that tap position n reads the same entry the
            // adapter draws at row n.
            activeChatsResponseDataList = activeChatsResponseData
            mAdapter!!.setActiveChatList(activeChatsResponseData)
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        // Both casts throw ClassCastException if the host does not implement the interface; a null
        // context passes the casts but fails at the !! on the next line.
        mListener = context as ChatWindowLaunchListener?
        mFBAnalyticsListener = context as FBInstanceProvider.FBAnalyticsInstanceProvider?
        firebaseAnalytics = mFBAnalyticsListener!!.getFBAnalyticsInstance()
    }

    override fun onClick(view: View) {
        if(view == noNetworkRetryButton){
            // The no-network panel is hidden only once a connection is present; otherwise a toast
            // is shown and the panel stays.
            if(Utils.isNetworkAvailable(mContext!!)) {
                noNetworkAvailableScreen!!.visibility = View.GONE
                viewModel!!.bind()
            }
            else
                MiscHelpers.showToastString(resources,R.string.network_error,mContext,Toast.LENGTH_SHORT)
        }
        else if (view == serverErrorRetryButton)
        {
            // The server error panel stays visible until a later successful result hides it in
            // listOfActiveChats.
            viewModel!!.bind()
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                             savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_chat_ongoing, container, false)
        (activity!!.application as BaseApplication).appComponent.inject(this)
        view.setOnTouchListener { _, _ ->
            //A blank touchlistener consumes every touch on the fragment container
            //so that no touch can be passed to underlying containers
            true
        }
        initView(view)
        return view
    }

    override fun onDestroyView() {
        isViewDestroyed = true
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Uses a safe call, so a missing analytics instance skips screen tracking here instead of
        // throwing.
        firebaseAnalytics?.setCurrentScreen(activity as Activity, ActiveChatFragment::class.java.simpleName, ActiveChatFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        firebaseAnalytics!!.logEvent("screen_view_active_chats",null)
        // Added here, after initView has created the RecyclerView, and indexes into
        // activeChatsResponseDataList by row position.
        mRecyclerView!!.addOnItemTouchListener(RecyclerViewItemTouchListener(mContext, mRecyclerView!!, object : RecyclerViewItemTouchListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Both ids are turned into strings (the appended empty string adds nothing), and
                // the !! on each id throws if the entry lacks it.
                mListener!!.launchChatMessagingWindow((activeChatsResponseDataList!![position].eventTypeId!!.toString()+""), (activeChatsResponseDataList!![position].eventChatMessage.eventChatId!!.toString()+""), activeChatsResponseDataList!![position].eventCustomer.fullName, ACTIVE_CHAT_PAGE_TYPE)
            }

            override fun onLongItemClick(view: View, position: Int) {
            }
        }))

        // Network state is checked only once, when the view is created; bind has already been
        // called by initView at this point.
        if(!Utils.isNetworkAvailable(mContext!!)){
            firebaseAnalytics!!.logEvent("active_chats_network_error",null)
            noNetworkAvailableScreen!!.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * Key under which getInstance stores its text argument.
         */
        private var ARG_TEXT = "arg_text"
        var ACTIVE_CHAT_PAGE_TYPE = "active_chats_page"
            private set
        val TAG = ActiveChatFragment::class.java.simpleName

        /**
         * Builds a fresh fragment and puts the given text in its arguments bundle under ARG_TEXT.
         */
        fun getInstance(text: String): ActiveChatFragment {
            val args = Bundle()
            args.putString(ARG_TEXT, text)
            val fragment = ActiveChatFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
