/*
 * LinearLayout with only the two standard constructors, the second being the one layout inflation
 * needs; it adds no fields or behaviour of its own.
 */
package com.ixvonex.user.ui.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One clickable entry of the mine page; its icon and text are the children given in the layout.
 */
public class MineIndicatorEntry extends LinearLayout {

    public MineIndicatorEntry(Context context) {
        super(context);
    }

    public MineIndicatorEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
