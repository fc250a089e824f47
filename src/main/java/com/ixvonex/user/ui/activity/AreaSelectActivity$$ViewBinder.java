/*
 * Binds the back button, area list and no-area label of an AreaSelectActivity by resource id into
 * its fields, and nulls them on unbind. Each id must exist in the source layout, and each view is
 * cast to its field's type.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class AreaSelectActivity$$ViewBinder<T extends AreaSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
        target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
        view = finder.findRequiredView(source, R.id.lv_area, "field 'lv_area'");
        target.lv_area = finder.castView(view, R.id.lv_area, "field 'lv_area'");
        view = finder.findRequiredView(source, R.id.tv_no_area, "field 'tv_no_area'");
        target.tv_no_area = finder.castView(view, R.id.tv_no_area, "field 'tv_no_area'");
    }

    @Override public void unbind(T target) {
        target.ib_back = null;
        target.lv_area = null;
        target.tv_no_area = null;
    }
}
