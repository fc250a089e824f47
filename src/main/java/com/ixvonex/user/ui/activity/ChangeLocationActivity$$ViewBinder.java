/*
 * Copies the twelve annotated views of ChangeLocationActivity from its inflated layout into the
 * matching activity fields, and clears them again on unbind. Every lookup uses findRequiredView,
 * so bind must run after the layout is set on the source. Unbind nulls the same twelve fields so
 * the activity no longer holds its views.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

/**
 * Generic over T so one binder serves ChangeLocationActivity and any subclass. The fields it
 * writes have no access modifier, so the binder has to sit in the same package.
 */
public class ChangeLocationActivity$$ViewBinder<T extends ChangeLocationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks a view up by id and then casts it to the field's declared type.
   * Either step fails with the quoted field name if the id is missing or the type does not match.
   * The description string only feeds those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.fl_current_location, "field 'fl_current_location'");
    target.fl_current_location = finder.castView(view, R.id.fl_current_location, "field 'fl_current_location'");
    view = finder.findRequiredView(source, R.id.lv_nearby, "field 'lv_nearby'");
    target.lv_nearby = finder.castView(view, R.id.lv_nearby, "field 'lv_nearby'");
    view = finder.findRequiredView(source, R.id.lv_history, "field 'lv_history'");
    target.lv_history = finder.castView(view, R.id.lv_history, "field 'lv_history'");
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lv_search'");
    target.lv_search = finder.castView(view, R.id.lv_search, "field 'lv_search'");
    view = finder.findRequiredView(source, R.id.sv_default, "field 'sv_default'");
    target.sv_default = finder.castView(view, R.id.sv_default, "field 'sv_default'");
    view = finder.findRequiredView(source, R.id.tv_nearby, "field 'tv_nearby'");
    target.tv_nearby = finder.castView(view, R.id.tv_nearby, "field 'tv_nearby'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tv_history'");
    target.tv_history = finder.castView(view, R.id.tv_history, "field 'tv_history'");
    view = finder.findRequiredView(source, R.id.tv_delete_history, "field 'tv_delete_history'");
    target.tv_delete_history = finder.castView(view, R.id.tv_delete_history, "field 'tv_delete_history'");
    view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
    target.tv_no_result = finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
    view = finder.findRequiredView(source, R.id.tv_manual_choose, "field 'tv_manual_choose'");
    target.tv_manual_choose = finder.castView(view, R.id.tv_manual_choose, "field 'tv_manual_choose'");
  }

  /**
   * Releases exactly the views that bind filled. After this the activity's view fields are null
   * and must not be touched.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.et_search = null;
    target.fl_current_location = null;
    target.lv_nearby = null;
    target.lv_history = null;
    target.lv_search = null;
    target.sv_default = null;
    target.tv_nearby = null;
    target.tv_history = null;
    target.tv_delete_history = null;
    target.tv_no_result = null;
    target.tv_manual_choose = null;
  }
}
