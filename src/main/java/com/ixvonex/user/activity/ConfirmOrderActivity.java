/*
 * Shows the order confirmation screen: it reads the order bundle from the launching intent, fills
 * the receipt rows and consignee fields, and lets the user pick a building, payment type, delivery
 * note and red packet before posting the order and paying. fillOrderInfo runs from initData and
 * sets totalMoney, userGoodsInfo and the receipt rows that onActivityResult later edits by
 * position. submitOrder sends the form to the order endpoint, and handler receives the reply;
 * goToPay pays payAmount for orderId through Alipay or WeChat. The WeChat path reports back
 * through onResume, which opens the order detail once waitingWxResult has been set.
 */
package com.ixvonex.user.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.domain.ShopList;
import com.ixvonex.user.domain.UserGoodsInfo;
import com.ixvonex.user.global.AppGlobal;
import com.ixvonex.user.pay.PayManager;
import com.ixvonex.user.pay.PayResultCallback;
import com.ixvonex.user.utils.JsonUtils;
import com.ixvonex.user.utils.MoneyUtils;
import com.ixvonex.user.utils.PhoneUtils;
import com.ixvonex.user.utils.PostThread;
import com.ixvonex.user.utils.PrefUtils;
import com.ixvonex.user.wxapi.WxApiHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * Holds either "alipay" or "wxpay"; goToPay branches on these two values and does nothing for
     * any other, and submitOrder sends it as the order type.
     */
    String payType = "alipay";
    String buildingId = "";// 楼号id
    String buildingName = "";// 楼号名字

    String consigneeName;// 收货人名字
    String consigneeAddress;// 收货人具体地址
    String consigneeMobile;// 收货人电话

    private ImageButton backButton;// 返回键

    private int feesOrder = 0;// 配送费
    private String goodsInfo = "";// 商品信息串
    private String shopId = "";

    UserGoodsInfo userGoodsInfo;
    /**
     * Amount shown in sumText, with the delivery fee added and the chosen red packet already taken
     * off.
     */
    int totalMoney;// 总金额
    int redPacketMoney = 0;// 红包抵用的钱数
    /**
     * Stays -1 while no red packet is chosen; the red packet screen sends -1 back when the choice
     * is cleared.
     */
    int redPacketIndex = -1;// 红包使用的下标
    String redPacketId = "";// 红包ID
    String redPacketName;// 红包名称
    int payAmount;// 支付金额
    String psContent = "";// 配送备注
    String orderId = "";// 订单ID

    String prizeId = "";// 奖品页的奖品ID
    int prizeNum = 0;// 奖品页购买的奖品数量

    private PayManager alipayTask;
    private WxApiHelper wxPayTask;

    AlertDialog buildingDialog;// 选择楼号dialog

    Boolean redPacketUsed = false;// 是否用过抽奖机

    /**
     * Set after a WeChat payment starts, so that the next onResume, which runs when the user comes
     * back from WeChat, opens the order detail.
     */
    private Boolean waitingWxResult = false;// 标识是否正在等待微信支付结果
    /**
     * Keeps a second tap on pay from posting the order again once a request has been started.
     */
    Boolean submitted = false;// 防止订单提交两次

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmorder;
    }

    @Override
    protected void initVariables() {
        waitingWxResult = false;
        redPacketUsed = false;
        submitted = false;
    }

    @Override
    protected void initData() {
        fillOrderInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the red packet screen, request code 10. The old discount is added back before
        // the new one is taken off, so totals do not pile up; for example a total of 2500 with a
        // 500 packet gives an original of 3000, and picking an 800 packet then gives 2200.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {// 红包返回回来
            redPacketUsed = false;// 选完以后可以继续返回
            int originalTotal = totalMoney + redPacketMoney;// 原总金额
            Bundle bundle = data.getExtras();
            redPacketIndex = bundle.getInt("redPacket_index");
            redPacketMoney = bundle.getInt("redPacket_money");
            redPacketId = bundle.getString("redPacket_Id");
            redPacketName = bundle.getString("redPacket_Name");
            // The receipt holds one row per good, then the delivery fee row at index goods.size(),
            // so a discount row, when present, sits at goods.size() + 1.
            totalMoney = originalTotal - redPacketMoney;
            if (redPacketIndex == -1) {
                redPacketText.setText("");
                passSumText.setVisibility(View.INVISIBLE);
                // Clearing the red packet removes the discount row if it exists; with 3 goods
                // there are 4 rows without it and 5 with it.
                if (goodsContainer.getChildCount() > userGoodsInfo.goods.size() + 1) {
                    goodsContainer.removeViewAt(userGoodsInfo.goods.size() + 1);
                }
            } else {
                redPacketText.setText(redPacketName);
                passSumText.setText("" + MoneyUtils.formatMoney(originalTotal));
                passSumText.setTextColor(getResources().getColor(R.color.my_gray));
                passSumText.setVisibility(View.VISIBLE);
                passSumText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
                // Any older discount row is dropped before the new one is appended, so at most one
                // discount row is ever shown.
                if (goodsContainer.getChildCount() == userGoodsInfo.goods.size() + 2) {
                    goodsContainer.removeViewAt(userGoodsInfo.goods.size() + 1);// 动态添加的
                }

                addGoodsRow("", "", "" + MoneyUtils.formatMoney(redPacketMoney));
            }
            sumText.setText("" + MoneyUtils.formatMoney(totalMoney));
        }
        // Result of the delivery note screen, request code 20; an empty note clears the label.
        if (requestCode == 20 && resultCode == RESULT_OK && data != null) {// 配送备注返回回来
            Bundle bundle = data.getExtras();
            psContent = bundle.getString("ps_content");
            if (TextUtils.isEmpty(psContent)) {
                psText.setText("");
            } else {
                psText.setText(psContent);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With redPacketUsed set, back opens a confirmation dialog whose listeners decide
            // whether to leave; otherwise the screen closes with the slide-out animation.
            if (redPacketUsed) {
                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("一天只有一次砸彩蛋机会哦，返回后就自动失效了哟")
                        .setPositiveButton("", new BackConfirmPositiveListener(this))
                        .setNegativeButton("", new BackConfirmNegativeListener(this)).show();
                return true;
            } else {
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    // 刷新窗体
    @Override
    public void onResume() {
        super.onResume();
        // The WeChat helper is asked whether the payment went through, and that answer is passed
        // to the order detail screen.
        if (waitingWxResult) {
            openOrderDetail(wxPayTask.isPaySuccess());
        }
        MobclickAgent.onPageStart("ConfirmOrderActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConfirmOrderActivity");
        MobclickAgent.onPause(this);
    }

    private ImageView alipayCheck;
    private ImageView wechatCheck;

    LinearLayout goodsContainer;// 小票布局

    private LinearLayout psLayout;
    private LinearLayout redPacketLayout;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private LinearLayout buildingLayout;

    TextView buildingText;

    private EditText nameEdit;
    private EditText addressEdit;
    private EditText mobileEdit;

    private TextView psText;
    TextView sumText;// 支付金额
    TextView passSumText;
    TextView redPacketText;// 红包

    private Button payButton;

    @Override
    protected void findViews() {
        backButton = (ImageButton) findViewById(R.id.ib_back_title_confirmOrder);
        alipayCheck = (ImageView) findViewById(R.id.iv_isSelectAlipay_confirmOrder);
        wechatCheck = (ImageView) findViewById(R.id.iv_isSelectWeiXin_confirmOrder);
        goodsContainer = (LinearLayout) findViewById(R.id.ll_itemGroup_confirmOrder);
        psLayout = (LinearLayout) findViewById(R.id.ll_addPs_confirmOrder);
        redPacketLayout = (LinearLayout) findViewById(R.id.ll_chooseRedPacket_confirmOrder);
        alipayLayout = (LinearLayout) findViewById(R.id.ll_selectAlipay_confirmOrder);
        wechatLayout = (LinearLayout) findViewById(R.id.ll_selectWeiXin_confirmOrder);
        buildingLayout = (LinearLayout) findViewById(R.id.ll_consigneeBuilding_confirmOrder);
        buildingText = (TextView) findViewById(R.id.tv_consigneeBuilding_confirmOrder);
        nameEdit = (EditText) findViewById(R.id.et_consigneeName_confirmOrder);
        addressEdit = (EditText) findViewById(R.id.et_consigneeAddress_confirmOrder);
        mobileEdit = (EditText) findViewById(R.id.et_consigneeMobile_confirmOrder);
        psText = (TextView) findViewById(R.id.tv_addPs_confirmOrder);
        redPacketText = (TextView) findViewById(R.id.tv_chooseRedPacket_confirmOrder);
        passSumText = (TextView) findViewById(R.id.tv_passSum_confirmOrder);
        sumText = (TextView) findViewById(R.id.tv_sum_confirmOrder);
        payButton = (Button) findViewById(R.id.btn_gotoPay_confirmOrder);
    }

    private void fillOrderInfo() {
        // Consignee fields are prefilled from the values kept in preferences.
        nameEdit.setText(PrefUtils.getConsigneeName(this));
        addressEdit.setText(PrefUtils.getConsigneeAddress(this));
        mobileEdit.setText(PrefUtils.getConsigneeMobile(this));
        // 获取总金额，商铺id，商品信息串
        Bundle bundle = getIntent().getBundleExtra("ORDERINFO");
        totalMoney = bundle.getInt("total_money");
        goodsInfo = bundle.getString("goods_info");
        shopId = bundle.getString("shop_id");
        feesOrder = bundle.getInt("fees_order");
        // The prize dialog opens only when both prize keys are present, so a plain order from the
        // cart skips it.
        if (bundle.containsKey("prize_num") && bundle.containsKey("prize_id")) {// 只有砸彩蛋个数有值时才是从砸彩蛋中返回过来的
            prizeNum = bundle.getInt("prize_num");
            prizeId = bundle.getString("prize_id");
            showPrizeDialog();
        }
        // The fee is added after reading the bundle, so an item total of 2000 with a fee of 300
        // shows 2300.
        totalMoney += feesOrder;
        sumText.setText("" + MoneyUtils.formatMoney(totalMoney));
        // 支付方式缺省默认为支付宝
        wechatCheck.setBackgroundResource(R.drawable.cashbag_em);
        alipayCheck.setBackgroundResource(R.drawable.cashbag_down);
        payType = "alipay";
        // 填充商品小票信息
        parseGoodsInfo(goodsInfo);
        if (userGoodsInfo != null) {
            for (int i = 0; i < userGoodsInfo.goods.size(); i++) {
                addGoodsRow(userGoodsInfo.goods.get(i).name, "" + userGoodsInfo.goods.get(i).num,
                        "" + MoneyUtils.formatMoney(userGoodsInfo.goods.get(i).total));
            }
        }
        // The fee row is always appended after the goods rows; onActivityResult relies on that
        // position.
        addGoodsRow("", "", "" + MoneyUtils.formatMoney(feesOrder));
        // 楼号
        String buildsString = AppGlobal.buildingsJson;
        // Building data shorter than five characters is treated as having no buildings, which
        // leaves the list empty and lets checkInput skip the building check.
        if (buildsString != null && buildsString.length() >= 5) {
            buildings = JsonUtils.parseArray(buildsString, ShopList.Buildings[].class);
            String savedBuildingId = PrefUtils.getBuildingId(this);
            if (!TextUtils.isEmpty(savedBuildingId)) {
                // The saved building is restored only when its id appears as text somewhere in the
                // building JSON.
                if (buildsString.contains(savedBuildingId)) {
                    buildingText.setText(PrefUtils.getBuildingName(this));
                    buildingText.setTextColor(Color.BLACK);
                    buildingId = PrefUtils.getBuildingId(this);
                    buildingName = PrefUtils.getBuildingName(this);
                }
            }
        } else {
            // An empty list, not null, so checkInput can call size() on it safely.
            buildings = new ArrayList<ShopList.Buildings>();
        }
    }

    @Override
    protected void setListeners() {
        // 返回
        backButton.setOnClickListener(new ConfirmOrderBackClickListener(this));
        // 收货楼
        buildingLayout.setOnClickListener(new BuildingLayoutClickListener(this));
        // 支付宝
        alipayLayout.setOnClickListener(new AlipaySelectClickListener(this));
        // 微信
        wechatLayout.setOnClickListener(new WeiXinSelectClickListener(this));
        // 配送备注
        psLayout.setOnClickListener(new AddPsClickListener(this));
        // 红包选择
        redPacketLayout.setOnClickListener(new ChooseRedPacketClickListener(this));
        // 支付按钮
        payButton.setOnClickListener(new GotoPayClickListener(this));
    }

    final void submitOrder() {
        // Runs only while no order has been sent; after a successful start the guard stays set and
        // later calls do nothing.
        if (!submitted) {
            showProgress();
            // 读取表单
            consigneeName = nameEdit.getText().toString().trim();
            consigneeAddress = addressEdit.getText().toString().trim();
            consigneeMobile = mobileEdit.getText().toString().trim();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_token", PrefUtils.getUserToken(this));
                jsonObject.put("server_token", PrefUtils.getServerToken(this));
                jsonObject.put("uid", PrefUtils.getUid(this));
                jsonObject.put("", shopId);
                jsonObject.put("name", consigneeName);
                // The chosen building name is put in front of the typed address with a space
                // between them; with no building the address starts with a space.
                jsonObject.put("address", buildingName + " " + consigneeAddress);
                jsonObject.put("mobile", consigneeMobile);
                jsonObject.put("type", payType);
                // Sends goodsInfo without its first nine characters and its last one; a string
                // shorter than ten characters throws here and is handled by the catch below.
                jsonObject.put("goods", goodsInfo.substring(9, goodsInfo.length() - 1));
                jsonObject.put("longitude", "" + AppGlobal.longitude);
                jsonObject.put("latitude", "" + AppGlobal.latitude);
                jsonObject.put("remark", psContent);
                jsonObject.put("", buildingId);
                // The red packet id is sent only when one has been chosen.
                if (!TextUtils.isEmpty(redPacketId)) {// 如果红包选了
                    jsonObject.put("redpacket", redPacketId);
                }
                new PostThread(AppGlobal.createOrderUrl, jsonObject, handler).start();
                // Set only after the thread is started, so a failure while building the request
                // leaves submitOrder able to run again.
                submitted = true;
            } catch (Exception ex) {
                // On failure the progress view is hidden and a send error toast is shown.
                AppGlobal.showToast(this, R.string.err_net_send);
                dismissProgress();
            }
        }
    }

    Handler handler = new ConfirmOrderSubmitHandler(this);

    private void parseGoodsInfo(String goodsInfo) {
        userGoodsInfo = JsonUtils.parseObject(goodsInfo, UserGoodsInfo.class);
    }

    final void goToPay() throws UnsupportedEncodingException {
        // Each payment helper is created on first use and kept for later payments from this
        // screen.
        if (payType.equals("alipay")) {
            if (alipayTask == null) {
                alipayTask = new PayManager(this, payCallback);
            }
            alipayTask.pay(orderId, "", "", MoneyUtils.formatMoney(payAmount));
        } else if (payType.equals("wxpay")) {
            if (wxPayTask == null) {
                wxPayTask = new WxApiHelper(this);
            }
            // Without WeChat installed, the order detail opens at once as unpaid.
            if (!wxPayTask.isWxInstalled()) {// 没安装微信
                AppGlobal.showToast(this, "");
                openOrderDetail(false);
            } else {
                wxPayTask.pay(orderId);
                waitingWxResult = true;
            }
        }
    }

    // 支付宝支付回调
    PayResultCallback payCallback = new ConfirmOrderPayCallback(this);

    /**
     * Inflates one receipt row and appends it to the end of goodsContainer, so rows appear in call
     * order.
     */
    final void addGoodsRow(String goodName, String goodsNum, String goodsPrice) {
        GoodsItemViews itemViews = new GoodsItemViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layoutview_item_goods, null);
        itemViews.nameText = (TextView) view.findViewById(R.id.tv_item_goodsname_confirmOrder);
        itemViews.numText = (TextView) view.findViewById(R.id.tv_item_goodsnum_confirmOrder);
        itemViews.priceText = (TextView) view.findViewById(R.id.tv_item_goodscount_confirmOrder);
        itemViews.nameText.setText(goodName);
        itemViews.numText.setText(goodsNum);
        itemViews.priceText.setText(goodsPrice);

        // An empty count hides the count view but keeps its space, so the price column lines up
        // with the other rows.
        if (TextUtils.isEmpty(goodsNum)) {// 不显示数量
            itemViews.numText.setVisibility(View.INVISIBLE);
        }
        goodsContainer.addView(view);
    }

    /**
     * Holds the three text views of one receipt row while addGoodsRow fills them.
     */
    class GoodsItemViews {
        TextView nameText;
        TextView numText;
        TextView priceText;
    }

    /**
     * Checks the form in a fixed order and shows a toast for the first problem only, returning
     * true when all checks pass; the building is required only when the building list has entries.
     */
    final boolean checkInput() {
        consigneeName = nameEdit.getText().toString().trim();
        consigneeAddress = addressEdit.getText().toString().trim();
        // The mobile number is checked here without trimming, while submitOrder trims it before
        // sending.
        consigneeMobile = mobileEdit.getText().toString();
        if (buildings.size() > 0 && buildingId.isEmpty()) {
            AppGlobal.showToast(this, R.string.comfirm_building_empty);
        } else if (TextUtils.isEmpty(consigneeName)) {
            AppGlobal.showToast(this, R.string.comfirm_receivename_empty);
        } else if (TextUtils.isEmpty(consigneeAddress)) {
            AppGlobal.showToast(this, R.string.comfirm_receiveaddr_empty);
        } else if (TextUtils.isEmpty(consigneeMobile)) {
            AppGlobal.showToast(this, R.string.comfirm_receivemobile_empty);
        } else if (!PhoneUtils.isMobileNumber(consigneeMobile)) {
            AppGlobal.showToast(this, R.string.comfirm_receivemobile_err);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Opens the order detail with the order id, payment result and payment type, forwarding
     * SHAREINFO when the launching intent carries it.
     */
    public void openOrderDetail(boolean isPaySuccess) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("ORDERID", orderId);// 订单id
        intent.putExtra("ISPAYSUCC", isPaySuccess);// 是否支付成功
        intent.putExtra("PAYMETHOD", payType);// 支付方式
        if (getIntent().hasExtra("SHAREINFO")) {
            intent.putExtra("SHAREINFO", getIntent().getBundleExtra("SHAREINFO"));
        }
        // Activities above an existing order detail screen are cleared, so the detail screen comes
        // to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 带入intent的跳转页清除掉其上的activity
        // Result code 101 tells the screen that started this one that an order was placed.
        setResult(101);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.stay);
        // The follow-up step runs 500 ms later, after the transition to the detail screen has
        // started.
        new Handler().postDelayed(new OrderDetailDelayRunnable(this), 500);
    }

    class AddressInfo {
        String name;
        String address;
    }

    List<ShopList.Buildings> buildings;

    /**
     * The dialog is built once and shown again on later calls, keeping its list and listeners.
     */
    final void showBuildingDialog() {
        if (buildingDialog != null) {
            buildingDialog.show();
        } else {
            buildingDialog = new AlertDialog.Builder(this).create();
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.popuwindow_buildinglist, null);
            // 楼号列表
            ListView buildingListView = (ListView) view.findViewById(R.id.lv_buildname_buildlist);
            BuildingListAdapter adapter = new BuildingListAdapter(this);
            buildingListView.setAdapter(adapter);
            buildingListView.setOnItemClickListener(new BuildingItemClickListener(this));
            Button cancle = (Button) view.findViewById(R.id.tb_cancer_buildlist);// 取消按钮
            cancle.setOnClickListener(new BuildingCancelClickListener(this));
            // The custom view is set after show(), because an AlertDialog installs its own layout
            // when it is first shown and would replace a view set earlier.
            buildingDialog.show();
            buildingDialog.setContentView(view);
        }
    }

    /**
     * Builds a full-screen prize dialog with a transparent background that touches outside cannot
     * close; tapping the picture, pressing back, tapping continue and dismissal each go to their
     * own listener.
     */
    private void showPrizeDialog() {
        final AlertDialog prizeOrderDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.popuwindow_prizeorder, null);
        final ImageView prizeImg = (ImageView) view.findViewById(R.id.iv_pic_pricePopuwindow);
        final LinearLayout tip = (LinearLayout) view.findViewById(R.id.ll_tip_pricePopuwindow);
        final TextView priceMoney = (TextView) view.findViewById(R.id.tv_priceMoney_pricePopuwindow);

        Button goBtn = (Button) view.findViewById(R.id.btn_go_pricePopuwindow);

        // 砸彩蛋
        prizeImg.setOnClickListener(new PrizeImageClickListener(this, prizeImg, priceMoney, tip));
        // 监听用户按返回键的动作
        prizeOrderDialog.setOnKeyListener(new PrizeDialogKeyListener(this));
        // 继续填写订单
        goBtn.setOnClickListener(new PrizeGoClickListener(this, prizeOrderDialog));

        // 监听弹出dialog的消失事件
        prizeOrderDialog.setOnDismissListener(new PrizeDialogDismissListener(this));
        prizeOrderDialog.setCanceledOnTouchOutside(false);
        prizeOrderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        prizeOrderDialog.show();
        WindowManager wm = getWindowManager();
        // The content is sized to the whole display, and it is set after show() for the same
        // reason as in showBuildingDialog.
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        prizeOrderDialog.setContentView(view, new ViewGroup.LayoutParams(width, height));
    }
}
