/*
 * Builds its content in code: a vertical, centred LinearLayout holding a hint line and a hidden
 * time line, given a fixed 60dp height. setState rewrites the hint text for each refresh state and
 * ignores repeats, while the header flag picks the pull-down or pull-up wording and whether the
 * time line can ever be shown.
 */
package com.ixvonex.user.ui.view.pullrefreshview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header or footer of a PullToRefreshBase: one line of hint text (and the last-updated label for
 * the header) that follows the refresh state.
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Refresh states shared by the view and its header/footer.
     */
    public enum State {
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
    }

    private final boolean header;
    private final TextView hintView;
    private final TextView timeView;
    /**
     * Starts as NONE so the constructor's setState(RESET) is not skipped as a repeat and the first
     * hint is written.
     */
    private State state = State.NONE;

    public LoadingLayout(Context context, boolean header) {
        super(context);
        this.header = header;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        timeView = new TextView(context);
        timeView.setGravity(Gravity.CENTER);
        timeView.setVisibility(GONE);
        content.addView(hintView);
        content.addView(timeView);
        // A fixed height instead of wrap content lets the owner hide the header or footer by
        // exactly getContentSize() pixels.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, getContentSize()));
        setState(State.RESET);
    }

    /**
     * Height of the header/footer content: 60dp.
     */
    public int getContentSize() {
        // Converted with the current display density; e.g. 60dp is 180px at density 3.0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    public void setLastUpdatedLabel(CharSequence label) {
        timeView.setText(label);
        // The footer never shows the time line, and a null or empty label hides it again on the
        // header.
        timeView.setVisibility(header && label != null && label.length() > 0 ? VISIBLE : GONE);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        // Repeating the current state returns early, so calling this on every move event does not
        // rewrite the text.
        if (this.state == state) {
            return;
        }
        this.state = state;
        switch (state) {
            // RESET and PULL_TO_REFRESH share the idle wording; NONE falls to default and leaves
            // the text unchanged.
            case RESET:
            case PULL_TO_REFRESH:
                hintView.setText(header ? "下拉可以刷新" : "上拉可以加载更多");
                break;
            case RELEASE_TO_REFRESH:
                hintView.setText(header ? "松开后刷新" : "松开后加载");
                break;
            case REFRESHING:
                hintView.setText("正在加载...");
                break;
            case NO_MORE_DATA:
                hintView.setText("没有更多数据了");
                break;
            default:
                break;
        }
    }
}
