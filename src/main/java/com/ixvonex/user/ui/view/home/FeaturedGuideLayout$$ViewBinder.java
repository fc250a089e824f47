/*
 * Binds FeaturedGuideLayout's four guide-view fields by id and clears them on unbind.
 * findRequiredView fails with the given field description if an id is missing from the inflated
 * layout, and castView casts each view to its field's type.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class FeaturedGuideLayout$$ViewBinder<T extends FeaturedGuideLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgv0, "field 'fgv0'");
    target.fgv0 = finder.castView(view, R.id.fgv0, "field 'fgv0'");
    view = finder.findRequiredView(source, R.id.fgv1, "field 'fgv1'");
    target.fgv1 = finder.castView(view, R.id.fgv1, "field 'fgv1'");
    view = finder.findRequiredView(source, R.id.fgv2, "field 'fgv2'");
    target.fgv2 = finder.castView(view, R.id.fgv2, "field 'fgv2'");
    view = finder.findRequiredView(source, R.id.fgv3, "field 'fgv3'");
    target.fgv3 = finder.castView(view, R.id.fgv3, "field 'fgv3'");
  }

  /**
   * Nulls all four fields so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.fgv0 = null;
    target.fgv1 = null;
    target.fgv2 = null;
    target.fgv3 = null;
  }
}
