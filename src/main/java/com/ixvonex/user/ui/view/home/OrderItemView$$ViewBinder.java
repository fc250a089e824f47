/*
 * Looks up by id the ten views OrderItemView declares with @Bind, casts each to its field's type
 * and assigns it, and unbind nulls the same ten fields again.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class OrderItemView$$ViewBinder<T extends OrderItemView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails on an id missing from source, naming the field from the quoted
        // string; castView reports the same string when the view's class does not fit the field.
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
        target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
        view = finder.findRequiredView(source, R.id.tv_end_r, "field 'tv_end_r'");
        target.tv_end_r = finder.castView(view, R.id.tv_end_r, "field 'tv_end_r'");
        view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
        target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
        view = finder.findRequiredView(source, R.id.et_left, "field 'et_left'");
        target.et_left = finder.castView(view, R.id.et_left, "field 'et_left'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
        target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
        view = finder.findRequiredView(source, R.id.iv_end, "field 'iv_end'");
        target.iv_end = finder.castView(view, R.id.iv_end, "field 'iv_end'");
        view = finder.findRequiredView(source, R.id.iv_middle1, "field 'iv_middle1'");
        target.iv_middle1 = finder.castView(view, R.id.iv_middle1, "field 'iv_middle1'");
        view = finder.findRequiredView(source, R.id.iv_middle2, "field 'iv_middle2'");
        target.iv_middle2 = finder.castView(view, R.id.iv_middle2, "field 'iv_middle2'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        // The divider field is a plain View, so the found view is assigned directly with no cast.
        target.divider = view;
    }

    /**
     * Nulling every bound field drops the references to the row's views; a field added to
     * OrderItemView must be listed both here and in bind.
     */
    @Override public void unbind(T target) {
        target.tv_left = null;
        target.tv_end_r = null;
        target.tv_end = null;
        target.et_left = null;
        target.iv_left = null;
        target.iv_end = null;
        target.iv_middle1 = null;
        target.iv_middle2 = null;
        target.rl_root = null;
        target.divider = null;
    }
}
