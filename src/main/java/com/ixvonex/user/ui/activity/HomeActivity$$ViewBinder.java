/*
 * Looks up the ViewPager and the HomeTitleIndicator in a HomeActivity's layout by resource id and
 * stores them in its vp_home and indicator fields. unbind sets both fields back to null, so any
 * activity code that runs after unbind finds them null.
 */
package com.ixvonex.user.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;
import com.ixvonex.user.ui.view.home.HomeTitleIndicator;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.vp_home = finder.castView((View) finder.findRequiredView(source, R.id.vp_content_home, "field 'vp_home'"), R.id.vp_content_home, "field 'vp_home'");
    target.indicator = finder.castView((View) finder.findRequiredView(source, R.id.home_title_indicator, "field 'indicator'"), R.id.home_title_indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.vp_home = null;
    target.indicator = null;
  }
}
