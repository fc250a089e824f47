/*
 * Assigns the five views that LoginActivity declares with @Bind by resource id: the back button,
 * the login ViewPager, the register text, the parent layout and the login-way tab strip.
 * findRequiredView requires each view to exist in the layout.
 */
package com.ixvonex.user.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.ixvonex.user.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView turns each found View into the type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back_title_login, "field 'ib_back'"), R.id.ib_back_title_login, "field 'ib_back'");
    target.pv_login = finder.castView((View) finder.findRequiredView(source, R.id.pv_login, "field 'pv_login'"), R.id.pv_login, "field 'pv_login'");
    target.tv_register = finder.castView((View) finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'"), R.id.tv_register, "field 'tv_register'");
    target.ll_parent = finder.castView((View) finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'"), R.id.ll_parent, "field 'll_parent'");
    target.tabs_loginway = finder.castView((View) finder.findRequiredView(source, R.id.tabs_loginway_login, "field 'tabs_loginway'"), R.id.tabs_loginway_login, "field 'tabs_loginway'");
  }

  /**
   * Nulls every bound field, so LoginActivity code that runs after this finds them null.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.pv_login = null;
    target.tv_register = null;
    target.ll_parent = null;
    target.tabs_loginway = null;
  }
}
