/*
 * Connects each view field of OrderDetailActivity to its view in the inflated layout, and later
 * drops those references. bind runs one find-then-cast pair per field in a fixed order. unbind
 * sets the same fields back to null, so the two lists must name the same fields or a view
 * reference outlives the unbind. Every lookup is a required one, so the layout must hold all of
 * these ids, each with a view of the matching field type.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

/**
 * T may be OrderDetailActivity or any subclass. The target's fields are assigned directly, which
 * works because they have default access and this binder sits in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view only long enough to be cast and stored in the target field.
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field in
    // that error. castView throws if the view is not of the field's declared type, here
    // ImageButton.
    view = finder.findRequiredView(source, R.id.ib_back_title_orderdetail, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back_title_orderdetail, "field 'ib_back'");
    // The field name prsv_orderdetail is bound to the id sv_orderdetail. A rename on either side
    // must be made in both bind and unbind.
    view = finder.findRequiredView(source, R.id.sv_orderdetail, "field 'prsv_orderdetail'");
    target.prsv_orderdetail = finder.castView(view, R.id.sv_orderdetail, "field 'prsv_orderdetail'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.ll_payway, "field 'll_payway'");
    target.ll_payway = finder.castView(view, R.id.ll_payway, "field 'll_payway'");
    // The three payment rows oiv_alipay, oiv_wxpay and oiv_lyf are all required. They are bound
    // even when the activity later hides one of them with setVisibility.
    view = finder.findRequiredView(source, R.id.oiv_alipay, "field 'oiv_alipay'");
    target.oiv_alipay = finder.castView(view, R.id.oiv_alipay, "field 'oiv_alipay'");
    view = finder.findRequiredView(source, R.id.oiv_wxpay, "field 'oiv_wxpay'");
    target.oiv_wxpay = finder.castView(view, R.id.oiv_wxpay, "field 'oiv_wxpay'");
    view = finder.findRequiredView(source, R.id.oiv_lyf, "field 'oiv_lyf'");
    target.oiv_lyf = finder.castView(view, R.id.oiv_lyf, "field 'oiv_lyf'");
    view = finder.findRequiredView(source, R.id.ll_senderinfo, "field 'll_senderinfo'");
    target.ll_senderinfo = finder.castView(view, R.id.ll_senderinfo, "field 'll_senderinfo'");
    view = finder.findRequiredView(source, R.id.oiv_sender_name, "field 'oiv_sender_name'");
    target.oiv_sender_name = finder.castView(view, R.id.oiv_sender_name, "field 'oiv_sender_name'");
    view = finder.findRequiredView(source, R.id.oiv_sender_phone, "field 'oiv_sender_phone'");
    target.oiv_sender_phone = finder.castView(view, R.id.oiv_sender_phone, "field 'oiv_sender_phone'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.ll_goods = finder.castView(view, R.id.ll_goods, "field 'll_goods'");
    view = finder.findRequiredView(source, R.id.ll_buyagain, "field 'll_buyagain'");
    target.ll_buyagain = finder.castView(view, R.id.ll_buyagain, "field 'll_buyagain'");
    view = finder.findRequiredView(source, R.id.tv_buyagain, "field 'tv_buyagain'");
    target.tv_buyagain = finder.castView(view, R.id.tv_buyagain, "field 'tv_buyagain'");
    // The fee, discount and total rows are cast to the field types declared in the activity, which
    // are OrderItemView.
    view = finder.findRequiredView(source, R.id.oiv_fees, "field 'oiv_fees'");
    target.oiv_fees = finder.castView(view, R.id.oiv_fees, "field 'oiv_fees'");
    view = finder.findRequiredView(source, R.id.oiv_preferential, "field 'oiv_preferential'");
    target.oiv_preferential = finder.castView(view, R.id.oiv_preferential, "field 'oiv_preferential'");
    view = finder.findRequiredView(source, R.id.oiv_total, "field 'oiv_total'");
    target.oiv_total = finder.castView(view, R.id.oiv_total, "field 'oiv_total'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.oiv_comment_type, "field 'oiv_comment_type'");
    target.oiv_comment_type = finder.castView(view, R.id.oiv_comment_type, "field 'oiv_comment_type'");
    view = finder.findRequiredView(source, R.id.oiv_comment_content, "field 'oiv_comment_content'");
    target.oiv_comment_content = finder.castView(view, R.id.oiv_comment_content, "field 'oiv_comment_content'");
    view = finder.findRequiredView(source, R.id.oiv_order_id, "field 'oiv_order_id'");
    target.oiv_order_id = finder.castView(view, R.id.oiv_order_id, "field 'oiv_order_id'");
    view = finder.findRequiredView(source, R.id.oiv_order_maketime, "field 'oiv_order_maketime'");
    target.oiv_order_maketime = finder.castView(view, R.id.oiv_order_maketime, "field 'oiv_order_maketime'");
    view = finder.findRequiredView(source, R.id.oiv_order_paytime, "field 'oiv_order_paytime'");
    target.oiv_order_paytime = finder.castView(view, R.id.oiv_order_paytime, "field 'oiv_order_paytime'");
    view = finder.findRequiredView(source, R.id.oiv_order_recvtime, "field 'oiv_order_recvtime'");
    target.oiv_order_recvtime = finder.castView(view, R.id.oiv_order_recvtime, "field 'oiv_order_recvtime'");
    view = finder.findRequiredView(source, R.id.oiv_order_donetime, "field 'oiv_order_donetime'");
    target.oiv_order_donetime = finder.castView(view, R.id.oiv_order_donetime, "field 'oiv_order_donetime'");
    view = finder.findRequiredView(source, R.id.oiv_order_recvman, "field 'oiv_order_recvman'");
    target.oiv_order_recvman = finder.castView(view, R.id.oiv_order_recvman, "field 'oiv_order_recvman'");
    view = finder.findRequiredView(source, R.id.oiv_order_recvaddr, "field 'oiv_order_recvaddr'");
    target.oiv_order_recvaddr = finder.castView(view, R.id.oiv_order_recvaddr, "field 'oiv_order_recvaddr'");
    view = finder.findRequiredView(source, R.id.oiv_order_recvphone, "field 'oiv_order_recvphone'");
    target.oiv_order_recvphone = finder.castView(view, R.id.oiv_order_recvphone, "field 'oiv_order_recvphone'");
    view = finder.findRequiredView(source, R.id.tv_order_remark, "field 'tv_order_remark'");
    target.tv_order_remark = finder.castView(view, R.id.tv_order_remark, "field 'tv_order_remark'");
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'");
    target.ll_tip = finder.castView(view, R.id.ll_tip, "field 'll_tip'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.ll_gotocomment, "field 'll_gotocomment'");
    target.ll_gotocomment = finder.castView(view, R.id.ll_gotocomment, "field 'll_gotocomment'");
    view = finder.findRequiredView(source, R.id.bt_gotocomment, "field 'bt_gotocomment'");
    target.bt_gotocomment = finder.castView(view, R.id.bt_gotocomment, "field 'bt_gotocomment'");
    view = finder.findRequiredView(source, R.id.ll_receive, "field 'll_receive'");
    target.ll_receive = finder.castView(view, R.id.ll_receive, "field 'll_receive'");
    view = finder.findRequiredView(source, R.id.bt_receive, "field 'bt_receive'");
    target.bt_receive = finder.castView(view, R.id.bt_receive, "field 'bt_receive'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
    target.ll_pay = finder.castView(view, R.id.ll_pay, "field 'll_pay'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    // tv_passPay holds the struck-through pre-discount price. It is bound like any other TextView.
    view = finder.findRequiredView(source, R.id.tv_passPay, "field 'tv_passPay'");
    target.tv_passPay = finder.castView(view, R.id.tv_passPay, "field 'tv_passPay'");
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay'");
    target.bt_pay = finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'tv_refund'");
    target.tv_refund = finder.castView(view, R.id.tv_refund, "field 'tv_refund'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
    target.ll_parent = finder.castView(view, R.id.ll_parent, "field 'll_parent'");
    // ll_more_pay_method is bound last, although the activity declares it earlier. Order matters
    // only on failure: the first missing id in this sequence throws, and every field assigned
    // before it keeps its view.
    view = finder.findRequiredView(source, R.id.ll_more_pay_method, "field 'll_more_pay_method'");
    target.ll_more_pay_method = finder.castView(view, R.id.ll_more_pay_method, "field 'll_more_pay_method'");
  }

  /**
   * unbind only clears references and calls nothing on the views. After it runs, every one of the
   * 41 fields set in bind is null in the target, so code touching them must not run after unbind.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order as in bind. A field added to bind needs a matching
    // null assignment here.
    target.ib_back = null;
    target.prsv_orderdetail = null;
    target.tv_status = null;
    target.ll_payway = null;
    target.oiv_alipay = null;
    target.oiv_wxpay = null;
    target.oiv_lyf = null;
    target.ll_senderinfo = null;
    target.oiv_sender_name = null;
    target.oiv_sender_phone = null;
    target.ll_goods = null;
    target.ll_buyagain = null;
    target.tv_buyagain = null;
    target.oiv_fees = null;
    target.oiv_preferential = null;
    target.oiv_total = null;
    target.ll_comment = null;
    target.oiv_comment_type = null;
    target.oiv_comment_content = null;
    target.oiv_order_id = null;
    target.oiv_order_maketime = null;
    target.oiv_order_paytime = null;
    target.oiv_order_recvtime = null;
    target.oiv_order_donetime = null;
    target.oiv_order_recvman = null;
    target.oiv_order_recvaddr = null;
    target.oiv_order_recvphone = null;
    target.tv_order_remark = null;
    target.ll_tip = null;
    target.tv_cancel = null;
    target.ll_gotocomment = null;
    target.bt_gotocomment = null;
    target.ll_receive = null;
    target.bt_receive = null;
    target.ll_pay = null;
    target.tv_pay = null;
    target.tv_passPay = null;
    target.bt_pay = null;
    target.tv_refund = null;
    target.ll_parent = null;
    target.ll_more_pay_method = null;
  }
}
