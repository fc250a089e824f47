/*
 * Binds FeaturedGuideView's root layout and two text views by id, failing with the field
 * description when a view is missing, and nulls all three fields on unbind.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class FeaturedGuideView$$ViewBinder<T extends FeaturedGuideView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.tv_bg, "field 'tv_bg'");
    target.tv_bg = finder.castView(view, R.id.tv_bg, "field 'tv_bg'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
  }

  @Override public void unbind(T target) {
    target.ll_root = null;
    target.tv_bg = null;
    target.tv_desc = null;
  }
}
