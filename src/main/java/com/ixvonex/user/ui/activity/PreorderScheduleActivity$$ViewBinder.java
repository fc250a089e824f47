/*
 * Binds the five views of PreorderScheduleActivity: bind looks up each id in the source with
 * findRequiredView, so every one of them must exist. castView then converts each view to the
 * field's declared type, and the quoted field text appears in the error if either step fails.
 * unbind clears the same five fields so the activity no longer holds the views.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class PreorderScheduleActivity$$ViewBinder<T extends PreorderScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tv_today'");
    target.tv_today = finder.castView(view, R.id.tv_today, "field 'tv_today'");
    view = finder.findRequiredView(source, R.id.tv_tomorrow, "field 'tv_tomorrow'");
    target.tv_tomorrow = finder.castView(view, R.id.tv_tomorrow, "field 'tv_tomorrow'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.lv_schedule, "field 'lv_schedule'");
    target.lv_schedule = finder.castView(view, R.id.lv_schedule, "field 'lv_schedule'");
    view = finder.findRequiredView(source, R.id.fl_empty, "field 'fl_empty'");
    target.fl_empty = finder.castView(view, R.id.fl_empty, "field 'fl_empty'");
  }

  /**
   * Must mirror bind: every field assigned there needs to be set back to null here.
   */
  @Override public void unbind(T target) {
    target.tv_today = null;
    target.tv_tomorrow = null;
    target.tv_cancel = null;
    target.lv_schedule = null;
    target.fl_empty = null;
  }
}
