/*
 * Binds ShopItemDirectView's root layout, shop image, name, trigger price, send fees and status
 * icon. bind looks up each view by id in source, casts it and assigns it to the matching
 * package-private field on the target; unbind nulls all six so the target no longer holds the
 * views.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

// Generated code from Butter Knife. Do not modify!
public class ShopItemDirectView$$ViewBinder<T extends com.ixvonex.user.ui.view.home.ShopItemDirectView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all six ids or bind fails, naming the
    // field in its message.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    // castView converts the found View to the field's declared type, so a view with this id that
    // is not a LinearLayout fails here.
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.iv_shop_image, "field 'ivShopImg'");
    target.ivShopImg = finder.castView(view, R.id.iv_shop_image, "field 'ivShopImg'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_triger_price, "field 'tvTrigerPrice'");
    target.tvTrigerPrice = finder.castView(view, R.id.tv_triger_price, "field 'tvTrigerPrice'");
    view = finder.findRequiredView(source, R.id.tv_send_fees, "field 'tvSendFees'");
    target.tvSendFees = finder.castView(view, R.id.tv_send_fees, "field 'tvSendFees'");
    view = finder.findRequiredView(source, R.id.iv_shop_status, "field 'ivShopStatus'");
    target.ivShopStatus = finder.castView(view, R.id.iv_shop_status, "field 'ivShopStatus'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, setData and the click animation would throw on the nulled views.
    target.llRoot = null;
    target.ivShopImg = null;
    target.tvShopName = null;
    target.tvTrigerPrice = null;
    target.tvSendFees = null;
    target.ivShopStatus = null;
  }
}
