// Replacement for cundong's RecyclerViewStateUtils (obfuscated com.cundong.recyclerview.j): reads and sets
// the state of the LoadingFooter at the end of a list wrapped in the footer adapter (e).
package com.cundong.recyclerview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class j {

    /** getFooterViewState: the footer's state, Normal when the list has none. */
    public static LoadingFooter.a_2 a(RecyclerView recyclerView) {
        LoadingFooter footer = footerOf(recyclerView);
        return footer == null ? LoadingFooter.a_2.Normal : footer.getState();
    }

    /** setFooterViewState: sets the state of a footer already shown. */
    public static void a(RecyclerView recyclerView, LoadingFooter.a_2 state) {
        LoadingFooter footer = footerOf(recyclerView);
        if (footer != null) {
            footer.setState(state);
        }
    }

    /**
     * setFooterViewState: shows the footer in this state (adding it first), once the list holds at least
     * one full page; on NetWorkError a tap on it runs errorListener. The list scrolls to the footer.
     */
    public static void a(Activity activity, RecyclerView recyclerView, int pageSize, LoadingFooter.a_2 state,
                         View.OnClickListener errorListener) {
        if (activity == null || activity.isFinishing() || !(recyclerView.getAdapter() instanceof e)) {
            return;
        }
        e adapter = (e) recyclerView.getAdapter();
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footer = footerOf(recyclerView);
        if (footer == null) {
            footer = new LoadingFooter(activity);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        footer.setOnClickListener(state == LoadingFooter.a_2.NetWorkError ? errorListener : null);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    private static LoadingFooter footerOf(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof e && ((e) adapter).getFooterView() instanceof LoadingFooter) {
            return (LoadingFooter) ((e) adapter).getFooterView();
        }
        return null;
    }
}
