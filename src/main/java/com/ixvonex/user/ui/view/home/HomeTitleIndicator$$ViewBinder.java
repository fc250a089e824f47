/*
 * Resolves the nine tab views that HomeTitleIndicator declares with @Bind, three per tab for home,
 * order and mine, and assigns each to its field after casting it to the field's type; unbind sets
 * the same nine fields back to null.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class HomeTitleIndicator$$ViewBinder<T extends HomeTitleIndicator> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id fails at once through findRequiredView, and the quoted string names the
        // field in that error; field names differ from the ids, so both must be kept in step with
        // HomeTitleIndicator.
        view = finder.findRequiredView(source, R.id.ll_home, "field 'llHome'");
        target.llHome = finder.castView(view, R.id.ll_home, "field 'llHome'");
        view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
        target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
        view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
        target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
        view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
        target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'");
        view = finder.findRequiredView(source, R.id.iv_order, "field 'ivOrder'");
        target.ivOrder = finder.castView(view, R.id.iv_order, "field 'ivOrder'");
        view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
        target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
        view = finder.findRequiredView(source, R.id.ll_mine, "field 'llMine'");
        target.llMine = finder.castView(view, R.id.ll_mine, "field 'llMine'");
        view = finder.findRequiredView(source, R.id.iv_mine, "field 'ivMine'");
        target.ivMine = finder.castView(view, R.id.iv_mine, "field 'ivMine'");
        view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'");
        target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    }

    /**
     * Clearing the fields releases the views once the indicator no longer needs them.
     */
    @Override public void unbind(T target) {
        target.llHome = null;
        target.ivHome = null;
        target.tvHome = null;
        target.llOrder = null;
        target.ivOrder = null;
        target.tvOrder = null;
        target.llMine = null;
        target.ivMine = null;
        target.tvMine = null;
    }
}
