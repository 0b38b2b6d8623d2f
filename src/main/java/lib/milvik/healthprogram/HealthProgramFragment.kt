/*
 * Shows a list of health program notifications, newest first, and lets the user open one in a web
 * view or swipe it away with an undo option. The host activity must implement
 * WebviewLaunchListener and FBInstanceProvider.FBAnalyticsInstanceProvider, because onAttach casts
 * the context to both. onViewCreated builds the RecyclerView and its adapter. onActivityCreated
 * then observes the view model's list and refills healthNotificationList and the adapter on each
 * change. Clicks and swipes look up rows in healthNotificationList by position, so it must stay in
 * the adapter's order. Swipes arrive through HealthProgramRecyclerItemTouchHelper, which calls
 * onSwipedLeftOrRight while drawing and onSwiped once the row is dismissed.
 */
package lib.milvik.healthprogram

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics

import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.retrofit.notification.HealthNotificationEntity
import lib.milvik.utils.FBInstanceProvider
import lib.milvik.utils.RecyclerViewItemTouchListener
import lib.milvik.utils.WebviewLaunchListener

class HealthProgramFragment constructor() : BaseFragment(),HealthProgramRecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    override fun getPageTitle2(): String {
        return "tag_health_program"
    }

    private var mHealthProgramAdapter: HealthProgramAdapter?=null
    private var viewModel: HealthProgramViewModel?=null
    private var mContext:Context? = null
    private var mListener: WebviewLaunchListener?= null
    private var mFBAnalyticsListener:FBInstanceProvider.FBAnalyticsInstanceProvider?=null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Replaced only when a non-empty list arrives, so after the list empties it still holds the
     * last shown entries.
     */
    private var healthNotificationList: List<HealthNotificationEntity>? = null

    val TAG=HealthProgramFragment::class.qualifiedName

    companion object {

        @JvmStatic
        fun getInstance(TAG: String): HealthProgramFragment {
            return HealthProgramFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so it outlives configuration changes but not
        // the fragment itself.
        viewModel = ViewModelProviders.of(this).get(HealthProgramViewModel::class.java)
        // Each emission redraws either the list or the empty-state image and text, never both.
        viewModel?.healthProgramList?.observe(this, androidx.lifecycle.Observer {
                if (it != null && it.isNotEmpty()) {
                    (requireView().findViewById(R.id.rv_health_program) as RecyclerView).visibility=View.VISIBLE
                    (requireView().findViewById(R.id.health_no_data_text) as TextView).visibility=View.GONE
                    (requireView().findViewById(R.id.image_health) as ImageView).visibility=View.GONE

                    // Sorted newest first by timestamp, so timestamps 5, 9, 7 become 9, 7, 5;
                    // clicks and swipes index this same list, so it must match the adapter's rows.
                    healthNotificationList=it.sortedBy { it.timestamp }.sortedByDescending { it.timestamp }
                    mHealthProgramAdapter?.setDoctorList(healthNotificationList as MutableList<HealthNotificationEntity>?)
                }
                else
                {
                    (requireView().findViewById(R.id.image_health) as ImageView).visibility=View.VISIBLE
                    (requireView().findViewById(R.id.rv_health_program) as RecyclerView).visibility=View.GONE
                    (requireView().findViewById(R.id.health_no_data_text) as TextView).visibility=View.VISIBLE

                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Both casts throw ClassCastException when the host activity lacks the interface, so a
        // host missing either one fails at attach time.
        mListener = context as WebviewLaunchListener
        mFBAnalyticsListener=context as FBInstanceProvider.FBAnalyticsInstanceProvider
        mFBAnalyticsListener?.let {
            // The analytics instance is fetched once here and reused by onResume and by item
            // clicks.
            firebaseAnalytics = it.getFBAnalyticsInstance()
        }
          ?:throw NullPointerException()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view=inflater.inflate(R.layout.fragment_health_program, container, false)


      // Returning true consumes touches that no child handles, so they stop at this root instead
      // of reaching views behind the fragment.
      view.setOnTouchListener (object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        if (firebaseAnalytics != null) {
            // Reports this screen on every resume, using the class's simple name as both the
            // screen name and the class override.
            firebaseAnalytics?.setCurrentScreen(activity as Activity, HealthProgramFragment::class.java.simpleName, HealthProgramFragment::class.java.simpleName)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        // The entity is read by adapter position before anything is deleted, while the position
        // and the list still agree.
        if (viewHolder is HealthProgramAdapter.ViewHolder) {
            // get the removed item name to display it in snack bar
            val name = healthNotificationList?.get(viewHolder.getAdapterPosition())?.page_title

            // the swiped item
            val deletedItem = healthNotificationList?.get(viewHolder.getAdapterPosition())
            // Filled by the observer below, which deletes the rows once it has kept them for undo.
            var removedItemsList:MutableList<HealthNotificationEntity> = mutableListOf<HealthNotificationEntity>()

            // load the items with the same timestamp
            viewModel?.getHealthNotItemsForTimestamp(deletedItem!!.timestamp)
            // The query result arrives later, and nothing is deleted until it does; an undo tapped
            // before then finds removedItemsList empty and restores nothing.
            val itemsForTimestamp = viewModel?.healthProgramItemsForTimestamp
            //Get the data based on timestamp, kept for undo
            itemsForTimestamp?.observe(this, androidx.lifecycle.Observer {list->
                if (list != null && list.isNotEmpty() && removedItemsList.isEmpty()) {
                    // The isEmpty check above limits this to once per swipe even if the data emits
                    // again; every row sharing the timestamp is kept, so two entries at timestamp
                    // T give two items to restore.
                    for (item in list)
                    removedItemsList.add(item)
                    // delete the swiped item
                    viewModel?.deleteHealthNotificationItem(deletedItem!!)
                    // This swipe's items are kept, so its observer is no longer needed.
                    itemsForTimestamp?.removeObservers(this)
                }
            })


                // showing snack bar with Undo option
                val snackbar = Snackbar
                    .make(requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout), "$name ${resources.getString(R.string.health_program_removed_list_text)}", Snackbar.LENGTH_LONG)
                // Undo re-adds each kept item through the view model, and the list observer in
                // onActivityCreated then redraws the rows.
                snackbar.setAction(resources.getString(R.string.health_program_undo_text)) {
                    if(removedItemsList.isNotEmpty()) {
                      for(item in removedItemsList)
                          viewModel?.addHealthNotificationItem(item)
                    }
                }
                snackbar.setActionTextColor(Color.YELLOW)
                snackbar.show()
        }
    }

    override fun onSwipedLeftOrRight(viewHolder: RecyclerView.ViewHolder,swipedleft: Boolean, position: Int) {
        if (viewHolder is HealthProgramAdapter.ViewHolder) {
            // Swiping left shows the delete icon and text on the right and hides the left pair,
            // and a right swipe does the reverse; the helper calls this on every drawn frame of a
            // swipe.
            if(swipedleft)
            {
                (viewHolder).deleteIconRight.visibility=View.VISIBLE
                (viewHolder).deleteTextRight.visibility=View.VISIBLE

                (viewHolder).deleteIconLeft.visibility=View.GONE
                (viewHolder).deleteTextLeft.visibility=View.GONE
            }
            else{
                (viewHolder).deleteIconLeft.visibility=View.VISIBLE
                (viewHolder).deleteTextLeft.visibility=View.VISIBLE

                (viewHolder).deleteIconRight.visibility=View.GONE
                (viewHolder).deleteTextRight.visibility=View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (requireView().findViewById(R.id.rv_health_program) as RecyclerView).layoutManager = LinearLayoutManager(mContext)
        // onAttach sets mContext before this runs, so the !! holds in the normal lifecycle.
        mHealthProgramAdapter = HealthProgramAdapter(mContext!!)
        (requireView().findViewById(R.id.rv_health_program) as RecyclerView).adapter = mHealthProgramAdapter
        (requireView().findViewById(R.id.rv_health_program) as RecyclerView).addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration((requireView().findViewById(R.id.rv_health_program) as RecyclerView).context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))

        (requireView().findViewById(R.id.rv_health_program) as RecyclerView).addOnItemTouchListener(
            RecyclerViewItemTouchListener(mContext,(requireView().findViewById(R.id.rv_health_program) as RecyclerView),object :RecyclerViewItemTouchListener.OnItemClickListener{
                override fun onItemClick(view: View, position: Int) {
                   if(firebaseAnalytics!=null)
                    {
                        firebaseAnalytics?.logEvent("inbox_msg_open_health_program",
                            null)
                    }
                    // Opens the tapped entry's page_title and landing_page_url in the host's web
                    // view; the position indexes healthNotificationList, which stays null until
                    // the first non-empty list arrives.
                    mListener!!.launchWebview(this@HealthProgramFragment.healthNotificationList!![position].page_title,this@HealthProgramFragment.healthNotificationList!![position].landing_page_url)
                }

                override fun onLongItemClick(view: View, position: Int) {
                }

            })
        )

        //swipe
        val itemTouchHelperCallback_left = HealthProgramRecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this)
        // Two helpers, one per swipe direction, are attached to the same RecyclerView, and neither
        // allows dragging because dragDirs is 0.
        val itemTouchHelperCallback_right = HealthProgramRecyclerItemTouchHelper(0, ItemTouchHelper.RIGHT, this)
        ItemTouchHelper(itemTouchHelperCallback_left).attachToRecyclerView(requireView().findViewById(R.id.rv_health_program) as RecyclerView)
        ItemTouchHelper(itemTouchHelperCallback_right).attachToRecyclerView(requireView().findViewById(R.id.rv_health_program) as RecyclerView)

    }

}
