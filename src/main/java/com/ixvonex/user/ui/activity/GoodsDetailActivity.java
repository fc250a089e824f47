/*
 * Shows one goods item of a shop with plus and minus controls and a running cart total, then
 * writes the chosen quantity back into the shared per-shop cart map when the user leaves. Setup
 * reads the shop id, goods id, price, previous total, quantity and shop status from the intent,
 * loads the shared cart list and requests the item from the server. The request's callback then
 * feeds bindGoods. Totals and prices are integers passed to PriceUtil.formatPrice for display, and
 * the add button stays disabled until the goods data shows that stock, limit and shop status allow
 * more.
 */
package com.ixvonex.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.GoodsPicAdapter;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.app.MainApp;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.domain.CartItem;
import com.ixvonex.user.domain.Goods;
import com.ixvonex.user.ui.view.shop.GoodsDetailView;
import com.ixvonex.user.util.JsonUtil;
import com.ixvonex.user.util.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    Goods goods;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.iv_reduce)
    ImageView iv_reduce;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.tv_goods_title)
    TextView tv_goods_title;
    @Bind(R.id.tv_goods_count)
    TextView tv_goods_count;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.lv_detail)
    ListView lv_detail;

    private String shopId;
    private String goodsId;
    /**
     * Quantity of this goods in the cart. After bindGoods, totalAccounts holds the cart total
     * without this goods, so the shown total is totalAccounts plus goodsNum times the price.
     */
    private int goodsNum = 0;
    private int salePrice = 0;
    private int totalAccounts = 0;
    private boolean isShopOpen;
    /**
     * The list stored in MainApp's map under shopId when one exists, so edits here change the
     * shared cart directly.
     */
    private List<CartItem> cartItems;

    /**
     * Intent extra keys that the caller uses to pass the values read in initListeners.
     */
    public static final String SHOP_ID = "shop_id";
    public static final String GOODS_ID = "goods_id";
    public static final String GOODS_SALE_PRICE = "goods_sale_price";
    public static final String TOTAL_ACCOUNTS = "total_accounts";
    public static final String GOODS_NUM = "goods_num";
    public static final String SHOP_STATUS = "shop_status";

    private GoodsDetailView headerView;
    private GoodsPicAdapter detailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(this);
        iv_reduce.setOnClickListener(this);
        iv_add.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // Add stays disabled until bindGoods checks stock, limit and shop status, so taps during
        // loading do nothing.
        disableAddButton();

        Bundle bundle = getIntent().getExtras();
        shopId = bundle.getString(SHOP_ID);
        goodsId = bundle.getString(GOODS_ID);

        salePrice = bundle.getInt(GOODS_SALE_PRICE, 0);
        totalAccounts = bundle.getInt(TOTAL_ACCOUNTS, 0);
        goodsNum = bundle.getInt(GOODS_NUM, 0);
        isShopOpen = bundle.getBoolean(SHOP_STATUS, false);

        // When the shop has no list, a fresh one is made but not put in the map. saveCartItem puts
        // it there once the first item is added.
        cartItems = MainApp.getCartItemMap().get(shopId);
        if (cartItems == null) {
            cartItems = new ArrayList<CartItem>();
        }

        showDefaultLoading();
        // The request takes a JSON array of ids, which encodeGoodsIds builds from the single goods
        // id.
        UserApi.fetchGoodsByIds(shopId, encodeGoodsIds(goodsId), new GoodsDetailCallback(GoodsDetailActivity.this));
    }

    private String encodeGoodsIds(String goodsId) {
        List<String> ids = new ArrayList<>();
        ids.add(goodsId);
        // For example, id "g1" gives ["g1"].
        return JsonUtil.toJson(ids);
    }

    void bindGoods(Goods goods) {
        tv_goods_title.setText(goods.getName());
        // Removes this goods' share from the total passed in. For example, total 3000, price 1000
        // and quantity 2 leave 1000, and showCountControls adds 2 times the sale price back for
        // display.
        totalAccounts -= salePrice * goodsNum;
        /**
         * 添加判断，如果totalAccounts本是0，宝贝又不在购物车里，怎么操作都会加减到负数，所以要控制一下，加个判断
         */
        if (totalAccounts < 0) {
            goodsNum = 0;
            totalAccounts = 0;
            // Removing the shop's map entry and starting an empty list resets this shop's cart.
            MainApp.getCartItemMap().remove(shopId);
            cartItems = new ArrayList<>();
        }

        if (goodsNum > 0) {
            showCountControls();
        } else {
            hideCountControls();
        }

        // Add is enabled only while the shop is open, the quantity is below stock and the limit is
        // not reached.
        if (isShopOpen && goodsNum < this.goods.getStock() && !isLimitReached()) {
            enableAddButton();
        } else {
            disableAddButton();
        }

        headerView = new GoodsDetailView(GoodsDetailActivity.this);
        headerView.bindGoods(goods);
        // The header is added before setAdapter, which older ListView versions require.
        lv_detail.addHeaderView(headerView);

        detailAdapter = new GoodsPicAdapter(GoodsDetailActivity.this, this.goods.getDetail());
        lv_detail.setAdapter(detailAdapter);
    }

    /**
     * Updates the shared list. An entry with the same id gets the new quantity, or is removed when
     * the quantity is 0 or less. A new id is appended only with a positive quantity.
     */
    private void saveCartItem() {
        CartItem cartItem = new CartItem();
        cartItem.setId(goodsId);
        cartItem.setNum(goodsNum);
        cartItem.setSalePrice(goods.getSale_price());

        // This branch also covers an empty list with a quantity of 0 or less: the loop finds
        // nothing and nothing is added.
        if (cartItems.size() > 0 || cartItem.getNum() <= 0) {
            for (CartItem each : cartItems) {
                if (each.getId().equals(cartItem.getId())) {
                    if (cartItem.getNum() > 0) {
                        each.setNum(cartItem.getNum());
                    } else {
                        cartItems.remove(each);
                    }
                    // Returning right after remove stops the loop from continuing over the changed
                    // list.
                    return;
                }
            }
            if (cartItem.getNum() > 0) {
                cartItems.add(cartItem);
            }
        } else {
            // An empty list with a positive quantity gets the item and is put into the map under
            // shopId. This registers a list that was created in initListeners.
            cartItems.add(cartItem);
            MainApp.getCartItemMap().put(shopId, cartItems);
        }
    }

    private void hideCountControls() {
        iv_reduce.setVisibility(View.GONE);
        tv_goods_count.setVisibility(View.GONE);
        // Only the other items' total is shown, since goodsNum is 0 here.
        tv_total.setText("￥" + PriceUtil.formatPrice(totalAccounts));
    }

    private void showCountControls() {
        iv_reduce.setVisibility(View.VISIBLE);
        tv_goods_count.setVisibility(View.VISIBLE);
        tv_goods_count.setText(goodsNum + "");
        // For example, totalAccounts 1000, goodsNum 2 and sale price 1000 show the formatted 3000.
        tv_total.setText("￥" + PriceUtil.formatPrice(totalAccounts + goodsNum * goods.getSale_price()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.iv_reduce:
                decreaseCount();
                break;
            case R.id.iv_add:
                increaseCount();
                break;
        }
    }

    private void increaseCount() {
        goodsNum += 1;
        showCountControls();
        // Once the quantity reaches stock or the limit, add is disabled; decreaseCount can enable
        // it again.
        if (goodsNum >= goods.getStock() || isLimitReached()) {
            disableAddButton();
        }
    }

    private void decreaseCount() {
        goodsNum -= 1;
        // At 0 the reduce button is hidden, so taps cannot push the quantity below 0.
        if (goodsNum <= 0) {
            hideCountControls();
        } else {
            showCountControls();
        }
        if (isShopOpen && goodsNum < goods.getStock() && !isLimitReached()) {
            enableAddButton();
        }
    }

    private void enableAddButton() {
        iv_add.setClickable(true);
        iv_add.setImageResource(R.drawable.selector_bt_add);
    }

    private void disableAddButton() {
        iv_add.setClickable(false);
        iv_add.setImageResource(R.drawable.btn_more_down);
    }

    private boolean isLimitReached() {
        // A limit of -1 blocks adding altogether, and a limit of 0 means no limit. For example,
        // limit 3 is reached at goodsNum 3.
        return goods.getLimit() == -1 || (goods.getLimit() > 0 && goodsNum >= goods.getLimit());
    }

    @Override
    public void onBackPressed() {
        // goods is null when the data never arrived, and then nothing is saved.
        if (goods != null) {
            saveCartItem();
        }

        // RESULT_OK is set on every back press, whether or not the quantity changed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
