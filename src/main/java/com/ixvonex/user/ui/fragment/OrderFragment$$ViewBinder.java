/*
 * Fills OrderFragment's view fields from the order page layout. Each view is found by id as
 * required and cast to the field's type, and unbind nulls the same seven fields. Field names
 * differ from ids, for example plv comes from lv_orderlist_orderPager, and the quoted description
 * names the field in error messages.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_orderlist_orderPager, "field 'plv'");
    target.plv = finder.castView(view, R.id.lv_orderlist_orderPager, "field 'plv'");
    view = finder.findRequiredView(source, R.id.tv_err_orderPager, "field 'tv_err'");
    target.tv_err = finder.castView(view, R.id.tv_err_orderPager, "field 'tv_err'");
    view = finder.findRequiredView(source, R.id.iv_err_orderPager, "field 'iv_err'");
    target.iv_err = finder.castView(view, R.id.iv_err_orderPager, "field 'iv_err'");
    view = finder.findRequiredView(source, R.id.btn_empty_orderPager, "field 'btn_empty'");
    target.btn_empty = finder.castView(view, R.id.btn_empty_orderPager, "field 'btn_empty'");
    view = finder.findRequiredView(source, R.id.ll_empty_orderPager, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty_orderPager, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.ll_nologin_orderPager, "field 'll_nologin'");
    target.ll_nologin = finder.castView(view, R.id.ll_nologin_orderPager, "field 'll_nologin'");
    // tv_login is the only id bound here without the _orderPager suffix.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
  }

  @Override public void unbind(T target) {
    target.plv = null;
    target.tv_err = null;
    target.iv_err = null;
    target.btn_empty = null;
    target.ll_empty = null;
    target.ll_nologin = null;
    target.tv_login = null;
  }
}
