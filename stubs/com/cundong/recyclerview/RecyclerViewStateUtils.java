// Replacement for cundong's RecyclerViewStateUtils (com.cundong.recyclerview.RecyclerViewStateUtils): reads and
// sets the state of the LoadingFooter at the end of a list wrapped in HeaderAndFooterRecyclerViewAdapter.
package com.cundong.recyclerview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewStateUtils {

    /** The footer's state, Normal when the list has none. */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = footerOf(recyclerView);
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }

    /** Sets the state of a footer already shown. */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        LoadingFooter footer = footerOf(recyclerView);
        if (footer != null) {
            footer.setState(state);
        }
    }

    /**
     * Shows the footer in this state (adding it first), once the list holds at least
     * one full page; on NetWorkError a tap on it runs errorListener. The list scrolls to the footer.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize, LoadingFooter.State state,
                         View.OnClickListener errorListener) {
        if (activity == null || activity.isFinishing() || !(recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footer = footerOf(recyclerView);
        if (footer == null) {
            footer = new LoadingFooter(activity);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    private static LoadingFooter footerOf(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView() instanceof LoadingFooter) {
            return (LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView();
        }
        return null;
    }
}
