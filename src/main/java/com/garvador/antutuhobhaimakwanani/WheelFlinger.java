/*
 * Drives a scrolling wheel list one frame at a time. Each run reads the Scroller's current Y,
 * shifts every item of the listener activity by the change since the last frame, rotates the item
 * list when an item leaves the view so items cycle endlessly, and repaints. It reposts itself
 * through the Handler until the Scroller finishes. If a settle is then pending, it starts a snap
 * scroll that centres the middle item and reports that item's value to the selection listener. The
 * listener must be a Jalwa_WheelView_Activity, because run casts it without a check.
 */
package com.garvador.antutuhobhaimakwanani;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import java.util.Collections;

public final class WheelFlinger
implements Runnable {
    public int lastScrollY = 0;
    public final ScrollListener listener;
    public int lastOffset;
    public final Handler handler = new Handler();
    public final Scroller scroller;
    public int settledOffset;

    public WheelFlinger(Context context, ScrollListener listener) {
        this.scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        this.listener = listener;
    }

    @Override
    public final void run() {
        scroller.computeScrollOffset();
        int currY = scroller.getCurrY();
        int delta = currY - this.lastScrollY;
        this.lastScrollY = currY;
        // Frames with no movement, or whose step size equals lastOffset, skip moving and
        // repainting. For example, lastScrollY 100 and currY 130 give a delta of 30, and every
        // item's y drops by 30.
        if (Math.abs(delta) != this.lastOffset && delta != 0) {
            Jalwa_WheelView_Activity activity = (Jalwa_WheelView_Activity) this.listener;
            boolean movingDown = delta < 0;
            for (Jalwa_WheelView_Activity.WheelItem item : activity.items) {
                item.y -= delta;
            }
            if (movingDown) {
                if (activity.items.get(activity.centerIndex - 1).y >= activity.viewHeight) {
                    // Move the last item to the front of the list.
                    int from = activity.items.size() - 1;
                    // Swapping the last element backward down to index 0 rotates the list right by
                    // one: [a,b,c,d] becomes [d,a,b,c].
                    for (int to = from - 1; to >= 0; to--) {
                        Collections.swap(activity.items, from, to);
                        from--;
                    }
                    activity.recycleItems(movingDown);
                }
            } else if (activity.items.get(0).y <= -activity.itemHeight) {
                // Move the first item to the end of the list.
                int from = 0;
                // Swapping forward rotates the list left by one: [a,b,c,d] becomes [b,c,d,a].
                for (int to = 1; to < activity.items.size(); to++) {
                    Collections.swap(activity.items, from, to);
                    from++;
                }
                activity.recycleItems(movingDown);
            }
            activity.invalidate();
        }
        if (!scroller.isFinished()) {
            this.handler.post(this);
            return;
        }
        this.lastOffset = this.settledOffset;
        Jalwa_WheelView_Activity activity = (Jalwa_WheelView_Activity) this.listener;
        if (activity.settlePending) {
            // Snap the center item into the middle of the view.
            activity.smoothScrollBy(activity.items.get(activity.centerIndex).y
                    - ((activity.viewHeight - 20) / 2 - activity.itemHeight / 2), 1000);
            Jalwa_WheelView_Activity.OnItemSelectedListener selectedListener = activity.itemSelectedListener;
            if (selectedListener != null) {
                selectedListener.onItemSelected(activity.items.get(activity.centerIndex).value);
            }
            activity.settlePending = false;
        }
    }

    public static interface ScrollListener {
    }
}
