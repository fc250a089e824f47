/*
 * Connects the seven views of a goods detail layout to the matching fields of a GoodsDetailView,
 * and later disconnects them. Butter Knife calls bind with a Finder and the source to search. Each
 * id is looked up as a required view and cast to the field's type. unbind clears the same fields,
 * so the target no longer holds the views.
 */
package com.ixvonex.user.ui.view.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

// Generated code from Butter Knife. Do not modify!
public class GoodsDetailView$$ViewBinder<T extends com.ixvonex.user.ui.view.shop.GoodsDetailView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call gets a description of its
    // field, so a missing id can be reported by field name.
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_main, "field 'iv_goods_main'");
    target.iv_goods_main = finder.castView(view, R.id.iv_goods_main, "field 'iv_goods_main'");
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tv_sale_price'");
    target.tv_sale_price = finder.castView(view, R.id.tv_sale_price, "field 'tv_sale_price'");
    view = finder.findRequiredView(source, R.id.tv_origin_price, "field 'tv_origin_price'");
    target.tv_origin_price = finder.castView(view, R.id.tv_origin_price, "field 'tv_origin_price'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_goods_brand, "field 'tv_goods_brand'");
    target.tv_goods_brand = finder.castView(view, R.id.tv_goods_brand, "field 'tv_goods_brand'");
    view = finder.findRequiredView(source, R.id.tv_goods_spec, "field 'tv_goods_spec'");
    target.tv_goods_spec = finder.castView(view, R.id.tv_goods_spec, "field 'tv_goods_spec'");
    view = finder.findRequiredView(source, R.id.tv_goods_desc, "field 'tv_goods_desc'");
    target.tv_goods_desc = finder.castView(view, R.id.tv_goods_desc, "field 'tv_goods_desc'");
  }

  @Override
  public void unbind(T target) {
    // This must list exactly the fields that bind sets. A field added to bind but left out here
    // would keep its view after unbind.
    target.iv_goods_main = null;
    target.tv_sale_price = null;
    target.tv_origin_price = null;
    target.tv_goods_name = null;
    target.tv_goods_brand = null;
    target.tv_goods_spec = null;
    target.tv_goods_desc = null;
  }
}
