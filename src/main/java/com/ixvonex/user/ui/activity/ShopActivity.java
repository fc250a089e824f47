/*
 * Shows one shop's goods by category in a three-column grid, keeps an in-memory cart for that
 * shop, and carries the cart on to login, goods detail and order confirmation. The cart lives in
 * two parallel lists, cartGoodIds and cartEntries, whose indexes always match, plus cartCount for
 * the badge. The add and reduce listeners change these lists and then call notifyDataSetChanged,
 * and each rebind refreshes the badge, the total and the checkout button. Network requests pass
 * this activity to callback objects such as ShopDetailCallback and ShopGoodsListCallback. The cart
 * outlives the screen through MainApp's per-shop cart map, which saveCart writes and
 * restoreSelection and onActivityResult read back.
 */
package com.ixvonex.user.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.ixvonex.user.R;
import com.ixvonex.user.api.JsonHttpCallback;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.app.MainApp;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.base.BaseListAdapter;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.database.dao.SearchDao;
import com.ixvonex.user.domain.CartItem;
import com.ixvonex.user.domain.Goods;
import com.ixvonex.user.domain.GoodsList;
import com.ixvonex.user.domain.GoodsTypesList;
import com.ixvonex.user.domain.UserGoodsInfo;
import com.ixvonex.user.ui.anim.DotFlyAnimator;
import com.ixvonex.user.ui.view.common.CleanableEditText;
import com.ixvonex.user.ui.view.common.CommonPopupWindow;
import com.ixvonex.user.util.ImageLoader;
import com.ixvonex.user.util.JsonUtil;
import com.ixvonex.user.util.PriceUtil;
import com.ixvonex.user.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener {

    /**
     * Intent extra key read in initViews. Its value seeds recommendCategory, the category id that
     * the type list highlights and that loadGoodsPage requests.
     */
    public static final String EXTRA_RECOMMEND_CATEGORY = "recommend_category";

    private Bundle extras;
    private String shopId;
    String shopName;
    String recommendCategory;

    private String areaId;
    private String areaName;

    /**
     * Cart rows in the order goods were first added. Entry i always belongs to the id at
     * cartGoodIds index i, so code finds an id in cartGoodIds and reads the count from cartEntries
     * at the same index.
     */
    private List<CartEntry> cartEntries;
    private List<String> cartGoodIds;
    /**
     * Sum of all entry counts, shown on the badge by updateCartCount. It is moved by one on each
     * add or reduce tap rather than recomputed from cartEntries.
     */
    private int cartCount = 0;

    @Bind(R.id.shop_notice)
    LinearLayout shopNotice;
    @Bind(R.id.btn_isok_Ashop)
    Button btnIsOk;
    GoodsTypeAdapter typeAdapter;
    private CommonPopupWindow noticePopup;
    @Bind(R.id.ib_back_title_Ashop)
    ImageButton ibBack;
    @Bind(R.id.lv_goodsTypeList_Ashop)
    ListView lvGoodsTypelist;

    List<Goods> allGoods;

    public boolean loggedIn = false;

    @Bind(R.id.ll_bg_Ashop)
    LinearLayout llBg;
    @Bind(R.id.ll_shop_open_time)
    LinearLayout llShopOpenTime;
    @Bind(R.id.tv_shop_open_time)
    TextView tvShopOpenTime;
    @Bind(R.id.iv_cart)
    ImageView ivCart;
    @Bind(R.id.iv_search)
    ImageView iv_Search;

    /**
     * Gates adding to the cart. While it is false, GoodsAddListener does nothing, the box popup
     * does not open, and updateTotalView leaves the checkout button alone. updateShopStatus sets
     * it to false for any status other than open.
     */
    boolean shopOpen;
    String shopNoticeText;

    /**
     * Minimum cart total needed for checkout, in the same integer units as goods prices. The
     * button text divides it by 100, so 1500 shows as 差15.0起送.
     */
    int triggerPrice;
    int feesOrder;
    int selectedIndex = 0;

    /**
     * loadMoreGoods asks for pageSize items starting at this index. The 305 login result reloads
     * from 0 using this value as the size.
     */
    int pageOffset = 0;
    final int pageSize = 30;

    @Bind(R.id.tv_total_Ashop)
    TextView tvTotal;
    @Bind(R.id.tv_fees_Ashop)
    TextView tvFees;
    @Bind(R.id.tv_num_Ashop)
    TextView tvNum;

    /**
     * Text that updateShopStatus puts into tvShopOpenTime. It starts empty, so that view shows
     * nothing when no opening time was set.
     */
    String shopOpenTime = "";

    /**
     * Compared with "open" and "closed"; any other non-null value is shown as busy. While it is
     * null, the checkout button treats the shop as open, but updateShopStatus treats it as not
     * open.
     */
    String openStatus;
    @Bind(R.id.rl_goodsbox_Ashop)
    RelativeLayout rlGoodsbox;
    /**
     * Holds the search results. The add and reduce listeners refresh it only while searchMode is
     * true.
     */
    GoodsListAdapter searchAdapter;
    private ListView goodsListView;

    private ListView goodsBoxListView;

    private GoodsListAdapter goodsAdapter;

    /**
     * Created together with goodsBoxPopup in the GoodsBoxPopup constructor on the first box tap. A
     * non-null goodsBoxAdapter therefore means the popup exists too, which the reduce listener
     * relies on when it dismisses the popup for an empty cart.
     */
    private GoodsBoxAdapter goodsBoxAdapter;
    private GoodsBoxPopup goodsBoxPopup;
    @Bind(R.id.tv_title_shopname_Ashop)
    TextView tvShopName;

    @Bind(R.id.tv_notice_detail)
    TextView tvShopNoticeContent;

    /**
     * Created lazily in showSearch. onEditorAction, onItemClick and clearHistory use it without a
     * null check, so they depend on the search bar having been opened first.
     */
    private SearchDao searchHistoryStore;

    private List<String> searchHistory;
    private SearchHistoryAdapter searchHistoryAdapter;

    @Bind(R.id.cet_search)
    CleanableEditText cet_search;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.fl_search)
    FrameLayout flSearch;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.tv_delete_history)
    TextView tvDelHistory;
    @Bind(R.id.lv_history)
    ListView lvHistory;
    @Bind(R.id.lv_search)
    ListView lvSearch;
    @Bind(R.id.tv_no_result)
    TextView tvNoResult;
    /**
     * The last keyword searched from the keyboard action or the history list; the search button
     * path does not set it. The 305 login result reruns this search if a results adapter exists.
     */
    private String searchKeyword;

    /**
     * Shared by reference with goodsRecyclerAdapter. displayShop refills it in place so the
     * adapter keeps reading the same object.
     */
    List<Goods> goods;
    GoodsTypesList goodsTypes;
    GoodsList goodsResponse;

    private boolean searchMode = false;

    @Bind(R.id.ll_search_result)
    LinearLayout ll_search_result;

    GoodsRecyclerAdapter goodsRecyclerAdapter;

    @Bind(R.id.rv_goods)
    RecyclerView rv_goods;
    @Bind(R.id.ll_goods_box)
    LinearLayout ll_goods_box;
    boolean isRefreshing;
    boolean isLoadingMore;

    HeaderAndFooterRecyclerViewAdapter wrapperAdapter = null;

    // 允许预下单标志
    boolean preOrderAvailable = false;

    EndlessRecyclerOnScrollListener loadingFooter = new EndlessRecyclerOnScrollListener() {
    };

    View.OnClickListener footerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initViews() {
        // Assumes the launching intent carried extras. getExtras returns null otherwise, and the
        // first getString call would throw.
        extras = getIntent().getExtras();
        shopId = extras.getString("shop_id");
        triggerPrice = extras.getInt("triger_price");
        // send_fees wins. When it is absent the value under fees is used, and when both are absent
        // the result is 0.
        feesOrder = extras.getInt("send_fees", extras.getInt("fees"));
        shopName = extras.getString("shop_name");
        selectedIndex = extras.getInt("index_item", 0);
        recommendCategory = extras.getString(EXTRA_RECOMMEND_CATEGORY);

        areaId = extras.getString("area_id");
        areaName = extras.getString("area_name");

        // Each list is created only if null, so lists that already hold entries are kept. Both
        // must exist before any cart listener or restore runs.
        if (cartGoodIds == null) {
            cartGoodIds = new ArrayList<>();
        }
        if (cartEntries == null) {
            cartEntries = new ArrayList<>();
        }
    }

    @Override
    protected void initListeners() {
        // The grid gets its three-column layout manager here. Loading then starts with the shop
        // detail request.
        rv_goods.setLayoutManager(new GridLayoutManager(this, 3));
        loadShopDetail();
    }

    /**
     * Decides where the cart comes from. When both sel_good and sel_num extras are present, they
     * replace whatever MainApp holds for this shop. Otherwise the saved MainApp entry for shopId
     * is turned back into two JSON arrays. In both cases the goods are fetched again by id, and
     * the cart is rebuilt from the returned goods' current status, stock and limits.
     */
    final void restoreSelection() {
        String goodIds;
        String goodSel;
        if (extras.containsKey("sel_good") && extras.containsKey("sel_num")) {
            // The stored entry for this shop is dropped and MainApp listeners are notified before
            // the extras are used, so the map no longer holds the old cart.
            clearCart();
            MainApp.notifyListeners(shopId);
            goodIds = extras.getString("sel_good");
            goodSel = extras.getString("sel_num");
            areaId = extras.getString("area_id");
            areaName = extras.getString("area_name");
        } else {
            goodIds = getCartGoodIds();
            goodSel = getCartNums();
        }

        // No request is made when there are no ids, for example when saveCart left no entry
        // because the cart was empty.
        if (!TextUtils.isEmpty(goodIds)) {
            loadCartGoods(goodIds, goodSel);
        }
    }

    /**
     * Returns without a request if either string is empty. On success the goods go to
     * fillCartFromGoods, which appends to the cart, so callers that reload must clear the cart
     * first.
     */
    private void loadCartGoods(final String goodsIds, final String goodSel) {
        if (TextUtils.isEmpty(goodsIds) || TextUtils.isEmpty(goodSel)) {
            return;
        }
        showDefaultLoading();
        UserApi.fetchGoodsByIds(shopId, goodsIds, new JsonHttpCallback<GoodsList>() {
            @Override
            public void onSuccess(GoodsList responseObj) {
                dismissLoading();
                fillCartFromGoods(responseObj, goodsIds, goodSel);
            }
        });
    }

    /**
     * Matches each returned good against the two JSON arrays by position: idList[i] is a good id
     * and numList[i] its wanted count. A good enters the cart only if its status is normal, it was
     * asked for, its stock is above 0, and its limit is either 0 or positive and not below the
     * wanted count; a limit of -1 never passes. Example: ids ["a","b"], nums [2,5], with b limited
     * to 3: b is skipped, and if a qualifies, cartCount grows by 2.
     */
    private void fillCartFromGoods(final GoodsList list, final String goodIds, final String goodNums) {
        List<String> idList = JsonUtil.fromJsonList(goodIds, String[].class);
        List<Integer> numList = JsonUtil.fromJsonList(goodNums, Integer[].class);
        for (int i = 0; i < list.goods.size(); i++) {
            String goodId = list.goods.get(i).get_id();
            String status = list.goods.get(i).getStatus();
            int limit = list.goods.get(i).getLimit();
            int stock = list.goods.get(i).getStock();
            if (status.equals("normal") && idList.indexOf(goodId) != -1 && stock > 0 &&
                    (limit == 0 || (limit > 0 && numList.get(idList.indexOf(goodId)) <= limit))) {
                cartGoodIds.add(list.goods.get(i).get_id());
                CartEntry entry = new CartEntry();
                entry.goods = list.goods.get(i);
                entry.count = numList.get(idList.indexOf(goodId));

                cartEntries.add(entry);
                cartCount += entry.count;
            }
        }

        // Both adapters are refreshed because either may already be built when the restore
        // finishes. The badge and total are then set directly.
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        if (goodsRecyclerAdapter != null) {
            goodsRecyclerAdapter.notifyDataSetChanged();
        }
        updateCartCount();
        updateTotalView();
    }

    @Override
    protected void initData() {
        ibBack.setOnClickListener(this);
        iv_Search.setOnClickListener(this);
        iv_Search.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_fade_in));
        cet_search.setOnEditorActionListener(this);
        tvDelHistory.setOnClickListener(this);

        tv_search.setOnClickListener(this);
        // Tapping the clear icon closes the whole search bar instead of only emptying the field.
        cet_search.setClearWatcher(new CleanableEditText.OnClickWatcher() {
            @Override
            public void beforeClean() {

            }

            @Override
            public void afterCleaned() {
                hideSearch();
            }
        });
        cet_search.setCleanableTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the search button grey and unclickable while the field is empty, and red and
            // clickable otherwise. An empty field also hides the keyboard.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(cet_search.getText().toString())) {
                    hideKeyboard();
                    tv_search.setClickable(false);
                    tv_search.setBackgroundResource(R.drawable.shape_dark_gray_rect_corner);
                } else {
                    tv_search.setClickable(true);
                    tv_search.setBackgroundResource(R.drawable.shape_red_rect_corner);
                }
            }
        });

        // Switching category restarts paging at offset 0, so loadGoodsPage clears goods before
        // adding the new page, and the type list redraws so the highlight moves to the new
        // recommendCategory.
        lvGoodsTypelist.setOnItemClickListener(new GoodsTypeClickListener(this));
        btnIsOk.setOnClickListener(this);
        rlGoodsbox.setOnClickListener(this);

        shopNotice.setOnClickListener(this);

        // History rows are handled by this activity's onItemClick, which reruns the tapped
        // keyword.
        lvHistory.setOnItemClickListener(this);
    }

    /**
     * Lists past keywords, inflating a new row for each position and showing the item as text.
     */
    private class SearchHistoryAdapter extends BaseListAdapter {
        public SearchHistoryAdapter(List<String> dataSource) {
            super(dataSource);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(ShopActivity.this, R.layout.listview_item_search, null);
            TextView tvSearch;
            tvSearch = (TextView) view.findViewById(R.id.tv_search_item);
            tvSearch.setText("" + getItem(position));
            return view;
        }
    }

    /**
     * List rows for goods, each with add and reduce buttons tied to that good. Cart state is
     * looked up by id at bind time, so a row shows the current count after notifyDataSetChanged.
     */
    class GoodsListAdapter extends BaseListAdapter {
        private List<Goods> dataSource;

        public GoodsListAdapter(List<Goods> dataSource) {
            this.dataSource = dataSource;
        }

        @Override
        public int getCount() {
            return dataSource.size();
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            GoodsListHolder holder;
            // A recycled row keeps its holder in the view tag, so the findViewById calls run only
            // once per row view.
            if (convertView != null) {
                holder = (GoodsListHolder) convertView.getTag();
            } else {
                convertView = View.inflate(ShopActivity.this, R.layout.listview_item_goodslist, null);
                holder = new GoodsListHolder();
                holder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_item_img);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_name);
                holder.descText = (TextView) convertView.findViewById(R.id.tv_item_desc);
                holder.priceText = (TextView) convertView.findViewById(R.id.iv_item_price);
                holder.numText = (TextView) convertView.findViewById(R.id.tv_item_num);
                holder.cutButton = (ImageView) convertView.findViewById(R.id.iv_item_cut);
                holder.addButton = (ImageView) convertView.findViewById(R.id.iv_item_add);
                holder.soldOutText = (TextView) convertView.findViewById(R.id.tv_sold_out);
                holder.originPriceText = (TextView) convertView.findViewById(R.id.tv_origin_price);
                convertView.setTag(holder);
            }

            // Listeners are replaced on every bind because a recycled row may now show a different
            // good.
            holder.addButton.setOnClickListener(new GoodsAddListener(dataSource.get(position), true));

            holder.cutButton.setOnClickListener(new GoodsReduceListener(dataSource.get(position)));

            ImageLoader.displayImage(ImageLoader.getImageUrl(dataSource.get(position).getImage_id()), holder.goodsImage);

            holder.nameText.setText(dataSource.get(position).getName());
            holder.descText.setText(dataSource.get(position).getDescription());
            holder.priceText.setText("￥" + PriceUtil.formatPrice(dataSource.get(position).getSale_price()));
            // 如果商品正在打折，则显示原来价格并且划线，现有价格变成红色
            if (dataSource.get(position).getSpecial_price() > 0) {
                holder.originPriceText.setText("￥" + PriceUtil.formatPrice(dataSource.get(position).getOriginal_price()));
                holder.originPriceText.setVisibility(View.VISIBLE);
                holder.priceText.setTextColor(Color.RED);
            } else {
                holder.originPriceText.setVisibility(View.INVISIBLE);
                holder.priceText.setTextColor(Color.BLACK);
            }
            // Index of this good in the parallel cart lists, or -1 if it is not in the cart. The
            // count and minus button are shown only for goods in the cart.
            int index = cartGoodIds.indexOf(dataSource.get(position).get_id());
            if (index != -1) {
                holder.numText.setText("" + cartEntries.get(index).count);
                holder.numText.setVisibility(View.VISIBLE);
                holder.cutButton.setVisibility(View.VISIBLE);
            } else {
                holder.numText.setVisibility(View.INVISIBLE);
                holder.cutButton.setVisibility(View.INVISIBLE);
            }

            if (!shopOpen) {
                holder.addButton.setBackgroundResource(R.drawable.btn_more_down);
            } else {
                holder.addButton.setBackgroundResource(R.drawable.selector_bt_add);
            }

            // Reset to enabled first, because a recycled row may still carry a disabled state from
            // the good it showed before.
            holder.addButton.setEnabled(true);

            // 用户限制购买数量相关
            if (dataSource.get(position).getLimit() == -1) {
                // With a limit of -1, a logged-out user keeps the button and GoodsAddListener
                // turns the tap into goToLogin; a logged-in user gets a disabled button. A limit
                // of 0 skips both branches and means no cap.
                if (!AppConstants.loggedIn) {
                    holder.addButton.setEnabled(true);
                } else {
                    holder.addButton.setEnabled(false);
                }
            } else if (dataSource.get(position).getLimit() != 0) {
                // 限制固定数字的时候

                // 用户没有添加则可以正常使用+号，如果用户已经在购物车中就需要判断他的购买数量
                if (index != -1) {
                    // 如果用户的购买数量等于或者大于规定的数量则+号不可用
                    if (cartEntries.get(index).count >= dataSource.get(position).getLimit()) {
                        holder.addButton.setEnabled(false);
                    }
                }
            }

            // 一但库存为0，则该商品不可以购买，所以让添加按钮消失
            if (dataSource.get(position).getStock() == 0) {
                // Zero stock hides the add button entirely and shows the sold-out label. Any other
                // stock restores both views, since the row may be recycled.
                holder.addButton.setVisibility(View.GONE);
                holder.soldOutText.setVisibility(View.VISIBLE);
            } else {
                holder.addButton.setVisibility(View.VISIBLE);
                holder.soldOutText.setVisibility(View.GONE);
            }

            // The badge and total are refreshed on every bind. The add and reduce listeners only
            // notify the adapters, so the rebind is where a tap's new totals reach the screen.
            updateCartCount();
            updateTotalView();
            if (index != -1) {
                // 判断是否还能继续添加
                if (holder.addButton.isEnabled()) {
                    // When the count has reached stock, the button stays enabled but gets the
                    // greyed background. For example, with count 3 and stock 3, a tap then only
                    // shows GoodsAddListener's stock toast.
                    if (cartEntries.get(index).count >= dataSource.get(position).getStock()) {
                        // 用户库存不够了
                        holder.addButton.setBackgroundResource(R.drawable.btn_more_down);
                    } else {
                        holder.addButton.setBackgroundResource(R.drawable.selector_bt_add);
                    }
                }
            }
            // setFlags replaces all paint flags with strike-through plus anti-alias. It runs on
            // every bind, though the view is visible only for discounted goods.
            holder.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            return convertView;
        }
    }

    /**
     * Caches a grid cell's views once per holder. upperPriceText and priceLayout are two price
     * displays that onBindViewHolder swaps, depending on whether the good is in the cart.
     */
    class GoodsHolder extends RecyclerView.ViewHolder {

        ImageView goodsImage;
        ImageView specialPriceIcon;
        TextView nameText;
        TextView descText;
        TextView priceText;
        TextView numText;
        ImageView cutButton;
        ImageView addButton;

        TextView soldOutText;
        TextView upperPriceText;
        LinearLayout priceLayout;

        public GoodsHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_item_img);
            specialPriceIcon = (ImageView) itemView.findViewById(R.id.iv_spec_price);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_name);
            descText = (TextView) itemView.findViewById(R.id.tv_item_desc);
            priceText = (TextView) itemView.findViewById(R.id.iv_item_price);
            numText = (TextView) itemView.findViewById(R.id.tv_item_num);
            cutButton = (ImageView) itemView.findViewById(R.id.iv_item_cut);
            addButton = (ImageView) itemView.findViewById(R.id.iv_item_add);
            soldOutText = (TextView) itemView.findViewById(R.id.tv_sold_out);
            upperPriceText = (TextView) itemView.findViewById(R.id.tv_item_price_upper);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_price);
        }
    }

    /**
     * Grid adapter for the current category page. It is built once in ShopGoodsListCallback with
     * goods, so the list it counts and the list it binds from are the same object.
     */
    class GoodsRecyclerAdapter extends RecyclerView.Adapter<GoodsHolder> {

        private List<Goods> goods;

        public GoodsRecyclerAdapter(List<Goods> goods) {
            this.goods = goods;
        }

        @Override
        public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsHolder(UiUtil.inflate(R.layout.recyclerview_item_goods_list));
        }

        @Override
        public void onBindViewHolder(GoodsHolder holder, final int position) {
            // The grid binds from the list it counts; allGoods holds the search results.
            List<Goods> allGoods = goods;

            holder.addButton.setOnClickListener(new GoodsAddListener(allGoods.get(position), true));

            holder.cutButton.setOnClickListener(new GoodsReduceListener(allGoods.get(position)));

            // 商品图片的点击事件
            holder.goodsImage.setOnClickListener(new GoodsItemClickListener(this, position));

            ImageLoader.displayImage(ImageLoader.getImageUrl(allGoods.get(position).getImage_id()), holder.goodsImage);
            if (allGoods.get(position).getSpecial_price() > 0) {
                // 如果商品存在特价
                holder.specialPriceIcon.setVisibility(View.VISIBLE);
            } else {
                holder.specialPriceIcon.setVisibility(View.GONE);
            }

            holder.nameText.setText(allGoods.get(position).getName());
            holder.descText.setText(allGoods.get(position).getDescription());
            holder.priceText.setText(PriceUtil.formatPrice(allGoods.get(position).getSale_price()));
            holder.upperPriceText.setText("￥" + PriceUtil.formatPrice(allGoods.get(position).getSale_price()));

            // Cells for goods in the cart show the count, the minus button and the upper price
            // line, and hide priceLayout; other cells get the reverse. Every recycled cell
            // therefore has both states set explicitly.
            int index = cartGoodIds.indexOf(allGoods.get(position).get_id());
            if (index != -1) {
                holder.numText.setText("" + cartEntries.get(index).count);
                holder.numText.setVisibility(View.VISIBLE);
                holder.cutButton.setVisibility(View.VISIBLE);
                holder.upperPriceText.setVisibility(View.VISIBLE);
                holder.priceLayout.setVisibility(View.GONE);
            } else {
                holder.numText.setVisibility(View.INVISIBLE);
                holder.cutButton.setVisibility(View.INVISIBLE);
                holder.upperPriceText.setVisibility(View.GONE);
                holder.priceLayout.setVisibility(View.VISIBLE);
            }

            if (!shopOpen) {
                holder.addButton.setBackgroundResource(R.drawable.btn_more_down);
            } else {
                holder.addButton.setBackgroundResource(R.drawable.selector_bt_add);
            }

            holder.addButton.setEnabled(true);

            // 用户限制购买数量相关
            if (allGoods.get(position).getLimit() == -1) {
                if (!AppConstants.loggedIn) {
                    holder.addButton.setEnabled(true);
                } else {
                    holder.addButton.setEnabled(false);
                }
            } else if (allGoods.get(position).getLimit() != 0) {
                // 限制固定数字的时候

                // 用户没有添加则可以正常使用+号，如果用户已经在购物车中就需要判断他的购买数量
                if (index != -1) {
                    // 如果用户的购买数量等于或者大于规定的数量则+号不可用
                    if (cartEntries.get(index).count >= allGoods.get(position).getLimit()) {
                        holder.addButton.setEnabled(false);
                    }
                }
            }

            // 一但库存为0，则该商品不可以购买，所以让添加按钮消失
            if (allGoods.get(position).getStock() == 0) {
                holder.addButton.setVisibility(View.GONE);
                holder.soldOutText.setVisibility(View.VISIBLE);
            } else {
                holder.addButton.setVisibility(View.VISIBLE);
                holder.soldOutText.setVisibility(View.GONE);
            }

            // Same refresh as in the list rows: whichever adapter rebinds after a tap brings the
            // badge and total up to date.
            updateCartCount();
            updateTotalView();
            if (index != -1) {
                // 判断是否还能继续添加
                if (holder.addButton.isEnabled()) {
                    if (cartEntries.get(index).count >= allGoods.get(position).getStock()) {
                        // 用户库存不够了
                        holder.addButton.setBackgroundResource(R.drawable.btn_more_down);
                    } else {
                        holder.addButton.setBackgroundResource(R.drawable.selector_bt_add);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        /**
         * Lets code that holds only the adapter reach the enclosing activity.
         */
        ShopActivity getActivity() {
            return ShopActivity.this;
        }
    }

    class GoodsListHolder {
        ImageView goodsImage;
        TextView nameText;
        TextView descText;
        TextView priceText;
        TextView numText;
        ImageView cutButton;
        ImageView addButton;

        TextView soldOutText;
        TextView originPriceText;
    }

    /**
     * Rows are the cart entries themselves, so position is a cart index and the list shrinks as
     * soon as a reduce removes an entry. Its add listener is built with animate false, so no
     * flying dot plays from inside the box.
     */
    class GoodsBoxAdapter extends BaseListAdapter {

        @Override
        public int getCount() {
            return cartEntries.size();
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            GoodsBoxHolder holder;
            if (convertView != null) {
                holder = (GoodsBoxHolder) convertView.getTag();
            } else {
                convertView = View.inflate(ShopActivity.this, R.layout.listview_item_goodsboxlist, null);
                holder = new GoodsBoxHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_name_goodsboxlist);
                holder.priceText = (TextView) convertView.findViewById(R.id.iv_item_price_goodsboxlist);
                holder.numText = (TextView) convertView.findViewById(R.id.tv_item_num_goodsboxlist);
                holder.cutButton = (ImageView) convertView.findViewById(R.id.iv_item_cut_goodsboxlist);
                holder.addButton = (ImageView) convertView.findViewById(R.id.iv_item_add_goodsboxlist);
                convertView.setTag(holder);
            }

            Goods goods = cartEntries.get(position).goods;
            holder.nameText.setText(goods.getName());
            // Shows the unit price from CartEntry.getPrice, not the row total. For example, 3 of a
            // good at 250 shows the formatted 250.
            holder.priceText.setText("￥" + PriceUtil.formatPrice(cartEntries.get(position).getPrice()));
            holder.numText.setText("" + cartEntries.get(position).count);

            holder.addButton.setOnClickListener(new GoodsAddListener(goods, false));
            holder.cutButton.setOnClickListener(new GoodsReduceListener(goods));

            holder.addButton.setEnabled(true);

            // 用户限制购买数量相关
            if (goods.getLimit() == -1) {
                if (!AppConstants.loggedIn) {
                    holder.addButton.setEnabled(true);
                } else {
                    holder.addButton.setEnabled(false);
                }
            } else if (goods.getLimit() != 0) {
                // 限制固定数字的时候

                // 如果用户的购买数量等于或者大于规定的数量则+号不可用
                if (cartEntries.get(position).count >= goods.getLimit()) {
                    holder.addButton.setEnabled(false);
                }
            }

            // Looks the id up again instead of using position. Because the rows come from
            // cartEntries, both give the same index.
            if (cartGoodIds.indexOf(goods.get_id()) != -1) {
                // 判断是否还能继续添加
                if (cartEntries.get(cartGoodIds.indexOf(goods.get_id())).count >= goods.getStock()) {
                    // 用户库存不够了
                    holder.addButton.setBackgroundResource(R.drawable.btn_more_down);
                } else {
                    holder.addButton.setBackgroundResource(R.drawable.selector_bt_add);
                }
            }
            return convertView;
        }
    }

    class GoodsBoxHolder {
        TextView nameText;
        TextView priceText;
        TextView numText;
        ImageView cutButton;
        ImageView addButton;
    }

    /**
     * 商品类型adapter
     */
    class GoodsTypeAdapter extends BaseListAdapter {
        List<GoodsTypesList.GoodsCategory> categories;

        public GoodsTypeAdapter(List<GoodsTypesList.GoodsCategory> categories) {
            this.categories = categories;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            TypeHolder holder;
            if (convertView != null) {
                holder = (TypeHolder) convertView.getTag();
            } else {
                convertView = View.inflate(ShopActivity.this,
                        R.layout.listview_item_goods_typelist, null);
                holder = new TypeHolder();
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.tv_item_name_goodsTypelist);
                convertView.setTag(holder);
            }
            // Left padding is read before the background changes and reapplied afterwards, since
            // setting a background drawable can replace a view's padding. Top, right and bottom
            // padding are forced to 0.
            int left = holder.nameText.getPaddingLeft();

            // Every category row gets a fixed height of 50dp, whatever the length of its text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    UiUtil.dp2px(50f));

            if (recommendCategory.equals(categories.get(position).type_id)) {
                holder.nameText.setBackgroundResource(R.drawable.red_left_edge_gray_bg);
            } else {
                holder.nameText.setBackgroundColor(Color.TRANSPARENT);
            }
            holder.nameText.setLayoutParams(params);
            holder.nameText.setPadding(left, 0, 0, 0);
            holder.nameText.setText(categories.get(position).type_name);
            return convertView;
        }
    }

    class TypeHolder {
        TextView nameText;
    }

    /**
     * Branches on resultCode first and only then on requestCode. RESULT_OK on request 123, the
     * goods detail screen, rebuilds the cart from MainApp's entry for this shop. Result 305 reruns
     * the goods and search requests, and continues checkout when it answers request 111. Result
     * 302 is passed on to this activity's caller, and the screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 123) {
                    // Clearing comes first because fillCartFromGoods appends; without it, every
                    // entry would be added twice.
                    cartGoodIds.clear();
                    cartEntries.clear();
                    cartCount = 0;
                    loadCartGoods(getCartGoodIds(), getCartNums());
                }
                break;
            case 305:
                UiUtil.showToastResource(R.string.goods_login);
                loggedIn = true;

                // Reloads from index 0 with pageOffset as the size, so one request covers as many
                // items as the current offset. For example, an offset of 60 fetches items 0 to 59.
                loadGoodsPage(recommendCategory, 0, pageOffset);
                // The search is redone only when a keyword exists and a results adapter has
                // already been created.
                if (!TextUtils.isEmpty(searchKeyword) && searchAdapter != null) {
                    searchGoods(searchKeyword);
                }
                if (requestCode == 111) {
                    checkOut();
                }
                break;

            case 302:
                setResult(302);
                finish();
                break;

        }
    }


    /**
     * Back closes layers in order: the box popup, then the search bar. Only when neither is open
     * is the cart saved to MainApp and the screen left.
     */
    @Override
    public void onBackPressed() {
        if (goodsBoxPopup != null && goodsBoxPopup.isShowing()) {
            goodsBoxPopup.dismiss();
        } else if (searchMode) {
            hideSearch();
            hideKeyboard();
        } else {
            saveCart();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete_history:
                clearHistory();
                break;

            case R.id.ib_back_title_Ashop:
                onBackPressed();
                break;

            case R.id.iv_search:
                showSearch();
                break;

            case R.id.tv_search:
                searchGoods(cet_search.getText().toString().trim());
                break;

            case R.id.shop_notice:
                // The notice button toggles: a showing popup is dismissed, otherwise a new popup
                // is built.
                if (noticePopup != null && noticePopup.isShowing()) {
                    noticePopup.dismiss();
                } else {
                    showShopNotice();
                }
                break;
            // A null openStatus, before the shop detail has loaded, is treated like open. After
            // that the checks run in order: an empty cart, then a total below triggerPrice, then
            // the AppConstants.loggedIn branch.
            case R.id.btn_isok_Ashop:
                if (openStatus != null && !"open".equals(openStatus)) {
                    if ("closed".equals(openStatus)) {
                        UiUtil.showToastResource(R.string.shop_closed);
                    } else {
                        UiUtil.showToastResource(R.string.shop_busy);
                    }
                } else {
                    // The total uses special prices where they are set, so a discount can bring it
                    // below triggerPrice.
                    int cartTotal = getCartTotal();
                    if (cartTotal == 0) {
                        // 如果用户购物车为空

                        UiUtil.showToastResource(R.string.goods_empty_ok);
                    } else if (triggerPrice > cartTotal) {
                        // 低于当前起送价格

                        UiUtil.showToastResource(R.string.goods_pricelow);
                    } else {
                        if (!AppConstants.loggedIn) {
                            // Request code 111 lets onActivityResult continue with checkOut when
                            // the login screen returns 305.
                            startActivityForResult(new Intent(this, LoginActivity.class), 111);
                        } else {
                            // 点击结算
                            checkOut();
                        }
                    }
                }

                break;
            case R.id.rl_goodsbox_Ashop:
                // The box bar does nothing while the shop is not open.
                if (shopOpen) {
                    if (cartEntries.isEmpty()) {
                        // 如果商店购物车是空的

                        UiUtil.showToastResource(R.string.goods_empty_box);
                    } else {
                        // The popup is built once and reused. Its dismiss listener slides
                        // rlGoodsbox back by 18dp over 300 ms, however the popup closes.
                        if (goodsBoxPopup == null) {
                            goodsBoxPopup = new GoodsBoxPopup(this, ll_goods_box);
                            goodsBoxPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    ObjectAnimator.ofFloat(rlGoodsbox, "translationY", UiUtil.dp2px(18f), 0)
                                            .setDuration(300).start();
                                }
                            });
                        }

                        if (goodsBoxPopup.isShowing()) {
                            goodsBoxPopup.dismiss();
                        } else {
                            // toggle can only show the popup here, since isShowing was false. The
                            // box bar slides down 18dp over 300 ms as it opens.
                            goodsBoxPopup.toggle();
                            ObjectAnimator.ofFloat(rlGoodsbox, "translationY", 0, UiUtil.dp2px(18f))
                                    .setDuration(300).start();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Rewrites this shop's MainApp entry from scratch. The old list is removed, and a new one is
     * stored only when the cart has rows, so an empty cart leaves no entry and getCartGoodIds then
     * returns null. Each item stores id, count and sale price, and listeners are notified in both
     * cases.
     */
    private void saveCart() {
        clearCart();
        if (cartEntries.size() > 0) {
            ArrayList<CartItem> cartItems = new ArrayList<>();
            for (CartEntry cartEntry : cartEntries) {
                CartItem item = new CartItem();
                item.setId(cartEntry.goods.get_id());
                item.setNum(cartEntry.count);
                item.setSalePrice(cartEntry.goods.getSale_price());
                cartItems.add(item);
            }
            MainApp.getCartItemMap().put(shopId, cartItems);
        }
        MainApp.notifyListeners(shopId);
    }

    /**
     * Wipes the keywords both in the store and in the list on screen, then hides the history
     * header and the delete button.
     */
    private void clearHistory() {
        searchHistoryStore.clearKeywords();
        tvHistory.setVisibility(View.GONE);
        tvDelHistory.setVisibility(View.GONE);
        searchHistory.clear();
        searchHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the search bar and reloads keywords from the store each time. A new history adapter is
     * set only when at least one keyword exists; otherwise lvHistory keeps whatever adapter it
     * had.
     */
    private void showSearch() {
        cet_search.setVisibility(View.VISIBLE);
        cet_search.requestFocus();
        iv_Search.setVisibility(View.GONE);
        flSearch.setVisibility(View.VISIBLE);
        tv_search.setVisibility(View.VISIBLE);
        // The search button starts unclickable until the text watcher sees input.
        tv_search.setClickable(false);
        searchMode = true;

        if (searchHistoryStore == null) {
            searchHistoryStore = new SearchDao(this);
        }

        searchHistory = searchHistoryStore.getKeywords();
        if (searchHistory.size() > 0) {
            tvHistory.setVisibility(View.VISIBLE);
            tvDelHistory.setVisibility(View.VISIBLE);
            searchHistoryAdapter = new SearchHistoryAdapter(searchHistory);
            lvHistory.setAdapter(searchHistoryAdapter);
        }
        showKeyboard();
    }

    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(cet_search, 0);
    }

    /**
     * Reverses showSearch and also hides the results panel. searchKeyword is left unchanged, so
     * the 305 branch can still rerun it.
     */
    private void hideSearch() {
        cet_search.setVisibility(View.GONE);
        cet_search.setText("");
        tv_search.setBackgroundResource(R.drawable.shape_dark_gray_rect_corner);
        tv_search.setVisibility(View.GONE);
        tv_search.setClickable(false);
        iv_Search.setVisibility(View.VISIBLE);
        flSearch.setVisibility(View.GONE);
        ll_search_result.setVisibility(View.GONE);
        searchMode = false;
    }

    /**
     * The badge is hidden whenever cartEntries is empty, whatever the value of cartCount.
     */
    private void updateCartCount() {
        if (cartEntries.isEmpty()) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("" + cartCount);
        }
    }


    private void clearCart() {
        MainApp.getCartItemMap().remove(shopId);
    }

    /**
     * Turns the stored ids into a JSON array string in cart order. getCartNums does the same for
     * counts, so index i of both strings describes one item, as fillCartFromGoods expects. Both
     * return null when this shop has no stored entry.
     */
    private String getCartGoodIds() {
        List<CartItem> cartEntries = MainApp.getCartItemMap().get(shopId);
        if (cartEntries == null) {
            return null;
        }

        List<String> goodIds = new ArrayList<>();
        for (CartItem item : cartEntries) {
            goodIds.add(item.getId());
        }

        return JsonUtil.toJson(goodIds);
    }

    private String getCartNums() {
        List<CartItem> cartEntries = MainApp.getCartItemMap().get(shopId);
        if (cartEntries == null) {
            return null;
        }

        List<Integer> nums = new ArrayList<>();
        for (CartItem item : cartEntries) {
            nums.add(item.getNum());
        }

        return JsonUtil.toJson(nums);
    }

    /**
     * 更新最低价格的显示
     */
    final void updateMinPriceHint() {
        // Shows the full minimum before anything is added and makes the button unclickable; for
        // example, 2000 gives 差20.0起送. With triggerPrice at 0, the button is left as it is.
        if (triggerPrice > 0) {
            btnIsOk.setBackgroundResource(R.drawable.shape_buy_bg);
            btnIsOk.setClickable(false);
            btnIsOk.setText("差" + String.valueOf((double) triggerPrice / 100) + "起送");
        }
    }

    /**
     * 结算按钮点击，先请求商店状态
     */
    private void checkOut() {
        showDefaultLoading();
        UserApi.fetchStoreDetail(shopId, new ShopStatusCallback(this));
    }

    final void goToConfirmOrder() {
        // Collects the order data for ConfirmOrderActivity into a bundle under ORDERINFO. The
        // intent is not started here; it goes with the goods array to postOrder for the presubmit
        // request.
        Intent intent = new Intent(ShopActivity.this, ConfirmOrderActivity.class);
        Bundle orderBundle = new Bundle();
        orderBundle.putInt("total_money", getCartTotal());

        // goodsInfo is kept in the field as well as in the bundle. Cutting 9 characters from the
        // front and 1 from the end turns {"goods":[...]} into [...], the bare array sent to
        // presubmitOrder. This relies on the serialized text starting with exactly that prefix.
        goodsInfo = buildGoodsInfoJson();
        //去掉{"goods":
        String goodsArr = goodsInfo.substring(9, goodsInfo.length() - 1);

        orderBundle.putString("goods_info", goodsInfo);
        orderBundle.putString("shop_id", shopId);
        orderBundle.putInt("fees_order", feesOrder);
        orderBundle.putString("shop_name", shopName);
        orderBundle.putString("area_id", areaId);
        orderBundle.putString("area_name", areaName);
        orderBundle.putBoolean("pre_order_available", preOrderAvailable);
        intent.putExtra("ORDERINFO", orderBundle);
        postOrder(intent, goodsArr);
    }

    private void postOrder(final Intent intent, String goodsArr) {
        // FirstOrderDiscountCallback receives the prepared intent, so opening the confirm screen
        // is left to the presubmit reply.
        UserApi.presubmitOrder(shopId, goodsArr, new FirstOrderDiscountCallback(this, intent));
    }

    /**
     * 如果店铺不是营业状态，在这里更新购买状态
     */
    final void updateShopStatus() {
        // Any status other than "open", including null, counts as not open. The button shows 打烊了
        // for closed and 店铺繁忙 otherwise, and the fee and total are hidden. The in-memory cart
        // lists and count are emptied while MainApp's stored entry is left alone, and shopOpen
        // becomes false, which blocks further adds.
        if (!"open".equals(openStatus)) {
            if ("closed".equals(openStatus)) {
                btnIsOk.setText("打烊了");
            } else {
                btnIsOk.setText("店铺繁忙");
            }

            btnIsOk.setBackgroundResource(R.drawable.shape_buy_bg);
            tvFees.setVisibility(View.INVISIBLE);
            tvTotal.setVisibility(View.INVISIBLE);
            llShopOpenTime.setVisibility(View.VISIBLE);
            tvShopOpenTime.setText(shopOpenTime);

            ivCart.setBackgroundResource(R.drawable.btn_cart_closed);
            cartEntries.clear();
            cartGoodIds.clear();
            cartCount = 0;
            shopOpen = false;
        }
    }

    private void showShopNotice() {
        // Builds a new 320 by 240 popup on every open and fills the notice TextView found inside
        // it. The local tvShopNoticeContent hides the bound field of the same name.
        noticePopup = new CommonPopupWindow.PopupBuilder(ShopActivity.this, llBg)
                .setWidth(320).setHeight(240).setLayoutRes(R.layout.popupwindow_notice)
                .setDimAmount(0.5f).setBackground(new ColorDrawable(Color.TRANSPARENT)).build();
        TextView tvShopNoticeContent = (TextView) noticePopup.getContent().findViewById(R.id.tv_notice_detail);
        tvShopNoticeContent.setText(shopNoticeText);

        noticePopup.showWithDim();
    }

    /**
     * 获取商店详情
     */
    public void loadShopDetail() {
        showDefaultLoading();
        UserApi.fetchStoreDetail(shopId, new ShopDetailCallback(this));
    }

    /**
     * 获取商店商品分类信息
     */
    public void loadGoodsTypes() {
        UserApi.fetchGoodsTypes(shopId, new GoodsTypesCallback(this));
    }

    final void loadMoreGoods() {
        // Requests the next page: pageSize items of the current category, starting at pageOffset.
        loadGoodsPage(recommendCategory, pageOffset, pageSize);
    }

    /**
     * Shows the goods of one category in the grid, labelled with the category that was asked for.
     */
    final void displayShop(GoodsList list, String categoryName, String categoryId) {
        // Switches the title and recommendCategory to the category that was asked for. goods is
        // cleared and refilled in place because goodsRecyclerAdapter holds this same list, so that
        // adapter must already exist.
        recommendCategory = categoryId;
        tvShopName.setText(categoryName);
        goods.clear();
        goods.addAll(list.goods);
        goodsRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 按分类分页加载商店商品，offset 和 size 的含义都是条目索引
     */
    public void loadGoodsPage(String typeId, final int offset, int size) {
        // The offset is handed to the callback as well, so the reply can be handled knowing which
        // page it answers.
        UserApi.fetchCategoryGoods(shopId, typeId, offset, size, new ShopGoodsListCallback(this, offset));
    }

    /**
     * 获取购物车里商品的总价
     *
     * @return 返回商品总价
     */
    private int getCartTotal() {
        // Sums count times unit price. For example, 2 of a good with special price 350 plus 1 at
        // original price 500 gives 1200. An empty cart returns 0, which the checkout button
        // reports as an empty cart.
        int cartTotal = 0;
        for (CartEntry cartEntry : cartEntries) {
            int num = cartEntry.count;
            int price = cartEntry.getPrice();
            int total = num * price;
            cartTotal += total;
        }
        return cartTotal;
    }

    /**
     * 减法
     */
    class GoodsReduceListener implements View.OnClickListener {
        private String goodsId;
        private Goods goods;
        private int index;

        GoodsReduceListener(Goods goods) {
            goodsId = goods.get_id();
            this.goods = goods;
        }

        @Override
        public void onClick(View v) {
            // The index is looked up at tap time, not at construction, because removals shift
            // positions in the parallel lists. An entry that reaches 0 is removed from both lists
            // at the same index.
            index = cartGoodIds.indexOf(goodsId);
            if (index != -1) {
                cartEntries.get(index).count--;
            }

            if (index != -1 && cartEntries.get(index).count <= 0) {
                cartEntries.remove(index);
                cartGoodIds.remove(index);
            }

            if (goodsBoxAdapter != null) {
                // This runs only once the box popup exists. An emptied cart then closes the popup
                // and resets the badge and total directly.
                if (cartEntries.isEmpty()) {
                    // 如果购物车内容为空，则隐藏购物车的弹框

                    goodsBoxPopup.dismiss();
                    tvNum.setVisibility(View.GONE);
                    tvTotal.setText("￥0");
                }

                goodsBoxAdapter.notifyDataSetChanged();
            }

            cartCount--;

            if (goodsRecyclerAdapter != null) {
                goodsRecyclerAdapter.notifyDataSetChanged();
            }

            if (searchAdapter != null && searchMode) {
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加法
     */
    class GoodsAddListener implements View.OnClickListener {
        private String goodsId;
        private Goods goods;
        private int index;

        private boolean animate;

        GoodsAddListener(Goods goods, boolean animate) {
            goodsId = goods.get_id();
            this.goods = goods;
            this.animate = animate;
        }

        @Override
        public void onClick(View v) {
            // Checks run in order: the shop must be open; a limit of -1 with no login opens the
            // login screen instead of adding; a count equal to stock shows a stock toast. Only
            // otherwise is the good added. Positive limits are not checked here; the adapters
            // disable the button instead.
            index = cartGoodIds.indexOf(goodsId);

            if (shopOpen) {
                if (goods.getLimit() == -1 && !AppConstants.loggedIn) {
                    // 弹出登录页面
                    goToLogin();
                } else if (index != -1 && cartEntries.get(index).count == goods.getStock()) {
                    // 如果库存不够

                    UiUtil.showToast("库存不足了，过一会再来看吧");
                } else {
                    // 正常操作增加购物车

                    if (animate) {
                        playAddAnimation(v);
                    }

                    // A new good enters both lists at the end with count 1; a good already in the
                    // cart only has its count raised.
                    if (index == -1) {
                        CartEntry cartEntry = new CartEntry();
                        cartEntry.count = 1;
                        cartEntry.goods = goods;

                        cartEntries.add(cartEntry);
                        cartGoodIds.add(goodsId);
                    } else {
                        cartEntries.get(index).count++;
                    }

                    if (goodsBoxAdapter != null) {
                        goodsBoxAdapter.notifyDataSetChanged();
                    }

                    if (searchAdapter != null && searchMode) {
                        searchAdapter.notifyDataSetChanged();
                    }

                    cartCount++;

                    if (goodsRecyclerAdapter != null) {
                        goodsRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * One cart row: the good and how many of it. getPrice uses the special price when it is above
     * 0 and the original price otherwise, so special 0 and original 800 gives 800. The sale price
     * that saveCart stores is a separate field that getPrice does not use.
     */
    private class CartEntry {
        public Goods goods;
        public int count;

        public int getPrice() {
            if (this.goods.getSpecial_price() <= 0) {
                return this.goods.getOriginal_price();
            }

            return this.goods.getSpecial_price();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search, and non-empty keywords are saved to
        // history before the request. The method returns true for every action, so the editor's
        // default handling of the action is skipped.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword = v.getText().toString().trim();

            if (TextUtils.isEmpty(searchKeyword)) {
                // 在没有内容的情况下，弹出提示

                UiUtil.showToast("请输入要搜索的商品名");
            } else {
                // 只有有内容的时候才保存历史数据

                searchHistoryStore.saveKeyword(searchKeyword);
                searchGoods(searchKeyword);
            }
        }
        return true;
    }

    // 保存购物车商品信息

    private String goodsInfo;

    // 把购物车数据转化为JSON数据
    private String buildGoodsInfoJson() {
        // Builds one UserGoodsInfo with one goods entry per cart row, holding id, name, count and
        // line total; for example, 3 at unit price 200 gives a total of 600. info stays null when
        // the cart is empty, so JsonUtil then receives null.
        UserGoodsInfo info = null;
        for (CartEntry cartEntry : cartEntries) {
            int num = cartEntry.count;
            String goodName = cartEntry.goods.getName();
            int price = cartEntry.getPrice();
            int total = num * price;

            if (info == null) {
                info = new UserGoodsInfo();
            }

            if (info.goods == null) {
                info.goods = new ArrayList<>();
            }

            UserGoodsInfo.Goods tempGoods = new UserGoodsInfo.Goods();
            tempGoods.goodid = cartEntry.goods.get_id();
            tempGoods.name = goodName;
            tempGoods.num = num;
            tempGoods.total = total;
            info.goods.add(tempGoods);
        }
        return JsonUtil.toJson(info);
    }

    /**
     * 按关键字查询商店商品
     *
     * @param keyword 搜索关键字
     */
    private void searchGoods(String keyword) {
        // Shows the loading indicator and sends the reply to ShopSearchCallback along with this
        // activity.
        showDefaultLoading();
        UserApi.searchGoods(shopId, keyword, new ShopSearchCallback(this));
    }

    // 隐藏键盘

    final void hideKeyboard() {
        // Hides the soft keyboard for the window that holds cet_search.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘

        imm.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 选择搜索历史的数据
        searchKeyword = (String) parent.getAdapter().getItem(position);
        // Saving the tapped keyword again keeps it in history. Setting the text afterwards fills
        // the field and puts the cursor at its end, and the text watcher then enables the search
        // button.
        searchHistoryStore.saveKeyword(searchKeyword);
        searchGoods(searchKeyword);
        cet_search.setText(searchKeyword);
        cet_search.setSelection(searchKeyword.length());
    }

    private void updateTotalView() {
        // The total is always shown, but the button changes only while the shop is open, so a
        // closed shop keeps the text updateShopStatus set. Below triggerPrice the button shows the
        // gap, for example minimum 2000 and total 1250 give 差7.5起送. At or above the minimum it
        // becomes clickable and reads 选好了.
        int total = getCartTotal();

        tvTotal.setText("\u00a5 " + PriceUtil.formatPrice(total));
        if (shopOpen) {
            if (total < triggerPrice) {
                btnIsOk.setBackgroundResource(R.drawable.shape_buy_bg);
                btnIsOk.setClickable(false);
                btnIsOk.setText("差" + String.valueOf((double) (triggerPrice - total) / 100) + "起送");
            } else {
                btnIsOk.setBackgroundResource(R.drawable.selector_btn_submit_order);
                btnIsOk.setClickable(true);
                btnIsOk.setText("选好了");
            }
        }
    }

    /**
     * Cart box shown above ll_goods_box, full width and as tall as the visible window minus the
     * anchor's height. It is neither focusable nor closed by outside touches, so the activity
     * keeps getting back presses and taps. Tapping the popup's own background dismisses it.
     */
    public class GoodsBoxPopup extends PopupWindow {
        private View anchorView;
        private View contentView;

        public GoodsBoxPopup(Activity context, View anchorView) {
            super(context);

            contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_goodsbox, null);
            this.anchorView = anchorView;

            Rect rect = new Rect();
            context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The anchor must already be laid out; an anchor height of 0 would let the popup cover
            // the whole visible frame.
            setHeight(rect.height() - anchorView.getHeight());
            setFocusable(false);
            setOutsideTouchable(false);
            setAnimationStyle(R.style.Animation_Schools_Box);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            update();

            goodsBoxAdapter = new GoodsBoxAdapter();
            goodsBoxListView = (ListView) contentView.findViewById(R.id.lv_item_goodsbox_popuwindow);
            goodsBoxListView.setAdapter(goodsBoxAdapter);

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Shows the popup at the top of the anchor's window with no offset, or dismisses it if it
         * is already showing.
         */
        public void toggle() {
            if (!isShowing()) {
                showAtLocation(anchorView, Gravity.TOP, 0, 0);
            } else {
                dismiss();
            }
        }
    }

    final void goToLogin() {
        // Used for goods with a -1 limit. onActivityResult does not match request code 125, so
        // only the resultCode branches apply when login returns.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("specialPriceFlag", true);
        startActivityForResult(intent, 125);
    }

    /**
     * Flies a dot from the tapped button to the cart bar, using window coordinates for both ends.
     * The window is dimmed and the cart icon highlighted while it runs, and both are restored in
     * onEnd.
     */
    private void playAddAnimation(View v) {
        // 获取商品图标的位置

        int[] startLocation = new int[2];
        // 获取购物车图标的位置

        int[] endLocation = new int[2];

        v.getLocationInWindow(startLocation);

        rlGoodsbox.getLocationInWindow(endLocation);

        DotFlyAnimator dotFlyAnimator = new DotFlyAnimator(this, startLocation, endLocation,
                new DotFlyAnimator.AnimationCallback() {

                    @Override
                    public void onStart(Animation animation) {
                        dimWindow();
                        ivCart.setImageResource(R.drawable.btn_cart_goods_hover);
                    }

                    @Override
                    public void onRepeat(Animation animation) {
                    }

                    @Override
                    public void onEnd(Animation animation) {
                        ivCart.setImageResource(R.drawable.btn_cart_goods);
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });

        dotFlyAnimator.start();
    }

    void goToGoodsDetail(Goods good) {
        // The cart is saved to MainApp first, so the detail screen and the later result for
        // request 123 work from the current cart. goods_num is sent only for goods already in the
        // cart.
        saveCart();
        int index = cartGoodIds.indexOf(good.get_id());
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("goods_id", good.get_id());
        intent.putExtra("goods_sale_price", good.getSale_price());
        intent.putExtra("total_accounts", getCartTotal());
        intent.putExtra("shop_status", shopOpen);
        if (index != -1) {
            intent.putExtra("goods_num", cartEntries.get(index).count);
        }
        startActivityForResult(intent, 123);
    }

    /**
     * Sets the window alpha to 0.7 when the dot animation starts; its end sets it back to 1.
     */
    private void dimWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
    }

}
