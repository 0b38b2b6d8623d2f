/*
 * Shows the details of one health facility taken from the fragment arguments: its name, type icon,
 * address, contact number, a business-hours table and discount information. It also offers call,
 * directions and favorite actions. Setup runs in lifecycle order: onAttach takes the analytics
 * instance from the host context, onCreateView injects prefManager and binds the views through
 * initView, and onViewCreated reads the arguments, fills the views and observes the favorites list
 * from FNDetailsViewModel. The facility and source coordinates stored in onViewCreated are what
 * onClick later acts on. Preferences supply whether the customer has an active policy and which
 * type id stands for each facility kind.
 */
package lib.milvik.findnearest.fnfacilitydetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.regex.Pattern

import javax.inject.Inject

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.dagger.BaseApplication
import lib.milvik.modal.Facility
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.PrefManager
import lib.milvik.utils.Utils

import unnamed.MiscHelpers

class FNDetailsFragment : BaseFragment(), View.OnClickListener {

    private var title: TextView? = null
    private var imageMainIcon: ImageView? = null
    private var favIcon: ImageView? = null
    private var address: TextView? = null
    private var phoneNo: TextView? = null
    private var discountLayout: ConstraintLayout? = null
    private var discountDesc: TextView? = null
    private var discountTextView1: TextView? = null
    private var discountTextView2: TextView? = null
    private var discountTextView3: TextView? = null
    private var discountLineDivider1: View? = null
    private var discountLineDivider2: View? = null
    private var businessHoursTitle: TextView? = null
    private var businessHours: TableLayout? = null
    private var callButton: Button? = null
    private var getDirections: Button? = null
    /**
     * Set only in onViewCreated from the arguments, so it is null until then; the favorite branch
     * of onClick forces it non-null.
     */
    private var facility: Facility? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Start point for directions. Bundle.getDouble yields 0.0 for a missing key, so these stay
     * null only when the fragment has no arguments at all.
     */
    private var sourceLat: Double? = null
    private var sourceLng: Double? = null
    private var mContext: Context? = null
    private var viewModel: FNDetailsViewModel? = null
    /**
     * Written only by the favorites observer in onViewCreated. onClick reads it to decide between
     * adding and removing a favorite.
     */
    private var isFavorite = false

    /**
     * Injected in onCreateView before the view is returned, which is why onViewCreated and
     * setMainIcon can read preferences without a check.
     */
    @Inject
    lateinit var prefManager: PrefManager

    /**
     * This fragment is the single click listener for the call button, the directions button and
     * the favorite icon, and onClick tells them apart by reference identity.
     */
    fun initView(view: View) {

        title = view.findViewById(R.id.tv_title)
        imageMainIcon = view.findViewById(R.id.iv_main_icon)
        favIcon = view.findViewById(R.id.iv_fav_icon)
        address = view.findViewById(R.id.tv_address_value)
        phoneNo = view.findViewById(R.id.tv_contact_no)
        discountLayout = view.findViewById(R.id.llDiscountLayout)
        discountDesc = view.findViewById(R.id.tvDiscountDesc)
        discountTextView1 = view.findViewById(R.id.tv_discount_detail_1)
        discountTextView2 = view.findViewById(R.id.tv_discount_detail_2)
        discountTextView3 = view.findViewById(R.id.tv_discount_detail_3)
        discountLineDivider1 = view.findViewById(R.id.list_detail_divider_1)
        discountLineDivider2 = view.findViewById(R.id.list_detail_divider_2)
        businessHoursTitle = view.findViewById(R.id.tv_business_hours_title)
        businessHours = view.findViewById(R.id.tl_business_hours_value)
        callButton = view.findViewById(R.id.bbCallBimaAgent)
        getDirections = view.findViewById(R.id.bGetDirections)

        callButton?.setOnClickListener(this)
        getDirections?.setOnClickListener(this)
        favIcon?.setOnClickListener(this)
    }

    /**
     * The host context must implement FBAnalyticsInstanceProvider; the cast and the !! make
     * attaching to any other context throw.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.mContext = context
        val fbAnalyticsInstanceProvider = context as FBInstanceProvider.FBAnalyticsInstanceProvider?
        this.firebaseAnalytics = fbAnalyticsInstanceProvider!!.getFBAnalyticsInstance()
    }

    companion object {

        val TAG: String = FNDetailsFragment::class.java.simpleName
        /**
         * Holds the fragment most recently built by getInstance; onDestroy clears it only while it
         * still points at the fragment being destroyed.
         */
        private var instance: FNDetailsFragment? = null

        private var ARG_TEXT = "arg_text"

        /**
         * Only ARG_TEXT is stored here. onViewCreated reads the facility from
         * "tag_facility_selected" and the coordinates from "tag_source_lat" and "tag_source_lng",
         * so those keys must be added to the same arguments bundle before the view is created.
         */
        fun getInstance(text: String): BaseFragment {
            val fragment = FNDetailsFragment()
            instance = fragment
            val args = Bundle()
            args.putString(ARG_TEXT, text)
            fragment.arguments = args

            return instance!!
        }
    }

    override fun onClick(v: View?) {
        if (v === callButton) {
            firebaseAnalytics?.logEvent("action_fn_call_fac_clicked", null)
            val contact = facility?.contactInfo
            if (!contact.isNullOrEmpty()) {
                // Only the first comma-separated entry is dialed. For example, "111,222" splits
                // into ["111", "222"] and the dialer opens with "111".
                var contactInfoArr: Array<String> = contact.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                Utils.launchDialer(mContext, contactInfoArr[0])
            } else {
                // A null or empty contact string shows a toast instead of opening the dialer.
                MiscHelpers.showToastString(resources, R.string.fnd_contact_not_available, mContext, 0)
            }

        } else if (v === getDirections) {
            // Directions need both ends of the route. With arguments present, the source values
            // are at least 0.0, so this check mainly fails on missing facility coordinates.
            if (sourceLat != null && sourceLng != null && facility?.lat != null && facility?.lng != null) {
                firebaseAnalytics?.logEvent("action_fn_get_dir_clicked", null)
                // The query joins the source and destination pairs. For example, a source of 1.5,
                // 2.5 and a facility at 3.0, 4.0 give saddr=1.5,2.5&daddr=3.0,4.0.
                var uri = MiscHelpers.newBuilderWith("http://maps.google.com/maps?saddr=").append(sourceLat).append(",").append(sourceLng)
                        .append("&daddr=").append(facility?.lat).append(",").append(facility?.lng).toString()
                var intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri))
                startActivity(intent)
            } else {
                firebaseAnalytics?.logEvent("action_fn_error_maps", null)
                Toast.makeText(mContext, "Sorry, unable to initiate maps !!", Toast.LENGTH_SHORT).show()
            }
        } else if (v === favIcon) {
            // The tap does not flip isFavorite itself. The icon changes at once, while the flag
            // changes only when the favorites observer next receives a list.
            if (!isFavorite) {
                firebaseAnalytics?.logEvent("action_fn_favorite_set", null)
                favIcon?.setImageResource(R.drawable.ic_add_favourite_red_36dp)
                Toast.makeText(mContext, facility?.name + resources.getString(R.string.fnd_facility_added_as_fav), Toast.LENGTH_SHORT).show()
                viewModel?.setFavorite(facility!!)
            } else {
                // removing from favorite
                firebaseAnalytics?.logEvent("action_fn_favorite_removed", null)
                favIcon?.setImageResource(R.drawable.ic_add_favourite_grey_24dp)
                Toast.makeText(mContext, facility?.name + resources.getString(R.string.fnd_facility_removed_as_fav), Toast.LENGTH_SHORT).show()
                viewModel?.removeFavorite(facility!!)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_fn_details_new, container, false)

        (activity!!.application as BaseApplication)
                .appComponent
                .inject(this)

        // Consumes every touch on the root, so taps on empty areas do not reach views lying
        // underneath this fragment.
        view.setOnTouchListener { _, _ -> true }

        initView(view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is inherited from BaseFragment and is set after the superclass teardown.
        isViewDestroyed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps an older fragment's destruction from clearing a newer instance
        // created by getInstance.
        if (instance === this) {
            instance = null
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so analytics records this screen each time it comes back to the
        // foreground.
        firebaseAnalytics?.setCurrentScreen(activity as Activity, FNDetailsFragment::class.java.simpleName, FNDetailsFragment::class.java.simpleName)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics?.logEvent("screen_view_find_nearest_detail", null)
        // Scoped to this fragment, so the same view model is returned for as long as the fragment
        // exists.
        viewModel = ViewModelProviders.of(this).get(FNDetailsViewModel::class.java)

        val args = this.arguments

        // Without arguments nothing is filled in, facility stays null and the directions button
        // falls through to its error toast.
        if (args != null) {
            val selectedFacility: Facility = args.getParcelable("tag_facility_selected")
            val tmpLat = args.getDouble("tag_source_lat")
            val tmpLng = args.getDouble("tag_source_lng")?.toDouble()
            sourceLat = tmpLat
            sourceLng = tmpLng
            facility = selectedFacility
            MiscHelpers.newBuilderWith("FAVORITE Fac ").append(selectedFacility.name).toString()
            // Observing with viewLifecycleOwner ties the callback to the view's lifetime. Each
            // list emitted recomputes isFavorite and the icon, and a null list leaves both
            // unchanged.
            viewModel!!.getListOfFavorites().observe(viewLifecycleOwner, Observer {
                // update UI
                if (it != null) {
                    for (mFacility: Facility in it) {
                        MiscHelpers.newBuilderWith("FAVORITE FACILITIES ATE ").append(mFacility.name).toString()

                    }
                    MiscHelpers.newBuilderWith("FAVORITE contains  ").append(it.contains(selectedFacility)).toString()
                    // Membership is decided by how Facility defines equality, not by its name.
                    isFavorite = it.contains(selectedFacility)
                    if (isFavorite) {
                        favIcon?.setImageResource(R.drawable.ic_add_favourite_red_36dp)
                    } else {
                        favIcon?.setImageResource(R.drawable.ic_add_favourite_grey_24dp)
                    }
                }
            })

            title?.text = selectedFacility.name

            // This flag drives both the discount variant of the type icon and whether the discount
            // layout appears at all.
            val isCustActiveAvailable = prefManager.getBooleanPref("cust_active_has_active_policy")
            setMainIcon(selectedFacility, isCustActiveAvailable)

            // Empty parts are skipped along with their separators. For example, address "A", area
            // null and city "C" give "A, C".
            val addressDetail = StringBuilder().append(if (!selectedFacility.address.isNullOrEmpty()) selectedFacility.address else "")
                    .append(if (!selectedFacility.area.isNullOrEmpty()) MiscHelpers.newBuilderWith(", ").append(selectedFacility.area).toString() else "")
                    .append(if (!selectedFacility.city.isNullOrEmpty()) MiscHelpers.newBuilderWith(", ").append(selectedFacility.city).toString() else "")

            this.view!!.findViewById<TextView>(R.id.tv_address_value).text = addressDetail.toString()

            // Contact No
            if (!selectedFacility.contactInfo.isNullOrEmpty()) {
                // The full contact string is shown here, even though the call button dials only
                // its first comma-separated entry.
                phoneNo?.text = resources.getString(R.string.fnd_contact_no) + ": " + selectedFacility.contactInfo
            } else {
                phoneNo?.text = ""
                phoneNo?.visibility = View.GONE
            }

            // Business Hours
            businessHours?.removeAllViews()
            // The rows and the title are reset first, so a facility without work hours shows
            // neither.
            businessHoursTitle?.visibility = View.GONE

            val timings = selectedFacility.workHours

            if (!timings.isNullOrEmpty()) {
                try {
                    businessHoursTitle?.visibility = View.VISIBLE

                    // Each comma-separated entry becomes one table row. For example, "Mon - 9 to
                    // 5,Sun" yields the row "Mon" | "9 to 5"; "Sun" has no dash and is skipped.
                    val timingsList = timings.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (time in timingsList) {
                        val timings = Pattern.compile("-").split(time)
                        // Entries with fewer than two dash-separated pieces are skipped, and
                        // pieces after the second are never shown.
                        if (timings.size < 2) {
                            continue
                        }
                        val row = TableRow(mContext)
                        val key = TextView(mContext)
                        key.text = "" + timings[0].trim { it <= ' ' } + "   "
                        key.setTextColor(Color.GRAY)
                        key.gravity = Gravity.START
                        row.addView(key)
                        val value = TextView(mContext)
                        value.text = "   " + timings[1].trim { it <= ' ' } + "   "
                        value.setTextColor(Color.GRAY)
                        value.gravity = Gravity.START
                        row.addView(value)
                        businessHours?.addView(row)
                    }
                } catch (e: Exception) {
                    e.stackTrace.toString()
                }

            }

            // Discount Detail Layout
            if (isCustActiveAvailable) {
                val discountDetail = selectedFacility.discountDetails
                if (discountDetail != null && discountDetail.size > 0) {
                    discountLayout?.visibility = View.VISIBLE
                    var discountDescStr = resources.getString(R.string.fnd_discount_details_desc)
                    // The placeholders are replaced as literal text rather than formatted. For
                    // example, a discountPercentage of "10" turns "%d" into "10%", and "%s"
                    // becomes the facility name.
                    discountDescStr = discountDescStr.replace("%d", "" + selectedFacility.discountPercentage + "%")
                    discountDescStr = discountDescStr.replace("%s", selectedFacility.name)
                    discountDesc?.text = discountDescStr

                    MiscHelpers.newBuilderWith("DISCOUNT: ").append(selectedFacility.name).append(" ")
                            .append(selectedFacility.id).append(" ")
                            .append(selectedFacility.discountPercentage).toString()

                    // Each branch fills one line per entry and hides the dividers and text views
                    // it does not use. Each line is the discount value, then the middle text, then
                    // a space and the description.
                    when (discountDetail.size) {
                        1 -> {
                            discountTextView1?.text = "${discountDetail[0].discountValue}${resources.getString(R.string.fnd_discount_details_middle_text)} ${discountDetail[0].discountDescription}"
                            discountLineDivider1?.visibility = View.GONE
                            discountTextView2?.visibility = View.GONE
                            discountLineDivider2?.visibility = View.GONE
                            discountTextView3?.visibility = View.GONE
                        }
                        2 -> {
                            discountTextView1?.text = "${discountDetail[0].discountValue}${resources.getString(R.string.fnd_discount_details_middle_text)} ${discountDetail[0].discountDescription}"
                            discountLineDivider1?.visibility = View.VISIBLE
                            discountTextView2?.text = "${discountDetail[1].discountValue}${resources.getString(R.string.fnd_discount_details_middle_text)} ${discountDetail[1].discountDescription}"
                            discountLineDivider2?.visibility = View.GONE
                            discountTextView3?.visibility = View.GONE
                        }
                        3 -> {
                            discountTextView1?.text = "${discountDetail[0].discountValue}${resources.getString(R.string.fnd_discount_details_middle_text)} ${discountDetail[0].discountDescription}"
                            discountLineDivider1?.visibility = View.VISIBLE
                            discountTextView2?.text = "${discountDetail[1].discountValue}${resources.getString(R.string.fnd_discount_details_middle_text)} ${discountDetail[1].discountDescription}"
                            discountLineDivider2?.visibility = View.VISIBLE
                            discountTextView3?.text = "${discountDetail[2].discountValue}${resources.getString(R.string.fnd_discount_details_middle_text)} ${discountDetail[2].discountDescription}"
                        }
                    }
                } else {
                    // Without a detail list, every detail line is hidden, and at most the
                    // percentage description remains visible.
                    discountTextView1?.visibility = View.GONE
                    discountLineDivider1?.visibility = View.GONE
                    discountTextView2?.visibility = View.GONE
                    discountLineDivider2?.visibility = View.GONE
                    discountTextView3?.visibility = View.GONE

                    // The layout stays visible only when a percentage exists to describe;
                    // otherwise the whole discount section is hidden.
                    if (!selectedFacility.discountPercentage.isNullOrEmpty()) {
                        discountLayout?.visibility = View.VISIBLE
                        var discountDescStr = resources.getString(R.string.fnd_discount_percentage_desc)
                        discountDescStr = discountDescStr.replace("%d", "" + selectedFacility.discountPercentage + "%")
                        discountDescStr = discountDescStr.replace("%s", selectedFacility.name)
                        discountDesc?.text = discountDescStr
                    } else {
                        discountLayout?.visibility = View.GONE
                    }
                }
            } else {
                // User does not have active policy. Hide layout
                discountLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Picks the icon by facility kind, using the discount variant when the customer has an active
     * policy and the facility offers some discount.
     */
    private fun setMainIcon(selectedFacility: Facility, isCustActiveAvailable: Boolean) {
        val facilityId = selectedFacility.healthFacilityTypeId
        // A type id of 0 leaves the icon as laid out in the layout file.
        if (facilityId == 0) {
            return
        }
        val discountDetail = selectedFacility.discountDetails
        // True when there is a policy and either a non-empty percentage or at least one detail
        // entry. For example, percentage null with one detail entry gives true, while percentage
        // null and an empty list give false.
        val isDiscountAvailable = isCustActiveAvailable && !(selectedFacility.discountPercentage.isNullOrEmpty() && (discountDetail == null || discountDetail.size <= 0))

        // The type ids come from preferences and are tested in order, so the first match wins. An
        // id matching none of them leaves the icon unchanged.
        val hospitalTypeId = prefManager.getIntPref("hospital_type_id")
        val pharmacyTypeId = prefManager.getIntPref("pharmacy_type_id")
        val labTypeId = prefManager.getIntPref("laboratory_type_id")
        val ambulanceTypeId = prefManager.getIntPref("ambulance_type_id")

        if (facilityId == hospitalTypeId) {
            imageMainIcon?.setImageResource(if (isDiscountAvailable) R.drawable.ic_hospital_logo_discount_blue_36dp else R.drawable.ic_hospital_logo_blue_36dp)
        } else if (facilityId == pharmacyTypeId) {
            imageMainIcon?.setImageResource(if (isDiscountAvailable) R.drawable.ic_pharmacy_logo_discount_green_36dp else R.drawable.ic_pharmacy_logo_green_36dp)
        } else if (facilityId == labTypeId) {
            imageMainIcon?.setImageResource(if (isDiscountAvailable) R.drawable.ic_labs_discount else R.drawable.ic_labs_icon)
        } else if (facilityId == ambulanceTypeId) {
            imageMainIcon?.setImageResource(if (isDiscountAvailable) R.drawable.ic_ambulance_logo_discount else R.drawable.ic_ambulance_logo)
        }
    }

    /**
     * Returns a fixed identifier for this page, which BaseFragment asks for.
     */
    override fun getPageTitle2(): String {
        return "fn_details_fragment"
    }
}
