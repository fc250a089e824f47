// Replacement for cundong's HeaderSpanSizeLookup (com.cundong.recyclerview.HeaderSpanSizeLookup):
// in a grid, each footer of the wrapping adapter takes the whole row.
package com.cundong.recyclerview;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int spanCount;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isFooter(position) ? spanCount : 1;
    }
}
