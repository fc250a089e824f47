/*
 * Keeps its items as WheelItem objects, each with a top offset in pixels that starts at index
 * times ITEM_HEIGHT, so the list begins laid out top to bottom. Moving items shifts those offsets,
 * and an item counts as selected while its band covers the view's vertical middle. refresh uses
 * postInvalidate, which may be called from any thread.
 */
package com.ixvonex.user.ui.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items; WheelScrollTask moves the items and reports the one that ends
 * in the selection row.
 */
public class WheelView extends View {

    public interface OnSelectListener {
        void onSelect(int index, String value);
    }

    // 每一项的高度
    static final int ITEM_HEIGHT = 40;

    final List<WheelItem> wheelItems = new ArrayList<WheelItem>();
    OnSelectListener onSelectListener;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One item: its index, text and current top offset; selected while it covers the middle row.
     */
    class WheelItem {
        final int index;
        final String value;
        int y;

        WheelItem(int index, String value) {
            this.index = index;
            this.value = value;
            this.y = index * ITEM_HEIGHT;
        }

        void move(int dy) {
            y += dy;
        }

        boolean isSelected() {
            int middle = getHeight() / 2;
            // The band is half-open: with height 200 the middle is 100, so an item at y=80 (80 to
            // 120) is selected and one at y=120 is not; items spaced by ITEM_HEIGHT give at most
            // one match.
            return y <= middle && y + ITEM_HEIGHT > middle;
        }
    }

    void refresh() {
        postInvalidate();
    }

    void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
