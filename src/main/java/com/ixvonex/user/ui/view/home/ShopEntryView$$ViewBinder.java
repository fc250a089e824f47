/*
 * Binds ShopEntryView's two TextViews. bind looks up the shop name and more-shop views by id in
 * source and assigns them to the target's fields; unbind sets both fields back to null.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

// Generated code from Butter Knife. Do not modify!
public class ShopEntryView$$ViewBinder<T extends com.ixvonex.user.ui.view.home.ShopEntryView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a layout missing either id makes bind fail, and the quoted field
    // name is used in the error.
    view = finder.findRequiredView(source, R.id.tv_shop_entry_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_entry_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_entry_more_shop, "field 'tvMoreShop'");
    target.tvMoreShop = finder.castView(view, R.id.tv_shop_entry_more_shop, "field 'tvMoreShop'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so any later click wiring or text call on the target would
    // throw.
    target.tvShopName = null;
    target.tvMoreShop = null;
  }
}
