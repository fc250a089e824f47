/*
 * Scroller that only passes the context and interpolator to the base constructor, so its scrolls
 * ease along that interpolator; it adds no behaviour of its own.
 */
package com.ixvonex.user.ui.view.common;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller put into a ViewPager by reflection, so that its page changes follow the given
 * interpolator.
 */
public class ViewPagerScroller extends Scroller {

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
