/*
 * Uses an XScrollView as the refreshable content and tells a listener whenever the overall scroll
 * crosses between showing the header and not. Its addView override moves children given in the
 * layout into the scroll view, and its readiness checks compare the scroll view's offset with zero
 * and with how far its child overflows.
 */
package com.ixvonex.user.ui.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.ixvonex.user.ui.view.common.XScrollView;

/**
 * 可下拉刷新的ScrollView；布局里写在本View之内的子View放进其中的XScrollView。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    /**
     * 头部露出（false）或收起（true）时回调
     */
    public interface OnScrollVisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private XScrollView scrollView;
    private OnScrollVisibilityListener visibilityListener;
    /**
     * Starts true, matching scrollY 0; the listener hears only changes from this value.
     */
    private boolean contentVisible = true;

    public PullToRefreshScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        scrollView = new XScrollView(context);
        return scrollView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 头部、内容、尾部由本类加入；之后加入的（布局里的子View）都放进ScrollView
        if (getChildCount() < 3) {
            super.addView(child, index, params);
        } else {
            // The layout params are passed on unchanged; a ScrollView accepts only one direct
            // child, so the layout may give only one child.
            scrollView.addView(child, params);
        }
    }

    public void setOnScrollChangedListener(XScrollView.OnScrollChangedListener listener) {
        scrollView.setOnScrollChangedListener(listener);
    }

    public void setOnStateChangedListener(OnScrollVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    protected void onScrollValueChanged(int y) {
        // e.g. y -30 reports false once, and further negative values report nothing until y
        // returns to 0 or above, footer side included.
        boolean visible = y >= 0;
        if (visible != contentVisible) {
            contentVisible = visible;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(visible);
            }
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Only an offset of exactly 0 counts as the top.
        return scrollView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        View child = scrollView.getChildAt(0);
        // Ready once the offset reaches the child's height minus the viewport; e.g. child 1500 and
        // view 1000 make it ready at 500 or more. A missing child, or one shorter than the view,
        // always counts as ready.
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
