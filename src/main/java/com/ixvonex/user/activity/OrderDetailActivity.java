/*
 * Shows one order's details, loaded by the id in the launching intent, and offers the actions the
 * order's status allows: pay, confirm receipt, cancel, comment or buy again. Loading goes through
 * the pull-to-refresh view's refresh, and loadData hides the scroll content when it starts that
 * refresh. refreshView fills every section from orderContainer, and showStatus picks which rows
 * and buttons appear from the status string. fetchDetail, updateStatus and requestPay each send a
 * JSON body with the saved user token, server token, uid and order id on an HttpRequestTask, and
 * the replies go to detailHandler, statusHandler and payHandler. The flags paySuccess and
 * needRefresh carry a payment outcome into the next refresh, which then shows a share dialog or
 * sends the payment request again.
 */
package com.ixvonex.user.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.pay.PayManager;
import com.ixvonex.user.pay.PayResultCallback;
import com.ixvonex.user.container.OrderDetailContainer;
import com.ixvonex.user.config.AppConfig;
import com.ixvonex.user.util.HttpRequestTask;
import com.ixvonex.user.util.UserPrefs;
import com.ixvonex.user.pullrefreshview.PullToRefreshScrollView;
import com.ixvonex.user.wxapi.WxApiHelper;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

/**
 * refreshView, showStatus and addGoodView read orderContainer with no null checks, so it must hold
 * a loaded order before any of them runs.
 */
public class OrderDetailActivity extends BaseActivity {
	private ImageButton backButton;
	/**
	 * Inner scroll view taken from refreshLayout in findViews, not looked up by id; loadData hides
	 * it when the first load starts.
	 */
	ScrollView scrollView;
	private TextView statusText;
	private LinearLayout payWayLayout;
	private LinearLayout alipayLayout;
    ImageView alipayIcon;
	private LinearLayout wxpayLayout;
    ImageView wxpayIcon;
	private LinearLayout senderLayout;
	private TextView senderNameText;
	TextView senderMobileText;
	private ImageView senderSmsIcon;
	private ImageView senderCallIcon;
	private LinearLayout goodsLayout;
	private LinearLayout buyAgainLayout;
	private TextView buyAgainText;
	private TextView sendFeesText;
	private TextView preferentialText;
	private LinearLayout preferentialLayout;
	private TextView totalText;
	private LinearLayout commentLayout;
	private TextView commentTypeText;
	private TextView commentText;
	private TextView orderIdText;
	private LinearLayout orderIdLayout;
	private TextView receiveCodeText;
	private LinearLayout receiveCodeLayout;
	private TextView orderTimeText;
	private TextView payTimeText;
	private LinearLayout payTimeLayout;
	private TextView receiveTimeText;
	private LinearLayout receiveTimeLayout;
	private TextView doneTimeText;
	private LinearLayout doneTimeLayout;
	private TextView receiverText;
	private TextView addressText;
	private TextView mobileText;
	private LinearLayout mobileLayout;
	private TextView remarkText;
	private LinearLayout tipLayout;
	
	private TextView cancelText;
	private LinearLayout gotoCommentLayout;
	private Button gotoCommentButton;
	private LinearLayout receiveLayout;
	private Button receiveButton;
	private LinearLayout payLayout;
	private TextView payText;
	private TextView passPayText;
	private Button payButton;
	
	/**
	 * Every reload goes through its startRefreshing call: from loadData, from onActivityResult
	 * with result code 102, and from onResume when needRefresh is set.
	 */
	PullToRefreshScrollView refreshLayout;
	
	/**
	 * Parsed order that all the display methods read; none of the methods shown here assigns it.
	 */
	OrderDetailContainer orderContainer;
	/**
	 * Value of the ORDERID extra, sent as "oid" in the detail, status and payment requests; null
	 * if the extra is missing.
	 */
	String orderId;
	
	PayManager payManager;

    WxApiHelper wxApi;
    
    /**
     * Starts as "alipay", but requestPay sends the PAYMETHOD intent extra, not this field.
     */
    String payMethod = "alipay";
    
    boolean initialized = false;
    
    /**
     * When true, the next onResume clears it, takes the payment outcome from wxApi and starts a
     * refresh.
     */
    boolean needRefresh = false;
    /**
     * Set from the ISPAYSUCC extra and again from wxApi on resume; refreshView reads it to show
     * the share dialog once or to send the payment request again.
     */
    boolean paySuccess = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_orderdetail;
	}

	@Override
	protected void initData() {
        initialized = false;
		// A missing ORDERID extra leaves orderId null; a missing ISPAYSUCC extra gives false.
		orderId = getIntent().getStringExtra("ORDERID");
        paySuccess = getIntent().getBooleanExtra("ISPAYSUCC", false);
	}

	@Override
	protected void loadData() {
        // Pull-up loading is enabled, but automatic loading on scrolling to the end is off.
        refreshLayout.setPullLoadEnabled(true);
        refreshLayout.setScrollLoadEnabled(false);
        // Label text is the current local time in the pattern MM-dd HH:mm from getTimeText.
        refreshLayout.setLastUpdatedLabel(getTimeText());
	    // Starts the first detail load with a zero delay.
	    refreshLayout.startRefreshing(true, 0L);
        scrollView.setVisibility(View.GONE);
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 102 starts a reload; requestCode and data are not read.
        if (resultCode == 102) {
            refreshLayout.startRefreshing(true, 0L);
        }
    }
	
    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            // The outcome is read before the refresh starts so that refreshView sees the new value
            // of paySuccess.
            paySuccess = wxApi.isPaySuccess();
            refreshLayout.startRefreshing(true, 0L);
        }
        // Page and session tracking calls, paired with the end and pause calls in onPause.
        MobclickAgent.onPageStart("OrderDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderDetailActivity");
        MobclickAgent.onPause(this);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
        // Back finishes the activity; overridePendingTransition called after finish sets the exit
        // animation, so this screen slides out to the right while the screen below stays put.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回事件处理
        	finish();
        	overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
        	result = true;
        } else {
        	result = super.onKeyDown(keyCode, event);
        }
        return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void findViews() {
		backButton = (ImageButton) findViewById(R.id.ib_back_title_orderdetail);
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.sv_orderdetail);
		// The scrollable child is obtained from the pull-to-refresh wrapper instead of by its own
		// id.
		scrollView = refreshLayout.getRefreshableView();
		statusText = (TextView) findViewById(R.id.tv_status_orderdetail);
		payWayLayout = (LinearLayout) findViewById(R.id.ll_payway_orderdetail);
		alipayLayout = (LinearLayout) findViewById(R.id.ll_alipay_orderdetail);
		alipayIcon = (ImageView) findViewById(R.id.iv_alipay_orderdetail);
		wxpayLayout = (LinearLayout) findViewById(R.id.ll_wxpay_orderdetail);
		wxpayIcon = (ImageView) findViewById(R.id.iv_wxpay_orderdetail);
		senderLayout = (LinearLayout) findViewById(R.id.ll_senderinfo_orderdetail);
		senderNameText = (TextView) findViewById(R.id.tv_sender_name_orderdetail);
		senderMobileText = (TextView) findViewById(R.id.tv_sender_mobile_orderdetail);
		senderSmsIcon = (ImageView) findViewById(R.id.iv_sender_sms_orderdetail);
		senderCallIcon = (ImageView) findViewById(R.id.iv_sender_call_orderdetail);
		goodsLayout = (LinearLayout) findViewById(R.id.ll_goods_orderdetail);
		buyAgainLayout = (LinearLayout) findViewById(R.id.ll_buyagain_orderdetail);
		buyAgainText = (TextView) findViewById(R.id.tv_buyagain_orderdetail);
		sendFeesText = (TextView) findViewById(R.id.tv_send_fees_orderdetail);
		preferentialText = (TextView) findViewById(R.id.tv_preferential_orderdetail);
		preferentialLayout = (LinearLayout) findViewById(R.id.ll_preferential_orderdetail);
		totalText = (TextView) findViewById(R.id.tv_total_orderdetail);
		commentLayout = (LinearLayout) findViewById(R.id.ll_comment_orderdetail);
		commentTypeText = (TextView) findViewById(R.id.tv_comment_type_orderdetail);
		commentText = (TextView) findViewById(R.id.tv_comment_orderdetail);
		orderIdText = (TextView) findViewById(R.id.tv_orderid_orderdetail);
		orderIdLayout = (LinearLayout) findViewById(R.id.ll_orderid_orderdetail);
		receiveCodeText = (TextView) findViewById(R.id.tv_receive_code_orderdetail);
		receiveCodeLayout = (LinearLayout) findViewById(R.id.ll_receive_code_orderdetail);
		orderTimeText = (TextView) findViewById(R.id.tv_ordertime_orderdetail);
		payTimeText = (TextView) findViewById(R.id.tv_paytime_orderdetail);
		payTimeLayout = (LinearLayout) findViewById(R.id.ll_paytime_orderdetail);
		receiveTimeText = (TextView) findViewById(R.id.tv_receivetime_orderdetail);
		receiveTimeLayout = (LinearLayout) findViewById(R.id.ll_receivetime_orderdetail);
		doneTimeText = (TextView) findViewById(R.id.tv_donetime_orderdetail);
		doneTimeLayout = (LinearLayout) findViewById(R.id.ll_donetime_orderdetail);
		receiverText = (TextView) findViewById(R.id.tv_receiver_orderdetail);
		addressText = (TextView) findViewById(R.id.tv_address_orderdetail);
		mobileText = (TextView) findViewById(R.id.tv_mobile_orderdetail);
		mobileLayout = (LinearLayout) findViewById(R.id.ll_mobile_orderdetail);
		remarkText = (TextView) findViewById(R.id.tv_remark_orderdetail);
		tipLayout = (LinearLayout) findViewById(R.id.ll_tip_orderdetail);
		cancelText = (TextView) findViewById(R.id.tv_cancel_orderdetail);
		gotoCommentLayout = (LinearLayout) findViewById(R.id.ll_gotocomment_orderdetail);
		gotoCommentButton = (Button) findViewById(R.id.bt_gotocomment_orderdetail);
		receiveLayout = (LinearLayout) findViewById(R.id.ll_receive_orderdetail);
		receiveButton = (Button) findViewById(R.id.bt_receive_orderdetail);
		payLayout = (LinearLayout) findViewById(R.id.ll_pay_orderdetail);
		payText = (TextView) findViewById(R.id.tv_pay_orderdetail);
		passPayText = (TextView) findViewById(R.id.tv_passPay_orderdetail);
		payButton = (Button) findViewById(R.id.bt_pay_orderdetail);
	}

	/**
	 * Handles seven status strings: unpaid, paid, sending, uncomment, done, cancel and refunded;
	 * any other string is shown as the label unchanged. The branches for later states also fill
	 * texts from orderContainer, so the order must be loaded first. A null status throws
	 * NullPointerException at the first equals.
	 */
	private void showStatus(String status) {
		// Unpaid: the payment method picker, the cancel link and the pay bar are shown, and every
		// payment-time and delivery row is hidden.
		if (status.equals("unpaid")) {
			statusText.setText("未支付");
			payWayLayout.setVisibility(View.VISIBLE);
			buyAgainLayout.setVisibility(View.GONE);
			senderLayout.setVisibility(View.GONE);
			receiveCodeLayout.setVisibility(View.GONE);
			payTimeLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.GONE);
			receiveTimeLayout.setVisibility(View.GONE);
			doneTimeLayout.setVisibility(View.GONE);
			cancelText.setVisibility(View.VISIBLE);
			gotoCommentLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.VISIBLE);
			receiveLayout.setVisibility(View.GONE);
		} else if (status.equals("paid")) {
			statusText.setText("已支付");
			payWayLayout.setVisibility(View.GONE);
			buyAgainLayout.setVisibility(View.GONE);
			senderLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.GONE);
			receiveCodeLayout.setVisibility(View.VISIBLE);
			receiveCodeText.setText(orderContainer.getOrderReceiverCode());
			payTimeLayout.setVisibility(View.VISIBLE);
			payTimeText.setText(orderContainer.getOrderPayTime());
			receiveTimeLayout.setVisibility(View.GONE);
			doneTimeLayout.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			gotoCommentLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			receiveLayout.setVisibility(View.GONE);
		} else if (status.equals("sending")) {
			statusText.setText("配送中");
			payWayLayout.setVisibility(View.GONE);
			buyAgainLayout.setVisibility(View.VISIBLE);
			senderLayout.setVisibility(View.VISIBLE);
			senderNameText.setText(orderContainer.getOrderSender());
			senderMobileText.setText(orderContainer.getOrderSenderMobile());
			commentLayout.setVisibility(View.GONE);
			receiveCodeLayout.setVisibility(View.VISIBLE);
			receiveCodeText.setText(orderContainer.getOrderReceiverCode());
			payTimeLayout.setVisibility(View.VISIBLE);
			payTimeText.setText(orderContainer.getOrderPayTime());
			receiveTimeLayout.setVisibility(View.GONE);
			doneTimeLayout.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			gotoCommentLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			receiveLayout.setVisibility(View.VISIBLE);
		} else if (status.equals("uncomment")) {
			statusText.setText("待评价");
			payWayLayout.setVisibility(View.GONE);
			buyAgainLayout.setVisibility(View.VISIBLE);
			senderLayout.setVisibility(View.VISIBLE);
			senderNameText.setText(orderContainer.getOrderSender());
			senderMobileText.setText(orderContainer.getOrderSenderMobile());
			commentLayout.setVisibility(View.GONE);
			receiveCodeLayout.setVisibility(View.VISIBLE);
			receiveCodeText.setText(orderContainer.getOrderReceiverCode());
			payTimeLayout.setVisibility(View.VISIBLE);
			payTimeText.setText(orderContainer.getOrderPayTime());
			receiveTimeLayout.setVisibility(View.VISIBLE);
			receiveTimeText.setText(orderContainer.getOrderReceiveTime());
			doneTimeLayout.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			gotoCommentLayout.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.GONE);
			receiveLayout.setVisibility(View.GONE);
		} else if (status.equals("done")) {
			statusText.setText("已完成");
			payWayLayout.setVisibility(View.GONE);
			buyAgainLayout.setVisibility(View.VISIBLE);
			senderLayout.setVisibility(View.VISIBLE);
			senderNameText.setText(orderContainer.getOrderSender());
			senderMobileText.setText(orderContainer.getOrderSenderMobile());
			commentLayout.setVisibility(View.VISIBLE);
			receiveCodeLayout.setVisibility(View.VISIBLE);
			receiveCodeText.setText(orderContainer.getOrderReceiverCode());
            // Any comment type other than exactly "good" gets the negative label, and a null type
            // throws here.
            if (orderContainer.getOrderCommentType().equals("good"))
                commentTypeText.setText("好评");
            else
                commentTypeText.setText("差评");
			commentText.setText(orderContainer.getOrderComment());
			payTimeLayout.setVisibility(View.VISIBLE);
			payTimeText.setText(orderContainer.getOrderPayTime());
			receiveTimeLayout.setVisibility(View.VISIBLE);
			receiveTimeText.setText(orderContainer.getOrderReceiveTime());
			doneTimeLayout.setVisibility(View.VISIBLE);
			doneTimeText.setText(orderContainer.getOrderDoneTime());
			cancelText.setVisibility(View.GONE);
			gotoCommentLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			receiveLayout.setVisibility(View.GONE);
		} else if (status.equals("cancel")) {
			statusText.setText("已取消");
			payWayLayout.setVisibility(View.GONE);
			buyAgainLayout.setVisibility(View.GONE);
			senderLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.GONE);
			receiveCodeLayout.setVisibility(View.GONE);
			payTimeLayout.setVisibility(View.GONE);
			receiveTimeLayout.setVisibility(View.GONE);
			doneTimeLayout.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			gotoCommentLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			receiveLayout.setVisibility(View.GONE);
		} else if (status.equals("refunded")) {
			statusText.setText("已退款");
			payWayLayout.setVisibility(View.GONE);
			buyAgainLayout.setVisibility(View.GONE);
			senderLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.GONE);
			receiveCodeLayout.setVisibility(View.GONE);
			payTimeLayout.setVisibility(View.GONE);
			receiveTimeLayout.setVisibility(View.GONE);
			doneTimeLayout.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			gotoCommentLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			receiveLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.GONE);
		} else {
			statusText.setText(status);
			payWayLayout.setVisibility(View.GONE);
			senderLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.GONE);
			receiveCodeLayout.setVisibility(View.GONE);
			payTimeLayout.setVisibility(View.GONE);
			receiveTimeLayout.setVisibility(View.GONE);
			doneTimeLayout.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			gotoCommentLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			receiveLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Redraws the whole screen from orderContainer and may start a share dialog or a payment
	 * request as a side effect of paySuccess.
	 */
	final void refreshView() {
		showStatus(orderContainer.getOrderStatus());
        // The share dialog needs the SHAREINFO extra and an order that has left "unpaid", and
        // clears paySuccess so that later refreshes do not show it again. A payment request is
        // sent only while the order is still "unpaid".
        if (paySuccess && getIntent().hasExtra("SHAREINFO") && !orderContainer.getOrderStatus().equals("unpaid")) {
            paySuccess = false;
            showShareDialog();
        }
        // The order is still unpaid after a reported success, so the payment request is sent
        // again. paySuccess is not cleared in this branch, so each later refresh repeats the
        // request while the order stays unpaid.
        if (paySuccess && orderContainer.getOrderStatus().equals("unpaid"))
            requestPay();
        // Old goods rows are removed first, so repeated refreshes do not add duplicate rows.
        goodsLayout.removeAllViewsInLayout();
		for (int i = 0; i < orderContainer.getSize(); i++)
			addGoodView(i);
		// Amounts are shown as the strings the container returns, prefixed with ¥ and not
		// reformatted.
		sendFeesText.setText("¥" + orderContainer.getOrderSendFees());
		totalText.setText("¥" + orderContainer.getOrderTotal());
		payText.setText("¥" + orderContainer.getOrderTotal());
		// A discount is detected by exact string match, so "0" or "0.0" would still count as a
		// discount and show the struck-through original price.
		if (!orderContainer.getOrderPreferential().equals("0.00")) {
			preferentialText.setText("-  ¥" + orderContainer.getOrderPreferential());
			// Before-discount total, greyed and struck through next to the amount to pay.
			passPayText.setText("¥" + orderContainer.getPassOrderTotal());
			passPayText.setTextColor(getResources().getColor(R.color.my_gray));
			TextPaint tp = passPayText.getPaint(); 
			// The strike-through is added to the paint's flags, so anti-aliasing stays.
			tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			passPayText.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the struck-through text's space in the pay bar, while the discount
			// row is removed from the layout with GONE.
			passPayText.setVisibility(View.INVISIBLE);
			preferentialLayout.setVisibility(View.GONE);
		}
		orderIdText.setText(orderContainer.getOrderId());
		orderTimeText.setText(orderContainer.getOrderOrderTime());
		receiverText.setText(orderContainer.getOrderReceiver());
		addressText.setText(orderContainer.getOrderAddress());
		mobileText.setText(orderContainer.getOrderMobile());
		remarkText.setText(orderContainer.getOrderRemark());
	}

	@Override
	protected void bindListeners() {
		// Each listener is built with this activity so that it can call back into its methods and
		// fields.
		backButton.setOnClickListener(new BackClickListener(this));
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		alipayLayout.setOnClickListener(new AlipayClickListener(this));
		wxpayLayout.setOnClickListener(new WxpayClickListener(this));
		senderCallIcon.setOnClickListener(new CallClickListener(this));
		senderSmsIcon.setOnClickListener(new SmsClickListener(this));
		buyAgainText.setOnClickListener(new BuyAgainClickListener(this));
		orderIdLayout.setOnLongClickListener(new CopyOrderIdListener(this));
		payButton.setOnClickListener(new PayClickListener(this));
		receiveButton.setOnClickListener(new ReceiveClickListener(this));
		cancelText.setOnClickListener(new CancelClickListener(this));
		gotoCommentButton.setOnClickListener(new CommentClickListener(this));
	}

	/**
	 * Asks ORDER_DETAIL for this order, and the reply goes to detailHandler. If building the body
	 * or starting the task throws, hideLoading ends the pull-to-refresh loading state.
	 */
	final void fetchDetail() {
		JSONObject requestData = new JSONObject();
		try {
			requestData.put("user_token", UserPrefs.getUserToken(this));
			requestData.put("server_token", UserPrefs.getServerToken(this));
			requestData.put("uid", UserPrefs.getUid(this));
			requestData.put("oid", orderId);
			new HttpRequestTask(AppConfig.ORDER_DETAIL, requestData, detailHandler).start();
		} catch (Exception e) {
            hideLoading();
		}
	}
	
	/**
	 * Asks ORDER_STATUS to move the order to toStatus, and the reply goes to statusHandler.
	 * showLoading runs only after the task has started, and an exception skips it with nothing
	 * else done.
	 */
	final void updateStatus(String toStatus) {
		JSONObject requestData = new JSONObject();
		try {
			requestData.put("user_token", UserPrefs.getUserToken(this));
			requestData.put("server_token", UserPrefs.getServerToken(this));
			requestData.put("uid", UserPrefs.getUid(this));
			requestData.put("oid", orderId);
			requestData.put("status", toStatus);
			new HttpRequestTask(AppConfig.ORDER_STATUS, requestData, statusHandler).start();
			showLoading();
		} catch (Exception e) {}
	}

    /**
     * Asks ORDER_PAY to start payment, and the reply goes to payHandler. If the PAYMETHOD extra is
     * missing, JSONObject.put with a null value removes the "method" key instead of sending it.
     */
    private void requestPay() {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("user_token", UserPrefs.getUserToken(this));
            requestData.put("server_token", UserPrefs.getServerToken(this));
            requestData.put("uid", UserPrefs.getUid(this));
            requestData.put("oid", orderId);
            requestData.put("method", getIntent().getStringExtra("PAYMETHOD"));
            new HttpRequestTask(AppConfig.ORDER_PAY, requestData, payHandler).start();
            showLoading();
        } catch (Exception e) {}
    }

	/**
	 * Created during construction with a reference to this activity, so it exists before any
	 * request is sent.
	 */
	Handler detailHandler = new DetailHandler(this);

    Handler statusHandler = new StatusHandler(this);

    /**
     * Builds the share dialog from the SHAREINFO bundle: "school" sets the school text, and
     * "rand_prop" is shown as a number and picks the background image. A missing rand_prop reads
     * as 0 and picks share_bg_20.
     */
    private void showShareDialog() {
        Bundle shareInfo = getIntent().getBundleExtra("SHAREINFO");
        AlertDialog shareDialog = new AlertDialog.Builder(this).create();
        int randProp = shareInfo.getInt("rand_prop");
        String school = shareInfo.getString("school");
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_wxshare_orderdetail, null);
        TextView schoolText = (TextView) view.findViewById(R.id.tv_school_sharedialog);
        schoolText.setText(school);
        ImageView bgView = (ImageView) view.findViewById(R.id.iv_bg_sharedialog);
        // Thresholds are strict: 95 gives share_bg_100, exactly 90 or 85 gives share_bg_90, 60
        // gives share_bg_70, 21 gives share_bg_50, and 20 or less gives share_bg_20.
        if (randProp > 90)
            bgView.setImageResource(R.drawable.share_bg_100);
        else if (randProp > 70)
            bgView.setImageResource(R.drawable.share_bg_90);
        else if (randProp > 50)
            bgView.setImageResource(R.drawable.share_bg_70);
        else if (randProp > 20)
            bgView.setImageResource(R.drawable.share_bg_50);
        else
            bgView.setImageResource(R.drawable.share_bg_20);
        TextView randPropText = (TextView) view.findViewById(R.id.tv_percent_sharedialog);
        randPropText.setText("" + randProp);
        ImageButton shareButton = (ImageButton) view.findViewById(R.id.ib_share_sharedialog);
        // The share listener gets the bundle and the dialog so that it can use the share data and
        // close the dialog.
        shareButton.setOnClickListener(new ShareClickListener(this, shareInfo, shareDialog));
        // Zero spacing lets the custom layout fill the dialog; with tapping outside disabled, the
        // share button is the dialog's way to close.
        shareDialog.setView(view, 0, 0, 0, 0);
        shareDialog.setCanceledOnTouchOutside(false);
        // Showing a dialog while the activity is finishing can fail with a window error, so the
        // dialog is skipped in that case.
        if (!this.isFinishing())
            shareDialog.show();
    }
	
	/**
	 * Uses the default locale and time zone, and java.sql.Date works here because it is a
	 * java.util.Date.
	 */
	private String getTimeText() {
		return new SimpleDateFormat("MM-dd HH:mm").format(new Date(System.currentTimeMillis()));
	}
	
	Handler payHandler = new PayHandler(this);
	
	PayResultCallback payCallback = new OrderPayCallback(this);
	
	/**
	 * Inflates one goods row and appends it to goodsLayout, filling the name, "X " plus the count
	 * and "¥" plus the subtotal for item index, which must be below getSize().
	 */
	private void addGoodView(int index) {
		GoodViewHolder viewHolder  = new GoodViewHolder();
		// With a null root, the row's own layout_ attributes have no parent to apply to, so
		// addView gives it the container's default layout parameters.
		View goodView = ((LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layoutview_item_goods, null);
		viewHolder.nameText = (TextView) goodView.findViewById(R.id.tv_item_goodsname_confirmOrder);
		viewHolder.numText = (TextView) goodView.findViewById(R.id.tv_item_goodsnum_confirmOrder);
		viewHolder.subtotalText = (TextView) goodView.findViewById(R.id.tv_item_goodscount_confirmOrder);
		viewHolder.nameText.setText(orderContainer.getGoodName(index));
		viewHolder.numText.setText("X " + orderContainer.getGoodNum(index));
		viewHolder.subtotalText.setText("¥" + orderContainer.getGoodSubtotal(index));
		goodsLayout.addView(goodView);
	}
	
	/**
	 * Holds the three text views only while addGoodView fills them, because it is not stored on
	 * the row view afterwards.
	 */
	private class GoodViewHolder {

		public TextView nameText;
		public TextView numText;
		public TextView subtotalText;
	
	}

}
