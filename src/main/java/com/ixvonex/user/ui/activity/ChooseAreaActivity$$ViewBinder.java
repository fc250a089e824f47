/*
 * Copies the four annotated views of ChooseAreaActivity (two lists, the back button and the
 * current-location frame) into its fields on bind, and nulls them on unbind. Every lookup is
 * required, so the layout must contain all four ids.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class ChooseAreaActivity$$ViewBinder<T extends ChooseAreaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name if the id is missing or the view has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_first_hierarchy, "field 'lv_first_hierarchy'");
    target.lv_first_hierarchy = finder.castView(view, R.id.lv_first_hierarchy, "field 'lv_first_hierarchy'");
    view = finder.findRequiredView(source, R.id.lv_second_hierarchy, "field 'lv_second_hierarchy'");
    target.lv_second_hierarchy = finder.castView(view, R.id.lv_second_hierarchy, "field 'lv_second_hierarchy'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.fl_current_location, "field 'fl_current_location'");
    target.fl_current_location = finder.castView(view, R.id.fl_current_location, "field 'fl_current_location'");
  }

  @Override public void unbind(T target) {
    target.lv_first_hierarchy = null;
    target.lv_second_hierarchy = null;
    target.ib_back = null;
    target.fl_current_location = null;
  }
}
