/*
 * Draws a column of WheelItem symbols, each at its own y offset, and moves them as WheelFlinger
 * scrolls. setSlotItems, setNumberOfVisibleItems and size changes lay the items out afresh around
 * centerIndex. scroll marks a settle as pending and starts the flinger's Scroller, then posts the
 * flinger to its handler. recycleItems keeps the column continuous when the flinger wraps an item
 * from one end to the other. onDraw paints one icon per item, chosen from ICONS by the item's
 * value.
 */
package com.garvador.antutuhobhaimakwanani;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One reel of the slot machine (a View, despite its name). Its items sit one below another and
 * WheelFlinger scrolls them; once a scroll ends, the item at centerIndex is snapped to the middle
 * and its symbol is reported as 1 to 3.
 */
public class Jalwa_WheelView_Activity extends View implements WheelFlinger.ScrollListener {
    /**
     * The array is indexed by value - 1, so item values must be 1 to 3. Because setSlotItems adds
     * 1, slot symbols must be 0 to 2.
     */
    private static final int[] ICONS = {R.drawable.ic_car, R.drawable.ic_drink, R.drawable.ic_gift};

    public final ArrayList<WheelItem> items = new ArrayList<>();
    /**
     * Index 1 means that after layout the second item sits in the middle and the first sits one
     * item height above it.
     */
    public final int centerIndex = 1;
    public int viewHeight;
    public int itemHeight;
    public int visibleItems = 1;
    public boolean settlePending;
    public OnItemSelectedListener itemSelectedListener;
    public final WheelFlinger flinger;

    public Jalwa_WheelView_Activity(Context context, AttributeSet attrs) {
        super(context, attrs);
        flinger = new WheelFlinger(context, this);
    }

    /** Each SlotItem becomes a reel item whose value is its symbol plus 1. */
    public final void setSlotItems(ArrayList<Jalwa_SlotMachine_Activity.SlotItem> slotItems) {
        items.clear();
        for (Jalwa_SlotMachine_Activity.SlotItem slotItem : slotItems) {
            items.add(new WheelItem(slotItem.symbol + 1));
        }
        layoutItems();
    }

    public final void setNumberOfVisibleItems(int count) {
        visibleItems = count;
        layoutItems();
    }

    public final void setWheelBackground(Drawable background) {
        setBackground(background);
    }

    public final void setScrollFinishedListener(ScrollFinishedListener listener) {
        // Adapts a ScrollFinishedListener to OnItemSelectedListener, so the selected value is
        // passed on as its position.
        itemSelectedListener = listener::onScrollingFinished;
    }

    /** Spins the reel by distance pixels over duration ms, then settles on an item. */
    public final void scroll(int distance, int duration) {
        settlePending = true;
        smoothScrollBy(distance, duration);
    }

    public final void smoothScrollBy(int distance, int duration) {
        // Any running scroll is stopped, and lastScrollY is reset to match the new scroll, which
        // starts at y 0.
        flinger.scroller.forceFinished(true);
        flinger.lastScrollY = 0;
        flinger.scroller.startScroll(0, 0, 0, distance, duration);
        // The flinger is posted as a Runnable to its own handler, which then steps the scroll.
        flinger.handler.post(flinger);
    }

    /**
     * Called after WheelFlinger moved the last item to the front (moving down) or the first item to
     * the end (moving up): lays the items out one below another again, moving more of them while
     * the first is still out of sight.
     */
    public final void recycleItems(boolean movingDown) {
        if (movingDown) {
            // When moving down, the item that is now first is placed one item height above the
            // second item.
            items.get(0).y = items.get(1).y - itemHeight;
            return;
        }
        WheelItem moved = items.get(items.size() - 1);
        moved.y = items.get(items.size() - 2).y + itemHeight;
        // Items that have scrolled fully above the top (y at or below -itemHeight) move below the
        // last item and rotate to the end of the list, which keeps the list ordered by y. Example
        // with itemHeight 100 and items at -150, -50, 50: the first item goes to 150, and the list
        // becomes -50, 50, 150.
        while (items.get(0).y <= -itemHeight) {
            WheelItem first = items.get(0);
            first.y = items.get(items.size() - 1).y + itemHeight;
            Collections.rotate(items, -1);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        layoutItems();
    }

    /** Puts the item at centerIndex in the middle, where WheelFlinger snaps it. */
    private void layoutItems() {
        // Before the view has been measured, getHeight is 0, so itemHeight stays 0 until
        // onSizeChanged runs this layout again.
        viewHeight = getHeight();
        // Math.max avoids dividing by zero when visibleItems is 0 or less.
        itemHeight = viewHeight / Math.max(1, visibleItems);
        // Taking 20 off the height before halving lifts the centre by 10 px. Example with height
        // 300 and 3 visible items: itemHeight is 100, middle is 140 - 50 = 90, and items 0 to 2
        // sit at -10, 90 and 190.
        int middle = (viewHeight - 20) / 2 - itemHeight / 2;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).y = middle + (i - centerIndex) * itemHeight;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each icon is three quarters of the smaller of the view width and itemHeight, centred
        // across and within its slot. Example with width 120 and itemHeight 100: size is 75, left
        // is 22, and top is y + 12.
        int size = Math.min(getWidth(), itemHeight) * 3 / 4;
        int left = (getWidth() - size) / 2;
        for (WheelItem item : items) {
            // The drawable is fetched on every draw and resized to the slot before it is painted.
            Drawable icon = getContext().getDrawable(ICONS[item.value - 1]);
            int top = item.y + (itemHeight - size) / 2;
            icon.setBounds(left, top, left + size, top + size);
            icon.draw(canvas);
        }
    }

    public static final class WheelItem {
        public final int value;
        public int y;

        public WheelItem(int value) {
            this.value = value;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int value);
    }

    public interface ScrollFinishedListener {
        void onScrollingFinished(int position);
    }
}
