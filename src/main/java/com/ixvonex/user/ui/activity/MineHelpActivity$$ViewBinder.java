/*
 * ButterKnife binder for MineHelpActivity: bind looks up three required views by id and casts them
 * into the activity's package-private fields, and unbind sets the same fields back to null.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class MineHelpActivity$$ViewBinder<T extends MineHelpActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is missing from the
        // layout, so the layout must contain all three ids; the descriptions name the fields, not
        // the ids.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
        target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
        view = finder.findRequiredView(source, R.id.tv_chat_help, "field 'tv_chat'");
        target.tv_chat = finder.castView(view, R.id.tv_chat_help, "field 'tv_chat'");
        view = finder.findRequiredView(source, R.id.tv_hotline_help, "field 'tv_hotline'");
        target.tv_hotline = finder.castView(view, R.id.tv_hotline_help, "field 'tv_hotline'");
    }

    @Override public void unbind(T target) {
        target.ib_back = null;
        target.tv_chat = null;
        target.tv_hotline = null;
    }
}
