/*
 * Shows a list of doctors fetched through DoctorListViewModel and opens a detail page when a row
 * is tapped. onAttach takes the host activity as both the detail-launch listener and the analytics
 * provider, and onViewCreated sets up the RecyclerView and adapter. onActivityCreated then creates
 * the view model, observes its doctor list and sends a request built from saved preferences. Each
 * Resource status from the observer toggles the shimmer placeholder, list, empty text,
 * server-error and no-network views, and both retry buttons reset those views and request again. A
 * tapped row is turned into a Bundle of that doctor's fields and handed to the listener.
 */
package lib.milvik.doctorprofile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.android.synthetic.main.doctor_list_fragment.*
import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.db.entity.doctorlist.DoctorListEntity
import lib.milvik.retrofit.Resource
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.PrefManager
import lib.milvik.utils.RecyclerViewItemTouchListener
import lib.milvik.utils.Status
import lib.milvik.utils.Utils
import unnamed.MiscHelpers

class DoctorListFragment : BaseFragment() {
    var mListener: DoctorDetailLaunchListener? = null
    private var mDoctorListAdapter: DoctorListAdapter? = null
    /**
     * Holds the last non-empty list that was shown, so a tap position can be mapped back to its
     * doctor; it stays null until such a list arrives.
     */
    private var mDoctorList: List<DoctorListEntity>? = null
    var firebaseAnalytics: FirebaseAnalytics? = null

    lateinit var viewModel: DoctorListViewModel
    var mContext: Context? = null

    /**
     * Returns the constant key itself, not the screen tag that getInstance stores under that key.
     */
    override fun getPageTitle2(): String {
        return TAG_FRAGMENT
    }

    /**
     * Reads country, app version and language from PrefManager and hands them to the view model,
     * whose list LiveData is already being observed by the time this runs.
     */
    private fun callAPI() {
        val mPrefObject = PrefManager(mContext)
        val mRequestData = HashMap<String, Any>()
        mRequestData["country_id"] = mPrefObject.getIntPref("country_id_pref")
        mRequestData["mobile_version"] = mPrefObject.getIntPref("mobile_version")
        mRequestData["language_id"] = Utils.getLanguageId(
            mPrefObject.getLanguages("lang_pref"),
            mPrefObject.getStringPref("customer_language")
        )
        // The same language id goes into the request map and is also passed on its own, where the
        // repository uses it to pick and replace cached rows.
        val languageId = Utils.getLanguageId(
            mPrefObject.getLanguages("lang_pref"),
            mPrefObject.getStringPref("customer_language")
        )

        viewModel.setInputData(mRequestData, languageId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here and cleared again in both onDestroyView and onDetach.
        isActive = true

        with(this) {
            // Scoped to this fragment, so the view model and its LiveData survive a configuration
            // change.
            viewModel = ViewModelProviders.of(this).get(DoctorListViewModel::class.java)
            viewModel.getDoctorList.observe(this, Observer { resourceDoctorList: Resource<List<DoctorListEntity>> ->
                MiscHelpers.newBuilderWith("Response New ").append(resourceDoctorList.toString()).toString()

                val mDoctorListResponse = resourceDoctorList.data
                when (resourceDoctorList.status) {
                    // SUCCESS and ERROR are treated alike: any data that came back, such as rows
                    // read from the database, is shown. Only a null list leads to the server-error
                    // view, and an empty list shows the no-data text instead.
                    Status.SUCCESS, Status.ERROR -> {

                        shimmer_view_container.stopShimmer()
                        shimmer_view_container.visibility = View.GONE

                        if (mDoctorListResponse != null) {
                            if (mDoctorListResponse.isEmpty()) {
                                no_data_text.visibility = View.VISIBLE
                                server_error.visibility = View.GONE
                                mRecyclerView.visibility = View.GONE
                            } else {
                                MiscHelpers.newBuilderWith("Response New size ").append(mDoctorListResponse.size).toString()
                                mDoctorList = mDoctorListResponse
                                no_data_text.visibility = View.GONE
                                server_error.visibility = View.GONE
                                mRecyclerView.visibility = View.VISIBLE
                                mDoctorListAdapter?.setDoctorList(mDoctorListResponse)
                            }
                        } else {
                            mRecyclerView.visibility = View.GONE
                            server_error.visibility = View.VISIBLE
                        }
                    }

                    // Without a connection, a null or empty list shows the no-network screen,
                    // while a non-empty cached list is still displayed.
                    Status.NO_INTERNET -> if (mDoctorListResponse == null || mDoctorListResponse.isEmpty()) {
                        mRecyclerView.visibility = View.GONE
                        no_net_screen.visibility = View.VISIBLE
                    } else {
                        shimmer_view_container.stopShimmer()
                        shimmer_view_container.visibility = View.GONE
                        mDoctorList = mDoctorListResponse
                        mDoctorListAdapter?.setDoctorList(mDoctorListResponse)
                        mRecyclerView.visibility = View.VISIBLE
                        no_net_screen.visibility = View.GONE
                    }

                    // Nothing changes while loading, so the shimmer placeholder stays visible.
                    Status.LOADING -> {
                    }

                    else -> {
                        mRecyclerView.visibility = View.GONE
                        server_error.visibility = View.VISIBLE
                    }
                }
            })
        }

        // Must follow the observe call, because callAPI uses viewModel, a lateinit that is only
        // assigned above and would throw if read earlier.
        callAPI()

        // Hides the error view and brings back the placeholder before requesting again, so the
        // observer's next status decides what is shown.
        server_error_retry_button.setOnClickListener( {
            server_error.visibility=View.GONE
            shimmer_view_container.visibility=View.VISIBLE
            mRecyclerView.visibility=View.GONE
            callAPI()

        })

        no_net_retry_button.setOnClickListener( {
            no_net_screen.visibility=View.GONE
            shimmer_view_container.visibility=View.VISIBLE
            mRecyclerView.visibility=View.GONE
            callAPI()
        })

    }

    /**
     * Fails at once when the host does not implement DoctorDetailLaunchListener; the later cast to
     * FBAnalyticsInstanceProvider throws ClassCastException if the host lacks that interface.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext=context
        if (context is DoctorDetailLaunchListener) {
            mListener=context
        }else {
            throw RuntimeException(context.toString() + " must implement DoctorDetailLaunchListener")
        }
        firebaseAnalytics= (context as FBInstanceProvider.FBAnalyticsInstanceProvider).getFBAnalyticsInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.doctor_list_fragment, container, false)
        // Returning true consumes every touch that reaches the root, so touches on empty areas
        // stop here instead of going on to its parent.
        rootView.setOnTouchListener { v: View?, event: MotionEvent? -> true }

        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        isActive=false
    }

    override fun onDetach() {
        super.onDetach()
        isActive=false
        // Drops the reference to the host so the detached fragment no longer holds the activity.
        mListener=null
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen to Firebase Analytics on every resume, using the class's simple name
        // as both the screen name and the class override.
        firebaseAnalytics?.setCurrentScreen(activity as Activity,
                DoctorListFragment::class.java.simpleName,
                DoctorListFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before onActivityCreated, so the adapter already exists when the observer first
        // calls setDoctorList.
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mDoctorListAdapter = DoctorListAdapter(mContext, mListener)
        mRecyclerView.adapter = mDoctorListAdapter

        mRecyclerView.addItemDecoration(DividerItemDecoration(mRecyclerView.context, DividerItemDecoration.VERTICAL))
        // Row clicks are detected by a touch listener on the RecyclerView rather than inside the
        // adapter, and long presses do nothing.
        mRecyclerView.addOnItemTouchListener(RecyclerViewItemTouchListener(mContext, mRecyclerView, object : RecyclerViewItemTouchListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val mBundle=Bundle()
                // The position indexes mDoctorList, which holds the same list given to the
                // adapter; while that list is null, every value put here is null.
                mBundle.putString(ARG_DOC_IMAGE,mDoctorList?.get(position)?.imageUrl)
                mBundle.putString(ARG_DOC_NAME,mDoctorList?.get(position)?.doctorName)
                mBundle.putString(ARG_DOC_SPEC,mDoctorList?.get(position)?.specialization)
                mBundle.putString(ARG_DOC_QLF,mDoctorList?.get(position)?.qualification)
                mBundle.putString(ARG_DOC_LANG,mDoctorList?.get(position)?.languagesKnown)
                mBundle.putString(ARG_DOC_DESC,mDoctorList?.get(position)?.description)
                mListener?.launchDoctorDetailPage(mBundle)
            }

            override fun onLongItemClick(view: View, position: Int) {
            }
        }))
    }

    companion object {
        /**
         * Serves both as the page title and as the argument key for the screen tag.
         */
        const val TAG_FRAGMENT = "arg_text"
        /**
         * Creates the fragment with the given screen tag saved in its arguments under
         * TAG_FRAGMENT.
         */
        fun getInstance(tagDoctorLisScreen: String)=DoctorListFragment()
                .apply { arguments=MiscHelpers.createBundle(TAG_FRAGMENT, tagDoctorLisScreen) }
    }
}
