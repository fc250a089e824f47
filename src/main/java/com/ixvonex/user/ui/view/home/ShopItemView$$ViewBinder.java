/*
 * Binds ShopItemView's name, trigger price, send fees, status icon and shop image. bind looks up
 * each by id in source, casts it and assigns it to the like-named target field; unbind sets all
 * five back to null.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

// Generated code from Butter Knife. Do not modify!
public class ShopItemView$$ViewBinder<T extends com.ixvonex.user.ui.view.home.ShopItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the ui_shop_item layout must contain all five ids; if one is
    // missing, bind fails with an error naming the quoted field.
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_triger_price, "field 'tv_triger_price'");
    target.tv_triger_price = finder.castView(view, R.id.tv_triger_price, "field 'tv_triger_price'");
    view = finder.findRequiredView(source, R.id.tv_send_fees, "field 'tv_send_fees'");
    target.tv_send_fees = finder.castView(view, R.id.tv_send_fees, "field 'tv_send_fees'");
    view = finder.findRequiredView(source, R.id.iv_shop_status, "field 'iv_shop_status'");
    target.iv_shop_status = finder.castView(view, R.id.iv_shop_status, "field 'iv_shop_status'");
    view = finder.findRequiredView(source, R.id.iv_shop_image, "field 'iv_shop_image'");
    // castView checks the type against the field, so a view with this id that is not an ImageView
    // makes bind fail.
    target.iv_shop_image = finder.castView(view, R.id.iv_shop_image, "field 'iv_shop_image'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, setShop on the same target throws from refresh, because it writes to these
    // fields.
    target.tv_shop_name = null;
    target.tv_triger_price = null;
    target.tv_send_fees = null;
    target.iv_shop_status = null;
    target.iv_shop_image = null;
  }
}
