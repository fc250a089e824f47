/*
 * Binds the back button and the shop list view by id into the shop list screen, and unbind clears
 * both references.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.lv_shop, "field 'lv_shop'");
    target.lv_shop = finder.castView(view, R.id.lv_shop, "field 'lv_shop'");
  }

  @Override public void unbind(T target) {
    target.ib_back = null;
    target.lv_shop = null;
  }
}
