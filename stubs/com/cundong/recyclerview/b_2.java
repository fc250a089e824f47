// Replacement for cundong's EndlessRecyclerOnScrollListener (obfuscated com.cundong.recyclerview.b_2):
// when scrolling stops with the last item in view, a(View) (onLoadNextPage) is called; subclasses load the next page.
package com.cundong.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class b_2 extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager
                && layoutManager.getChildCount() > 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            a(recyclerView);
        }
    }

    /** onLoadNextPage: the list was scrolled to its end. */
    public void a(View view) {
    }
}
