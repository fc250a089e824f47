// Replacement for cundong's LoadingFooter (com.cundong.recyclerview.LoadingFooter, with its State enum):
// the list's last row, showing a spinner while loading, "no more" at the end, and a
// tap-to-retry text on a network error. Built in code (the library's layouts are not in the tree).
package com.cundong.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private final ProgressBar progressBar;
    private final TextView textView;
    private State state = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        addView(progressBar);
        addView(textView);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // Normal keeps an empty row, so the list's end stays in view and the next page can be asked for.
        textView.setText("");
        progressBar.setVisibility(state == State.Loading ? VISIBLE : GONE);
        switch (state) {
            case Loading:
                textView.setText("正在加载…");
                break;
            case TheEnd:
                textView.setText("没有更多了");
                break;
            case NetWorkError:
                textView.setText("网络不给力，点击重试");
                break;
            default:
                break;
        }
    }
}
