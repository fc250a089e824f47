/*
 * Attaches the confirm-order screen's widgets to the matching fields of a ConfirmOrderActivity,
 * and detaches them again. bind looks up each view by resource ID inside source through the
 * Finder, casts it to the field's declared type and stores it on target. unbind sets every one of
 * those same fields back to null. The two methods keep no state of their own and must cover the
 * same set of fields, so a field added to one belongs in the other as well.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;
import com.ixvonex.user.ui.view.common.CleanableEditText;
import com.ixvonex.user.ui.view.home.OrderItemView;

/**
 * T is bounded by ConfirmOrderActivity, so one binder serves that activity and any subclass. The
 * binder writes the activity's package-private fields directly, which works only because it sits
 * in the same package.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends com.ixvonex.user.ui.activity.ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these IDs makes findRequiredView fail
   * with the quoted field description instead of leaving a null field behind. The local view is
   * reused for each lookup and holds a found view only until it is stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    // Several field names differ from their IDs. For example, oiv_alipay comes from
    // oiv_confirm_alipay. The description string carries the field name, so an error points at the
    // field and not at the layout ID.
    view = finder.findRequiredView(source, R.id.oiv_confirm_alipay, "field 'oiv_alipay'");
    target.oiv_alipay = finder.castView(view, R.id.oiv_confirm_alipay, "field 'oiv_alipay'");
    view = finder.findRequiredView(source, R.id.oiv_confirm_wxpay, "field 'oiv_wxpay'");
    target.oiv_wxpay = finder.castView(view, R.id.oiv_confirm_wxpay, "field 'oiv_wxpay'");
    view = finder.findRequiredView(source, R.id.ll_item_group, "field 'll_item_group'");
    target.ll_item_group = finder.castView(view, R.id.ll_item_group, "field 'll_item_group'");
    view = finder.findRequiredView(source, R.id.oiv_confirm_remark, "field 'oiv_remark'");
    target.oiv_remark = finder.castView(view, R.id.oiv_confirm_remark, "field 'oiv_remark'");
    view = finder.findRequiredView(source, R.id.oiv_confirm_redpacket, "field 'oiv_redpacket'");
    target.oiv_redpacket = finder.castView(view, R.id.oiv_confirm_redpacket, "field 'oiv_redpacket'");
    view = finder.findRequiredView(source, R.id.oiv_confirm_preorder, "field 'oiv_preorder'");
    target.oiv_preorder = finder.castView(view, R.id.oiv_confirm_preorder, "field 'oiv_preorder'");
    // The divider fields are declared as plain View, so the found view is assigned directly
    // without going through castView.
    view = finder.findRequiredView(source, R.id.divider_line_3, "field 'divider_line_3'");
    target.divider_line_3 = view;
    view = finder.findRequiredView(source, R.id.tv_pass_sum, "field 'tv_pass_sum'");
    target.tv_pass_sum = finder.castView(view, R.id.tv_pass_sum, "field 'tv_pass_sum'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.btn_goto_pay, "field 'btn_goto_pay'");
    target.btn_goto_pay = finder.castView(view, R.id.btn_goto_pay, "field 'btn_goto_pay'");
    view = finder.findRequiredView(source, R.id.oiv_confirm_lyfpay, "field 'oiv_lyfpay'");
    target.oiv_lyfpay = finder.castView(view, R.id.oiv_confirm_lyfpay, "field 'oiv_lyfpay'");
    // The activity later uses rl_parent as the anchor view for its password popup, so a failed
    // lookup here would surface long before that popup could open.
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rl_parent'");
    target.rl_parent = finder.castView(view, R.id.rl_parent, "field 'rl_parent'");
    view = finder.findRequiredView(source, R.id.ll_more_pay_method, "field 'll_more_pay_method'");
    target.ll_more_pay_method = finder.castView(view, R.id.ll_more_pay_method, "field 'll_more_pay_method'");
    view = finder.findRequiredView(source, R.id.rl_favorInfo, "field 'rl_favorInfo'");
    target.rl_favorInfo = finder.castView(view, R.id.rl_favorInfo, "field 'rl_favorInfo'");
    view = finder.findRequiredView(source, R.id.tv_favorInfo, "field 'tv_favorInfo'");
    target.tv_favorInfo = finder.castView(view, R.id.tv_favorInfo, "field 'tv_favorInfo'");
    view = finder.findRequiredView(source, R.id.divider_line_2, "field 'divider_line_2'");
    target.divider_line_2 = view;
    view = finder.findRequiredView(source, R.id.ly_address_new, "field 'ly_address_new'");
    target.ly_address_new = finder.castView(view, R.id.ly_address_new, "field 'ly_address_new'");
    // These three fields are CleanableEditText views from the new-address form. castView narrows
    // the found view to that custom type, using the same ID and description, so a type mismatch
    // names the field.
    view = finder.findRequiredView(source, R.id.cet_name, "field 'cet_name'");
    target.cet_name = finder.castView(view, R.id.cet_name, "field 'cet_name'");
    view = finder.findRequiredView(source, R.id.cet_mobile, "field 'cet_mobile'");
    target.cet_mobile = finder.castView(view, R.id.cet_mobile, "field 'cet_mobile'");
    view = finder.findRequiredView(source, R.id.cet_detail, "field 'cet_detail'");
    target.cet_detail = finder.castView(view, R.id.cet_detail, "field 'cet_detail'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.iv_area_arrow, "field 'iv_area_arrow'");
    target.iv_area_arrow = finder.castView(view, R.id.iv_area_arrow, "field 'iv_area_arrow'");
    view = finder.findRequiredView(source, R.id.rl_area, "field 'rl_area'");
    target.rl_area = finder.castView(view, R.id.rl_area, "field 'rl_area'");
    view = finder.findRequiredView(source, R.id.tv_building, "field 'tv_building'");
    target.tv_building = finder.castView(view, R.id.tv_building, "field 'tv_building'");
    view = finder.findRequiredView(source, R.id.rl_building, "field 'rl_building'");
    target.rl_building = finder.castView(view, R.id.rl_building, "field 'rl_building'");
    view = finder.findRequiredView(source, R.id.ly_address_selected, "field 'ly_address_selected'");
    target.ly_address_selected = finder.castView(view, R.id.ly_address_selected, "field 'ly_address_selected'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
  }

  /**
   * Clears exactly the fields bind set, so the activity holds no references to this layout's views
   * afterwards. Any read of these fields before the next bind yields null.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.oiv_alipay = null;
    target.oiv_wxpay = null;
    target.ll_item_group = null;
    target.oiv_remark = null;
    target.oiv_redpacket = null;
    target.oiv_preorder = null;
    target.divider_line_3 = null;
    target.tv_pass_sum = null;
    target.tv_sum = null;
    target.btn_goto_pay = null;
    target.oiv_lyfpay = null;
    target.rl_parent = null;
    target.ll_more_pay_method = null;
    target.rl_favorInfo = null;
    target.tv_favorInfo = null;
    target.divider_line_2 = null;
    target.ly_address_new = null;
    target.cet_name = null;
    target.cet_mobile = null;
    target.cet_detail = null;
    target.tv_area = null;
    target.iv_area_arrow = null;
    target.rl_area = null;
    target.tv_building = null;
    target.rl_building = null;
    target.ly_address_selected = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.tv_shop_name = null;
  }
}
