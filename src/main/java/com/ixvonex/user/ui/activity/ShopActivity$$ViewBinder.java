/*
 * Looks up each view of the shop screen by resource ID and stores it in the matching field of a
 * ShopActivity, then clears those fields again on unbind. bind and unbind cover the same 26
 * fields, so a field added to one must be added to the other. ButterKnife calls bind with a Finder
 * and a source object, and the Finder decides how that source is searched for views.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

/**
 * The type parameter lets any ShopActivity subclass be bound by the same code. Fields are assigned
 * directly, which works because they are not private and this class shares their package.
 */
public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in the order written, and the first ID that cannot be found stops the whole
     * bind, so later fields stay unset. The quoted text, such as "field 'ibBack'", names the field
     * in the error ButterKnife raises for a missing view or a wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null. castView then converts the found View
        // to the field's declared type, so a layout change that swaps a widget's class breaks at
        // bind time rather than at first use.
        view = finder.findRequiredView(source, R.id.ib_back_title_Ashop, "field 'ibBack'");
        target.ibBack = finder.castView(view, R.id.ib_back_title_Ashop, "field 'ibBack'");
        view = finder.findRequiredView(source, R.id.lv_goodsTypeList_Ashop, "field 'lvGoodsTypelist'");
        target.lvGoodsTypelist = finder.castView(view, R.id.lv_goodsTypeList_Ashop, "field 'lvGoodsTypelist'");
        view = finder.findRequiredView(source, R.id.tv_title_shopname_Ashop, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_title_shopname_Ashop, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.tv_num_Ashop, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num_Ashop, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_total_Ashop, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.tv_total_Ashop, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.tv_fees_Ashop, "field 'tvFees'");
        target.tvFees = finder.castView(view, R.id.tv_fees_Ashop, "field 'tvFees'");
        view = finder.findRequiredView(source, R.id.btn_isok_Ashop, "field 'btnIsOk'");
        target.btnIsOk = finder.castView(view, R.id.btn_isok_Ashop, "field 'btnIsOk'");
        view = finder.findRequiredView(source, R.id.rl_goodsbox_Ashop, "field 'rlGoodsbox'");
        target.rlGoodsbox = finder.castView(view, R.id.rl_goodsbox_Ashop, "field 'rlGoodsbox'");
        view = finder.findRequiredView(source, R.id.ll_bg_Ashop, "field 'llBg'");
        target.llBg = finder.castView(view, R.id.ll_bg_Ashop, "field 'llBg'");
        view = finder.findRequiredView(source, R.id.shop_notice, "field 'shopNotice'");
        target.shopNotice = finder.castView(view, R.id.shop_notice, "field 'shopNotice'");
        view = finder.findRequiredView(source, R.id.tv_notice_detail, "field 'tvShopNoticeContent'");
        target.tvShopNoticeContent = finder.castView(view, R.id.tv_notice_detail, "field 'tvShopNoticeContent'");
        view = finder.findRequiredView(source, R.id.ll_shop_open_time, "field 'llShopOpenTime'");
        target.llShopOpenTime = finder.castView(view, R.id.ll_shop_open_time, "field 'llShopOpenTime'");
        view = finder.findRequiredView(source, R.id.tv_shop_open_time, "field 'tvShopOpenTime'");
        target.tvShopOpenTime = finder.castView(view, R.id.tv_shop_open_time, "field 'tvShopOpenTime'");
        view = finder.findRequiredView(source, R.id.iv_cart, "field 'ivCart'");
        target.ivCart = finder.castView(view, R.id.iv_cart, "field 'ivCart'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_Search'");
        target.iv_Search = finder.castView(view, R.id.iv_search, "field 'iv_Search'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
        target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
        view = finder.findRequiredView(source, R.id.cet_search, "field 'cet_search'");
        target.cet_search = finder.castView(view, R.id.cet_search, "field 'cet_search'");
        view = finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
        target.flSearch = finder.castView(view, R.id.fl_search, "field 'flSearch'");
        view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
        target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
        view = finder.findRequiredView(source, R.id.tv_delete_history, "field 'tvDelHistory'");
        target.tvDelHistory = finder.castView(view, R.id.tv_delete_history, "field 'tvDelHistory'");
        view = finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'");
        target.lvHistory = finder.castView(view, R.id.lv_history, "field 'lvHistory'");
        view = finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
        target.lvSearch = finder.castView(view, R.id.lv_search, "field 'lvSearch'");
        view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tvNoResult'");
        target.tvNoResult = finder.castView(view, R.id.tv_no_result, "field 'tvNoResult'");
        view = finder.findRequiredView(source, R.id.ll_search_result, "field 'll_search_result'");
        target.ll_search_result = finder.castView(view, R.id.ll_search_result, "field 'll_search_result'");
        view = finder.findRequiredView(source, R.id.rv_goods, "field 'rv_goods'");
        target.rv_goods = finder.castView(view, R.id.rv_goods, "field 'rv_goods'");
        view = finder.findRequiredView(source, R.id.ll_goods_box, "field 'll_goods_box'");
        target.ll_goods_box = finder.castView(view, R.id.ll_goods_box, "field 'll_goods_box'");
    }

    /**
     * Sets every field that bind wrote back to null, in the same order, so the activity stops
     * holding the view tree once unbound. Any ShopActivity code that reads these fields after
     * unbind gets null.
     */
    @Override public void unbind(T target) {
        target.ibBack = null;
        target.lvGoodsTypelist = null;
        target.tvShopName = null;
        target.tvNum = null;
        target.tvTotal = null;
        target.tvFees = null;
        target.btnIsOk = null;
        target.rlGoodsbox = null;
        target.llBg = null;
        target.shopNotice = null;
        target.tvShopNoticeContent = null;
        target.llShopOpenTime = null;
        target.tvShopOpenTime = null;
        target.ivCart = null;
        target.iv_Search = null;
        target.tv_search = null;
        target.cet_search = null;
        target.flSearch = null;
        target.tvHistory = null;
        target.tvDelHistory = null;
        target.lvHistory = null;
        target.lvSearch = null;
        target.tvNoResult = null;
        target.ll_search_result = null;
        target.rv_goods = null;
        target.ll_goods_box = null;
    }
}
