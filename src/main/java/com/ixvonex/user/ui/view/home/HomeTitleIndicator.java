/*
 * Draws a three-tab bar in which each tab is a clickable LinearLayout holding an icon and a label.
 * initView wires the clicks and records each tab's icon and label in tabViews, one row per tab
 * index, then selects tab 0. A click enables the pressed tab's two views, disables the others and
 * then reports the index to the OnTabSelectedListener, if one is set.
 */
package com.ixvonex.user.ui.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseCustomView;

public class HomeTitleIndicator extends BaseCustomView implements View.OnClickListener {

    @Bind(R.id.ll_home)
    LinearLayout llHome;
    @Bind(R.id.iv_home)
    ImageView ivHome;
    @Bind(R.id.tv_home)
    TextView tvHome;

    @Bind(R.id.ll_order)
    LinearLayout llOrder;
    @Bind(R.id.iv_order)
    ImageView ivOrder;
    @Bind(R.id.tv_order)
    TextView tvOrder;

    @Bind(R.id.ll_mine)
    LinearLayout llMine;
    @Bind(R.id.iv_mine)
    ImageView ivMine;
    @Bind(R.id.tv_mine)
    TextView tvMine;

    /**
     * Rows are tab indices 0 to 2 and columns hold the icon then the label; it is filled in
     * initView, so selectTab must not run before that.
     */
    private View[][] tabViews;
    private static final int TAB_COUNT = 3;
    private static final int VIEWS_PER_TAB = 2;

    public HomeTitleIndicator(Context context) {
        super(context);
    }

    public HomeTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTitleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] getStyleable() {
        return R.styleable.HomeTitleIndicator;
    }

    @Override
    protected void initAttributes(TypedArray typedArray) {

    }

    @Override
    protected int getLayout() {
        return R.layout.home_title_indicator;
    }

    @Override
    protected void initView(Context context, View holder) {
        llHome.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        llMine.setOnClickListener(this);

        tabViews = new View[TAB_COUNT][VIEWS_PER_TAB];
        tabViews[0][0] = ivHome;
        tabViews[0][1] = tvHome;

        tabViews[1][0] = ivOrder;
        tabViews[1][1] = tvOrder;

        tabViews[2][0] = ivMine;
        tabViews[2][1] = tvMine;

        selectTab(0);
    }

    /**
     * Only the row equal to headerIndex is enabled; an index outside 0 to 2 matches no row and
     * leaves all tabs disabled. Calling it directly does not notify the listener.
     */
    public void selectTab(int headerIndex) {
        int r = 0;
        int c = 0;
        for (r = 0; r < tabViews.length; r++) {
            if (r == headerIndex) {
                for(c = 0; c < tabViews[r].length; c++) {
                    tabViews[r][c].setEnabled(true);
                }
            } else {
                for(c = 0; c < tabViews[r].length; c++) {
                    tabViews[r][c].setEnabled(false);
                }
            }
        }
    }

    public static int getMenuNum() {
        return TAB_COUNT;
    }

    /**
     * An overload taking OnTabSelectedListener; View's own
     * setOnClickListener(View.OnClickListener) stays separate, and this view already listens to
     * the three tab layouts itself.
     */
    public void setOnClickListener(OnTabSelectedListener listener) {
        tabListener = listener;
    }

    private void notifyTabSelected(int headerIndex) {
        if(tabListener != null) {
            tabListener.onTabSelected(headerIndex);
        }
    }
    public interface OnTabSelectedListener {
        void onTabSelected(int headerIndex);
    }
    private OnTabSelectedListener tabListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                // Selection is applied before the listener is told, so the bar already shows the
                // new tab when onTabSelected runs; other ids are ignored.
                selectTab(0);
                notifyTabSelected(0);
                break;
            case R.id.ll_order:
                selectTab(1);
                notifyTabSelected(1);
                break;
            case R.id.ll_mine:
                selectTab(2);
                notifyTabSelected(2);
                break;
            default:
                break;
        }
    }
}
