/*
 * Scroller whose startScroll scales each requested duration by a settable factor. The factor
 * starts at 1, which leaves durations unchanged.
 */
package lib.milvik.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller {

    private double scrollFactor = 1;

    public CustomDurationScroller(Context context) {
        super(context);
    }

    public CustomDurationScroller(Context context,
                                  Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Affects only scrolls started after this call.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // For example, a duration of 250 with factor 2.5 becomes 625, and with factor 0.3 becomes
        // 75; the cast truncates any fraction toward zero.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }

}
