/*
 * Shows one shop's goods, grouped by type, and keeps a local cart that the user fills with the add
 * and minus buttons on each row. Loading runs as a chain: loadData calls initPage, which reads the
 * intent extras, may ask the server for preselected cart goods, then requests shop info; that
 * reply sets the fee, the open flag and the type list, then asks for the first page of goods of
 * the selected type. Requests run through HttpRequestTask, and their replies come back to Handler
 * fields that parse JSON and rebuild adapters. The parallel lists cartItems and cartIds, plus
 * cartCount and skip, are shared by the list adapters, the click listeners and the handlers.
 * Checkout either posts the cart or opens the order confirmation screen, and login and order
 * results come back through onActivityResult.
 */
package com.ixvonex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvonex.user.R;
import com.ixvonex.user.container.GoodsListContainer;
import com.ixvonex.user.container.GoodsTypesListContainer;
import com.ixvonex.user.domain.GoodsList;
import com.ixvonex.user.domain.GoodsTypesList;
import com.ixvonex.user.domain.UserGoodsInfo;
import com.ixvonex.user.pullrefreshview.PullToRefreshBase;
import com.ixvonex.user.pullrefreshview.PullToRefreshListView;
import com.ixvonex.user.adapter.BaseListAdapter;
import com.ixvonex.user.log.AppLog;
import com.ixvonex.user.config.AppConfig;
import com.ixvonex.user.utils.DimenUtils;
import com.ixvonex.user.utils.HttpRequestTask;
import com.ixvonex.user.utils.ImageLoader;
import com.ixvonex.user.utils.JsonUtils;
import com.ixvonex.user.utils.MoneyFormat;
import com.ixvonex.user.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoToShopActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Left list of goods types; GoodsTypeAdapter highlights the row at selectedTypeIndex.
	 */
	ListView typeListView;
	/**
	 * Loading wrapper around goodsListView; findViews leaves only scroll loading on, and
	 * goodsHandler turns paging off once a short page arrives.
	 */
	PullToRefreshListView goodsRefreshView;
	ListView goodsListView;

	private ImageButton backButton;
	TextView shopNameText;

	/**
	 * Created on the first tap of the cart bar while the cart has items, so it and boxAdapter stay
	 * null until then.
	 */
	GoodsBoxPopup boxPopup;
	private ListView boxListView;
	/**
	 * Bottom cart bar: tapping it toggles the box popup, and its window position is where the fly
	 * animation ends.
	 */
	RelativeLayout goodsBox;
	private ImageView cartIcon;
	private TextView cartCountText;
	private TextView totalText;
	TextView feesText;
	private Button checkoutButton;

	LinearLayout shopNoticeLayout;
	private LinearLayout openTimeLayout;
	private TextView openTimeText;
	TextView noticeText;
	/**
	 * Rebuilt on each showNoticePopup call and dismissed from onClick through the cross image.
	 */
	PopupWindow noticePopup;
	private TextView popupNoticeText;

	private LinearLayout bgLayout;
	private ImageView flyDot;
	/**
	 * Last overlay that animateToCart added to the decor view; each overlay is removed when its
	 * own animation ends.
	 */
	private ViewGroup overlay;

	GoodsTypeAdapter typeAdapter;
	GoodsAdapter goodsAdapter;
	private GoodsBoxAdapter boxAdapter;

	/**
	 * Rows asked for per goods request; a reply with fewer rows than this ends paging for the
	 * current type.
	 */
	private final int pageSize = 25;
	String shopId;
	String shopName;
	/**
	 * Delivery fee from the shop info reply; before login, checkout compares the cart total with
	 * it, and it is passed on to the order screen.
	 */
	int deliveryFee;
	String notice;
	/**
	 * Opening time text from the server, shown by showClosedState while the shop is closed.
	 */
	String openTime = "";
	/**
	 * Set from the shop info reply; while false, add buttons do nothing and checkout only shows a
	 * toast.
	 */
	boolean isOpen;

	GoodsTypesList goodsTypes;
	GoodsList goodsList;

	GoodsTypesListContainer goodsTypesContainer;
	/**
	 * Wraps goodsList, which holds every row loaded so far for the selected type; rebuilt on each
	 * goods reply and read by GoodsAdapter.
	 */
	GoodsListContainer goodsContainer;

	/**
	 * cartItems and cartIds stay parallel: cartIds at index i is the _id of the goods in cartItems
	 * at i, so indexOf on cartIds finds a cart line. Every add and remove below changes both lists
	 * at the same index.
	 */
	List<CartItem> cartItems;
	List<String> cartIds;

	/**
	 * Units in the cart, the sum of all line counts; each add raises it by one and each remove
	 * lowers it by one.
	 */
	int cartCount = 0;
	int selectedTypeIndex = 0;
	/**
	 * Rows shown for the selected type, set by goodsHandler and used as the offset of the next
	 * page; while it is 0, the next goods reply replaces the list.
	 */
	int skip = 0;
	public boolean needsRefresh = false;

	/**
	 * Cart JSON built by checkout, used both for the order request and for the order screen
	 * extras.
	 */
	String goodsInfo;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_goto_shop;
	}

	@Override
	protected void findViews() {
		backButton = (ImageButton) findViewById(R.id.ib_back_title_Ashop);
		typeListView = (ListView) findViewById(R.id.lv_goodsTypeList_Ashop);
		goodsRefreshView = (PullToRefreshListView) findViewById(R.id.lv_goods_Ashop);

		shopNameText = (TextView) findViewById(R.id.tv_title_shopname_Ashop);
		cartCountText = (TextView) findViewById(R.id.tv_num_Ashop);
		totalText = (TextView) findViewById(R.id.tv_total_Ashop);
		feesText = (TextView) findViewById(R.id.tv_fees_Ashop);
		checkoutButton = (Button) findViewById(R.id.btn_isok_Ashop);

		goodsBox = (RelativeLayout) findViewById(R.id.rl_goodsbox_Ashop);
		bgLayout = (LinearLayout) findViewById(R.id.ll_bg_Ashop);

		// The inner ListView shows the rows; the wrapper only drives loading. Pull gestures are
		// turned off, so more rows load on scrolling.
		goodsListView = goodsRefreshView.getRefreshableView();

		goodsRefreshView.setPullRefreshEnabled(false);
		goodsRefreshView.setPullLoadEnabled(false);
		goodsRefreshView.setScrollLoadEnabled(true);

		shopNoticeLayout = (LinearLayout) findViewById(R.id.shop_notice);
		noticeText = (TextView) findViewById(R.id.tv_shop_notice_detail);

		openTimeLayout = (LinearLayout) findViewById(R.id.ll_shop_open_time);
		openTimeText = (TextView) findViewById(R.id.tv_shop_open_time);

		cartIcon = (ImageView) findViewById(R.id.iv_cart);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(new backOnClickListener());
		typeListView.setOnItemClickListener(new typeItemOnClickListener());

		// Both callbacks use the field skip, the number of rows shown. Pull down asks for rows 0
		// to skip again; pull up asks for pageSize rows after them, which goodsHandler appends
		// because skip is not 0. With 25 rows shown, pull up sends skip 25, limit 25.
		goodsRefreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadGoods(
								goodsTypesContainer
										.getTypeID(selectedTypeIndex), 0, skip);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadGoods(
								goodsTypesContainer
										.getTypeID(selectedTypeIndex), skip,
								pageSize);
					}
				});

		// Checkout needs an open shop and a login. Without a login, the login screen opens with
		// request code 2 and a flag: cartFlag when the cart total is below deliveryFee,
		// checkoutFlag otherwise. A fee of 300 with a cart of 250 sends cartFlag.
		checkoutButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isOpen) {
					if (AppConfig.loggedIn) {
						checkout();
					} else {
						Intent intent = new Intent(GoToShopActivity.this,
								LoginActivity.class);
						if (getTotalPrice() < deliveryFee)
							intent.putExtra("cartFlag", true);
						else
							intent.putExtra("checkoutFlag", true);
						startActivityForResult(intent, 2);
						overridePendingTransition(R.anim.login_in, R.anim.stay);
					}
				} else {
					AppConfig.showToast(GoToShopActivity.this,
							R.string.shop_closed);
				}
			}
		});

		// An empty cart only gets a toast; otherwise the popup is built once, anchored to the cart
		// bar, and each tap shows or hides it.
		goodsBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (cartItems.isEmpty()) {
					AppConfig.showToast(GoToShopActivity.this,
							R.string.no_purchase_goods);
				} else {
					if (boxPopup == null) {
						boxPopup = new GoodsBoxPopup(GoToShopActivity.this,
								goodsBox);
					}
					boxPopup.toggle();
				}
			}
		});

		shopNoticeLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showNoticePopup();
			}
		});
	}

	/**
	 * Formats the current date as eight digits, year then month then day, in the device's default
	 * time zone, to compare with the stored shop date.
	 */
	final String getToday() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		return formatter.format(date);
	}

	/**
	 * Asks the shop endpoint for the notice; tokens and uid go in only when logged in, and
	 * shopNoticeHandler shows or hides the notice bar from the reply.
	 */
	final void loadShopNotice() {
		JSONObject json = new JSONObject();
		try {
			if (AppConfig.loggedIn) {
				json.put("user_token", UserPrefs.getUserToken(this));
				json.put("server_token", UserPrefs.getServerToken(this));
				json.put("uid", UserPrefs.getUid(this));
			}
			json.put("sid", shopId);

			new HttpRequestTask(AppConfig.shopUrl, json, shopNoticeHandler).start();
		} catch (Exception ex) {
			AppLog.log(ex.getMessage());
		}
	}

	final void checkout() {
		// Built first because both paths below send it.
		goodsInfo = buildGoodsInfo();

		// While the stored shop date is not today, the cart is sent to the server instead of opening the order page
		if (!UserPrefs.getShopDate(this).equals(getToday())) {
			JSONObject json = new JSONObject();
			// Any exception while building or starting this request is caught silently, and
			// control falls through to open the order page instead.
			try {
				json.put("user_token", UserPrefs.getUserToken(this));
				json.put("server_token", UserPrefs.getServerToken(this));
				json.put("uid", UserPrefs.getUid(this));
				json.put("sid", shopId);
				json.put("did", UserPrefs.getDeviceId(this));
				// Drops the first nine characters and the last one of the cart JSON; for output
				// shaped as {"goods":[...]} that leaves the bare array.
				json.put("goods", goodsInfo.substring(9, goodsInfo.length()-1));
				new HttpRequestTask(AppConfig.orderUrl, json, orderHandler).start();
				// After posting, the order page is not opened; orderHandler shows the result and
				// reloads the opening time.
				initStatusBarPlaceholder();
				return;
			} catch (Exception ex) {
			}
		}

		// The order screen gets total, cart JSON, shop id and fee in one bundle under ORDERINFO,
		// and answers through onActivityResult with request code 3.
		Bundle orderExtras = new Bundle();
		orderExtras.putInt("total_money", getTotalPrice());
		orderExtras.putString("goods_info", goodsInfo);
		orderExtras.putString("shop_id", shopId);
		orderExtras.putInt("fees_order", deliveryFee);

		Intent orderIntent = new Intent(this, ConfirmOrderActivity.class);
		orderIntent.putExtra("ORDERINFO", orderExtras);
		startActivityForResult(orderIntent, 3);
		overridePendingTransition(R.anim.slide_right_in, R.anim.stay);
	}

	/**
	 * Changes the bar only for a closed shop: it hides total and fee, shows the opening time, and
	 * swaps the button and cart icon to their closed look. No branch here restores the open look.
	 */
	final void showClosedState() {
		if (!isOpen) {
			checkoutButton.setText("打烊了");
			checkoutButton.setBackgroundResource(R.drawable.shape_buy_bg);
			feesText.setVisibility(View.INVISIBLE);
			totalText.setVisibility(View.INVISIBLE);
			openTimeLayout.setVisibility(View.VISIBLE);
			openTimeText.setText(openTime);
			cartIcon.setBackgroundResource(R.drawable.btn_cart_closed);
		}
	}

	/**
	 * Builds a new popup on each call, 320 by 240 dp, centred over the page. The window is dimmed
	 * to alpha 0.7 while it shows, and the dismiss listener sets it back to 1.0. Being focusable
	 * and outside-touchable with a background lets a tap outside close it; the cross image closes
	 * it through the activity's onClick.
	 */
	final void showNoticePopup() {
		View noticeView = View.inflate(this,
				R.layout.popuwindow_shop_notice, null);
		ImageView crossImage = (ImageView) noticeView
				.findViewById(R.id.iv_cross_shop_notice);
		popupNoticeText = (TextView) noticeView
				.findViewById(R.id.tv_shop_notice_detail);
		popupNoticeText.setText(notice);
		noticePopup = new PopupWindow(noticeView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		noticePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		noticePopup.setFocusable(true);
		noticePopup.setHeight(DimenUtils.dp(this, 240));
		noticePopup.setWidth(DimenUtils.dp(this, 320));
		noticePopup.setOutsideTouchable(true);
		noticePopup.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
		noticePopup.showAtLocation(bgLayout, Gravity.CENTER, 0, 0);
		noticePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);

		crossImage.setOnClickListener(GoToShopActivity.this);
	}

	/**
	 * The cart lists are created only while still null, so a second call keeps the cart. The
	 * launching intent must carry extras, as getExtras is dereferenced at once.
	 */
	private void readIntentExtras() {
		if (cartIds == null) {
			cartIds = new ArrayList<String>();
		}
		if (cartItems == null) {
			cartItems = new ArrayList<CartItem>();
		}

		Bundle extra = this.getIntent().getExtras();
		shopId = extra.getString("shop_id");
		shopName = extra.getString("shop_name");
		selectedTypeIndex = extra.getInt("index_item", 0);
		// With both sel_good and sel_num present, the ids in sel_good go to the cart endpoint, and
		// cartHandler adds one unit for each goods returned.
		if (extra.containsKey("sel_good") && extra.containsKey("sel_num")) {
			JSONObject json = new JSONObject();
			try {
				json.put("user_token", UserPrefs.getUserToken(this));
				json.put("server_token", UserPrefs.getServerToken(this));
				json.put("uid", UserPrefs.getUid(this));
				json.put("sid", shopId);
				json.put("ids", extra.getString("sel_good"));
				new HttpRequestTask(AppConfig.cartUrl, json, cartHandler).start();
			} catch (Exception ex) {
				AppLog.log(ex.getMessage());
			}
		}

		if (!TextUtils.isEmpty(notice)) {
			shopNoticeLayout.setVisibility(View.VISIBLE);
			noticeText.setText(notice);
		}
		shopNameText.setText(shopName);
		feesText.setText(" 跑腿费 ¥ " + MoneyFormat.format(deliveryFee));
		// The total starts at zero; GoodsAdapter rewrites it whenever a row is bound.
		totalText.setText("￥0");
	}

	/**
	 * Order matters: the cart lists and shopId must exist before loadShopInfo starts and its
	 * handler uses them.
	 */
	private void initPage() {
		readIntentExtras();
		initStatusBarPlaceholder();
		loadShopInfo();
	}

	/**
	 * Requests shop details for shopId, with the login tokens only when logged in; shopInfoHandler
	 * takes the reply.
	 */
	public void loadShopInfo() {
		JSONObject json = new JSONObject();
		try {
			if (AppConfig.loggedIn) {
				json.put("user_token", UserPrefs.getUserToken(this));
				json.put("server_token", UserPrefs.getServerToken(this));
				json.put("uid", UserPrefs.getUid(this));
			}
			json.put("sid", shopId);
			new HttpRequestTask(AppConfig.shopUrl, json, shopInfoHandler).start();
		} catch (Exception ex) {
			AppLog.log(ex.getMessage());
		}
	}

	/**
	 * Made while the activity is built on the UI thread, so replies are handled there. what 1 is a
	 * failed request whose obj, when present, is the message to show.
	 */
	Handler shopInfoHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			String reply = (String) msg.obj;
			if (msg.what == 1) {
				if (TextUtils.isEmpty(reply)) {
					AppConfig.showToast(GoToShopActivity.this,
							R.string.shopinfo_failed);
				} else {
					AppConfig.showToast(GoToShopActivity.this, reply);
				}
			} else if (msg.what == 0) {
				// Here msg.obj holds the response body, and what 0 means the
				// request returned.
				JSONObject shopInfo = null;
				JSONObject resultJson = null;
				boolean success = false;
				hideLoading();
				try {
					shopInfo = new JSONObject(reply);
					// On success the result object is read twice: directly for notice, fee and
					// open flag, then through Gson as the type list.
					success = shopInfo.getBoolean("success");
					if (success) {
						resultJson = shopInfo.getJSONObject("result");
						notice = resultJson.getString("notice");
						Gson gson = new Gson();
						deliveryFee = resultJson.getInt("delivery_fee");
						isOpen = resultJson.getBoolean("is_open");
						showClosedState();
						goodsTypes = gson.fromJson(shopInfo.getJSONObject(
								"result").toString(), GoodsTypesList.class);
						goodsTypesContainer = new GoodsTypesListContainer(
								goodsTypes);
						typeAdapter = new GoodsTypeAdapter();
						typeListView.setAdapter(typeAdapter);
						// On the first load the field skip is still 0, so goodsHandler treats this
						// page as a replacement.
						if (goodsTypesContainer.getLength() >= 1) {
							String typeId = goodsTypesContainer
									.getTypeID(selectedTypeIndex);
							loadGoods(typeId, 0, pageSize);
						} else {
							AppConfig.showToast(GoToShopActivity.this,
									R.string.no_goods_info);
						}
					} else {
						// A failed reply still carries open_time, kept for showClosedState; its
						// result text becomes the toast.
						openTime = shopInfo.getString("open_time");
						AppConfig.showToast(GoToShopActivity.this,
								shopInfo.getString("result"));
					}
				} catch (JsonSyntaxException e) {
					AppLog.log("shopinfo json error");
					AppConfig.showToast(GoToShopActivity.this,
							R.string.shopinfo_failed);
				} catch (JSONException e) {
					AppLog.log("shopinfo json error");
					AppConfig.showToast(GoToShopActivity.this,
							R.string.shopinfo_failed);
				}
			}
		}
	};

	/**
	 * Asks for the opening time; orderHandler calls this after an order post succeeds.
	 */
	public void loadOpenTime() {
		JSONObject json = new JSONObject();
		try {
			if (AppConfig.loggedIn) {
				json.put("user_token", UserPrefs.getUserToken(this));
				json.put("server_token", UserPrefs.getServerToken(this));
				json.put("uid", UserPrefs.getUid(this));
			}
			json.put("sid", shopId);

			new HttpRequestTask(AppConfig.openTimeUrl, json, openTimeHandler).start();
		} catch (Exception ex) {
			AppLog.log(ex.getMessage());
		}
	}

	/**
	 * Both branches store the result text in openTime; on success showClosedState shows it, but
	 * only when the shop is closed.
	 */
	Handler openTimeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String reply = (String) msg.obj;
			if (msg.what == 1) {
				if (TextUtils.isEmpty(reply)) {
					AppConfig.showToast(GoToShopActivity.this,
							R.string.shopinfo_failed);
				} else {
					AppConfig.showToast(GoToShopActivity.this, reply);
				}
			} else if (msg.what == 0) {
				JSONObject openInfo = null;
				boolean success = false;
				hideLoading();
				try {
					openInfo = new JSONObject(reply);
					success = openInfo.getBoolean("success");
					if (success) {
						openTime = openInfo.getString("result");
						showClosedState();
					} else {
						openTime = openInfo.getString("result");
						AppConfig.showToast(GoToShopActivity.this,
								openInfo.getString("result"));
					}
				} catch (JSONException ex) {
					AppLog.log("openInfo json error");
					AppConfig.showToast(GoToShopActivity.this,
							R.string.shopinfo_failed);
				}
			}
		};
	};

	/**
	 * The parameters skip and pageSize shadow the fields. The request uses the parameters, while
	 * goodsHandler chooses between replacing and appending by the field skip, so callers set the
	 * field before the reply arrives. A type tap sets skip to 0 and sends skip 0, limit 25.
	 */
	public void loadGoods(String typeId, int skip, int pageSize) {
		JSONObject json = new JSONObject();
		try {
			if (AppConfig.loggedIn) {
				json.put("user_token", UserPrefs.getUserToken(this));
				json.put("server_token", UserPrefs.getServerToken(this));
				json.put("uid", UserPrefs.getUid(this));
				AppLog.log(UserPrefs.getUid(this));
			}
			json.put("sid", shopId);
			json.put("tid", typeId);
			json.put("limit", pageSize);
			json.put("skip", skip);
			AppLog.log("goodSkip=" + this.skip);
			new HttpRequestTask(AppConfig.goodsUrl, json, goodsHandler).start();
		} catch (Exception ex) {
			// No reply comes when the request cannot be built, so the loading state and refresh
			// footer are cleared here.
			hideLoading();
			goodsRefreshView.onRefreshComplete();
			AppLog.log(ex.getMessage());
		}
	}

	/**
	 * Choosing another type turns paging back on after a short page may have turned it off;
	 * tapping the current type again reloads its first page without doing that. skip is reset
	 * before the request so goodsHandler replaces the rows.
	 */
	class typeItemOnClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (position != selectedTypeIndex) {
				goodsRefreshView.setPullLoadEnabled(true);
				selectedTypeIndex = position;
			}
			typeAdapter.notifyDataSetChanged();
			String typeId = goodsTypesContainer.getTypeID(position);

			skip = 0;
			loadGoods(typeId, 0, pageSize);
		}
	}

	/**
	 * Sends RESULT_CANCELED to the caller before closing with the slide-out animation.
	 */
	class backOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
		}

	}

	/**
	 * Only the result code is checked, so a 100 or 101 from the login screen (request 2) and from
	 * the order screen (request 3) take the same paths.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 100 reloads every row loaded so far (0..skip), so the list is redrawn after
		// login; skip restarts at 0, so goodsHandler shows the reloaded rows in place of the old
		// ones and counts them once. Result 101 is passed on to this activity's caller.
		if (resultCode == 100) {
			AppConfig.showToast(GoToShopActivity.this, R.string.goods_login);
			needsRefresh = true;
			loadGoods(goodsTypesContainer.getTypeID(selectedTypeIndex), 0, skip);
			skip = 0;
		} else if (resultCode == 101) {
			setResult(101);
			finish();
		}
	};

	/**
	 * Cart popup that fills the window from the top down to the cart bar: its height is the
	 * visible display height minus the bar height, e.g. 1800 − 120 = 1680 px. It is not focusable,
	 * so the cart bar below keeps receiving taps and can toggle it; a tap on the content view
	 * dismisses it. Its constructor creates boxAdapter, which the add and remove listeners refresh
	 * once it exists.
	 */
	public class GoodsBoxPopup extends PopupWindow {
		private View contentView;
		private View anchorView;

		public GoodsBoxPopup(Activity context, View anchorView) {
			super(context);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(
					R.layout.popuwindow_goodsbox, null);
			this.anchorView = anchorView;

			Rect r = new Rect();
			context.getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(r);

			int h = r.height();
			AppLog.log("getDecorView " + h + " parent "
					+ anchorView.getHeight());

			setContentView(contentView);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(h - anchorView.getHeight());
			setFocusable(false);
			setOutsideTouchable(false);
			setAnimationStyle(R.style.Animation_Schools_Box);
			setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			update();
			
			boxAdapter = new GoodsBoxAdapter();
			boxListView = (ListView) contentView
					.findViewById(R.id.lv_item_goodsbox_popuwindow);
			boxListView.setAdapter(boxAdapter);
			
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					boxPopup.dismiss();
				}
			});

		}

		/**
		 * Shown at the top of the window so its bottom edge meets the cart bar.
		 */
		public void toggle() {
			if (!isShowing()) {
				showAtLocation(anchorView, Gravity.TOP, 0, 0);
			} else {
				dismiss();
			}
		}
	}

	/**
	 * The cross image in the notice popup is the only view in this code using the activity as
	 * click listener.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_cross_shop_notice:
			noticePopup.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * One cart line: the goods and how many units. The unit price is the special price when
	 * positive, else the regular price: price 500 with special_price 0 gives 500, with
	 * special_price 350 gives 350.
	 */
	class CartItem {
		public GoodsList.Goods goods;
		public int count;

		public int getUnitPrice() {
			if (goods.special_price <= 0) {
				return goods.price;
			} else {
				return goods.special_price;
			}
		}
	}

	/**
	 * Flies a dot from the tapped add button to the cart bar in an overlay above every other view.
	 */
	private void animateToCart(final View view, int[] position) {
		overlay = null;
		overlay = createOverlay();
		overlay.addView(view);
		View flyView = placeView(overlay, view, position);

		int dstCartPosition[] = new int[2];
		goodsBox.getLocationInWindow(dstCartPosition);
		// The dot starts at x = position[0], so a shift of 40 − position[0] ends it 40 px from the
		// window's left edge; toY ends it at the top of the cart bar.
		int toX = 0 - position[0] + 40;
		int toY = dstCartPosition[1] - position[1];

		int fromX = 0;
		int fromY = 0;
		// First the dot hops 80 dp left and 40 dp up in 200 ms (a1 linear, a2 decelerating); after
		// a 200 ms offset, a4 and a3 cover the rest in 300 ms, falling faster. Shifts in the set
		// add up, so the end shift is fromX + (toX − fromX) = toX, and likewise toY. Dot at (600,
		// 900), bar top 1700, density 2: it hops to (440, 820) and ends at (40, 1700).
		final int deltaX = DimenUtils.dp(this, 80);
		final int deltaY = DimenUtils.dp(this, 40);
		fromX += -deltaX;
		fromY += -deltaY;

		TranslateAnimation a1, a2, a3, a4;
		a4 = new TranslateAnimation(0, toX - fromX, 0, 0);
		a4.setInterpolator(new LinearInterpolator());
		a4.setRepeatCount(0);
		a4.setFillAfter(true);
		a4.setStartOffset(200);
		a4.setDuration(300);

		a1 = new TranslateAnimation(0, fromX, 0, 0);
		a1.setInterpolator(new LinearInterpolator());
		a1.setRepeatCount(0);
		a1.setFillAfter(true);
		a1.setDuration(200);

		a2 = new TranslateAnimation(0, 0, 0, fromY);
		a2.setInterpolator(new DecelerateInterpolator());
		a2.setRepeatCount(0);
		a2.setFillAfter(true);
		a2.setDuration(200);

		a3 = new TranslateAnimation(0, 0, 0, toY - fromY);
		a3.setInterpolator(new AccelerateInterpolator());
		a3.setRepeatCount(0);
		a3.setFillAfter(true);
		a3.setStartOffset(200);
		a3.setDuration(300);

		AnimationSet animSet = new AnimationSet(false);
		animSet.setFillAfter(false);
		animSet.addAnimation(a1);
		animSet.addAnimation(a2);
		animSet.addAnimation(a3);
		animSet.addAnimation(a4);

		animSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
				// Its layer leaves the decor view after this draw pass, so layers do not pile up.
				final View layer = (View) view.getParent();
				layer.post(new Runnable() {
					@Override
					public void run() {
						((ViewGroup) getWindow().getDecorView()).removeView(layer);
					}
				});
			}
		});

		flyView.startAnimation(animSet);
	}

	/**
	 * Sizes the dot to 20 dp and sets its margins to the add button's window position inside the
	 * overlay, then returns that same view.
	 */
	private View placeView(ViewGroup vg, View view, int[] pos) {

		int x = pos[0];
		int y = pos[1];

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dp(this, 20), DimenUtils.dp(this, 20));
		params.leftMargin = x;
		params.topMargin = y;
		view.setLayoutParams(params);
		return view;
	}

	/**
	 * A full-size transparent LinearLayout is added to the decor view on each call, so each dot
	 * moves in its own layer over the page.
	 */
	private ViewGroup createOverlay() {
		ViewGroup decor = (ViewGroup) getWindow().getDecorView();
		LinearLayout overlay = new LinearLayout(this);
		overlay.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		overlay.setBackgroundResource(android.R.color.transparent);
		decor.addView(overlay);
		return overlay;
	}

	/**
	 * A new dot is made on each tap, so several flights can run at once, each in its own overlay.
	 */
	private void startFlyAnimation(View imgView) {
		int[] addPosition = new int[2];
		imgView.getLocationInWindow(addPosition);

		flyDot = new ImageView(GoToShopActivity.this);
		flyDot.setBackgroundResource(R.drawable.spinner_dot);
		animateToCart(flyDot, addPosition);
	}

	/**
	 * Two units at special price 350 and one at price 500 give 2×350 + 1×500 = 1200; an empty cart
	 * gives 0.
	 */
	final int getTotalPrice() {
		int total = 0;
		int count = 0;

		for (CartItem item : cartItems) {
			count = item.count;
			total += count * item.getUnitPrice();
		}
		return total;
	}
	
	/**
	 * One entry per cart line with id, name, count and line total (count × unit price). With an
	 * empty cart, userGoodsInfo stays null and JsonUtils.toJson receives null.
	 */
	private String buildGoodsInfo() {
		String name = null;
		int count = 0;
		int lineTotal = 0;
		UserGoodsInfo userGoodsInfo = null;

		for (CartItem item : cartItems) {
			count = item.count;
			name = item.goods.name;
			lineTotal = count * item.getUnitPrice();

			if (userGoodsInfo == null) {
				userGoodsInfo = new UserGoodsInfo();
			}
			if (userGoodsInfo.goods == null) {
				userGoodsInfo.goods = new ArrayList<UserGoodsInfo.Goods>();
			}
			UserGoodsInfo.Goods goods = new UserGoodsInfo.Goods();
			goods.goodid = item.goods._id;
			goods.name = name;
			goods.num = count;
			goods.total = lineTotal;
			userGoodsInfo.goods.add(goods);
		}
		return JsonUtils.toJson(userGoodsInfo);
	}

	/**
	 * Rows come from goodsContainer. Binding also rewrites the cart bar count and total, so each
	 * notifyDataSetChanged here refreshes them.
	 */
	class GoodsAdapter extends BaseListAdapter {
		private ImageLoader imageLoader;

		@Override
		public int getCount() {
			return goodsContainer.getLength();
		}

		class GoodsHolder {
			TextView name;
			TextView desc;
			TextView price;
			ImageView image;
			TextView numText;
			ImageView cutButton;
			ImageView addButton;

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			GoodsHolder holder = null;
			if (convertView != null) {
				holder = (GoodsHolder) convertView.getTag();
			} else {
				convertView = View.inflate(GoToShopActivity.this,
						R.layout.listview_item_goodslist, null);
				holder = new GoodsHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.iv_item_img_goodslist);
				holder.name = (TextView) convertView
						.findViewById(R.id.tv_item_name_goodslist);
				holder.desc = (TextView) convertView
						.findViewById(R.id.tv_item_desc_goodslist);
				holder.price = (TextView) convertView
						.findViewById(R.id.iv_item_price_goodslist);
				holder.numText = (TextView) convertView
						.findViewById(R.id.tv_item_num_goodslist);
				holder.cutButton = (ImageView) convertView
						.findViewById(R.id.iv_item_cut_goodslist);
				holder.addButton = (ImageView) convertView
						.findViewById(R.id.iv_item_add_goodslist);
				convertView.setTag(holder);
			}

			// Listeners are rebuilt on each bind because they capture the row's goods and its cart
			// index at that moment; after each cart change the adapter is notified, so new
			// listeners see current indices.
			holder.addButton
					.setOnClickListener(new AddClickListener(goodsContainer
							.getGood(position), true));

			holder.cutButton
					.setOnClickListener(new RemoveClickListener(goodsContainer
							.getGood(position)));

			if (imageLoader == null) {
				imageLoader = new ImageLoader(
						GoToShopActivity.this);
				imageLoader.setDefaultImage(R.drawable.pic_defalut);
			}
			imageLoader.display(holder.image,
					goodsContainer.getGoodsimageId(position));

			holder.name.setText(goodsContainer.getGoodsName(position));
			holder.desc.setText(goodsContainer.getGoodsDescription(position));
			holder.price.setText("￥"
					+ MoneyFormat.format(goodsContainer
							.getGoodsPrice(position).intValue()));

			// A goods already in the cart shows its count and the minus button.
			int index = cartIds.indexOf(goodsContainer.getGoodsID(position));
			if (index != -1) {
				holder.numText.setText("" + cartItems.get(index).count);
				holder.numText.setVisibility(View.VISIBLE);
				holder.cutButton.setVisibility(View.VISIBLE);
			} else {
				holder.numText.setVisibility(View.INVISIBLE);
				holder.cutButton.setVisibility(View.INVISIBLE);
			}

			if (!isOpen) {
				holder.addButton.setBackgroundResource(R.drawable.btn_more_down);
			}

			// Re-enabled first because the row view may be recycled from a disabled one.
			holder.addButton.setEnabled(true);
			// A limit of -1 allows adding only when not logged in; 0 means unlimited
			if (goodsContainer.getGoodsLimit(position).intValue() == -1) {
				if (AppConfig.loggedIn) {
					holder.addButton.setEnabled(false);
				} else {
					holder.addButton.setEnabled(true);
				}
			} else if (goodsContainer.getGoodsLimit(position).intValue() == 0) {

			} else if (index != -1
					&& cartItems.get(index).count >= goodsContainer
							.getGoodsLimit(position).intValue()) {
				// A positive limit stops adding once the cart count reaches it: limit 3 with 3 in
				// the cart disables the button, with 2 it stays on.
				holder.addButton.setEnabled(false);
			}

			// The badge shows cartCount, the units over all lines, and is hidden for an empty
			// cart.
			if (cartItems.isEmpty()) {
				cartCountText.setVisibility(View.GONE);
			} else {
				cartCountText.setVisibility(View.VISIBLE);
				cartCountText.setText("" + cartCount);
			}
			totalText.setText("¥ " + MoneyFormat.format(getTotalPrice()));

			return convertView;
		}
	}

	/**
	 * Adds one unit of its goods; nothing happens while the shop is closed.
	 */
	class AddClickListener implements View.OnClickListener {
		private String goodsId;
		private GoodsList.Goods goods;
		private int index;
		private boolean animate;

		/**
		 * The cart index is looked up once here and only holds until the cart changes, which is
		 * why both adapters rebind after each change.
		 */
		AddClickListener(GoodsList.Goods goods, boolean animate) {
			this.goodsId = goods._id;
			this.goods = goods;
			this.index = cartIds.indexOf(goodsId);
			this.animate = animate;
		}

		@Override
		public void onClick(View v) {
			if (!isOpen) {
				return;
			}

			// A special-price goods needs a login first: the login screen opens with
			// specialPriceFlag, and nothing is added.
			if (goods.special_price > 0 && !AppConfig.loggedIn) {
				Intent intent = new Intent(GoToShopActivity.this,
						LoginActivity.class);
				intent.putExtra("specialPriceFlag", true);
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.login_in, R.anim.stay);
				return;
			}

			// Only goods list rows animate; box rows pass false.
			if (animate) {
				startFlyAnimation(v);
			}

			// A new goods gets a line with count 1 at the end of both lists; a known one gains a
			// unit at the captured index.
			if (index == -1) {
				CartItem cartItem = new CartItem();
				cartItem.count = 1;
				cartItem.goods = goods;
				cartItems.add(cartItem);
				cartIds.add(goodsId);
			} else {
				cartItems.get(index).count++;
			}

			if (boxAdapter != null) {
				boxAdapter.notifyDataSetChanged();
			}

			cartCount++;
			goodsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Takes one unit off its goods.
	 */
	class RemoveClickListener implements View.OnClickListener {
		private String goodsId;
		private GoodsList.Goods goods;
		private int index;

		RemoveClickListener(GoodsList.Goods goods) {
			this.goodsId = goods._id;
			this.goods = goods;
			this.index = cartIds.indexOf(goodsId);
		}

		@Override
		public void onClick(View v) {
			if (index != -1) {
				cartItems.get(index).count--;
			}
			// A line at zero leaves both lists at the same index, keeping them parallel.
			if (cartItems.get(index).count <= 0) {
				cartItems.remove(index);
				cartIds.remove(index);
			}

			// boxAdapter exists only after the popup is built; an emptied cart closes the popup.
			if (boxAdapter != null) {
				if (cartItems.isEmpty()) {
					boxPopup.dismiss();
				}
				boxAdapter.notifyDataSetChanged();
			}

			cartCount--;

			goodsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Rows are the cart lines in the order they were added. Here a limit of -1 disables adding
	 * whatever the login state, 0 leaves it on, and a positive limit disables it once the count
	 * reaches it.
	 */
	class GoodsBoxAdapter extends BaseListAdapter {

		@Override
		public int getCount() {
			return cartItems.size();
		}

		class GoodsBoxHolder {
			TextView name;
			TextView price;
			TextView num;
			ImageView cutButton;
			ImageView addButton;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			GoodsBoxHolder holder = null;
			if (convertView != null) {
				holder = (GoodsBoxHolder) convertView.getTag();
			} else {
				convertView = View.inflate(GoToShopActivity.this,
						R.layout.listview_item_goodsboxlist, null);
				holder = new GoodsBoxHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.tv_item_name_goodsboxlist);
				holder.price = (TextView) convertView
						.findViewById(R.id.iv_item_price_goodsboxlist);
				holder.num = (TextView) convertView
						.findViewById(R.id.tv_item_num_goodsboxlist);
				holder.cutButton = (ImageView) convertView
						.findViewById(R.id.iv_item_cut_goodsboxlist);
				holder.addButton = (ImageView) convertView
						.findViewById(R.id.iv_item_add_goodsboxlist);
				convertView.setTag(holder);
			}

			GoodsList.Goods goods = cartItems.get(position).goods;

			holder.name.setText(goods.name);
			holder.price.setText("￥"
					+ MoneyFormat.format(cartItems.get(position).getUnitPrice()));
			holder.num.setText("" + cartItems.get(position).count);

			holder.addButton.setOnClickListener(new AddClickListener(goods,
					false));

			holder.cutButton.setOnClickListener(new RemoveClickListener(goods));

			if (goods.limit == -1) {
				holder.addButton.setEnabled(false);
			} else if (goods.limit == 0) {
				holder.addButton.setEnabled(true);
			} else if (cartItems.get(position).count >= goods.limit) {
				holder.addButton.setEnabled(false);
			} else {
				holder.addButton.setEnabled(true);
			}

			return convertView;
		}

	}

	class GoodsTypeHolder {
		TextView nameText;
	}

	/**
	 * The row at selectedTypeIndex gets the selected background; others are cleared, since views
	 * are recycled.
	 */
	class GoodsTypeAdapter extends BaseListAdapter {

		@Override
		public int getCount() {
			return goodsTypesContainer.getLength();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GoodsTypeHolder viewHolder = null;
			if (convertView != null) {
				viewHolder = (GoodsTypeHolder) convertView.getTag();
			} else {
				convertView = View.inflate(GoToShopActivity.this,
						R.layout.listview_item_goods_typelist, null);
				viewHolder = new GoodsTypeHolder();
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.tv_item_name_goodsTypelist);
				convertView.setTag(viewHolder);
			}

			if (selectedTypeIndex == position) {
				viewHolder.nameText
						.setBackgroundResource(R.drawable.gotoshop_shop_type_sel);
			} else {
				viewHolder.nameText.setBackgroundColor(Color.TRANSPARENT);
			}
			viewHolder.nameText.setText(goodsTypesContainer
					.getTypeName(position));
			return convertView;
		}

	}

	/**
	 * what 30 shows the reply and hides the list; any other code is parsed as a response, and the
	 * refresh footer is completed after each parsed reply, on success or error.
	 */
	Handler goodsHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			boolean success = false;
			String reply = (String) msg.obj;
			if (msg.what == 30) {
				AppConfig.showToast(GoToShopActivity.this, reply);
				goodsListView.setVisibility(View.GONE);
			} else {
				JSONObject goodsJson = null;
				try {
					goodsJson = new JSONObject(reply);
					success = goodsJson.getBoolean("success");
					if (success) {
						Gson gson = new Gson();
						GoodsList page = gson.fromJson(goodsJson.getJSONObject("result")
								.toString(), GoodsList.class);
						// A load from row 0 replaces the rows shown; a next page is added after them.
						if (skip == 0) {
							goodsList = page;
						} else {
							goodsList.goods.addAll(page.goods);
						}
						// Example: a first page of 25 sets skip to 25; a next page of 10 is
						// appended for 35 rows, skip becomes 35, and paging turns off since 10 <
						// 25.
						goodsContainer = new GoodsListContainer(goodsList);
						AppLog.log("loaded goodsList cnt=" + goodsContainer.getLength());
						// skip is the number of rows shown, so the next page starts after them.
						skip = goodsContainer.getLength();
						// A response of fewer rows than one page means this type has nothing more to load.
						if (page.goods.size() < pageSize) {
							goodsRefreshView.setPullLoadEnabled(false);
						}
						// Each response sets a new adapter over goodsContainer, which holds every row
						// loaded so far.
						goodsAdapter = new GoodsAdapter();
						goodsListView.setAdapter(goodsAdapter);

						goodsListView.setVisibility(View.VISIBLE);
					} else {
						AppConfig.showToast(GoToShopActivity.this,
								R.string.shopinfo_failed);
					}
				} catch (JsonSyntaxException e) {
					AppLog.log("goods json error");
					AppConfig.showToast(GoToShopActivity.this,
							R.string.shopinfo_failed);
				} catch (JSONException e) {
					AppLog.log("goods json error");
					AppConfig.showToast(GoToShopActivity.this,
							R.string.shopinfo_failed);
				}
				goodsRefreshView.onRefreshComplete();
			}
		}
	};

	/**
	 * what 1 hides the notice bar and shows a toast; other codes are parsed and the bar shows only
	 * for a non-empty notice. Parse errors hide it as well.
	 */
	Handler shopNoticeHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			JSONObject shopInfo = null;
			boolean success = false;
			try {
				String reply = (String) msg.obj;
				if (msg.what == 1) {
					shopNoticeLayout.setVisibility(View.GONE);
					if (TextUtils.isEmpty(reply)) {
						AppConfig.showToast(GoToShopActivity.this,
								R.string.shopinfo_failed);
					} else {
						AppConfig.showToast(GoToShopActivity.this, reply);
					}
				} else {
					shopInfo = new JSONObject(reply);
					success = shopInfo.getBoolean("success");
					if (success) {
						JSONObject result = shopInfo.getJSONObject("result");
						notice = result.getString("notice");
						if (!TextUtils.isEmpty(notice)) {
							shopNoticeLayout.setVisibility(View.VISIBLE);
							noticeText.setText(notice);
						} else {
							shopNoticeLayout.setVisibility(View.GONE);
						}
					} else {
						shopNoticeLayout.setVisibility(View.GONE);
						AppConfig.showToast(GoToShopActivity.this,
								R.string.shopinfo_failed);
					}
				}
			} catch (JSONException e) {
				AppLog.log("shopnotice json error");
				shopNoticeLayout.setVisibility(View.GONE);
				AppConfig.showToast(GoToShopActivity.this,
						R.string.shopinfo_failed);
			}
		}
	};

	/**
	 * Success and failure both show the server's result text; JSON errors are only printed, with
	 * no toast.
	 */
	Handler orderHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			JSONObject orderInfo = null;
			boolean success = false;
			String reply = (String) msg.obj;
			try {
				if (msg.what == 1)
					AppConfig.showToast(GoToShopActivity.this, reply);
				else {
					orderInfo = new JSONObject(reply);
					success = orderInfo.getBoolean("success");
					if (success) {
						AppConfig.showToast(GoToShopActivity.this,
								orderInfo.getString("result"));
						loadOpenTime();
					} else {
						AppConfig.showToast(GoToShopActivity.this,
								orderInfo.getString("result"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Each goods returned adds one unit, so a goods listed twice gets count 2: a reply of A, A, B
	 * gives A 2, B 1 and raises cartCount by 3. Ids already in the cart are found through cartIds.
	 */
	Handler cartHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			JSONObject cartInfo = null;
			boolean success = false;
			String reply = (String) msg.obj;
			try {
				if (msg.what == 1) {
					AppConfig.showToast(GoToShopActivity.this, reply);
				} else {
					cartInfo = new JSONObject(reply);
					success = cartInfo.getBoolean("success");
					if (success) {
						Gson gson = new Gson();
						// The cart goods are kept apart from goodsContainer, which holds the shown type.
						GoodsListContainer cartGoods = new GoodsListContainer(gson.fromJson(
								cartInfo.getJSONObject("result").toString(), GoodsList.class));
						for (int position = 0; position < cartGoods.getLength(); position++) {
							GoodsList.Goods goods = cartGoods.getGood(position);
							if (!cartIds.contains(goods._id)) {
								CartItem cartItem = new CartItem();
								cartItem.count = 1;
								cartItem.goods = goods;
								cartItems.add(cartItem);
								cartIds.add(goods._id);
							} else {
								cartItems.get(cartIds.indexOf(goods._id)).count++;
							}
							cartCount++;
						}
						// Rows bound before the cart arrived hold stale cart indices and counts.
						if (goodsAdapter != null) {
							goodsAdapter.notifyDataSetChanged();
						}
					} else {
						AppConfig.showToast(GoToShopActivity.this,
								R.string.shopinfo_failed);
					}
				}
			} catch (JsonSyntaxException e) {
				AppLog.log("cart json error");
				AppConfig.showToast(GoToShopActivity.this,
						R.string.shopinfo_failed);
				return;
			} catch (JSONException e) {
				AppLog.log("cart json error");
				AppConfig.showToast(GoToShopActivity.this,
						R.string.shopinfo_failed);
				return;
			}
		}
	};

	@Override
	protected void initData() {

	}

	/**
	 * Starts the load chain through initPage.
	 */
	@Override
	protected void loadData() {
		initPage();
	}

	/**
	 * Back closes the cart popup first when it is showing; otherwise it finishes with the same
	 * slide-out as the title back button. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (boxPopup != null && boxPopup.isShowing()) {
				boxPopup.dismiss();
			} else {
				finish();
				overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GoToShopActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		// onPageEnd pairs with onPageStart in onResume, so the page is timed only while visible.
		super.onPause();
		MobclickAgent.onPageEnd("GoToShopActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
