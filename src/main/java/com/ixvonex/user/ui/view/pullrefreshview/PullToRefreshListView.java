/*
 * Puts a ListView into PullToRefreshBase and answers its readiness checks from the list's first
 * and last visible rows. With scroll loading enabled, a second LoadingLayout is added as a list
 * footer, getFooterLoadingLayout returns it, and loading starts from onScrollStateChanged when the
 * list settles or flings at its bottom instead of from a pull. Completion in that mode only resets
 * this footer's state and text.
 */
package com.ixvonex.user.ui.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 可下拉刷新的ListView；滑动加载开启时，列表滚到底部自动加载更多，尾部在列表之内。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private ListView listView;
    /**
     * Created on first enable and kept, so turning scroll loading off and on reuses the same
     * footer and its NO_MORE_DATA state.
     */
    private LoadingLayout loadMoreFooterLayout;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(this);
        // Set here because this runs in the base constructor; the field has no initialiser, so the
        // value survives.
        this.listView = listView;
        return listView;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            if (loadMoreFooterLayout == null) {
                loadMoreFooterLayout = new LoadingLayout(getContext(), false);
            }
            // A footer count of 0 keeps the footer from being added twice.
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(loadMoreFooterLayout, null, false);
            }
        } else if (loadMoreFooterLayout != null) {
            listView.removeFooterView(loadMoreFooterLayout);
        }
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        if (isScrollLoadEnabled()) {
            return loadMoreFooterLayout;
        }
        return super.getFooterLoadingLayout();
    }

    @Override
    public void onPullUpRefreshComplete() {
        if (isScrollLoadEnabled()) {
            // No scroll-back is needed because this footer sits inside the list; only state and
            // text are reset.
            pullUpState = LoadingLayout.State.RESET;
            // A footer marked NO_MORE_DATA through setHasMoreData keeps that text, and hasMoreData
            // then stops further automatic loads.
            if (loadMoreFooterLayout.getState() != LoadingLayout.State.NO_MORE_DATA) {
                loadMoreFooterLayout.setState(LoadingLayout.State.RESET);
            }
            return;
        }
        super.onPullUpRefreshComplete();
    }

    private boolean hasMoreData() {
        // True while no list footer has been created yet.
        return loadMoreFooterLayout == null || loadMoreFooterLayout.getState() != LoadingLayout.State.NO_MORE_DATA;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // An empty list is always ready, so pulling down works before any data arrives.
        if (listView.getCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        // Ready only when row 0 is the first visible row and its top is not cut off; a first child
        // at top -5 means the list is scrolled 5px.
        return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
    }

    @Override
    protected boolean isReadyForPullUp() {
        Adapter adapter = listView.getAdapter();
        // No adapter or no items also means ready for pull-up.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastItemPosition = adapter.getCount() - 1;
        if (listView.getLastVisiblePosition() < lastItemPosition) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // The last visible row must end within the list's height; e.g. height 800 and last bottom
        // 812 means 12px are still left to scroll.
        return last == null || last.getBottom() <= listView.getHeight();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isScrollLoadEnabled() && hasMoreData() && !isPullLoading()) {
            // Loading starts when scrolling settles or a fling begins with the bottom already in
            // view; the checks above prevent repeats while a load runs or after NO_MORE_DATA.
            if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) && isReadyForPullUp()) {
                startLoading();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
