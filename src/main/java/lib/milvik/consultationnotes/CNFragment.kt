/*
 * Shows a list of consultation notes fetched through CNViewModel, switching between the list and
 * layouts for no notes, no network and server errors. onAttach takes the progress listener and
 * analytics instance from the host context, and the casts there throw if the host lacks either
 * interface. onViewCreated then builds the list in initView before subscribeUI starts the fetch
 * and observes two LiveData streams. The status stream logs events, hides progress and reveals
 * error layouts, while the notes stream fills the adapter and hides those layouts when notes
 * exist. The retry buttons call the same fetch again through onClick.
 */
package lib.milvik.consultationnotes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.modal.ConsultationNotes
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager
import lib.milvik.utils.ProgressListener
import lib.milvik.utils.Utils
import lib.milvik.utils.toast

class CNFragment : BaseFragment(), CNContract.View, View.OnClickListener {
    private var mContext: Context? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var cnViewModel: CNViewModel? = null
    private var cnAdapter: CNAdapter? = null
    private var mFBAnalyticsListener: FBInstanceProvider.FBAnalyticsInstanceProvider? = null
    /**
     * Set in onAttach from the host context, so it is ready before any view callback uses it.
     */
    private lateinit var progressListener: ProgressListener

    /**
     * Injected in onCreateView, then replaced in onViewCreated by a new PrefManager built from
     * mContext; initView runs before that replacement and so still reads the injected one.
     */
    @Inject
    lateinit var prefManager: PrefManager

    override fun getPageTitle2() : String{
        return "consultation"
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_consultation, container, false)
        (activity!!.application as BaseApplication).appComponent.inject(this)
        // Consume all touches so they don't reach views underneath
        view.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // The host's provider may hand back null, so screen tracking is skipped in that case.
        if (firebaseAnalytics != null) {
            firebaseAnalytics!!.setCurrentScreen(activity!!, CNFragment::class.java.simpleName, CNFragment::class.java.simpleName)
        }
    }

    private fun subscribeUI(viewModel: CNViewModel) {
        // The spinner shown here is hidden by every status except SUCCESS, or by the notes
        // observer when a non-empty list arrives.
        progressListener.showProgress()
        // Starts the fetch; its outcome arrives through the status observer below.
        viewModel.getAllConsultationNotes()
        viewModel.getStatus().observe(viewLifecycleOwner, Observer { networkStatus ->
            if (networkStatus != null) {
                when (networkStatus) {
                    // SUCCESS only logs; the progress and list visibility are left to the notes
                    // observer.
                    NetworkStatus.SUCCESS -> firebaseAnalytics!!.logEvent("api_ch_success", null)

                    // A network error hides the spinner but shows no error layout, unlike
                    // NO_NETWORK below.
                    NetworkStatus.NETWORK_ERROR -> progressListener.hideProgress()

                    NetworkStatus.NO_DATA_FOUND -> {
                        firebaseAnalytics!!.logEvent("api_ch_success", null)
                        progressListener.hideProgress()
                        view!!.findViewById<View>(R.id.no_consultation_notes_layout).visibility = View.VISIBLE
                        view!!.findViewById<RecyclerView>(R.id.rv_consultation_notes_list).visibility = View.GONE
                    }
                    // Shows the server-error layout over the screen; it is only hidden again when
                    // a non-empty notes list arrives.
                    NetworkStatus.INVALID_API_RESPONSE -> {
                        firebaseAnalytics!!.logEvent("api_ch_failure", null)
                        progressListener.hideProgress()
                        view!!.findViewById<RelativeLayout>(R.id.server_error).visibility = View.VISIBLE
                    }
                    NetworkStatus.NO_NETWORK -> {
                        progressListener.hideProgress()
                        mContext!!.toast(resources.getString(R.string.network_error))
                        view!!.findViewById<RelativeLayout>(R.id.no_net_screen).visibility = View.VISIBLE

                    }
                }
            }
        })
        // Fires on each new notes value, including after a retry, so layouts reset here whenever
        // data returns.
        viewModel.getConsNotesLiveData().observe(viewLifecycleOwner,
                { consNotes: List<ConsultationNotes>? ->
                    if (consNotes == null || consNotes.isEmpty()) {
                        // A null or empty list shows the empty layout but leaves the spinner as it
                        // is; hiding it is left to the status observer.
                        view!!.findViewById<View>(R.id.no_consultation_notes_layout).visibility = View.VISIBLE
                    } else {
                        view!!.findViewById<RelativeLayout>(R.id.no_net_screen).visibility = View.GONE
                        view!!.findViewById<RelativeLayout>(R.id.server_error).visibility = View.GONE
                        view!!.findViewById<View>(R.id.no_consultation_notes_layout).visibility = View.GONE
                        view!!.findViewById<RecyclerView>(R.id.rv_consultation_notes_list).visibility = View.VISIBLE
                        // The last refresh time is read as a long under CN_TABLE_REFRESH_TIME and
                        // formatted by Utils for the toast.
                        val timeFromLongMilliseconds = Utils.timeFromLongMilliseconds(prefManager.getLongPref(CN_TABLE_REFRESH_TIME))
                        mContext!!.toast(resources.getString(R.string.consultation_notes_last_updated) + " " + timeFromLongMilliseconds)
                        progressListener.hideProgress()
                    }
                    // Runs for both branches, so the adapter may receive null or an empty list.
                    cnAdapter!!.setConsultationNotesList(consNotes)
                })
    }

    /**
     * Must run before subscribeUI, because the notes observer dereferences cnAdapter.
     */
    fun initView() {
        view!!.findViewById<Button>(R.id.no_net_retry_button).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.server_error_retry_button).setOnClickListener(this)
        val rvConsultationNotesList = view!!.findViewById<RecyclerView>(R.id.rv_consultation_notes_list)
        rvConsultationNotesList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        cnAdapter = CNAdapter(context!!)

        //divider in the notes list
        val dividerItemDecoration = DividerItemDecoration(mContext!!, RecyclerView.VERTICAL)
        val drawable = ContextCompat.getDrawable(activity!!, R.drawable.horizontal_divider)
        dividerItemDecoration.setDrawable(drawable!!)
        view!!.findViewById<RecyclerView>(R.id.rv_consultation_notes_list).addItemDecoration(dividerItemDecoration)

        view!!.findViewById<RecyclerView>(R.id.rv_consultation_notes_list).adapter = cnAdapter
        // Loads the background image from a URL stored in preferences, caching it on disk.
        Glide.with(mContext).load(prefManager.getStringPref("bg_consultation_hist_url")).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(view!!.findViewById<ImageView>(R.id.imgv_consultation_notes))
    }

    /**
     * The order matters: the adapter exists before subscribeUI attaches observers that use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        firebaseAnalytics!!.logEvent("screen_view_consultation_hist", null)
        initView()
        // Replaces the injected PrefManager; later reads such as the refresh time go through this
        // instance.
        prefManager = PrefManager(mContext)
        cnViewModel = ViewModelProviders.of(this).get(CNViewModel::class.java)
        subscribeUI(cnViewModel!!)
    }

    /**
     * Both casts throw ClassCastException if the host does not implement ProgressListener and the
     * analytics provider interface.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        progressListener = context as ProgressListener
        mFBAnalyticsListener = context as FBInstanceProvider.FBAnalyticsInstanceProvider
        firebaseAnalytics = mFBAnalyticsListener!!.getFBAnalyticsInstance()
    }

    override fun onDestroyView() {
        // Flag kept by BaseFragment, set before the parent tears the view down.
        isViewDestroyed = true
        super.onDestroyView()
    }

    /**
     * Buttons are matched by identity against the views found in the current layout.
     */
    override fun onClick(v: View) {
        if (v === view!!.findViewById<View>(R.id.no_net_retry_button)) {
            view!!.findViewById<RelativeLayout>(R.id.no_net_screen).visibility = View.GONE
            cnViewModel!!.getAllConsultationNotes()
        } else if (v === view!!.findViewById<View>(R.id.server_error_retry_button)) {
            // Unlike the no-network retry, the server-error layout stays visible until a non-empty
            // notes list arrives.
            mContext!!.toast(resources.getString(R.string.network_reconnect_message))
            cnViewModel!!.getAllConsultationNotes()
        }
    }

    companion object {
        val TAG: String = CNFragment::class.java.simpleName
        const val ARG_TEXT = "arg_text"
        const val CN_SCREEN_SECURITY_ENABLED = "cn_screen_secuity_enabled"
        const val CN_TABLE_REFRESH_TIME = "cn_table_refresh_time"
        /**
         * Builds a fragment with the given text stored in its arguments under ARG_TEXT.
         */
        fun getInstance(text: String): CNFragment {
            val fragment = CNFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TEXT, text)
            fragment.arguments = bundle
            return fragment
        }
    }
}
