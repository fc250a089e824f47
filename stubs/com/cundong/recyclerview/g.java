// Replacement for cundong's HeaderSpanSizeLookup (obfuscated com.cundong.recyclerview.g):
// in a grid, each footer of the wrapping adapter takes the whole row.
package com.cundong.recyclerview;

import android.support.v7.widget.GridLayoutManager;

public class g extends GridLayoutManager.SpanSizeLookup {

    private final e adapter;
    private final int spanCount;

    public g(e adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isFooter(position) ? spanCount : 1;
    }
}
