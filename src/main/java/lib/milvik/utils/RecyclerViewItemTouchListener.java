/*
 * Turns raw touches on a RecyclerView into tap and long-press callbacks on OnItemClickListener,
 * passing the touched child view and its adapter position. A GestureDetector classifies the events
 * that onInterceptTouchEvent feeds it. When a single tap completes, the intercept reports a click
 * and consumes that event. A long press is reported from the detector's own callback instead.
 */
package lib.milvik.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemTouchListener implements RecyclerView.OnItemTouchListener {

    public OnItemClickListener mListener;
    public GestureDetector gestureDetector;

    public RecyclerViewItemTouchListener(Context context, @NonNull RecyclerView recyclerView,
            OnItemClickListener listener) {
        mListener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for the up event
                // of a tap, which is the signal onInterceptTouchEvent waits for.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && mListener != null) {
                    mListener.onLongItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }
        });
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Events over empty space, or arriving while there is no listener, never reach the
        // detector, because the && chain stops before it.
        if (childView != null && mListener != null && gestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    public interface OnItemClickListener {
        void onLongItemClick(View view, int position);

        void onItemClick(View view, int position);
    }
}
