/*
 * Connects each view field of a ShopsFragment to its view in a layout, and clears those fields
 * again. bind looks up every view by resource id through the Finder. The Finder requires the view
 * to exist and casts it to the field's declared type. The quoted text names the field in the error
 * raised when a view is missing or has the wrong type. unbind sets the same twenty-seven fields
 * back to null, so the fragment keeps no references to views once they are torn down.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

/**
 * The type parameter lets one binder serve ShopsFragment or any subclass, because it only touches
 * fields declared on ShopsFragment. Those fields must not be private, since they are written
 * directly from here.
 */
public class ShopsFragment$$ViewBinder<T extends ShopsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and target is the fragment that receives them.
   * Lookups run in order, so the first missing id stops binding, and the fields bound before it
   * stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // Here and in several later pairs the id's name differs from the field's name. The lookup uses
    // the id, while the error text uses the field name.
    view = finder.findRequiredView(source, R.id.tv_msg_loaderr_newShopPager, "field 'tv_msg_loaderr'");
    target.tv_msg_loaderr = finder.castView(view, R.id.tv_msg_loaderr_newShopPager, "field 'tv_msg_loaderr'");
    view = finder.findRequiredView(source, R.id.rl_loaderr_newShopPager, "field 'rl_loaderr'");
    target.rl_loaderr = finder.castView(view, R.id.rl_loaderr_newShopPager, "field 'rl_loaderr'");
    view = finder.findRequiredView(source, R.id.rl_locationing, "field 'rl_locationing'");
    target.rl_locationing = finder.castView(view, R.id.rl_locationing, "field 'rl_locationing'");
    view = finder.findRequiredView(source, R.id.rl_noschool_newShopPager, "field 'rl_noschool'");
    target.rl_noschool = finder.castView(view, R.id.rl_noschool_newShopPager, "field 'rl_noschool'");
    view = finder.findRequiredView(source, R.id.btn_joinus, "field 'btn_joinus'");
    target.btn_joinus = finder.castView(view, R.id.btn_joinus, "field 'btn_joinus'");
    view = finder.findRequiredView(source, R.id.ll_title_bg, "field 'll_title_bg'");
    target.ll_title_bg = finder.castView(view, R.id.ll_title_bg, "field 'll_title_bg'");
    view = finder.findRequiredView(source, R.id.rl_title_shadow, "field 'rl_title_shadow'");
    target.rl_title_shadow = finder.castView(view, R.id.rl_title_shadow, "field 'rl_title_shadow'");
    view = finder.findRequiredView(source, R.id.iv_index, "field 'iv_index'");
    target.iv_index = finder.castView(view, R.id.iv_index, "field 'iv_index'");
    // The id names a scroll view, but castView turns the view into the field's
    // PullToRefreshScrollView type. A layout that puts a different view type under this id fails
    // to bind.
    view = finder.findRequiredView(source, R.id.sv_getShopList_newShopPager, "field 'prsv_getShopList'");
    target.prsv_getShopList = finder.castView(view, R.id.sv_getShopList_newShopPager, "field 'prsv_getShopList'");
    // vp_ads is typed as MyViewPager, so the view under this id must be that class or a subclass
    // of it.
    view = finder.findRequiredView(source, R.id.vp_ads_childitem_ads, "field 'vp_ads'");
    target.vp_ads = finder.castView(view, R.id.vp_ads_childitem_ads, "field 'vp_ads'");
    view = finder.findRequiredView(source, R.id.field_notice, "field 'field_notice'");
    target.field_notice = finder.castView(view, R.id.field_notice, "field 'field_notice'");
    view = finder.findRequiredView(source, R.id.tv_notice_detail, "field 'tv_notice_detail'");
    target.tv_notice_detail = finder.castView(view, R.id.tv_notice_detail, "field 'tv_notice_detail'");
    view = finder.findRequiredView(source, R.id.rl_bg_shop, "field 'rl_bg_shop'");
    target.rl_bg_shop = finder.castView(view, R.id.rl_bg_shop, "field 'rl_bg_shop'");
    view = finder.findRequiredView(source, R.id.ll_pointgroup_childitem_ads, "field 'll_pointgroup'");
    target.ll_pointgroup = finder.castView(view, R.id.ll_pointgroup_childitem_ads, "field 'll_pointgroup'");
    view = finder.findRequiredView(source, R.id.ll_addshop_newShopPager, "field 'll_addshop'");
    target.ll_addshop = finder.castView(view, R.id.ll_addshop_newShopPager, "field 'll_addshop'");
    view = finder.findRequiredView(source, R.id.ll_showMoreShop_newShopPager, "field 'll_showMoreShop'");
    target.ll_showMoreShop = finder.castView(view, R.id.ll_showMoreShop_newShopPager, "field 'll_showMoreShop'");
    view = finder.findRequiredView(source, R.id.iv_showMoreShop_newShopPager, "field 'iv_showMoreShop'");
    target.iv_showMoreShop = finder.castView(view, R.id.iv_showMoreShop_newShopPager, "field 'iv_showMoreShop'");
    view = finder.findRequiredView(source, R.id.ll_acts, "field 'll_acts'");
    target.ll_acts = finder.castView(view, R.id.ll_acts, "field 'll_acts'");
    view = finder.findRequiredView(source, R.id.iv_acts1_childitem_acts, "field 'iv_acts1'");
    target.iv_acts1 = finder.castView(view, R.id.iv_acts1_childitem_acts, "field 'iv_acts1'");
    view = finder.findRequiredView(source, R.id.iv_acts2_childitem_acts, "field 'iv_acts2'");
    target.iv_acts2 = finder.castView(view, R.id.iv_acts2_childitem_acts, "field 'iv_acts2'");
    view = finder.findRequiredView(source, R.id.iv_acts3_childitem_acts, "field 'iv_acts3'");
    target.iv_acts3 = finder.castView(view, R.id.iv_acts3_childitem_acts, "field 'iv_acts3'");
    view = finder.findRequiredView(source, R.id.iv_area_none, "field 'iv_area_none'");
    target.iv_area_none = finder.castView(view, R.id.iv_area_none, "field 'iv_area_none'");
    view = finder.findRequiredView(source, R.id.tv_shop_bottom_entry, "field 'tv_shop_bottom_entry'");
    target.tv_shop_bottom_entry = finder.castView(view, R.id.tv_shop_bottom_entry, "field 'tv_shop_bottom_entry'");
    view = finder.findRequiredView(source, R.id.rl_no_area, "field 'rl_no_area'");
    target.rl_no_area = finder.castView(view, R.id.rl_no_area, "field 'rl_no_area'");
    view = finder.findRequiredView(source, R.id.tv_manual_choose, "field 'tv_manual_choose'");
    target.tv_manual_choose = finder.castView(view, R.id.tv_manual_choose, "field 'tv_manual_choose'");
    // cv_cart must be a CartView. The fragment's cart logic reads and writes items through this
    // reference.
    view = finder.findRequiredView(source, R.id.cv_cart, "field 'cv_cart'");
    target.cv_cart = finder.castView(view, R.id.cv_cart, "field 'cv_cart'");
  }

  /**
   * Only drops the references. Listeners that the fragment attached to these views stay on the
   * view objects themselves.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_msg_loaderr = null;
    target.rl_loaderr = null;
    target.rl_locationing = null;
    target.rl_noschool = null;
    target.btn_joinus = null;
    target.ll_title_bg = null;
    target.rl_title_shadow = null;
    target.iv_index = null;
    target.prsv_getShopList = null;
    target.vp_ads = null;
    target.field_notice = null;
    target.tv_notice_detail = null;
    target.rl_bg_shop = null;
    target.ll_pointgroup = null;
    target.ll_addshop = null;
    target.ll_showMoreShop = null;
    target.iv_showMoreShop = null;
    target.ll_acts = null;
    target.iv_acts1 = null;
    target.iv_acts2 = null;
    target.iv_acts3 = null;
    target.iv_area_none = null;
    target.tv_shop_bottom_entry = null;
    target.rl_no_area = null;
    target.tv_manual_choose = null;
    target.cv_cart = null;
  }
}
