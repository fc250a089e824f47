/*
 * Binds the address form's eleven view fields on NewAddressActivity and clears them on unbind. For
 * each field, bind asks the finder for the view by id in source and fails if it is missing. It
 * then casts the view to the field's declared type and stores it on target. A layout view of the
 * wrong type therefore fails here at bind time rather than at first use. unbind sets the same
 * eleven fields back to null, after which the activity must not touch them until it is bound
 * again.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class NewAddressActivity$$ViewBinder<T extends com.ixvonex.user.ui.activity.NewAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_area, "field 'rl_area'");
    target.rl_area = finder.castView(view, R.id.rl_area, "field 'rl_area'");
    view = finder.findRequiredView(source, R.id.rl_building, "field 'rl_building'");
    target.rl_building = finder.castView(view, R.id.rl_building, "field 'rl_building'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    // The three editable fields are cast to CleanableEditText, the type the activity declares for
    // them, so the layout must use that view for these ids.
    view = finder.findRequiredView(source, R.id.cet_name, "field 'cet_name'");
    target.cet_name = finder.castView(view, R.id.cet_name, "field 'cet_name'");
    view = finder.findRequiredView(source, R.id.cet_mobile, "field 'cet_mobile'");
    target.cet_mobile = finder.castView(view, R.id.cet_mobile, "field 'cet_mobile'");
    view = finder.findRequiredView(source, R.id.tv_building, "field 'tv_building'");
    target.tv_building = finder.castView(view, R.id.tv_building, "field 'tv_building'");
    view = finder.findRequiredView(source, R.id.cet_detail, "field 'cet_detail'");
    target.cet_detail = finder.castView(view, R.id.cet_detail, "field 'cet_detail'");
    // The arrow is bound as well so that edit mode can hide it.
    view = finder.findRequiredView(source, R.id.iv_area_arrow, "field 'iv_area_arrow'");
    target.iv_area_arrow = finder.castView(view, R.id.iv_area_arrow, "field 'iv_area_arrow'");
  }

  /**
   * Clears every field bind set, in the same order; target keeps no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.rl_area = null;
    target.rl_building = null;
    target.tv_area = null;
    target.tv_ok = null;
    target.cet_name = null;
    target.cet_mobile = null;
    target.tv_building = null;
    target.cet_detail = null;
    target.iv_area_arrow = null;
  }
}
