/*
 * Shows a list of health facilities for one category, with each facility's distance from the
 * device. The host activity supplies progress display, navigation and analytics through the casts
 * in onAttach. onCreateView injects prefManager and reads the category name, and onViewCreated
 * builds the RecyclerView. onActivityCreated then fixes the source coordinates and subscribes to
 * the ViewModel, which starts the fetch. Each emitted entity list is turned into Facility objects,
 * given a distance, filtered by category type id and sorted before it reaches the adapter; an
 * empty result shows a no-favorites layout or a no-data text instead.
 */
package lib.milvik.findnearest.fnfacilitylist

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import javax.inject.Inject
import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.db.entity.findnearest.FNListEntity
import lib.milvik.findnearest.fntopics.FNTopicFragment
import lib.milvik.modal.Facility
import lib.milvik.modal.FacilityDiscountDetails
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.LocationChangeListener
import lib.milvik.utils.LocationTracking
import lib.milvik.utils.NetworkStatus
import lib.milvik.utils.PrefManager
import lib.milvik.utils.ProgressListener
import lib.milvik.utils.RecyclerViewItemTouchListener
import lib.milvik.utils.Utils

/**
 * Also registers itself as the LocationChangeListener passed to LocationTracking, so location
 * updates arrive through locationChangeCallback.
 */
class FNListFragment : BaseFragment(), LocationChangeListener {
    private val instanceTag = FNListFragment::class.java.simpleName
    /**
     * Set only on the object whose newInstance was called; the fragment created there keeps its
     * own instanceRef as null.
     */
    private var instanceRef: FNListFragment? = null

    private val ARG_TEXT = "arg_text"
    /**
     * 0.0 in either coordinate means no usable source location: the list observer then gives every
     * facility a distance of Double.MAX_VALUE.
     */
    private var sourceLat: Double = 0.0
    private var sourceLng: Double = 0.0

    private var facilityName: String? = null

    private var mListener: ProgressListener? = null
    private var mDetailsListener: FNListFragmentListener? = null
    private var mContext: Context? = null

    /**
     * Created empty in onAttach and refilled on each non-empty emission; the click handler indexes
     * into it by adapter position, so it must stay in the order handed to the adapter.
     */
    private var sortedFacilitiesList: MutableList<Facility>? = null

    private var recyclerView: RecyclerView? = null
    private var noFavoritiesLayout: RelativeLayout? = null
    private var tvNoData: TextView? = null
    private var mShimmerViewContainer: ShimmerFrameLayout? = null
    private var fnAdapter: FNListAdapter? = null
    private var fnViewModel: FNListViewModel? = null

    private var locationTracking: LocationTracking? = null

    @Inject
    lateinit var prefManager: PrefManager

    private var fireBaseAnalytics: FirebaseAnalytics? = null

    /**
     * Only stores the new coordinates; distances already shown are not recomputed until the
     * ViewModel emits the list again.
     */
    override fun locationChangeCallback(location: Location) {
        refreshData(location.latitude, location.longitude)
    }

    /**
     * Returns the fragment made by this object's last newInstance call, and throws if newInstance
     * has not been called on it.
     */
    fun getInstance(): FNListFragment {
        return instanceRef!!
    }

    interface FNListFragmentListener {
        fun launchFNDetailsFragment(data: Bundle)
    }

    /**
     * The category argument is stored under ARG_TEXT, while onCreateView reads the category name
     * from FNTopicFragment.TAG_FRAG_NAME.
     */
    fun newInstance(text: String): BaseFragment {
        instanceRef = FNListFragment()
        val b = Bundle()
        b.putString(ARG_TEXT, text)
        instanceRef?.arguments = b
        return instanceRef!!
    }

    /**
     * Runs after onCreateView and onViewCreated, so prefManager, facilityName and the views
     * already exist when subscribeUi starts the fetch.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fnViewModel = ViewModelProviders.of(this).get(FNListViewModel::class.java)
        locationTracking = LocationTracking(mContext, this)
        // The default (0.0, 0.0) is used only when neither fine nor coarse location is granted;
        // either one of them is enough to try LocationTracking.
        if (ContextCompat.checkSelfPermission(
                mContext!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                mContext!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            fireBaseAnalytics?.logEvent("action_fn_default_loc_used", null)
            refreshData(0.0, 0.0)
        } else {
            // When tracking cannot give a location, the same default as the no-permission branch
            // is used and logged.
            if ((locationTracking != null) && locationTracking!!.canGetLocation()) {
                fireBaseAnalytics?.logEvent("action_fn_correct_loc_used", null)
                refreshData(
                    locationTracking?.latitude,
                    locationTracking?.longitude
                )
            } else {
                fireBaseAnalytics?.logEvent("action_fn_default_loc_used", null)
                refreshData(0.0, 0.0)
            }
        }

        // Subscribing also triggers the fetch, so the source coordinates must be set before this
        // call for the first distances to use them.
        subscribeUi(fnViewModel!!)
    }

    /**
     * Callers pass non-null values here; a null would throw on the !! operator.
     */
    private fun refreshData(lat: Double?, lng: Double?) {
        sourceLat = lat!!
        sourceLng = lng!!
    }

    /**
     * The facility type is set on the ViewModel before the observers are registered and before
     * getFacilityDetails is called at the end.
     */
    private fun subscribeUi(viewModel: FNListViewModel) {
        viewModel.setFacilityType(facilityName)

        // Status only feeds analytics events; the list observer below is what drives the visible
        // state.
        viewModel.getStatus().observe(viewLifecycleOwner, Observer { status: NetworkStatus? ->
            when (status) {
                NetworkStatus.SUCCESS -> {
                    fireBaseAnalytics?.logEvent("api_fn_list_success", null)
                }
                NetworkStatus.INVALID_API_RESPONSE -> {
                    fireBaseAnalytics?.logEvent("api_fn_list_failure", null)
                }
                NetworkStatus.NETWORK_ERROR -> {
                }
                NetworkStatus.NO_NETWORK -> {
                    fireBaseAnalytics?.logEvent("api_fn_list_network_error", null)
                }
            }
        })

        // Bound to viewLifecycleOwner, so emissions stop when the view is destroyed and resume on
        // a new view.
        viewModel.getFNList().observe(
            viewLifecycleOwner
        ) { list ->
            if (list != null && !list.isEmpty()) {
                recyclerView?.visibility = View.VISIBLE
                mListener?.hideProgress()
                tvNoData?.visibility = View.GONE
                noFavoritiesLayout?.visibility = View.GONE
                mShimmerViewContainer?.stopShimmer()
                mShimmerViewContainer?.visibility = View.GONE
                fireBaseAnalytics?.logEvent("action_fn_fac_details_fetched", null)
                // The set collapses facilities that Facility's equality treats as the same and
                // drops the incoming order; order comes back only from the sort further down.
                val facilitiesSet = HashSet<Facility>()
                val facilitiesList = ArrayList<Facility>()
                // Clears the shared list in place, since the click handler reads positions from
                // the same object.
                sortedFacilitiesList?.clear()

                for (entity: FNListEntity in list) {
                    val facility = Facility(
                        entity.id,
                        entity.name,
                        entity.healthFacilityTypeId,
                        entity.address,
                        entity.city
                    )
                    facility.createdDate = entity.createdDate
                    facility.createdBy = entity.createdBy
                    facility.updatedDate = entity.updatedDate
                    facility.updatedBy = entity.updatedBy
                    facility.description = entity.description
                    facility.status = entity.status
                    facility.area = entity.area
                    facility.workHours = entity.workHours
                    facility.contactInfo = entity.contactInfo
                    facility.discountPercentage = entity.discountPercentage
                    facility.lat = entity.lat
                    facility.lng = entity.lng
                    facility.language = entity.language
                    // Discount details are copied only when the entity has at least one; otherwise
                    // facility.discountDetails is left at whatever Facility defaults it to.
                    if (entity.fnDiscountDetailsEntityList != null && entity.fnDiscountDetailsEntityList.size > 0) {
                        val discountDetailsList = ArrayList<FacilityDiscountDetails>()
                        for (detailsEntity in entity.fnDiscountDetailsEntityList) {
                            val discountDetails = FacilityDiscountDetails()
                            discountDetails.createdDate = detailsEntity.createdDate
                            discountDetails.createdBy = detailsEntity.createdBy
                            discountDetails.updatedDate = detailsEntity.updatedDate
                            discountDetails.updatedBy = detailsEntity.updatedBy
                            discountDetails.id = detailsEntity.id
                            discountDetails.healthFacilityId = detailsEntity.healthFacilityId
                            discountDetails.langId = detailsEntity.langId
                            discountDetails.discountValue = detailsEntity.discountValue
                            discountDetails.discountDescription = detailsEntity.discountDescription
                            discountDetails.status = detailsEntity.status
                            discountDetailsList.add(discountDetails)
                        }
                        facility.discountDetails = discountDetailsList
                    }
                    var facilityLat = 0.0
                    var facilityLng = 0.0
                    if (entity.lat != null && entity.lat.isNotEmpty() && entity.lat != "") {
                        facilityLat = entity.lat.toDouble()
                    }
                    if (entity.lng != null && entity.lng.isNotEmpty() && entity.lng != "") {
                        facilityLng = entity.lng.toDouble()
                    }
                    // Example: if the source is (0.0, 0.0) because no location was available,
                    // every facility gets Double.MAX_VALUE. With a real source, only a facility
                    // with a 0.0 coordinate does.
                    if (sourceLat != 0.0 && sourceLng != 0.0) {
                        if (facilityLat != 0.0 && facilityLng != 0.0) {
                            facility.distance = Utils.getdistance(
                                sourceLat,
                                sourceLng,
                                facilityLat,
                                facilityLng,
                                "K"
                            )
                        } else {
                            facility.distance = java.lang.Double.MAX_VALUE
                        }
                    } else {
                        facility.distance = java.lang.Double.MAX_VALUE
                    }
                    facilitiesSet.add(facility)
                }
                facilitiesList.addAll(facilitiesSet)
                // Narrows the list to the current category. It needs a non-null facilityName,
                // which comes from the TAG_FRAG_NAME argument.
                val sortedListFromEntityList = sortedList(facilityName!!, facilitiesList)
                // Uses Facility's own natural ordering, so the sort order is defined there and not
                // in this file.
                Collections.sort(sortedListFromEntityList)
                sortedFacilitiesList?.addAll(sortedListFromEntityList)
                // The same list object the click handler indexes, so adapter positions map onto
                // sortedFacilitiesList entries.
                fnAdapter?.setFacilitiesList(sortedFacilitiesList)
                mListener?.hideProgress()
            } else {
                // For the all-facilities category an empty emission changes nothing, so the
                // shimmer and progress started below stay visible until a non-empty list arrives.
                if (facilityName.equals(FNTopicFragment.TAG_ALL, ignoreCase = true)) {
                    return@observe
                }
                // A null facilityName matches neither tag, so it takes the no-data branch.
                if (facilityName.equals(FNTopicFragment.TAG_FAVORITES, ignoreCase = true)) {
                    recyclerView?.visibility = View.GONE
                    fnAdapter?.setFacilitiesList(null)
                    mListener?.hideProgress()
                    tvNoData?.visibility = View.GONE
                    mShimmerViewContainer?.stopShimmer()
                    mShimmerViewContainer?.visibility = View.GONE
                    noFavoritiesLayout?.visibility = View.VISIBLE
                } else {
                    recyclerView?.visibility = View.GONE
                    fnAdapter?.setFacilitiesList(null)
                    mListener?.hideProgress()
                    noFavoritiesLayout?.visibility = View.GONE
                    mShimmerViewContainer?.stopShimmer()
                    mShimmerViewContainer?.visibility = View.GONE
                    tvNoData?.visibility = View.VISIBLE
                }
            }
        }
        // Loading indicators start before getFacilityDetails, and each branch of the list observer
        // stops them, apart from the empty all-facilities case.
        mShimmerViewContainer?.startShimmer()
        mListener?.showProgress()
        fnViewModel?.getFacilityDetails()
    }

    /**
     * Despite its name, this filters by category and does not order anything. The lowercased
     * fragmentType is matched against the FNTopicFragment tags, and each branch keeps facilities
     * whose healthFacilityTypeId equals the type id stored in preferences for that category.
     */
    private fun sortedList(
        fragmentType: String,
        unsortedList: List<Facility>
    ): List<Facility> {
        val sortedList: MutableList<Facility> = ArrayList()
        when (fragmentType.toLowerCase()) {
            // Example: if the hospital_type_id preference holds 3, only facilities with
            // healthFacilityTypeId 3 are kept. The preference is read again for every facility.
            FNTopicFragment.TAG_HOSPITALS -> {
                for (facility in unsortedList) {
                    if (facility.healthFacilityTypeId == prefManager!!.getIntPref(
                            "hospital_type_id"
                        )
                    ) {
                        sortedList.add(facility)
                    }
                }
                return sortedList
            }
            FNTopicFragment.TAG_PHARMACY -> {
                for (facility in unsortedList) {
                    if (facility.healthFacilityTypeId == prefManager!!.getIntPref(
                            "pharmacy_type_id"
                        )
                    ) {
                        sortedList.add(facility)
                    }
                }
                return sortedList
            }
            FNTopicFragment.TAG_LABORATORY -> {
                for (facility in unsortedList) {
                    if (facility.healthFacilityTypeId == prefManager!!.getIntPref(
                            "laboratory_type_id"
                        )
                    ) {
                        sortedList.add(facility)
                    }
                }
                return sortedList
            }
            FNTopicFragment.TAG_AMBULANCE -> {
                for (facility in unsortedList) {
                    if (facility.healthFacilityTypeId == prefManager!!.getIntPref(
                            "ambulance_type_id"
                        )
                    ) {
                        sortedList.add(facility)
                    }
                }
                return sortedList
            }
            else -> {
                // Any other category, for example all or favorites, gets the input list back
                // unfiltered.
                return unsortedList
            }
        }
    }

    /**
     * The host context must implement ProgressListener, FNListFragmentListener and
     * FBInstanceProvider.FBAnalyticsInstanceProvider; any missing one makes its cast throw.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        mListener = context as ProgressListener?
        mDetailsListener = context as FNListFragmentListener?
        fireBaseAnalytics =
            (context as FBInstanceProvider.FBAnalyticsInstanceProvider?)!!.fbAnalyticsInstance
        // A new list is made on every attach, so positions from an earlier attach do not carry
        // over.
        sortedFacilitiesList = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_fn_list, container, false)
        (activity!!.application as BaseApplication).appComponent.inject(this)
        // Consume touches so they do not reach the views underneath this fragment
        view.setOnTouchListener { _: View?, _: MotionEvent? -> true }
        // The fragment must be created with arguments; without them the !! throws before the view
        // is returned.
        val arguments: Bundle = arguments!!
        arguments.getInt(FNTopicFragment.TAG_FRAG_ID)
        // Read here, after injection and before onActivityCreated, so subscribeUi and sortedList
        // see the category name.
        facilityName = arguments.getString(FNTopicFragment.TAG_FRAG_NAME)
        arguments.getInt(FNTopicFragment.TAG_FRAG_TYPE_ID)
        return view
    }

    override fun onDestroyView() {
        // Stops location callbacks with the view, so locationChangeCallback no longer fires into a
        // fragment without views.
        locationTracking?.stopListener()
        locationTracking = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<View>(R.id.facilities_recycler_view) as RecyclerView
        noFavoritiesLayout = view.findViewById<View>(R.id.no_favorities_layout) as RelativeLayout
        tvNoData = view.findViewById<View>(R.id.tv_no_data) as TextView
        mShimmerViewContainer =
            view.findViewById(R.id.shimmer_view_container)

        // The adapter starts empty; the list observer fills it once data arrives.
        fnAdapter = FNListAdapter(mContext!!)
        val linearLayoutManager = LinearLayoutManager(mContext)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = fnAdapter

        recyclerView?.let { rv ->
            rv.addOnItemTouchListener(RecyclerViewItemTouchListener(
                mContext,
                rv,
                object : RecyclerViewItemTouchListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        try {
                            val facilityBundle = Bundle()
                            // Passes the tapped facility and the source coordinates, so the
                            // details screen can use the same origin as the list distances.
                            facilityBundle.putParcelable(
                                "tag_facility_selected",
                                sortedFacilitiesList?.get(position)
                            )
                            facilityBundle.putDouble("tag_source_lat", sourceLat)
                            facilityBundle.putDouble("tag_source_lng", sourceLng)
                            mDetailsListener?.launchFNDetailsFragment(facilityBundle)
                        } catch (outBoundEx: ArrayIndexOutOfBoundsException) {
                            // A position outside the list is caught here as
                            // ArrayIndexOutOfBoundsException, printed, and no details screen is
                            // launched.
                            outBoundEx.printStackTrace()
                        }
                    }

                    override fun onLongItemClick(view: View, position: Int) {
                    }
                }
            ))
        }
    }

    /**
     * Fixed identifier returned to BaseFragment as this screen's page title.
     */
    override fun getPageTitle2(): String {
        return "find-nearest-list"
    }

    companion object {
        val TAG = FNListFragment::class.java.simpleName
    }
}
