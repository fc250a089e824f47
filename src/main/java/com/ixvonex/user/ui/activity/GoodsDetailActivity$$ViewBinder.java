/*
 * Finds the goods detail screen's seven views by id, casts each to its field type and stores it on
 * the GoodsDetailActivity target, then nulls the same fields on unbind. Every lookup is required,
 * so the layout must contain all seven ids. bind must run before the activity's init hooks attach
 * click listeners to ib_back, iv_reduce and iv_add.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class GoodsDetailActivity$$ViewBinder<T extends com.ixvonex.user.ui.activity.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The error string names the field, so a missing id or a wrong view type reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'iv_reduce'");
    target.iv_reduce = finder.castView(view, R.id.iv_reduce, "field 'iv_reduce'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
    target.tv_goods_title = finder.castView(view, R.id.tv_goods_title, "field 'tv_goods_title'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tv_goods_count'");
    target.tv_goods_count = finder.castView(view, R.id.tv_goods_count, "field 'tv_goods_count'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'lv_detail'");
    target.lv_detail = finder.castView(view, R.id.lv_detail, "field 'lv_detail'");
  }

  @Override public void unbind(T target) {
    target.ib_back = null;
    target.iv_reduce = null;
    target.iv_add = null;
    target.tv_goods_title = null;
    target.tv_goods_count = null;
    target.tv_total = null;
    target.lv_detail = null;
  }
}
