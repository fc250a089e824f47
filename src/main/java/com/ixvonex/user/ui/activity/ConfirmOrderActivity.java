/*
 * Shows an order for review and lets the user pick a delivery address, payment type, red packet,
 * remark and delivery time, then creates the order and starts payment. initListeners reads the
 * order from the ORDERINFO and SUBMITINFO intent bundles, builds the price rows in ll_item_group,
 * computes totalMoney and requests the address book. initData wires the click handlers. Child
 * screens opened with startActivityForResult report back through onActivityResult, keyed by
 * request code, which updates addrParams, the red packet, the remark and the schedule. Submission
 * runs through validateAndSubmit to saveAddress or the address check, then submitOrder, and
 * payOrder branches on payType. Server replies arrive through callback objects built with this
 * activity.
 */
package com.ixvonex.user.ui.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jungly.gridpasswordview.GridPasswordView;
import com.ixvonex.user.R;
import com.ixvonex.user.adapter.BuildingAdapter;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.app.MainApp;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.AddressBook;
import com.ixvonex.user.domain.BuildingList;
import com.ixvonex.user.domain.UserGoodsInfo;
import com.ixvonex.user.domain.params.AddrParams;
import com.ixvonex.user.domain.params.OrderParams;
import com.ixvonex.user.pay.alipay.PayManager;
import com.ixvonex.user.pay.alipay.PayResultHandler;
import com.ixvonex.user.ui.view.common.CleanableEditText;
import com.ixvonex.user.ui.view.common.CommonPopupWindow;
import com.ixvonex.user.ui.view.common.ConfirmDialog;
import com.ixvonex.user.ui.view.home.OrderItemView;
import com.ixvonex.user.util.JsonUtil;
import com.ixvonex.user.util.Md5Util;
import com.ixvonex.user.util.PhoneValidator;
import com.ixvonex.user.util.PriceUtil;
import com.ixvonex.user.util.UiUtil;
import com.ixvonex.user.util.UserPrefs;
import com.ixvonex.user.wxapi.WxPayer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class ConfirmOrderActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Page size for address fetches. Both address requests ask for up to this many entries
	 * starting at offset 0.
	 */
	private static final int REQUEST_LIMIT = 1000;

	private UserGoodsInfo goodsInfo;

	/**
	 * Integer amount in hundredths, since the password popup divides such amounts by 100.00. After
	 * initListeners it already includes the delivery fee minus the first-order discount, and any
	 * chosen red packet is subtracted from it as well.
	 */
	private int totalMoney;
	/** 红包优惠金额 **/
	private int redPacketMoney;

	private CommonPopupWindow passwordPopup;

	@Bind(R.id.rl_parent)
	RelativeLayout rl_parent;

	public static final String PAY_TYPE_NNB = "nnb";

	@Bind(R.id.ib_back)
	ImageButton ib_back;

	public static final String EXTRA_ADDR_ID = "addr_id";

	public static final String PAY_TYPE_ALIPAY = "alipay";

	@Bind(R.id.ll_more_pay_method)
	LinearLayout ll_more_pay_method;

	@Bind(R.id.oiv_confirm_redpacket)
	OrderItemView oiv_redpacket;

	@Bind(R.id.tv_pass_sum)
	TextView tv_pass_sum;

	@Bind(R.id.btn_goto_pay)
	Button btn_goto_pay;

	@Bind(R.id.oiv_confirm_wxpay)
	OrderItemView oiv_wxpay;

	@Bind(R.id.oiv_confirm_alipay)
	OrderItemView oiv_alipay;

	@Bind(R.id.oiv_confirm_lyfpay)
	OrderItemView oiv_lyfpay;

	AddrParams addrParams;

	@Bind(R.id.oiv_confirm_remark)
	OrderItemView oiv_remark;

	public static final String EXTRA_ADDR_NAME = "addr_name";

	public static final String EXTRA_ADDR_MOBILE = "addr_mobile";

	public static final String PAY_TYPE_WXPAY = "wxpay";

	private String redPacketName;

	// 支付
	private PayManager alipayPayer;
	private WxPayer wxPayer;

	@Bind(R.id.divider_line_2)
	View divider_line_2;
	@Bind(R.id.divider_line_3)
	View divider_line_3;

	/**
	 * One of the PAY_TYPE_ constants. payOrder branches on it, submitOrder sends it, and
	 * openOrderDetail passes it on.
	 */
	String payType = "alipay";
	int payAmount;

	/** 下单总价格 **/
	@Bind(R.id.tv_sum)
	TextView tv_sum;
	private int deliveryFee = 0;

	private String goodsJson = "";
	String shopId = "";

	@Bind(R.id.tv_shop_name)
	TextView tv_shop_name;

	private String shopName = "";

	@Bind(R.id.ll_item_group)
	LinearLayout ll_item_group;

	@Bind(R.id.rl_favorInfo)
	RelativeLayout rl_favorInfo;

	@Bind(R.id.tv_favorInfo)
	TextView tv_favorInfo;

	/** 选中的红包序号，-1 表示未选择 **/
	private int redPacketIndex = -1;

	private String redPacketId = "";

	private String remark = "";
	public static final String EXTRA_ADDR_ADDRESS = "addr_address";

	/**
	 * Empty until assigned. payOrder, the password pay call and openOrderDetail all send this id.
	 */
	String orderId = "";

	/**
	 * Set only by payOrder after launching a wxpay payment. onResume then treats returning to this
	 * screen as the end of that payment.
	 */
	private Boolean wxPayPending = false;

	/**
	 * Guards submitOrder against sending the order twice. It is set just before the create request
	 * and cleared in initViews.
	 */
	Boolean orderSubmitting = false;

	public static final String EXTRA_ADDR_AREA_ID = "addr_area_id";

	long creditBalance = 0;

	/** 用于判断是否新建地址 */
	private boolean isNewAddress = true;

	@Bind(R.id.ly_address_new)
	LinearLayout ly_address_new;

	@Bind(R.id.cet_name)
	CleanableEditText cet_name;
	@Bind(R.id.cet_mobile)
	CleanableEditText cet_mobile;
	@Bind(R.id.cet_detail)
	CleanableEditText cet_detail;

	@Bind(R.id.tv_area)
	TextView tv_area;

	boolean preOrderAvailable = false;

	@Bind(R.id.oiv_confirm_preorder)
	OrderItemView oiv_preorder;

	@Bind(R.id.ly_address_selected)
	LinearLayout ly_address_selected;

	@Bind(R.id.tv_name)
	TextView tv_name;

	@Bind(R.id.tv_mobile)
	TextView tv_mobile;

	@Bind(R.id.tv_address)
	TextView tv_address;

	/**
	 * Delivery-time choice returned by the schedule screen. Index 0 on today means deliver as soon
	 * as possible; submitOrder sends preorderStart and preorderEnd for any other choice.
	 */
	private boolean isToday = true;

	private int preorderIndex = 0;

	private long preorderStart = 0;

	private long preorderEnd = 0;

	public static final String EXTRA_CONFIRM_ADDR_ID = "confirm_addr_id";

	public static final String EXTRA_ADDR_AREA_NAME = "addr_area_name";

	@Bind(R.id.iv_area_arrow)
	ImageView iv_area_arrow;

	@Bind(R.id.rl_area)
	RelativeLayout rl_area;

	public static final String EXTRA_ADDR_BUILDING_ID = "addr_building_id";

	public static final String EXTRA_ADDR_BUILDING_NAME = "addr_building_name";

	@Bind(R.id.tv_building)
	TextView tv_building;

	private String areaId;

	private String areaName;

	@Bind(R.id.rl_building)
	RelativeLayout rl_building;


	private boolean hasFirstOrderDiscount = false;

	private String descUrl = "";

	private int firstOrderDiscount = 0;

	/**
	 * Cleared by resetBuildingSelection. loadBuildings refuses to open the building list while it
	 * is false.
	 */
	boolean isBuildingLoaded = false;

	private AddressBook.Address selectedAddress;

	GridPasswordView passwordView;

	AddressBook addressBook;

	/**
	 * Listener handed to the alipay PayManager when payOrder first creates it.
	 */
	PayResultHandler payCallback = new ConfirmOrderPayListener(
			this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_confirmorder;
	}

	@Override
	protected void initViews() {

		// Resets both flags on each view setup, so a new instance starts with no pending payment
		// and allows one submission.
		wxPayPending = false;
		orderSubmitting = false;

		addrParams = new AddrParams();
	}

	/**
	 * Re-fetches the address book before submitting a saved address. The reply goes to a check
	 * callback, not to the one that drives applyAddressBook.
	 */
	public void checkAddressBeforeSubmit() {
		showDefaultLoading();
		UserApi.fetchAddresses(REQUEST_LIMIT, 0,
				new ConfirmOrderAddressCheckCallback(this));
	}

	@Override
	protected void initListeners() {

		// The lyfpay option and its divider show only when AppConstants.defaultText equals this
		// fixed label; otherwise they are removed from the layout.
		if(AppConstants.defaultText.equals("校园")){
			oiv_lyfpay.setVisibility(View.VISIBLE);
			divider_line_2.setVisibility(View.VISIBLE);
		}else{
			oiv_lyfpay.setVisibility(View.GONE);
			divider_line_2.setVisibility(View.GONE);
		}

		// Both address panels start hidden until applyAddressBook or an address-list result shows
		// one of them.
		ly_address_new.setVisibility(View.GONE);
		ly_address_selected.setVisibility(View.GONE);

		Intent i = getIntent();
		// The ORDERINFO bundle must be present, because a null bundle makes the getInt call below
		// throw a NullPointerException.
		Bundle orderInfoBundle = i.getBundleExtra("ORDERINFO");
		totalMoney = orderInfoBundle.getInt("total_money");
		goodsJson = orderInfoBundle.getString("goods_info");
		shopId = orderInfoBundle.getString("shop_id");
		shopName = orderInfoBundle.getString("shop_name");
		deliveryFee = orderInfoBundle.getInt("fees_order");
		preOrderAvailable = orderInfoBundle.getBoolean("pre_order_available");
		areaId = orderInfoBundle.getString("area_id");
		areaName = orderInfoBundle.getString("area_name");

		// Falls back to the stored school area when either the area id or the area name is
		// missing. isInDeliveryArea and the new-address form both use this area.
		if (TextUtils.isEmpty(areaId) || TextUtils.isEmpty(areaName)) {
			areaId = UserPrefs.getSchoolId();
			areaName = UserPrefs.getSchoolName();
		}

		if (preOrderAvailable) {
			oiv_preorder.setVisibility(View.VISIBLE);
			divider_line_3.setVisibility(View.VISIBLE);
		} else {
			oiv_preorder.setVisibility(View.GONE);
			divider_line_3.setVisibility(View.GONE);
		}

		// 获取商家名字，无则显示购物清单
		if (TextUtils.isEmpty(shopName)) {
			tv_shop_name.setText("购物清单");
		} else {
			tv_shop_name.setText(shopName);
		}

		Intent intent = getIntent();
		Bundle submitInfoBundle = intent.getBundleExtra("SUBMITINFO");
		// The discount is read only when both keys are present, and a discount of 0 leaves
		// hasFirstOrderDiscount false.
		if (submitInfoBundle != null
				&& submitInfoBundle.containsKey("first_order_discount")
				&& submitInfoBundle.containsKey("desc_url")) {
			descUrl = submitInfoBundle.getString("desc_url");

			firstOrderDiscount = submitInfoBundle.getInt("first_order_discount",
					0);
			if (firstOrderDiscount > 0) {
				hasFirstOrderDiscount = true;
			}

		}

		/**总金额应加上送货费，减去优惠金额*/
		totalMoney = totalMoney + deliveryFee - firstOrderDiscount;

		// For example, goods totalling 2500 plus a fee of 300 minus a discount of 500 leave 2300,
		// which is shown through PriceUtil.formatPrice.
		tv_sum.setText("¥ " + PriceUtil.formatPrice(totalMoney));

		// 设置微信支付图标
		oiv_wxpay.setEndImageResource(R.drawable.circle_normal);
		// 设置支付宝支付图标
		oiv_alipay.setEndImageResource(R.drawable.circle_selected);
		payType = PAY_TYPE_ALIPAY;

		goodsInfo = JsonUtil.fromJson(goodsJson, UserGoodsInfo.class);

		if (goodsInfo != null) {
			// Goods rows come first, one per item, followed by the fee row. The fee row therefore
			// sits at index goods.size(), and any extra row at goods.size() + 1. onActivityResult
			// relies on this order. When goodsInfo is null, no goods rows are added but the fee
			// row still is.
			for (int j = 0; j < goodsInfo.goods.size(); j++) {
				addGoodsRow(goodsInfo.goods.get(j).name, goodsInfo.goods
						.get(j).num
						+ "", "¥ "
						+ PriceUtil.formatPrice(goodsInfo.goods.get(j).total));
			}
		}
		addGoodsRow("跑腿费", "", "¥ " + PriceUtil.formatPrice(deliveryFee));

		// With a first-order discount, a discount row is added in the main colour. The red packet
		// item is then made unclickable, and its label is moved into the end hint.
		if (hasFirstOrderDiscount) {
			addGoodsRowColored("新用户立减优惠", "", "-¥ "
					+ PriceUtil.formatPrice(firstOrderDiscount), getResources()
					.getColor(R.color.main_color));

			rl_favorInfo.setVisibility(View.VISIBLE);

			/*
			 * 若优惠立减开通，则不能使用红包
			 */
			oiv_redpacket.setClickable(false);
			String redPacketHint = oiv_redpacket.getLeftText();
			oiv_redpacket.setLeftText("");
			oiv_redpacket.setTextEndHint(redPacketHint);
		}

		// Runs last, so the area fallback above is already set when addresses are compared against
		// it.
		loadAddressBook();
	}

	private void loadAddressBook() {
		showDefaultLoading();
		UserApi.fetchAddresses(REQUEST_LIMIT, 0,
				new ConfirmOrderAddressCallback(this));
	}

	/**
	 * A null book or an empty list opens the blank form. Otherwise pickDefaultAddress chooses the
	 * address to show, and applySelectedAddress copies it into addrParams.
	 */
	void applyAddressBook(AddressBook addressBook) {

		if (addressBook == null || addressBook.addresses.size() <= 0) {
			showNewAddressForm();
		} else {

			AddressBook.Address defaultAddress = pickDefaultAddress(addressBook.addresses);

			applySelectedAddress(defaultAddress);
		}
	}

	/**
	 * Prefers the most recently used address if it is in the delivery area. Failing that, it takes
	 * the first in-area address in list order, and failing that, the most recent address even
	 * outside the area. Example: A is in area x and was used at 5, B is in area y and was used at
	 * 9, and the delivery area is x. The latest is B, which is out of area, so A wins. The list
	 * must be non-empty, and the result is also stored in selectedAddress.
	 */
	private AddressBook.Address pickDefaultAddress(List<AddressBook.Address> addresses) {
		selectedAddress = null;

		AddressBook.Address latestAddress = findLatestAddress(addresses);
		for (AddressBook.Address add : addresses) {
			if (isInDeliveryArea(add.area_id)
					&& add._id.equals(latestAddress._id)) {
				selectedAddress = add;
				return selectedAddress;
			} else if (isInDeliveryArea(add.area_id) && selectedAddress == null) {
				selectedAddress = add;
			}
		}
		if (selectedAddress == null) {
			selectedAddress = latestAddress;
		}
		return selectedAddress;
	}

	/**
	 * Keeps the entry with the greatest last_used_time parsed as a long. On a tie the earlier
	 * entry wins, because the comparison uses >=. An empty list makes get(0) throw, and a
	 * non-numeric time makes parseLong throw.
	 */
	private AddressBook.Address findLatestAddress(List<AddressBook.Address> addresses) {
		AddressBook.Address result = addresses.get(0);
		for (AddressBook.Address add : addresses) {
			if (Long.parseLong(result.last_used_time) >= Long
					.parseLong(add.last_used_time)) {
			} else {
				result = add;
			}
		}
		return result;
	}

	/**
	 * Compares against the area id settled in initListeners. The address's area_id must not be
	 * null, or equals is called on null.
	 */
	boolean isInDeliveryArea(String area_id) {
		return area_id.equals(areaId);
	}

	private void openNewAddress() {
		Intent intent = new Intent(this, NewAddressActivity.class);
		intent.putExtra("request_code", 120);
		startActivityForResult(intent, 120);
	}

	/**
	 * Passes the current addrParams id to the list. A pick comes back under request 119 with
	 * result code 307.
	 */
	final void openAddressList() {
		Intent intent = new Intent(this, MineAddressActivity.class);
		intent.putExtra("request_code", "confirm_order");
		intent.putExtra(EXTRA_CONFIRM_ADDR_ID, addrParams.getId());
		startActivityForResult(intent, 119);
	}

	final void showOutOfRangeDialog() {
		new ConfirmDialog(this, new ConfirmOrderConfirmListener(this))
				.setMessage("您选的收货地址不在配送范围，是否重新选择?")
				.setYesText("重新选择").setNoText("直接提交");
	}

	/**
	 * Sets the shared AppConstants.initialized flag, then submits through submitOrder, which still
	 * applies its duplicate guard.
	 */
	final void submitIgnoringRange() {
		AppConstants.initialized = true;
		submitOrder();
	}

	@Override
	protected void initData() {

		ib_back.setOnClickListener(this);
		oiv_alipay.setOnClickListener(this);
		oiv_wxpay.setOnClickListener(this);
		oiv_remark.setOnClickListener(this);
		oiv_redpacket.setOnClickListener(this);
		oiv_preorder.setOnClickListener(this);
		btn_goto_pay.setOnClickListener(this);
		oiv_lyfpay.setOnClickListener(this);
		ll_more_pay_method.setOnClickListener(this);
		tv_favorInfo.setOnClickListener(this);
		rl_building.setOnClickListener(this);

		ly_address_selected.setOnClickListener(this);
	}

	/**
	 * Request codes map to child screens: 102 red packet, 101 remark, 119 address list, 122
	 * delivery schedule. A RESULT_OK for 100 re-queries credit status. Each block tests its own
	 * code, so only the matching block acts.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 如果通过跳转回来的值... -1代表没选择
		if (requestCode == 102 && resultCode == RESULT_OK && null != data) {

			/* 首先在有结果返回的时候先恢复totalmoney的原值 */
			totalMoney += redPacketMoney;

			// totalMoney first gets the previous packet added back, then has the new one
			// subtracted. Example: 1700 after an old 300 packet becomes 2000, and a new 500 packet
			// leaves 1500. The 2000 is then shown struck through as the price before the packet.
			Bundle extras = data.getExtras();
			redPacketIndex = extras.getInt("redPacket_index");
			/* 然后接收红包money，用红包money来计算总价 */
			redPacketMoney = extras.getInt("redPacket_money");
			redPacketId = extras.getString("redPacket_Id");

			redPacketName = extras.getString("redPacket_Name");

			totalMoney -= redPacketMoney;

			// Index -1 means no packet. The struck-through price is hidden, and the row after the
			// fee row is removed if one exists. This arithmetic needs goodsInfo to be non-null.
			if (redPacketIndex == -1) {
				/* 没使用红包 */
				oiv_redpacket.setTextEndRHint("点击选择红包");
				// 不显示没用红包前价格
				tv_pass_sum.setVisibility(View.INVISIBLE);

				/* 删除添加的购物清单中红包的数据 */
				if (ll_item_group.getChildCount() > goodsInfo.goods.size() + 1) {
					ll_item_group.removeViewAt(goodsInfo.goods.size() + 1);
				}
			} else {
				/* 使用了红包 */
				oiv_redpacket.setEndRText(redPacketName);
				// 显示没用红包前价格
				tv_pass_sum.setText("¥ "
						+ PriceUtil.formatPrice(totalMoney + redPacketMoney));
				tv_pass_sum.setVisibility(View.VISIBLE);
				// 设置中划线
				tv_pass_sum.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);

				/* 增加红包优惠项 */
				/* 避免重复添加红包优惠行 */
				if (ll_item_group.getChildCount() == goodsInfo.goods.size() + 2) {
					/* 移除之前添加的红包优惠行 */
					ll_item_group.removeViewAt(goodsInfo.goods.size() + 1);
				}
				// With 3 goods, the fee row is at index 3 and a previous packet row at index 4
				// (count 5). That row is removed first, so re-picking a packet replaces it instead
				// of stacking a second row.
				addGoodsRow("红包优惠", "", "- ¥ "
						+ PriceUtil.formatPrice(redPacketMoney));
			}
			tv_sum.setText("¥ " + PriceUtil.formatPrice(totalMoney));
		}
		/* 订单备注 */
		if (requestCode == 101 && resultCode == RESULT_OK && null != data) {
			Bundle extras = data.getExtras();
			// An empty remark clears the end text; otherwise the remark itself is shown there.
			remark = extras.getString("ps_content");

			if (TextUtils.isEmpty(remark)) {
				oiv_remark.setEndRText("");
			} else {
				oiv_remark.setEndRText(remark);
			}
		}

		// Only RESULT_OK for request 100 triggers this, and the query runs without the activation
		// prompt.
		if (resultCode == RESULT_OK) {
			if (requestCode == 100) {
				queryCreditStatus(false);
			}
		}

		// data must be non-null here, since getExtras is called on it directly.
		// applyAddressFromBundle switches to the selected-address panel and copies the bundle into
		// addrParams.
		if (requestCode == 119 && resultCode == 307) {
			Bundle bundle = data.getExtras();

			if (bundle != null) {
				applyAddressFromBundle(bundle);
			}
		}
		if (requestCode == 122 && resultCode == 309) {
			Bundle bundle = data.getExtras();

			if (bundle != null) {
				isToday = bundle.getBoolean("is_today");
				preorderIndex = bundle.getInt("preorder_index");
				preorderStart = bundle.getLong("preorder_start");
				preorderEnd = bundle.getLong("preorder_end");
				String format_preorderTime = bundle.getString("preorder_time");

				// Label rules: index 0 today shows the as-soon-as-possible text. Any choice
				// tomorrow shows the tomorrow prefix plus the formatted time. A later slot today
				// shows the today prefix plus the time.
				if (preorderIndex == 0) {
					if (isToday) {
						oiv_preorder.setTextEndRHint("尽快送达");
					} else {
						oiv_preorder.setTextEndRHint("明天 "
								+ format_preorderTime);
					}
				} else {
					if (isToday) {
						oiv_preorder.setTextEndRHint("今天 "
								+ format_preorderTime);

					} else {
						oiv_preorder.setTextEndRHint("明天 "
								+ format_preorderTime);
					}
				}
			}
		}

	}

	/**
	 * showSelectedAddress clears the labels and addrParams, so the fill below must come after it.
	 */
	private void applySelectedAddress(AddressBook.Address defaultAddress) {
		if (defaultAddress == null) {
			showNewAddressForm();
		} else {
			showSelectedAddress();
			tv_name.setText(defaultAddress.name);
			tv_mobile.setText(defaultAddress.mobile);
			tv_address.setText(defaultAddress.address);
			saveAddressFromBook(defaultAddress);
		}
	}

	private void applyAddressFromBundle(Bundle bundle) {
		if (bundle == null) {
			showNewAddressForm();
		} else {
			showSelectedAddress();
			tv_name.setText(bundle.getString(EXTRA_ADDR_NAME));
			tv_mobile.setText(bundle.getString("addr_mobile"));
			tv_address.setText(bundle.getString(EXTRA_ADDR_ADDRESS));
			saveAddressFromBundle(bundle);
		}

	}

	/**
	 * Resets the form and addrParams, marks the address as new, presets the fallback area and
	 * starts a fresh building fetch for that area.
	 */
	private void showNewAddressForm() {
		ly_address_new.setVisibility(View.VISIBLE);
		ly_address_selected.setVisibility(View.GONE);
		iv_area_arrow.setVisibility(View.GONE);

		cet_name.setText("");
		cet_mobile.setText("");
		cet_detail.setText("");
		tv_area.setHint(areaName);
		tv_building.setText("");
		addrParams.clear();
		isNewAddress = true;
		addrParams.setAreaId(areaId);
		addrParams.setAreaName(areaName);
		resetBuildingSelection(areaId);

	}

	/**
	 * Clears addrParams and marks the address as not new. Callers must refill both the labels and
	 * addrParams after calling it.
	 */
	private void showSelectedAddress() {
		ly_address_selected.setVisibility(View.VISIBLE);
		ly_address_new.setVisibility(View.GONE);

		tv_name.setText("");
		tv_mobile.setText("");
		tv_address.setText("");
		addrParams.clear();
		isNewAddress = false;
	}

	/**
	 * The list bundle and an AddressBook entry fill addrParams field for field in the same way, so
	 * submitOrder reads the same keys whichever source was used.
	 */
	private void saveAddressFromBundle(Bundle bundle) {
		addrParams.setId(bundle.getString(EXTRA_ADDR_ID));
		addrParams.setName(bundle.getString(EXTRA_ADDR_NAME));
		addrParams.setMobile(bundle.getString("addr_mobile"));
		addrParams.setAddress(bundle.getString(EXTRA_ADDR_ADDRESS));
		addrParams.setAreaId(bundle.getString(EXTRA_ADDR_AREA_ID));
		addrParams.setAreaName(bundle.getString(EXTRA_ADDR_AREA_NAME));
		addrParams.setBuildingId(bundle.getString(EXTRA_ADDR_BUILDING_ID));
		addrParams.setBuildingName(bundle.getString(EXTRA_ADDR_BUILDING_NAME));
	}

	private void saveAddressFromBook(AddressBook.Address address) {
		addrParams.setId(address._id);
		addrParams.setName(address.name);
		addrParams.setMobile(address.mobile);
		addrParams.setAddress(address.address);
		addrParams.setAreaId(address.area_id);
		addrParams.setAreaName(address.area_name);
		addrParams.setBuildingId(address.building_id);
		addrParams.setBuildingName(address.building_name);
	}

	/**
	 * An open password popup is dismissed first, and only a second back press leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if (passwordPopup != null && passwordPopup.isShowing()) {
			passwordPopup.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// wxPayer is non-null whenever wxPayPending is true, because payOrder creates it before
		// setting the flag.
		if (wxPayPending) {
			openOrderDetail(wxPayer.getPayResult());
		}

	}

	/**
	 * Handles every widget registered in initData, plus iv_close and btn_nnbpay from the password
	 * popup content, which register this activity as their listener.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			onBackPressed();
			break;
		case R.id.ly_address_selected:
			openAddressList();
			break;

		case R.id.oiv_confirm_alipay:
			oiv_alipay.setEndImageResource(R.drawable.circle_selected);
			oiv_wxpay.setEndImageResource(R.drawable.circle_normal);
			oiv_lyfpay.setEndImageResource(R.drawable.circle_normal);
			payType = PAY_TYPE_ALIPAY;
			break;

		case R.id.oiv_confirm_lyfpay:
			// Does not change payType or the icons. It only starts a credit status query with the
			// activation prompt, and skips even that when PAY_TYPE_NNB is already chosen.
			if (!PAY_TYPE_NNB.equals(payType)) {
				queryCreditStatus(true);
			}
			break;

		case R.id.oiv_confirm_wxpay:
			oiv_alipay.setEndImageResource(R.drawable.circle_normal);
			oiv_wxpay.setEndImageResource(R.drawable.circle_selected);
			oiv_lyfpay.setEndImageResource(R.drawable.circle_normal);
			payType = PAY_TYPE_WXPAY;
			break;

		case R.id.ll_more_pay_method:
			// Grows oiv_wxpay's height from 0 to the alipay row's measured height over 500 ms,
			// then hides the trigger so the expansion cannot repeat.
			final ViewGroup.LayoutParams params = oiv_wxpay.getLayoutParams();
			ValueAnimator va = ValueAnimator.ofInt(0,
					oiv_alipay.getMeasuredHeight());
			va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					params.height = (Integer) valueAnimator.getAnimatedValue();
					oiv_wxpay.setLayoutParams(params);
				}
			});
			va.setDuration(500);
			va.start();
			ll_more_pay_method.setVisibility(View.GONE);
			break;

		case R.id.oiv_confirm_redpacket:
			Bundle bundle = new Bundle();
			// billMoney is the price before any packet, so the chooser sees the full amount even
			// after a packet was applied.
			bundle.putInt("billMoney", totalMoney + redPacketMoney);
			bundle.putInt("index", redPacketIndex);
			Intent intent_to_selectRedPacket = new Intent(this,
					SelectRedPacketActivity.class);
			intent_to_selectRedPacket.putExtras(bundle);
			startActivityForResult(intent_to_selectRedPacket, 102);
			break;

		case R.id.oiv_confirm_preorder:
			openPreorderSchedule();
			break;

		case R.id.oiv_confirm_remark:
			Bundle bundle_remark = new Bundle();
			bundle_remark.putString("ps_content0", remark);
			Intent intent_to_addPs = new Intent(this, AddPsActivity.class);
			intent_to_addPs.putExtras(bundle_remark);
			startActivityForResult(intent_to_addPs, 101);
			break;

		case R.id.tv_favorInfo:
			WebviewInfoActivity.start(this, descUrl, "优惠说明");
			break;

		case R.id.btn_goto_pay:
			validateAndSubmit();
			break;

		case R.id.rl_building:
			loadBuildings(addrParams.getAreaId());
			break;

		// Closing the password popup abandons this payment and opens the order detail marked
		// unpaid.
		case R.id.iv_close:
			if (passwordPopup != null && passwordPopup.isShowing()) {
				passwordPopup.dismiss();
			}

			openOrderDetail(false);
			break;
		// The password must be exactly six characters. Only its MD5 digest is sent, together with
		// orderId.
		case R.id.btn_nnbpay:
			String password = passwordView.getPassWord();
			if (TextUtils.isEmpty(password) || password.length() != 6) {
				UiUtil.showToast("请输入六位数字密码");
				break;
			}

			UserApi.payByNonobank(orderId, Md5Util.md5(password),
					new ConfirmOrderPayCallback(this));
			break;
		}

	}

	private void openPreorderSchedule() {
		Intent intent = new Intent(this, PreorderScheduleActivity.class);
		intent.putExtra("shop_id", shopId);
		intent.putExtra("is_today", isToday);
		intent.putExtra("preorder_index", preorderIndex);
		startActivityForResult(intent, 122);

		overridePendingTransition(R.anim.abc_slide_in_bottom,
				R.anim.stay);
	}

	final void saveAddress() {
		showDefaultLoading();
		UserApi.addAddress(addrParams, new ConfirmOrderSaveAddressCallback(this));

	}

	/**
	 * Needs isBuildingLoaded to be true and a non-null area id; otherwise it only shows a toast
	 * asking for an area.
	 */
	private void loadBuildings(String areaId) {
		if (!isBuildingLoaded || areaId == null) {
			UiUtil.showToast("请先选择区域");
			return;
		}

		showDefaultLoading();
		UserApi.fetchBuildings(areaId, new ConfirmOrderBuildingsCallback(this));
	}

	/**
	 * setContentView comes after show, because AlertDialog installs its own layout when first
	 * shown and would replace an earlier one. Item picks and the cancel button both receive the
	 * dialog so they can close it.
	 */
	void showBuildingDialog(List<BuildingList.Building> buildings) {
		final AlertDialog ad = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = LayoutInflater
				.from(ConfirmOrderActivity.this);
		View layout = inflater.inflate(R.layout.listview_building_list, null);

		ListView lv_building = (ListView) layout.findViewById(R.id.lv_building);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

		BuildingAdapter adapter = new BuildingAdapter(this, buildings);
		lv_building.setAdapter(adapter);
		lv_building
				.setOnItemClickListener(new BuildingPickListener(this, buildings, ad));
		tv_cancel.setOnClickListener(new ConfirmOrderDismissListener(this, ad));

		ad.show();
		ad.setContentView(layout);
	}

	private void openAreaSelect() {
		Intent intent = new Intent(this, AreaSelectActivity.class);
		startActivityForResult(intent, 121);
	}

	private void queryCreditStatus(final boolean askToActivate) {
		showLoading("加载中");

		UserApi.fetchNonobankStatus(new ConfirmOrderStatusCallback(this, askToActivate));
	}

	final void showActivateDialog() {
		final MaterialDialog alertDialog = new MaterialDialog(this);
		alertDialog.setTitle("还没有绑定哦").setMessage("一分钟激活即可0元付");
		alertDialog.setPositiveButton("我要激活",
				new ConfirmOrderRechargeClickListener(this, alertDialog));
		alertDialog.setNegativeButton("狠心离去",
				new ConfirmOrderCancelListener(this, alertDialog));
		alertDialog.show();
	}

	/**
	 * Repeat calls while orderSubmitting is true do nothing. The order takes the name, address,
	 * mobile and building id from addrParams, whichever address path filled it.
	 */
	private void submitOrder() {
		if (!orderSubmitting) {
			OrderParams params = new OrderParams();
			params.setSid(shopId);
			params.setName(addrParams.getName());
			params.setAddress(addrParams.getAddress());
			params.setAddressId(addrParams.getId());
			params.setMobile(addrParams.getMobile());
			params.setBid(addrParams.getBuildingId());
			params.setType(payType);
			params.setGoods(goodsJson.substring(9, goodsJson.length() - 1));
			params.setLongitude("" + AppConstants.longitude);
			params.setLatitude("" + AppConstants.latitude);

			// 用户备注
			params.setRemark(remark);

			// 使用红包id
			params.setRedpacket(redPacketId);

			if (preOrderAvailable) {
				ArrayList<Long> arrayList = new ArrayList<>();
				// The schedule is sent for every choice except today at index 0. For example,
				// tomorrow at index 0 still sends its start and end.
				if (isToday && preorderIndex > 0 || !isToday) {
					arrayList.add(preorderStart);
					arrayList.add(preorderEnd);
					params.setSchedule(arrayList);
				}
			}

			orderSubmitting = true;

			showDefaultLoading();

			UserApi.createOrder(params, new ConfirmOrderSubmitCallback(this));
		}
	}

	final void showPreorderDisabledDialog() {
		new ConfirmDialog(this,
				new ConfirmOrderPreorderListener(this)).setMessage(
				"此店铺已关闭订单预约功能，订单将尽快送达").setYesText("继续提交").setNoText("取消");
	}

	final void clearShopCart() {
		MainApp.getCartItemMap().remove(shopId);
	}

	/**
	 * The payer objects are created lazily and reused. Without the wxpay client installed, the
	 * user is sent straight to the order detail marked unpaid.
	 */
	final void payOrder() {
		if (PAY_TYPE_ALIPAY.equals(payType)) {
			if (alipayPayer == null) {
				alipayPayer = new PayManager(this, payCallback);
			}
			alipayPayer.pay(orderId, "示例商城", "示例商城", PriceUtil.formatPrice(payAmount));
		} else if (PAY_TYPE_WXPAY.equals(payType)) {
			if (wxPayer == null) {
				wxPayer = new WxPayer(this);
			}

			if (!wxPayer.isInstalled()) {
				UiUtil.showToast("请确认微信客户端");
				openOrderDetail(false);
			} else {
				wxPayer.pay(orderId);
				wxPayPending = true;

			}

		} else if (PAY_TYPE_NNB.equals(payType)) {
			payWithNnb();
		}
	}

	private void payWithNnb() {
		UserApi.fetchNonobankCredit(new ConfirmOrderCreditCallback(this));
	}

	final void showInsufficientBalanceDialog() {
		MaterialDialog dialog = new MaterialDialog(this);
		dialog.setTitle("0元付余额不足").setMessage("请更换其他支付方式");
		dialog.setPositiveButton("确定",
				new ConfirmOrderDialogCloseListener(this, dialog));
		dialog.show();
	}

	final void showNnbPasswordPopup() {
		// passwordPopup is kept so that onBackPressed and the close button can dismiss it.
		// passwordView is kept for the pay button to read.
		passwordPopup = new CommonPopupWindow.PopupBuilder(this, rl_parent)
				.setLayoutRes(R.layout.popupwindow_nnbpay_pwd)
				.setBackground(new ColorDrawable(Color.TRANSPARENT))
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
				.setAnimationStyle(R.style.PopupAnimation).setWidth(260)
				.setGravity(Gravity.TOP).setOffsetY(200).show();

		View contentView = passwordPopup.getContent();

		TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
		TextView tv_credit = (TextView) contentView
				.findViewById(R.id.tv_credit);
		passwordView = (GridPasswordView) contentView
				.findViewById(R.id.grid_pwd);
		contentView.findViewById(R.id.iv_close).setOnClickListener(this);
		contentView.findViewById(R.id.btn_nnbpay).setOnClickListener(this);

		// Amounts are shown by dividing by 100.00. For example, 1500 prints as 15.0, because
		// String.valueOf is given a double.
		tv_money.setText("￥" + String.valueOf(payAmount / 100.00));
		tv_credit.setText("剩余可用额度：" + String.valueOf(creditBalance / 100.00));
	}

	/**
	 * Starts OrderDetailActivity with FLAG_ACTIVITY_CLEAR_TOP and sets result 302 for the caller.
	 * This activity is finished 500 ms later, not immediately.
	 */
	public void openOrderDetail(boolean isPaySucc) {
		Intent main_intent = new Intent(this, OrderDetailActivity.class);
		main_intent.putExtra("ORDERID", orderId);
		main_intent.putExtra("ISPAYSUCC", isPaySucc);
		main_intent.putExtra("PAYMETHOD", payType);
		main_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setResult(302);
		startActivity(main_intent);

		new Handler().postDelayed(
				new FinishRunnable(this), 500);
	}

	/**
	 * A static nested class that holds the activity through an explicit field rather than an
	 * implicit outer reference.
	 */
	private static class FinishRunnable implements Runnable {

		private ConfirmOrderActivity activity;

		FinishRunnable(ConfirmOrderActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.finish();
		}
	}

	/**
	 * Same as addGoodsRowColored, using the normal text colour.
	 */
	private void addGoodsRow(String goodsName, String goodsNum,
			String goodsTotal) {
		addGoodsRowColored(goodsName, goodsNum, goodsTotal, getResources()
				.getColor(R.color.text_color));
	}

	/**
	 * Each call inflates a new row and appends it to the end of ll_item_group, so the call order
	 * sets the row indexes that onActivityResult depends on.
	 */
	private void addGoodsRowColored(String goodsName, String goodsNum,
			String goodsTotal, int color) {
		GoodsRowHolder holder = new GoodsRowHolder();
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layoutview_item_goods, null);

		holder.goodsNameView = (TextView) view
				.findViewById(R.id.tv_item_goodsname_confirmOrder);
		holder.goodsNumView = (TextView) view
				.findViewById(R.id.tv_item_goodsnum_confirmOrder);
		holder.goodsTotalView = (TextView) view
				.findViewById(R.id.tv_item_goodscount_confirmOrder);

		holder.goodsNameView.setText(goodsName);
		holder.goodsNameView.setTextColor(color);

		holder.goodsNumView.setText(goodsNum);
		holder.goodsNumView.setTextColor(color);

		holder.goodsTotalView.setText(goodsTotal);
		holder.goodsTotalView.setTextColor(color);

		// An empty count is made INVISIBLE rather than GONE, so the view keeps its space.
		if (TextUtils.isEmpty(goodsNum)) {
			holder.goodsNumView.setVisibility(View.INVISIBLE);
		}

		ll_item_group.addView(view);
	}

	/**
	 * A saved address goes through the re-fetch check. A new address is validated in order
	 * (mobile, then area name, then detail address), stopping at the first failure with a toast,
	 * and is saved on success. The saved-address path returns true because its check finishes in a
	 * callback.
	 */
	private boolean validateAndSubmit() {
		boolean validated = true;
		if (!isNewAddress) {
			checkAddressBeforeSubmit();
		} else {
			addrParams.setName(cet_name.getText().toString());
			addrParams.setMobile(cet_mobile.getText().toString());
			addrParams.setAddress(cet_detail.getText().toString());
			if (TextUtils.isEmpty(addrParams.getMobile())
					|| !PhoneValidator.isValid(addrParams.getMobile())) {
				UiUtil.showToast("请填写正确的手机号码");
				validated = false;
			} else {
				if (TextUtils.isEmpty(addrParams.getAreaName())) {
					UiUtil.showToast("请选择收货区域");
					validated = false;
				} else {
					if (TextUtils.isEmpty(addrParams.getAddress())) {
						UiUtil.showToast("请填写收货详细地址");
						validated = false;
					} else {
						saveAddress();
					}
				}
			}
		}
		return validated;
	}

	/**
	 * Hides the building row, clears isBuildingLoaded and requests the buildings for the area
	 * again.
	 */
	private void resetBuildingSelection(String areaId) {
		isBuildingLoaded = false;
		cet_detail.setHint("填写详细地址");
		rl_building.setVisibility(View.GONE);
		UserApi.fetchBuildings(areaId, new ConfirmOrderBuildingCallback(this));
	}

	/**
	 * Holds the three text views of one goods row while addGoodsRowColored fills them.
	 */
	class GoodsRowHolder {
		TextView goodsNameView;
		TextView goodsNumView;
		TextView goodsTotalView;
	}

}
