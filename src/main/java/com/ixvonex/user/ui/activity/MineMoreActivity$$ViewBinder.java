/*
 * ButterKnife binder for MineMoreActivity: bind looks up five required views by id and casts them
 * into the activity's package-private fields, and unbind sets the same fields back to null.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class MineMoreActivity$$ViewBinder<T extends MineMoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with the given field description when its id is missing, so
        // the layout must hold all five ids; the descriptions name the fields, e.g. tv_suggest for
        // R.id.tv_suggest_more.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
        target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
        view = finder.findRequiredView(source, R.id.tv_suggest_more, "field 'tv_suggest'");
        target.tv_suggest = finder.castView(view, R.id.tv_suggest_more, "field 'tv_suggest'");
        view = finder.findRequiredView(source, R.id.tv_update_more, "field 'tv_update'");
        target.tv_update = finder.castView(view, R.id.tv_update_more, "field 'tv_update'");
        view = finder.findRequiredView(source, R.id.tv_about_more, "field 'tv_about'");
        target.tv_about = finder.castView(view, R.id.tv_about_more, "field 'tv_about'");
        view = finder.findRequiredView(source, R.id.tv_agreement_more, "field 'tv_agreement'");
        target.tv_agreement = finder.castView(view, R.id.tv_agreement_more, "field 'tv_agreement'");
    }

    /**
     * Unbinding clears exactly the five fields set in bind, so a field added to one method must be
     * added to the other as well.
     */
    @Override public void unbind(T target) {
        target.ib_back = null;
        target.tv_suggest = null;
        target.tv_update = null;
        target.tv_about = null;
        target.tv_agreement = null;
    }
}
