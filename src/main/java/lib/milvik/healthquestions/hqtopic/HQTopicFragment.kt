/*
 * Health-question topic screen that takes a list of topics from HQTopicViewModel and shows it
 * through HQTopicAdapter. Observers on the view model's topics and status sort the incoming list,
 * switch the no-network and server-error panels, and log analytics events. The retry buttons
 * request the topics again. The lifecycle order matters: onAttach takes the host as listener and
 * analytics source, onCreateView injects prefManager, onViewCreated builds the adapter, and
 * onActivityCreated subscribes, which assumes the adapter already exists. Tapping a row sends the
 * topic's name and id to the host through HQFragmentInterface.
 */
package lib.milvik.healthquestions.hqtopic

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Collections

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_hq_topics.*

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.db.entity.healthquestions.HQTopicEntity
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager
import lib.milvik.utils.RecyclerViewItemTouchListener

import unnamed.MiscHelpers

class HQTopicFragment : BaseFragment(), View.OnClickListener {

    private var mContext: Context? = null
    private var mListener: HQFragmentInterface? = null
    private var viewModel: HQTopicViewModel? = null
    private var mHQAdapter: HQTopicAdapter? = null
    /**
     * Holds the same sorted list given to the adapter, so a tapped row's position indexes the
     * entity shown there.
     */
    private var hqTopicEntityList: List<HQTopicEntity>? = null
    @Inject
    lateinit var prefManager: PrefManager
    private var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes that recreate the view.
        viewModel = ViewModelProviders.of(this).get(HQTopicViewModel::class.java)
        subscribeUi(viewModel!!)
    }

    private fun subscribeUi(viewModel: HQTopicViewModel) {
        // Bound to viewLifecycleOwner, so the observers are removed when the view is destroyed and
        // never touch stale synthetic views.
        viewModel.hqTopics.observe(viewLifecycleOwner, Observer { topics ->
            if (topics!=null && topics.isNotEmpty()) {
                no_net_screen!!.visibility = View.GONE
                server_error!!.visibility = View.GONE
                hqTopicEntityList = topics
                // The sort is in place on the emitted list, using HQTopicEntity's natural order.
                // Adapter rows and click positions therefore follow the same order.
                Collections.sort(hqTopicEntityList!!)
                mHQAdapter!!.setHQList(hqTopicEntityList!!)
            }
        })
        viewModel.status.observe(viewLifecycleOwner, Observer<NetworkStatus> { status ->
            if (status != null) {
                when (status) {
                    // An invalid response shows the server-error panel over the list, hides the
                    // no-network panel, and shows a short toast.
                    NetworkStatus.INVALID_API_RESPONSE ->{
                        server_error!!.visibility=View.VISIBLE
                        no_net_screen!!.visibility=View.GONE
                        MiscHelpers.showToastString(resources, R.string.network_error,mContext,Toast.LENGTH_SHORT)
                        firebaseAnalytics?.logEvent("api_hq_topic_failure", null)
                    }
                    // No toast here; the no-network panel alone tells the user.
                    NetworkStatus.NO_NETWORK ->{
                        no_net_screen!!.visibility=View.VISIBLE
                        server_error!!.visibility=View.GONE
                        firebaseAnalytics?.logEvent("api_hq_topic_network_error", null)

                    }
                    NetworkStatus.SUCCESS -> {
                        no_net_screen!!.visibility=View.GONE
                        server_error!!.visibility=View.GONE
                        firebaseAnalytics?.logEvent("api_hq_topic_success", null)
                    }
                }
            }
        })
        // Issued only after both observers are registered.
        viewModel.getHQTopics()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection happens here, before onViewCreated reads prefManager for the header image.
        val v = inflater.inflate(R.layout.fragment_hq_topics, container, false)
        (activity!!.application as BaseApplication).getAppComponent().inject(this)

        // Consume all touch events on the root view
        v.setOnTouchListener { _, _ -> true }

        return v
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.mContext = context
        // Both casts throw ClassCastException unless the host context implements
        // HQFragmentInterface and FBAnalyticsInstanceProvider.
        this.mListener = context as HQFragmentInterface
        this.mFBAnalyticsListener = context as FBInstanceProvider.FBAnalyticsInstanceProvider
        // Later code in onViewCreated and the row click dereferences this with !!, so the provider
        // must return a non-null instance.
        this.firebaseAnalytics = mFBAnalyticsListener!!.getFBAnalyticsInstance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The fragment's simple class name is passed as both the screen name and the screen class
        // override.
        firebaseAnalytics?.setCurrentScreen(this@HQTopicFragment.activity as Activity, HQTopicFragment::class.java.simpleName, HQTopicFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        firebaseAnalytics!!.logEvent("screen_view_hq_topics", null)
        no_net_retry_button!!.setOnClickListener(this)
        server_error_retry_button!!.setOnClickListener(this)
        // The header image URL comes from the "bg_health_question_url" preference.
        // DiskCacheStrategy.ALL keeps the image on disk for later loads.
        Glide.with(mContext).load(prefManager.getStringPref("bg_health_question_url")).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader!!)
        mHQAdapter = HQTopicAdapter()
        val linearLayoutManager = LinearLayoutManager(mContext)
        hq_recycler_view!!.layoutManager = linearLayoutManager
        hq_recycler_view!!.itemAnimator = DefaultItemAnimator()
        hq_recycler_view!!.adapter = mHQAdapter
        // The position reported by the touch listener is used directly as an index into
        // hqTopicEntityList. A tap before the first topics arrive hits the !! on a null list.
        hq_recycler_view!!.addOnItemTouchListener(RecyclerViewItemTouchListener(mContext, hq_recycler_view, object : RecyclerViewItemTouchListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val entity = hqTopicEntityList!![position]
                val args = Bundle()
                args.putString("hq_topic_name", entity.name)
                // Throws if the entity has no id.
                args.putInt("hq_topic_id", entity.id!!)
                Log.d(TAG, "Requesting launch of topic " + entity.name + " with id " + entity.id)
                val bundle = Bundle()
                bundle.putString("item_name", entity.name)
                // Logs only the topic name, under "item_name".
                firebaseAnalytics!!.logEvent("action_hq_topic_clicked", bundle)
                mListener!!.launchHQFragmentDetails(args)
            }

            override fun onLongItemClick(view: View, position: Int) {

            }
        }))
    }

    /**
     * Both retry buttons do the same thing: a new getHQTopics call. The status observer then
     * updates the panels.
     */
    override fun onClick(view: View) {
        when {
            view === no_net_retry_button -> viewModel!!.getHQTopics()
            view === server_error_retry_button -> viewModel!!.getHQTopics()
        }
    }

    /**
     * Fixed page identifier returned to BaseFragment.
     */
    override fun getPageTitle2(): String {
        return "hq_topics"
    }

    /**
     * Contract the host activity must implement. It receives a Bundle with "hq_topic_name" and
     * "hq_topic_id".
     */
    interface HQFragmentInterface {
        fun launchHQFragmentDetails(args: Bundle)
    }

    companion object {
        val TAG = HQTopicFragment::class.java.simpleName

        private var ARG_TEXT = "arg_text"

        /**
         * Stores txt in the fragment arguments under ARG_TEXT. The framework keeps these arguments
         * across recreation.
         */
        fun getInstance(txt: String): HQTopicFragment {
            val args = Bundle()
            args.putString(ARG_TEXT, txt)

            val fragment = HQTopicFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
