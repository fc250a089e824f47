/*
 * Shows one order, chosen by the ORDERID intent extra, and lets the user pay for it, cancel it,
 * confirm receipt, comment on it, request a refund or buy the same goods again. A pull-to-refresh
 * started on open loads the order through UserApi. The container that comes back feeds
 * updateStatus, which picks the visible sections from the status string, and fillOrderDetail,
 * which writes the amounts, goods and order fields. Payment goes through one of three methods kept
 * in payMethod. The flags alipayInProgress, wxPayPending and paySuccess carry payment progress
 * across onClick and onResume. When a payment counts as successful, loadSurprise fetches a prize,
 * and showColorEggPopup later presents it.
 */
package com.ixvonex.user.ui.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.jungly.gridpasswordview.GridPasswordView;
import com.ixvonex.user.R;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.OrderDetail;
import com.ixvonex.user.domain.Surprise;
import com.ixvonex.user.domain.container.OrderDetailContainer;
import com.ixvonex.user.pay.alipay.PayManager;
import com.ixvonex.user.pay.alipay.PayResultHandler;
import com.ixvonex.user.ui.view.common.CommonPopupWindow;
import com.ixvonex.user.ui.view.home.OrderItemView;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshScrollView;
import com.ixvonex.user.util.Md5Util;
import com.ixvonex.user.util.PhoneValidator;
import com.ixvonex.user.util.UiUtil;
import com.ixvonex.user.wxapi.WxPayer;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

import me.drakeet.materialdialog.MaterialDialog;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ib_back_title_orderdetail)
    ImageButton ib_back;
    @Bind(R.id.sv_orderdetail)
    PullToRefreshScrollView prsv_orderdetail;
    /**
     * This formatter is shared statically and used only by getCurrentTime for the pull-refresh
     * label. With the pattern MM-dd HH:mm, the third of March at 14:05 prints as 03-03 14:05.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * Taken from the pull-refresh wrapper in initListeners and hidden there at once, so the page
     * starts with no visible content.
     */
    ScrollView scrollView;

    //order info
    OrderDetail orderDetail;  //保存订单详情数据类型
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.ll_payway)
    LinearLayout ll_payway;
    @Bind(R.id.oiv_alipay)
    OrderItemView oiv_alipay;
    @Bind(R.id.oiv_wxpay)
    OrderItemView oiv_wxpay;
    @Bind(R.id.oiv_lyf)
    OrderItemView oiv_lyf;
    @Bind(R.id.ll_more_pay_method)
    LinearLayout ll_more_pay_method;
    @Bind(R.id.ll_senderinfo)
    LinearLayout ll_senderinfo;
    @Bind(R.id.oiv_sender_name)
    OrderItemView oiv_sender_name;
    @Bind(R.id.oiv_sender_phone)
    OrderItemView oiv_sender_phone;
    @Bind(R.id.ll_goods)
    LinearLayout ll_goods;
    @Bind(R.id.ll_buyagain)
    LinearLayout ll_buyagain;
    @Bind(R.id.tv_buyagain)
    TextView tv_buyagain;
    @Bind(R.id.oiv_fees)
    OrderItemView oiv_fees;
    @Bind(R.id.oiv_preferential)
    OrderItemView oiv_preferential;
    @Bind(R.id.oiv_total)
    OrderItemView oiv_total;
    @Bind(R.id.ll_comment)
    LinearLayout ll_comment;
    @Bind(R.id.oiv_comment_type)
    OrderItemView oiv_comment_type;
    @Bind(R.id.oiv_comment_content)
    OrderItemView oiv_comment_content;
    @Bind(R.id.oiv_order_id)
    OrderItemView oiv_order_id;
    @Bind(R.id.oiv_order_maketime)
    OrderItemView oiv_order_maketime;
    @Bind(R.id.oiv_order_paytime)
    OrderItemView oiv_order_paytime;
    @Bind(R.id.oiv_order_recvtime)
    OrderItemView oiv_order_recvtime;
    @Bind(R.id.oiv_order_donetime)
    OrderItemView oiv_order_donetime;
    @Bind(R.id.oiv_order_recvman)
    OrderItemView oiv_order_recvman;
    @Bind(R.id.oiv_order_recvaddr)
    OrderItemView oiv_order_recvaddr;
    @Bind(R.id.oiv_order_recvphone)
    OrderItemView oiv_order_recvphone;
    @Bind(R.id.tv_order_remark)
    TextView tv_order_remark;
    @Bind(R.id.ll_tip)
    LinearLayout ll_tip;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.ll_gotocomment)
    LinearLayout ll_gotocomment;
    @Bind(R.id.bt_gotocomment)
    Button bt_gotocomment;
    @Bind(R.id.ll_receive)
    LinearLayout ll_receive;
    @Bind(R.id.bt_receive)
    Button bt_receive;
    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.tv_passPay)
    TextView tv_passPay;
    @Bind(R.id.bt_pay)
    Button bt_pay;
    @Bind(R.id.tv_refund)
    TextView tv_refund;
    /**
     * The source of every value shown on the page. The buy-again, comment and Alipay branches of
     * onClick, updateStatus and fillOrderDetail read it directly, so it must already be set when
     * they run.
     */
    OrderDetailContainer orderDetailContainer;
    @Bind(R.id.ll_parent)
    LinearLayout ll_parent;

    /**
     * This defaults to ALIPAY_METHOD, so pressing bt_pay without choosing a row starts an Alipay
     * payment. loadSurprise also sends this value.
     */
    String payMethod = ALIPAY_METHOD;

    Surprise surprise;

    //popupwindow
    private CommonPopupWindow colorEggPopup;

    String orderId; //保存从前一activity传过来的订单id

    /**
     * Created lazily on the first Alipay press and then reused for later payments on this screen.
     */
    private PayManager alipayPayer;

    private WxPayer wxPayer;

    /**
     * Set to true right after an Alipay payment starts. While it stays true, a second bt_pay press
     * with Alipay selected starts nothing. initViews resets it.
     */
    boolean alipayInProgress = false;
    /**
     * Set just before wxPayer.pay, so the next onResume checks the result exactly once, because
     * onResume clears it before checking.
     */
    private boolean wxPayPending = false;

    /**
     * This starts from the ISPAYSUCC extra and is overwritten by the WeChat check in onResume.
     * While it stays true, every onResume calls loadSurprise again.
     */
    boolean paySuccess = false; //保存传过来的isSuccess

    /**
     * Assigned only in showNnbPayPopup. payWithNnbPassword reads it and runs only from that
     * popup's btn_nnbpay button, so it is set by then.
     */
    GridPasswordView passwordView;
    CommonPopupWindow payPopup;
    /**
     * money and credit are shown divided by 100.0. For example, money 1250 prints as ￥12.5 and
     * credit 1200 as 12.0.
     */
    long money;
    long credit;

    /**
     * Built when the field is initialised, with this activity passed in. The same instance is
     * handed to every PayManager created here.
     */
    PayResultHandler alipayCallback = new AlipayResultListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected void initViews() {
        alipayInProgress = false;
        // getStringExtra returns null when the extra is absent. The value goes as-is into every
        // UserApi call this screen makes.
        orderId = getIntent().getStringExtra("ORDERID");//接收订单id
        paySuccess = getIntent().getBooleanExtra("ISPAYSUCC", false);//接收isSuccess
    }

    @Override
    protected void initListeners() {
        //根据AppConstants的defaultText判断是否为校园，以决定是否显示支付方式oiv_lyf项
        if (!AppConstants.defaultText.equals("校园")) {
            oiv_lyf.setVisibility(View.GONE);
        } else {
            oiv_lyf.setVisibility(View.VISIBLE);
        }
        scrollView = prsv_orderdetail.getRefreshableView();
        // Pull-to-refresh is on and load-on-scroll is off. The refresh is then started
        // programmatically, so the order loads without the user pulling.
        prsv_orderdetail.setPullLoadEnabled(true);
        prsv_orderdetail.setScrollLoadEnabled(false);
        //此处为下拉刷新添加上次更新时间标签
        prsv_orderdetail.setLastUpdatedLabel(getCurrentTime());
        prsv_orderdetail.doPullRefreshing(true, 0);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the check, so a later resume without a new WeChat payment
        // does not check again.
        if (wxPayPending) {
            wxPayPending = false;
            // The WeChat result replaces paySuccess. A false result suppresses loadSurprise even
            // if ISPAYSUCC was true.
            paySuccess = wxPayer.checkPaySuccess();
            prsv_orderdetail.doPullRefreshing(true, 0);
        }
        if (paySuccess) {
            loadSurprise();
        }
    }

    @Override
    protected void initData() {
        // Most taps are routed to this activity's onClick and told apart by view id. Refresh, the
        // middle tap on the rider phone row and the long press on the order id go to their own
        // listener classes.
        ib_back.setOnClickListener(this);

        prsv_orderdetail.setOnRefreshListener(new OrderDetailRefreshListener(this));

        oiv_alipay.setOnClickListener(this);
        oiv_wxpay.setOnClickListener(this);
        oiv_lyf.setOnClickListener(this);

        oiv_sender_phone.setOnMiddle2ClickListener(new CallRiderClickListener(this));

        tv_buyagain.setOnClickListener(this);

        oiv_order_id.setOnLongClickListener(new OrderDetailCopyListener(this));

        bt_pay.setOnClickListener(this);
        bt_receive.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        bt_gotocomment.setOnClickListener(this);
        tv_refund.setOnClickListener(this);
        ll_more_pay_method.setOnClickListener(this);
    }

    /**
     * Dials the rider's phone shown in oiv_sender_phone. If PhoneValidator
     * rejects the device, it shows a toast instead.
     */
    final void callRider() {
        if (PhoneValidator.isValidPhone(activityContext)) {
            // The number is whatever oiv_sender_phone shows at its end, with the surrounding
            // whitespace trimmed. updateStatus fills it in for the sending, uncomment and done
            // statuses.
            String phoneNum = oiv_sender_phone.getEndText().trim();
            PhoneValidator.dial(activityContext, phoneNum);
        } else {
            UiUtil.showToastResource(R.string.orderdetail_simerr);
        }
    }

    @Override
    public void onClick(View view) {
        // Besides the page's own views, this switch also gets taps from the payment popup's
        // iv_close and btn_nnbpay buttons, because showNnbPayPopup registers this activity as
        // their listener.
        switch (view.getId()) {
            case R.id.ll_more_pay_method:
                // The animator runs from 0 up to the measured height of the Alipay row, for
                // example 0 to 120 if that row measures 120 px. The listener receives oiv_wxpay's
                // layout params. The more-methods row hides as soon as the animation starts.
                ViewGroup.LayoutParams param = oiv_wxpay.getLayoutParams();
                int measuredHeight = oiv_alipay.getMeasuredHeight();
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, measuredHeight);
                valueAnimator.addUpdateListener(new OrderDetailAnimationListener(this, param));
                valueAnimator.start();
                ll_more_pay_method.setVisibility(View.GONE);
                break;
            case R.id.ib_back_title_orderdetail:
                onBackPressed();
                break;
            case R.id.tv_cancel:
                updateOrderStatus("cancel");
                break;
            case R.id.tv_refund:
                AppConstants.initialized = true;
                Intent intent = new Intent(activityContext, RefundActivity.class);
                intent.putExtra("orderId", orderId);
                // Request code 0x6c comes back through onActivityResult, which refreshes the order
                // only when the result is RESULT_OK.
                startActivityForResult(intent, 0x6c);
                break;
            case R.id.oiv_alipay:
                payMethod = ALIPAY_METHOD;
                oiv_alipay.setEndImageResource(R.drawable.circle_selected);
                oiv_wxpay.setEndImageResource(R.drawable.circle_normal);
                oiv_lyf.setEndImageResource(R.drawable.circle_normal);
                break;
            case R.id.oiv_lyf:
                // payMethod is not changed here. Tapping this row starts fetchPayInfo(true), and
                // tapping it again while payMethod is already NNB_METHOD does nothing.
                if (!NNB_METHOD.equals(payMethod)) {
                    fetchPayInfo(true);
                }
                break;
            case R.id.oiv_wxpay:
                payMethod = WXPAY_METHOD;
                oiv_alipay.setEndImageResource(R.drawable.circle_normal);
                oiv_wxpay.setEndImageResource(R.drawable.circle_selected);
                oiv_lyf.setEndImageResource(R.drawable.circle_normal);
                break;
            case R.id.tv_buyagain:
                // Builds two bracketed lists with every value quoted. Goods a1 and b2 with counts
                // 2 and 1 give ["a1","b2"] and ["2","1"], and an empty order gives [] and []. The
                // comma is skipped after the last index.
                StringBuilder id = new StringBuilder();
                StringBuilder num = new StringBuilder();
                id.append("[");
                num.append("[");
                for (int i = 0; i < orderDetailContainer.getSize(); i++) {
                    id.append("\"").append(orderDetailContainer.getGoodId(i)).append("\"");
                    num.append("\"").append(orderDetailContainer.getGoodNum(i)).append("\"");
                    if (i < orderDetailContainer.getSize() - 1) {
                        id.append(",");
                        num.append(",");
                    }
                }
                id.append("]");
                num.append("]");
                Intent goodIntent = new Intent(this, ShopActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", orderDetailContainer.getShopId());
                bundle.putString("sel_good", id.toString());
                bundle.putString("sel_num", num.toString());
                goodIntent.putExtras(bundle);
                startActivity(goodIntent);
                // The detail screen closes once the shop is opened, so back from the shop does not
                // return here.
                finish();
                break;
            case R.id.bt_receive:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The negative button has no listener, so it only closes the dialog. Confirming
                // hands this activity to ConfirmReceiptListener.
                builder.setMessage("确认收到货了吗？").setTitle("提示")
                        .setPositiveButton("确定", new ConfirmReceiptListener(this))
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.bt_gotocomment:
                AppConstants.initialized = true;
                Intent goCmtIntent = new Intent(this, CommentActivity.class);
                Bundle cmt = new Bundle();
                cmt.putString("ORDERID", orderDetailContainer.getOrderId());
                cmt.putString("ORDERIMG", orderDetailContainer.getOrderImg());
                cmt.putString("ORDERTIME", orderDetailContainer.getOrderOrderTime());
                cmt.putString("ORDERNAME", orderDetailContainer.getOrderName());
                cmt.putString("ORDERTOTAL", orderDetailContainer.getOrderTotal());
                // The same bundle is attached twice, once nested under comment_info and once
                // flattened into the extras, so CommentActivity can read the values either way.
                goCmtIntent.putExtra("comment_info", cmt);
                goCmtIntent.putExtras(cmt);
                startActivityForResult(goCmtIntent, 0x6b);
                break;
            case R.id.bt_pay:
                AppConstants.initialized = true;
                // Dispatches on payMethod. WeChat stops early with an error when its client is not
                // installed, leaving wxPayPending false. Alipay starts only when no Alipay payment
                // is in progress. When Alipay is selected and one is in progress, the NNB check
                // also fails, so nothing happens.
                if (payMethod.equals(WXPAY_METHOD)) {
                    if (wxPayer == null) {
                        wxPayer = new WxPayer(this);
                    }
                    if (!wxPayer.isAppInstalled()) {
                        UiUtil.showServerError(this, "请确认微信客户端");
                        break;
                    }
                    wxPayPending = true;
                    wxPayer.pay(orderId);
                } else if (payMethod.equals(ALIPAY_METHOD) && !alipayInProgress) {
                    if (alipayPayer == null) {
                        alipayPayer = new PayManager(this, alipayCallback);
                    }
                    // The amount passed is the order total string taken from the container,
                    // unchanged.
                    alipayPayer.pay(orderId, "示例商城", "示例商城",
                            orderDetailContainer.getOrderTotal());
                    alipayInProgress = true;
                } else if (NNB_METHOD.equals(payMethod)) {
                    payWithNnb();
                }
                break;
            case R.id.iv_close:
                if (payPopup != null) {
                    if (payPopup.isShowing()) {
                        payPopup.dismiss();
                    }
                }
                break;
            case R.id.btn_nnbpay:
                AppConstants.initialized = true;
                payWithNnbPassword();
                break;
        }
    }

    private void payWithNnbPassword() {
        String password = passwordView.getPassWord();
        // The password must be exactly six characters. An empty or shorter or longer entry shows a
        // toast and sends nothing. Only the MD5 hash of the password reaches UserApi.
        if (TextUtils.isEmpty(password) || 6 != password.length()) {
            UiUtil.showToast("请输入六位数字密码");
            return;
        }
        UserApi.payByNonobank(orderId, Md5Util.md5(password), new OrderDetailPayCallback(this));
    }

    /**
     * The loading indicator is shown before the request. askToBind is true when the user taps the
     * row and false when returning with request code 0x64.
     */
    private void fetchPayInfo(boolean askToBind) {
        showLoading("加载中");
        UserApi.fetchNonobankStatus(new OrderDetailStatusCallback(this, askToBind));
    }

    final void showBindDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("还没有绑定哦")
                .setMessage("一分钟激活即可0元付");
        dialog.setPositiveButton("我要激活", new OrderDetailPayDialogListener(this, dialog));
        dialog.setNegativeButton("狠心离去", new OrderCloseClickListener(this, dialog));
        dialog.show();
    }

    private void payWithNnb() {
        showDefaultLoading();
        UserApi.fetchNonobankCredit(new CreditLoadCallback(this));
    }

    /**
     * The popup is anchored on ll_parent, 260 wide and offset 200 from the top, with the soft
     * keyboard kept visible. money and credit are read when this runs, so they must be set
     * beforehand.
     */
    final void showNnbPayPopup() {
        payPopup = new CommonPopupWindow.PopupBuilder(this, ll_parent)
                .setLayoutRes(R.layout.popupwindow_nnbpay_pwd)
                .setBackground(new ColorDrawable(Color.TRANSPARENT))
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                .setAnimationStyle(R.style.PopupAnimation)
                .setWidth(260)
                .setGravity(Gravity.TOP)
                .setOffsetY(200)
                .show();
        View contentView = payPopup.getContent();
        TextView tvAmount = (TextView) contentView.findViewById(R.id.tv_money);
        TextView tvCredit = (TextView) contentView.findViewById(R.id.tv_credit);
        passwordView = (GridPasswordView) contentView.findViewById(R.id.grid_pwd);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.btn_nnbpay).setOnClickListener(this);
        tvAmount.setText("￥" + String.valueOf(money / 100.0));
        tvCredit.setText("剩余可用额度：" + String.valueOf(credit / 100.0));
    }

    /**
     * The only button hands this dialog and this activity to ZeroBalanceDismissListener.
     */
    final void showZeroBalanceDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("0元付余额不足").setMessage("请更换其他支付方式");
        dialog.setPositiveButton("确定", new ZeroBalanceDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Cancelled returns and unknown request codes change
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x6b:
                case 0x6c:
                    prsv_orderdetail.doPullRefreshing(false, 0);
                    break;
                case 0x64:
                    // Re-fetches pay info with askToBind false.
                    fetchPayInfo(false);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the prize popup is open, back only closes it, and a second back leaves the screen.
        if (colorEggPopup != null) {
            colorEggPopup.dismiss();
            colorEggPopup = null;
        } else {
            super.onBackPressed();
        }
    }

    final void loadOrder() {
        UserApi.fetchOrderInfo(orderId, new OrderDetailLoadCallback(this));
    }

    /**
     * status must be non-null. Each known status sets the visibility of all the sections it
     * manages, while an unknown value is shown as raw text with most sections hidden. Only unpaid
     * shows the payment methods, cancel and pay. Sending adds the receive button, uncomment adds
     * the comment button, and done fills the comment rows. ll_tip changes only for refunded, and
     * the final branch leaves ll_buyagain as it was.
     */
    private void updateStatus(String status) {
        if (status.equals("unpaid")) {
            tv_status.setText("未支付");
            ll_payway.setVisibility(View.VISIBLE);
            ll_buyagain.setVisibility(View.GONE);
            ll_senderinfo.setVisibility(View.GONE);
            oiv_order_paytime.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            oiv_order_recvtime.setVisibility(View.GONE);
            oiv_order_donetime.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            ll_gotocomment.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
            ll_receive.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
        } else if (status.equals("paid")) {
            tv_status.setText("已支付");
            ll_payway.setVisibility(View.GONE);
            ll_buyagain.setVisibility(View.GONE);
            ll_senderinfo.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            oiv_order_paytime.setVisibility(View.VISIBLE);
            oiv_order_paytime.setEndText(orderDetailContainer.getOrderPayTime());
            oiv_order_recvtime.setVisibility(View.GONE);
            oiv_order_donetime.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            ll_gotocomment.setVisibility(View.GONE);
            ll_pay.setVisibility(View.GONE);
            ll_receive.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
        } else if (status.equals("sending")) {
            tv_status.setText("配送中");
            ll_payway.setVisibility(View.GONE);
            ll_buyagain.setVisibility(View.VISIBLE);
            ll_senderinfo.setVisibility(View.VISIBLE);
            oiv_sender_name.setEndText(orderDetailContainer.getOrderSender());
            oiv_sender_phone.setEndText(orderDetailContainer.getOrderSenderMobile());
            ll_comment.setVisibility(View.GONE);
            oiv_order_paytime.setVisibility(View.VISIBLE);
            oiv_order_paytime.setEndText(orderDetailContainer.getOrderPayTime());
            oiv_order_recvtime.setVisibility(View.GONE);
            oiv_order_donetime.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            ll_gotocomment.setVisibility(View.GONE);
            ll_pay.setVisibility(View.GONE);
            ll_receive.setVisibility(View.VISIBLE);
            tv_refund.setVisibility(View.GONE);
        } else if (status.equals("uncomment")) {
            tv_status.setText("待评价");
            ll_payway.setVisibility(View.GONE);
            ll_buyagain.setVisibility(View.VISIBLE);
            ll_senderinfo.setVisibility(View.VISIBLE);
            oiv_sender_name.setEndText(orderDetailContainer.getOrderSender());
            oiv_sender_phone.setEndText(orderDetailContainer.getOrderSenderMobile());
            ll_comment.setVisibility(View.GONE);
            oiv_order_paytime.setVisibility(View.VISIBLE);
            oiv_order_paytime.setEndText(orderDetailContainer.getOrderPayTime());
            oiv_order_recvtime.setVisibility(View.VISIBLE);
            oiv_order_recvtime.setEndText(orderDetailContainer.getOrderReceiveTime());
            oiv_order_donetime.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            ll_gotocomment.setVisibility(View.VISIBLE);
            ll_pay.setVisibility(View.GONE);
            ll_receive.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
        } else if (status.equals("done")) {
            tv_status.setText("已完成");
            ll_payway.setVisibility(View.GONE);
            ll_buyagain.setVisibility(View.VISIBLE);
            ll_senderinfo.setVisibility(View.VISIBLE);
            oiv_sender_name.setEndText(orderDetailContainer.getOrderSender());
            oiv_sender_phone.setEndText(orderDetailContainer.getOrderSenderMobile());
            ll_comment.setVisibility(View.VISIBLE);
            // Only the exact value good shows the positive label. Any other value, including an
            // empty one, shows the negative label.
            if (orderDetailContainer.getOrderCommentType().equals("good")) {
                oiv_comment_type.setEndText("好评");
            } else {
                oiv_comment_type.setEndText("差评");
            }
            oiv_comment_content.setEndText(orderDetailContainer.getOrderComment());
            oiv_order_paytime.setVisibility(View.VISIBLE);
            oiv_order_paytime.setEndText(orderDetailContainer.getOrderPayTime());
            oiv_order_recvtime.setVisibility(View.VISIBLE);
            oiv_order_recvtime.setEndText(orderDetailContainer.getOrderReceiveTime());
            oiv_order_donetime.setVisibility(View.VISIBLE);
            oiv_order_donetime.setEndText(orderDetailContainer.getOrderDoneTime());
            tv_cancel.setVisibility(View.GONE);
            ll_gotocomment.setVisibility(View.GONE);
            ll_pay.setVisibility(View.GONE);
            ll_receive.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
        } else if (status.equals("cancel")) {
            tv_status.setText("已取消");
            ll_payway.setVisibility(View.GONE);
            ll_buyagain.setVisibility(View.GONE);
            ll_senderinfo.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            oiv_order_paytime.setVisibility(View.GONE);
            oiv_order_recvtime.setVisibility(View.GONE);
            oiv_order_donetime.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            ll_gotocomment.setVisibility(View.GONE);
            ll_pay.setVisibility(View.GONE);
            ll_receive.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
        } else if (status.equals("refunded")) {
            tv_status.setText("已退款");
            ll_payway.setVisibility(View.GONE);
            ll_buyagain.setVisibility(View.GONE);
            ll_senderinfo.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            oiv_order_paytime.setVisibility(View.GONE);
            oiv_order_recvtime.setVisibility(View.GONE);
            oiv_order_donetime.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            ll_gotocomment.setVisibility(View.GONE);
            ll_pay.setVisibility(View.GONE);
            ll_receive.setVisibility(View.GONE);
            ll_tip.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
        } else {
            tv_status.setText(status);
            ll_payway.setVisibility(View.GONE);
            ll_senderinfo.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            oiv_order_paytime.setVisibility(View.GONE);
            oiv_order_recvtime.setVisibility(View.GONE);
            oiv_order_donetime.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            ll_gotocomment.setVisibility(View.GONE);
            ll_pay.setVisibility(View.GONE);
            ll_receive.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
        }
    }

    final void fillOrderDetail() {
        // Visibility is set first, then values are filled into the rows, and the order of these
        // two steps does not matter for the result.
        updateStatus(orderDetailContainer.getOrderStatus());
        // If the previous screen reported success but the server still says unpaid, the payment
        // result is checked again.
        if (paySuccess && orderDetailContainer.getOrderStatus().equals("unpaid")) {
            checkPayResult();
        }
        // Clears the earlier goods rows so that a refresh does not append duplicates.
        ll_goods.removeAllViewsInLayout();
        for (int i = 0; i < orderDetailContainer.getSize(); i++) {
            addGoodItem(i);
        }

        oiv_fees.setEndRText("¥" + orderDetailContainer.getOrderSendFees());
        oiv_total.setEndRText("¥" + orderDetailContainer.getOrderTotal());
        tv_pay.setText("¥" + orderDetailContainer.getOrderTotal());
        // Only the exact string 0.00 counts as no discount. For example, 5.00 shows -  ¥5.00 and
        // the struck-through pre-discount total, while 0 would take this branch too.
        if (!orderDetailContainer.getOrderPreferential().equals("0.00")) {
            oiv_preferential.setEndRText("-  ¥" + orderDetailContainer.getOrderPreferential());
            tv_passPay.setText("¥" +
                    orderDetailContainer.getPassOrderTotal());
            tv_passPay.setTextColor(getResources().getColor(R.color.my_gray));
            tv_passPay.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_passPay.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the old price's space in the pay bar, whereas the discount row is
            // removed with GONE.
            tv_passPay.setVisibility(View.INVISIBLE);
            oiv_preferential.setVisibility(View.GONE);
        }

        oiv_order_id.setEndText(orderDetailContainer.getOrderId());
        oiv_order_maketime.setEndText(orderDetailContainer.getOrderOrderTime());
        oiv_order_recvman.setEndText(orderDetailContainer.getOrderReceiver());
        oiv_order_recvaddr.setEndText(orderDetailContainer.getOrderAddress());
        oiv_order_recvphone.setEndText(orderDetailContainer.getOrderMobile());
        tv_order_remark.setText(orderDetailContainer.getOrderRemark());
    }

    /**
     * Asks for the order's surprise through UserApi.fetchOrderPrize with the current payMethod. The
     * surprise callback handles the reply.
     */
    private void loadSurprise() {
        showDefaultLoading();
        UserApi.fetchOrderPrize(orderId, payMethod, new SurpriseLoadCallback(this));
    }

    final void showColorEggPopup() {
        // The popup is attached to the window's decor view and stored in colorEggPopup, so back
        // and the OK button can close it.
        colorEggPopup = new CommonPopupWindow.PopupBuilder(this, getWindow().getDecorView())
                .setLayoutRes(R.layout.popupwindow_coloregg).show();
        setupColorEgg(colorEggPopup.getContent());
    }

    private void setupColorEgg(View contentView) {
        ImageView eggView = (ImageView) contentView.findViewById(R.id.iv_coloregg);
        LinearLayout surpriseLayout = (LinearLayout) contentView.findViewById(R.id.ll_surprise);
        FrameLayout nothingLayout = (FrameLayout) contentView.findViewById(R.id.fl_nothing);
        TextView tvAmount = (TextView) contentView.findViewById(R.id.tv_surprise_money);
        TextView ok = (TextView) contentView.findViewById(R.id.tv_surprise_ok);

        // OK only closes and clears the popup. The egg view's taps go to PrizeClickListener, which
        // receives the egg, the empty-result layout, the prize layout and the amount text.
        ok.setOnClickListener(new DismissPopupListener());

        eggView.setOnClickListener(new PrizeClickListener(this, eggView, nothingLayout, surpriseLayout, tvAmount));
    }

    final void updateOrderStatus(String status) {
        AppConstants.initialized = true;
        // The request is sent before the loading indicator is shown. tv_cancel calls this with
        // cancel.
        UserApi.updateOrderStatus(orderId, status, new OrderStatusUpdateCallback(this));
        showDefaultLoading();
    }

    private void checkPayResult() {
        // Sends the PAYMETHOD intent extra, not the payMethod field, and the extra may be null
        // when the caller did not set it.
        UserApi.setPayMethod(orderId, getIntent().getStringExtra("PAYMETHOD"),
                new PayStatusCallback(this));
        showDefaultLoading();
    }

    /*获取up时间工具*/
    private String getCurrentTime() {
        long time = System.currentTimeMillis();
        Date curDate = new Date(time);
        return DATE_FORMAT.format(curDate);
    }

    /* 在订单信息中添加商品 */
    private void addGoodItem(int index) {
        // Each goods row is inflated fresh with no parent and then appended to ll_goods. The count
        // prints as X 2 and the subtotal as ¥ followed by the container's string.
        GoodViewHolder viewHolder = new GoodViewHolder();
        View good = LayoutInflater.from(activityContext).inflate(R.layout.layoutview_item_goods_orderdetail, null);
        viewHolder.nameView = (TextView) good.findViewById(R.id.tv_item_goodsname_confirmOrder);
        viewHolder.numView = (TextView) good.findViewById(R.id.tv_item_goodsnum_confirmOrder);
        viewHolder.countView = (TextView) good.findViewById(R.id.tv_item_goodscount_confirmOrder);
        viewHolder.nameView.setText(orderDetailContainer.getGoodName(index));
        viewHolder.numView.setText("X " + orderDetailContainer.getGoodNum(index));
        viewHolder.countView.setText("¥" + orderDetailContainer.getGoodSubtotal(index));
        ll_goods.addView(good);
    }

    /**
     * Used only as a local grouping of the three text views while one row is filled, and it is not
     * kept after addGoodItem returns.
     */
    private class GoodViewHolder {
        public TextView nameView, numView, countView;
    }

    /**
     * An inner class, so it reads and clears the activity's colorEggPopup field directly.
     */
    class DismissPopupListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (colorEggPopup != null) {
                colorEggPopup.dismiss();
                colorEggPopup = null;
            }
        }
    }

    /**
     * These strings are compared with payMethod and sent as-is to UserApi.fetchOrderPrize.
     */
    public static final String ALIPAY_METHOD = "alipay";
    public static final String WXPAY_METHOD = "wxpay";
    public static final String NNB_METHOD = "nnb";
}
