// Replacement for cundong's HeaderAndFooterRecyclerView library, which no registry serves:
// HeaderAndFooterRecyclerViewAdapter (com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter).
// Wraps an adapter and shows footer views after its items (the app adds no headers).
package com.cundong.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the wrapped adapter's items first, then the footer views; any position at or past the
 * inner count is a footer, with view type Integer.MIN_VALUE plus its index, which
 * onCreateViewHolder maps back to that footer's view. Inner change events pass on at the same
 * positions, since no rows come before the items, and moves redraw everything.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Footer view types: FOOTER_TYPE + index, below any type an inner adapter uses. */
    private static final int FOOTER_TYPE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private final List<View> footers = new ArrayList<View>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    RecyclerView.Adapter getInnerAdapter() {
        return inner;
    }

    void addFooterView(View footer) {
        footers.add(footer);
        notifyItemInserted(getItemCount() - 1);
    }

    View getFooterView() {
        return footers.isEmpty() ? null : footers.get(0);
    }

    boolean isFooter(int position) {
        return position >= inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? FOOTER_TYPE + (position - inner.getItemCount()) : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size()) {
            return new RecyclerView.ViewHolder(footers.get(viewType - FOOTER_TYPE)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            inner.onBindViewHolder(holder, position);
        }
    }
}
