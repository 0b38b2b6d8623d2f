/*
 * Turns swipe gestures on health program rows into calls to RecyclerItemTouchHelperListener. It
 * moves only each row's viewForeground, so the views behind it stay in place. Every row must be a
 * HealthProgramAdapter.ViewHolder, because each override casts to it and throws ClassCastException
 * otherwise.
 */
package lib.milvik.healthprogram

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class HealthProgramRecyclerItemTouchHelper(dragDirs: Int, swipeDirs: Int, private val listener: RecyclerItemTouchHelperListener)
    : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {


    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null) {
            val foregroundView = (viewHolder as HealthProgramAdapter.ViewHolder).viewForeground

            getDefaultUIUtil().onSelected(foregroundView)
        }
    }

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                 dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val foregroundView = (viewHolder as HealthProgramAdapter.ViewHolder).viewForeground

        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY,
            actionState, isCurrentlyActive)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float,
                             dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val holder=(viewHolder as HealthProgramAdapter.ViewHolder)
        val foregroundView = holder.viewForeground

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            // dX is the horizontal offset and a negative value means a left swipe, so dX = -40
            // gives true; zero or a positive value gives false and is reported as a right swipe.
            val isSwipingLeft=!(dX > 0) && (dX < 0)
            listener.onSwipedLeftOrRight(viewHolder,isSwipingLeft,holder.adapterPosition)


        }

        // Only the foreground view is translated by dX, which reveals the delete icon and text
        // underneath it.
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY,
            actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val foregroundView = (viewHolder as HealthProgramAdapter.ViewHolder).viewForeground


        // Resets the foreground's translation once the swipe ends or is cancelled.
        getDefaultUIUtil().clearView(foregroundView)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Reports the finished swipe together with the holder's current adapter position.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition())
   }


    interface RecyclerItemTouchHelperListener {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
        fun onSwipedLeftOrRight(viewHolder: RecyclerView.ViewHolder,left:Boolean,position: Int)
    }

}
