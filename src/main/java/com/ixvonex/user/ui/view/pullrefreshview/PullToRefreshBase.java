/*
 * Vertical LinearLayout stacking a header LoadingLayout, a FrameLayout wrapping the subclass's
 * content view, and a footer LoadingLayout; negative top and bottom padding of one header or
 * footer height hides both. Touch moves are intercepted once the content is at its top or bottom
 * and become scrollY changes damped by OFFSET_RADIO, negative to reveal the header and positive
 * for the footer, updating pull state as they go. A release past that height calls startRefreshing
 * or startLoading, which fires the listener and holds the layout open until the matching
 * completion method is called. Subclasses supply the content view and both readiness checks.
 */
package com.ixvonex.user.ui.view.pullrefreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载的基类：头部、可刷新的内容、尾部竖直排列，拉动时整体滚动以露出头部或尾部。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 下拉刷新和上拉加载的回调
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
    }

    // 回滚的时间
    static final int SCROLL_DURATION = 150;
    // 阻尼系数
    private static final float OFFSET_RADIO = 2.5f;

    /**
     * Pixel heights from getContentSize; they are both the hiding padding and the pull distance
     * past which a release triggers a refresh or load.
     */
    LoadingLayout headerLayout;
    LoadingLayout footerLayout;
    int headerHeight;
    int footerHeight;

    /**
     * Optional; with none set, starting a refresh or load only changes state and text.
     */
    private OnRefreshListener<T> refreshListener;
    private T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    private boolean interceptEventEnable = true;
    /**
     * True from the move that claims a gesture until its up or cancel; meanwhile intercept returns
     * true for every move, so children get no more moves.
     */
    private boolean isHandledTouchEvent = false;
    /**
     * Y of the previous handled event; each move is measured from it rather than from the down
     * point, so it applies only its own increment.
     */
    private float lastMotionY = -1;
    private int touchSlop;
    /**
     * Runs from NONE through PULL_TO_REFRESH and RELEASE_TO_REFRESH to REFRESHING and back to
     * RESET; pullUpState is package-visible so a subclass can reset it directly.
     */
    private LoadingLayout.State pullDownState = LoadingLayout.State.NONE;
    LoadingLayout.State pullUpState = LoadingLayout.State.NONE;
    /**
     * Only one scroll animation runs at a time; smoothScrollTo cancels the previous one.
     */
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Smallest move, in pixels, that counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        // This runs inside the base constructor, before subclass field initialisers; a subclass
        // field assigned here keeps its value only if it has no initialiser.
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // super.addView calls the base method directly, so a subclass override of addView, such as
        // the one in PullToRefreshScrollView, does not redirect these three children.
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The initial height of 10 is replaced in onSizeChanged by this view's full height.
        super.addView(refreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 10));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshLoadingViewsSize();
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }

    /**
     * 创建可以刷新的View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容是否已滚到顶部，可以下拉
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * 内容是否已滚到底部，可以上拉
     */
    protected abstract boolean isReadyForPullUp();

    /**
     * Lets code in this package repeat the private refreshLoadingViewsSize.
     */
    static void onLayoutReady(PullToRefreshBase base) {
        base.refreshLoadingViewsSize();
    }

    /**
     * Keeps left and right padding and sets top and bottom to the negated heights; e.g. at density
     * 3 both are 180px, so padding -180 puts the header above and the footer below the visible
     * area.
     */
    private void refreshLoadingViewsSize() {
        headerHeight = headerLayout.getContentSize();
        footerHeight = footerLayout.getContentSize();
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 内容区域与本View等高，头部和尾部在可见区域之外
        ViewGroup.LayoutParams lp = refreshableViewWrapper.getLayoutParams();
        // Only a changed height leads to new layout work, so repeated callbacks with the same
        // height do not loop.
        if (lp.height != h) {
            lp.height = h;
            // Posted so the work runs after this size callback returns rather than inside it.
            post(new RequestLayoutRunnable(this));
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public boolean isPullRefreshing() {
        return pullDownState == LoadingLayout.State.REFRESHING;
    }

    public boolean isPullLoading() {
        return pullUpState == LoadingLayout.State.REFRESHING;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setLastUpdatedLabel(label);
    }

    /**
     * 是否还有更多数据，没有时尾部显示“没有更多数据了”
     */
    public void setHasMoreData(boolean hasMoreData) {
        // Goes through getFooterLoadingLayout, which a subclass may override, so the footer
        // actually in use gets the state.
        getFooterLoadingLayout().setState(hasMoreData ? LoadingLayout.State.RESET : LoadingLayout.State.NO_MORE_DATA);
    }

    /**
     * 开始刷新，smoothScroll为true时滚动露出头部，delayMillis后开始
     */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        // Both steps run later on the UI thread, after delayMillis; startRefreshing sets the state
        // and fires the listener before the view scrolls.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
                // run is called directly, so the runnable executes inside this posted task instead
                // of being posted again.
                new SmoothScrollRunnable(PullToRefreshBase.this, smoothScroll).run();
            }
        }, delayMillis);
    }

    /**
     * 下拉刷新完成
     */
    public void onPullDownRefreshComplete() {
        // Does nothing unless a pull-down refresh is running, so a second completion call is
        // harmless.
        if (isPullRefreshing()) {
            // The state must become RESET before resetHeaderLayout, or that method would scroll to
            // -headerHeight and keep the header open instead of hiding it.
            pullDownState = LoadingLayout.State.RESET;
            // Posted to run once the 150 ms scroll-back has had time to finish.
            postDelayed(new ResetHeaderRunnable(this), SCROLL_DURATION);
            resetHeaderLayout();
            setInterceptTouchEventEnabled(false);
        }
    }

    /**
     * 上拉加载完成
     */
    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            // Same order as the header case: RESET first so resetFooterLayout scrolls back to 0.
            pullUpState = LoadingLayout.State.RESET;
            postDelayed(new ResetFooterRunnable(this), SCROLL_DURATION);
            resetFooterLayout();
            setInterceptTouchEventEnabled(false);
        }
    }

    protected void startRefreshing() {
        // A refresh already running is not restarted, so the listener is not called twice.
        if (isPullRefreshing()) {
            return;
        }
        pullDownState = LoadingLayout.State.REFRESHING;
        headerLayout.setState(LoadingLayout.State.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    protected void startLoading() {
        if (isPullLoading()) {
            return;
        }
        pullUpState = LoadingLayout.State.REFRESHING;
        // Uses getFooterLoadingLayout so a subclass's own footer shows the loading text.
        getFooterLoadingLayout().setState(LoadingLayout.State.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    void setInterceptTouchEventEnabled(boolean enabled) {
        interceptEventEnable = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With both pull directions off, every event goes to the children.
        if (!interceptEventEnable || (!isPullLoadEnabled() && !isPullRefreshEnabled())) {
            return false;
        }
        final int action = event.getAction();
        // Up and cancel end any claimed gesture; returning false lets a child that still owns the
        // gesture receive them.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isHandledTouchEvent = false;
            return false;
        }
        // Once a gesture is claimed, every later move is intercepted without checking again.
        if (action != MotionEvent.ACTION_DOWN && isHandledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                isHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = event.getY() - lastMotionY;
                // While refreshing or loading, even a move under touchSlop is examined, so an open
                // header or footer can be pushed back at once.
                if (Math.abs(deltaY) > touchSlop || isPullRefreshing() || isPullLoading()) {
                    lastMotionY = event.getY();
                    // Pull-down is checked first; when content is at both top and bottom, as with
                    // short content, pull-up is tried only if pull refresh is off.
                    if (isPullRefreshEnabled() && isReadyForPullDown()) {
                        // 已有偏移，或向下拉
                        isHandledTouchEvent = getScrollY() != 0 || deltaY > 0.5f;
                    } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                        // Mirror of the pull-down test: an existing offset or an upward move
                        // beyond 0.5px claims the gesture.
                        isHandledTouchEvent = getScrollY() != 0 || deltaY < -0.5f;
                    }
                }
                break;
            default:
                break;
        }
        return isHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                isHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = event.getY() - lastMotionY;
                lastMotionY = event.getY();
                if (isPullRefreshEnabled() && isReadyForPullDown()) {
                    // Dividing by 2.5 makes the view follow the finger at 40% speed; a 100px drag
                    // moves the header 40px.
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else {
                    // Clearing the flag makes the release below skip the refresh and scroll-back
                    // handling.
                    isHandledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isHandledTouchEvent) {
                    isHandledTouchEvent = false;
                    // Negative scrollY means the header shows; the view then scrolls back either
                    // way, to -headerHeight if a refresh has just started or to 0 otherwise.
                    if (isReadyForPullDown() && getScrollY() < 0) {
                        if (isPullRefreshEnabled() && pullDownState == LoadingLayout.State.RELEASE_TO_REFRESH) {
                            startRefreshing();
                            handled = true;
                        }
                        resetHeaderLayout();
                    } else if (isReadyForPullUp() && getScrollY() > 0) {
                        if (isPullLoadEnabled() && pullUpState == LoadingLayout.State.RELEASE_TO_REFRESH) {
                            startLoading();
                            handled = true;
                        }
                        resetFooterLayout();
                    }
                }
                break;
            default:
                break;
        }
        return handled;
    }

    private void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollY();
        // An upward move that would cross 0 stops at 0, so a header pull never turns into a footer
        // pull; e.g. scrollY -20 with delta -30 would give 10, so it becomes 0.
        if (delta < 0 && oldScrollY - delta >= 0) {
            setScrollTo(0);
            return;
        }
        // The cast truncates toward zero, so damped moves under one pixel do not scroll.
        setScrollTo(oldScrollY - (int) delta);
        if (!isPullRefreshing()) {
            // With header height 180, scrollY -150 gives PULL_TO_REFRESH and -200 gives
            // RELEASE_TO_REFRESH; during a refresh the state and text stay REFRESHING.
            pullDownState = -getScrollY() > headerHeight ? LoadingLayout.State.RELEASE_TO_REFRESH
                    : LoadingLayout.State.PULL_TO_REFRESH;
            headerLayout.setState(pullDownState);
        }
    }

    private void pullFooterLayout(float delta) {
        int oldScrollY = getScrollY();
        // Mirror of pullHeaderLayout: a downward move that would cross 0 stops at 0 instead of
        // revealing the header.
        if (delta > 0 && oldScrollY - delta <= 0) {
            setScrollTo(0);
            return;
        }
        setScrollTo(oldScrollY - (int) delta);
        if (!isPullLoading()) {
            pullUpState = getScrollY() > footerHeight ? LoadingLayout.State.RELEASE_TO_REFRESH
                    : LoadingLayout.State.PULL_TO_REFRESH;
            footerLayout.setState(pullUpState);
        }
    }

    private void resetHeaderLayout() {
        // Settles at -headerHeight while refreshing, keeping the header open with its loading
        // text, and at 0 otherwise.
        smoothScrollTo(isPullRefreshing() ? -headerHeight : 0, SCROLL_DURATION, 0L);
    }

    private void resetFooterLayout() {
        smoothScrollTo(isPullLoading() ? footerHeight : 0, SCROLL_DURATION, 0L);
    }

    /**
     * 滚动到newScrollValue，duration为0时立即到位
     */
    void smoothScrollTo(final int newScrollValue, long duration, long delayMillis) {
        // The running animation is cancelled first so two animations never write scrollY at once.
        stopAnimation();
        int oldScrollValue = getScrollY();
        // Already at the target: nothing animates and onScrollValueChanged is not called.
        if (oldScrollValue == newScrollValue) {
            return;
        }
        // A jump without animation happens only when there is neither duration nor delay.
        if (duration <= 0 && delayMillis <= 0) {
            setScrollTo(newScrollValue);
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(oldScrollValue, newScrollValue);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setStartDelay(delayMillis);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame goes through setScrollTo so subclasses see each intermediate value.
                setScrollTo((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    void stopAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    private void setScrollTo(int y) {
        // Only the vertical offset is used; x always stays 0.
        scrollTo(0, y);
        onScrollValueChanged(y);
    }

    /**
     * 整体滚动位置改变时调用，y小于0表示露出了头部
     */
    protected void onScrollValueChanged(int y) {
    }
}
