/*
 * Shows the questions and answers of one health question topic, loaded through HQDetailsViewModel.
 * onAttach takes the analytics instance and progress listener from the host. onViewCreated wires
 * an HQDetailsAdapter into the list and shows progress. onActivityCreated reads the topic name and
 * id from the arguments, titles the action bar and subscribes to the view model. The observers
 * hide progress, switch the offline and server error views, and log one analytics event for each
 * network status.
 */
package lib.milvik.healthquestions.hqdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.db.entity.healthquestions.HQTopicDetailsEntity
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.ProgressListener
import lib.milvik.utils.Utils

class HQDetailsFragment : BaseFragment() {
    override fun getPageTitle2(): String {
        return "hq_details_fragment"
    }

    private var hqDetailsAdapter: HQDetailsAdapter? = null
    private var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var mContext: Context? = null
    private var mProgressListener: ProgressListener? = null
    private var hqTopicName: String? = null
    /**
     * Stays 0 when the arguments lack hq_topic_id, since getInt falls back to 0, and that blocks
     * loading.
     */
    private var hqTopicId: Int = 0

    /**
     * The topic id must reach the view model before the fetch started at the end. Both observers
     * use the fragment's view lifecycle as owner.
     */
    private fun subscribeUI(viewModel: HQDetailsViewModel) {
        viewModel.setTopicId(hqTopicId)
        viewModel.getHqTopicDetailsList().observe (viewLifecycleOwner, androidx.lifecycle.Observer<List<HQTopicDetailsEntity>> { myQuestions ->
            if (!myQuestions!!.isEmpty()) {
                mProgressListener!!.hideProgress()
                val tvOfflineText = requireView().findViewById<TextView>(R.id.tv_offline_text)
                tvOfflineText.visibility = View.GONE

                hqDetailsAdapter!!.setHQDetailsList(myQuestions)
            }
        })

        // The value is a NetworkStatus. Any status other than these three leaves the views
        // untouched.
        viewModel.status.observe(viewLifecycleOwner, androidx.lifecycle.Observer { aBoolean ->
            when (aBoolean) {
                NetworkStatus.SUCCESS -> {
                    mProgressListener!!.hideProgress()
                    val tvOfflineText = requireView().findViewById<TextView>(R.id.tv_offline_text)
                    tvOfflineText.visibility = View.GONE

                    firebaseAnalytics?.logEvent("api_hq_detail_success", null)
                }
                NetworkStatus.NO_NETWORK -> {
                    mProgressListener!!.hideProgress()
                    val tvOfflineText = requireView().findViewById<TextView>(R.id.tv_offline_text)
                    tvOfflineText.visibility = View.VISIBLE
                    firebaseAnalytics?.logEvent("api_hq_detail_network_error", null)
                }
                NetworkStatus.INVALID_API_RESPONSE -> {
                    mProgressListener!!.hideProgress()
                    // Only the server error layout is shown here. The offline text keeps whatever
                    // visibility it had.
                    val relativeLayout = requireView().findViewById<View>(R.id.rl_server_error)
                    relativeLayout.visibility = View.VISIBLE

                    firebaseAnalytics?.logEvent("api_hq_detail_failure", null)
                }
            }
        })

        viewModel.getHQTopicDetails()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            hqTopicName = bundle.getString("hq_topic_name")
            hqTopicId = bundle.getInt("hq_topic_id")
        }
        // Both a name and a positive id are required. Otherwise no view model is created and
        // nothing loads, and the progress shown by onViewCreated stays on screen.
        if (hqTopicName != null && hqTopicId > 0) {

            (activity as AppCompatActivity).supportActionBar!!.setDisplayUseLogoEnabled(false)
            (activity as AppCompatActivity).supportActionBar!!.setDisplayShowTitleEnabled(true)
            (activity as AppCompatActivity).supportActionBar!!.title = Utils.toCamelCase(hqTopicName!!)
            // Scoped to this fragment, so the same view model instance is returned across
            // configuration changes while the fragment lives.
            val model = ViewModelProviders.of(this).get(HQDetailsViewModel::class.java)
            subscribeUI(model)

        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        // The host context must implement both interfaces, or these casts fail with
        // ClassCastException.
        mFBAnalyticsListener = mContext as FBInstanceProvider.FBAnalyticsInstanceProvider?
        firebaseAnalytics = mFBAnalyticsListener!!.fbAnalyticsInstance
        mProgressListener = mContext as ProgressListener?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_hq_details, container, false)

        // Consume all touches so they don't reach views underneath
        view.setOnTouchListener { _, _ -> true }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Depends on onAttach having set the analytics instance. This runs before
        // onActivityCreated, so the adapter exists before the observers call it.
        firebaseAnalytics!!.logEvent("screen_view_hq_details", null)

        hqDetailsAdapter = HQDetailsAdapter()
        val mLayoutManager = LinearLayoutManager(mContext)
        // The same RecyclerView is looked up for each setting, and all three lookups return one
        // view.
        val myQuestionsList = requireView().findViewById<RecyclerView>(R.id.rvHealthQuestionsDetails)
        myQuestionsList.layoutManager = mLayoutManager
        val myQuestionsList1 = requireView().findViewById<RecyclerView>(R.id.rvHealthQuestionsDetails)
        myQuestionsList1.itemAnimator = DefaultItemAnimator()
        val myQuestionsList2 = requireView().findViewById<RecyclerView>(R.id.rvHealthQuestionsDetails)
        myQuestionsList2.adapter = hqDetailsAdapter

        // Hidden again only by the observers in subscribeUI.
        mProgressListener!!.showProgress()

    }

    companion object {

        private var ARG_TEXT = "arg_text"
        val TAG = HQDetailsFragment::class.java.simpleName

        /**
         * Stores the text under arg_text only. For details to load, the arguments also need
         * hq_topic_name and hq_topic_id, which onActivityCreated reads.
         */
        fun getInstance(txt: String): HQDetailsFragment {
            val bundle = Bundle()
            bundle.putString(ARG_TEXT, txt)
            val fragment = HQDetailsFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
