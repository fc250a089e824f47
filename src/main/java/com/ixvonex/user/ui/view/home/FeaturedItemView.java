/*
 * Shows one featured goods item in a shop list, and lets the user change how many of it are in the
 * cart. Add and reduce clicks change selectedNum, which drives the count label and the add
 * button's enabled look. Each change is pushed to the shared CartView as a CartItem. setCart must
 * be called before counts change or the detail screen opens, since saveCartToApp reads cartView
 * directly and getAccounts totals the list taken there.
 */
package com.ixvonex.user.ui.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.app.MainApp;
import com.ixvonex.user.base.BaseCustomView;
import com.ixvonex.user.domain.CartItem;
import com.ixvonex.user.domain.ShopList;
import com.ixvonex.user.util.ImageLoader;
import com.ixvonex.user.util.PriceUtil;
import com.ixvonex.user.ui.activity.GoodsDetailActivity;
import com.ixvonex.user.ui.activity.LoginActivity;

import java.util.ArrayList;

public class FeaturedItemView extends BaseCustomView{

    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.iv_spec_price)
    ImageView iv_spec_price;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.iv_reduce)
    ImageView iv_reduce;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_desc)
    TextView tv_desc;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_goodsnum)
    TextView tv_goodsnum;
    @Bind(R.id.tv_sell_out)
    TextView tv_sell_out;

    /**
     * Reference to the cart's item list taken in setCart; getAccounts totals it.
     */
    private ArrayList<CartItem> cartItems;
    private String shopId;
    private CartView cartView;
    /**
     * Count of this item in the cart. setSelectedNum caps it at stock, and increaseNum and
     * setSelectedNum disable add once it reaches stock or the limit.
     */
    private int selectedNum = 0;
    private boolean shopIsOpen = true;
    /**
     * Set only by the constructor that takes an item; the launch methods below cast it to
     * Activity, so that context must be one.
     */
    private Context context;

    ShopList.FeaturedItems featuredItem;

    public FeaturedItemView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeaturedItemView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * featuredItem can only be assigned after super(context) returns, so the item is bound here
     * explicitly; initView binds only when the field is already set.
     */
    public FeaturedItemView(Context context, ShopList.FeaturedItems items) {
        super(context);
        this.context = context;
        this.featuredItem = items;
        bindItem();
    }

    @Override
    protected int[] getStyleable() {
        return R.styleable.FeaturedItemView;
    }

    @Override
    protected void initAttributes(TypedArray typedArray) {

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_featured_item_view;
    }

    @Override
    protected void initView(Context context, View holder) {
        if(this.featuredItem != null) {
            bindItem();
        }
        iv_add.setOnClickListener(new FeaturedItemAddClick(this));
        iv_reduce.setOnClickListener(new FeaturedItemReduceClick(this));
        iv_image.setOnClickListener(new FeaturedItemDetailClick(this));
    }

    /*package*/ final void requireLoginForSpecialPrice() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("specialPriceFlag", true);
        ((Activity)context).startActivityForResult(intent, 126);
    }

    /*package*/ final void openGoodsDetail() {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("goods_id", featuredItem._id);
        intent.putExtra("goods_sale_price", featuredItem.sale_price);
        // All extras, including this total from the list captured in setCart, are read before
        // saveCartToApp runs, because that call clears the cart view's items.
        intent.putExtra("total_accounts", getAccounts());
        intent.putExtra("goods_num", selectedNum);
        intent.putExtra("shop_status", shopIsOpen);
        saveCartToApp();
        ((Activity) context).startActivityForResult(intent,
                124);
    }

    /**
     * An empty cart drops the shop's entry from MainApp's map; otherwise the items are copied into
     * a new list, stored under shopId, and only then is the cart view cleared.
     */
    private void saveCartToApp() {
        if(cartView.getCartItems().size() <= 0) {
            MainApp.getCartItemMap().remove(shopId);
        } else {

            ArrayList<CartItem> cartItems = new ArrayList<>();
            cartItems.addAll(cartView.getCartItems());
            MainApp.getCartItemMap().remove(shopId);
            MainApp.getCartItemMap().put(shopId, cartItems);
            cartView.clearItems();
        }
    }

    /*package*/ final void  increaseNum() {
        if(iv_reduce.getVisibility() == View.GONE) {
            iv_reduce.setVisibility(View.VISIBLE);
        }
        if(tv_goodsnum.getVisibility() == View.GONE) {
            tv_goodsnum.setVisibility(View.VISIBLE);
        }
        selectedNum = selectedNum + 1;
        tv_goodsnum.setText(selectedNum + "");
        if(cartView != null  && featuredItem != null) {
            cartView.updateItem(new CartItem(featuredItem._id, selectedNum, featuredItem.sale_price));
        }
        // Example: stock 3, limit 0, count going from 2 to 3 gives 3 >= 3, so add is greyed out
        // and made unclickable.
        if(selectedNum >= featuredItem.stock || isLimitReached()) {
            iv_add.setBackgroundResource(R.drawable.btn_more_down);
            iv_add.setClickable(false);
        }
    }

    /*package*/ final void decreaseNum() {
        // The count pushed to the cart can reach 0; at 0 or below the reduce button and label are
        // hidden again.
        selectedNum = selectedNum - 1;
        if(cartView != null) {
            cartView.updateItem(new CartItem(featuredItem._id, selectedNum, featuredItem.sale_price));
        }
        if(selectedNum <= 0) {
            iv_reduce.setVisibility(View.GONE);
            tv_goodsnum.setVisibility(View.GONE);
        } else {
            tv_goodsnum.setText(selectedNum + "");
        }
        if(selectedNum < featuredItem.stock && !isLimitReached()) {
            iv_add.setClickable(true);
            iv_add.setBackgroundResource(R.drawable.selector_bt_add);
        }
    }

    public void setSelectedNum(int num) {
        // Clamps to stock: num 5 with stock 3 gives 3; values at or below 0 are kept as they are
        // and just hide the controls.
        this.selectedNum = num > featuredItem.stock ? featuredItem.stock : num;
        if(selectedNum <= 0) {
            iv_reduce.setVisibility(View.GONE);
            tv_goodsnum.setVisibility(View.GONE);
        } else {
            iv_reduce.setVisibility(View.VISIBLE);
            tv_goodsnum.setVisibility(View.VISIBLE);
            tv_goodsnum.setText(selectedNum + "");
            // This method only greys add out and never restores it, so a lower count leaves add in
            // whatever state it had.
            if(selectedNum >= featuredItem.stock || isLimitReached()) {
                iv_add.setBackgroundResource(R.drawable.btn_more_down);
                iv_add.setClickable(false);
            }
        }
    }

    public void setFeaturedItem(ShopList.FeaturedItems featuredItem) {
        this.featuredItem = featuredItem;
        bindItem();
    }

    private void bindItem() {
        tv_name.setText(featuredItem.name);
        tv_desc.setText(featuredItem.description);
        tv_price.setText(PriceUtil.formatPrice(featuredItem.sale_price));
        ImageLoader.displayImage(featuredItem.pic_url, iv_image);
        if(featuredItem.special_price > 0) {
            iv_spec_price.setVisibility(View.VISIBLE);
        } else {
            iv_spec_price.setVisibility(View.GONE);
        }
        // Stock of 0 or below switches to sold-out; a positive stock leaves the current sold-out
        // state as it is, since setSellout(false) is not called here.
        if(featuredItem.stock <= 0) {
            setSellout(true);
        }
    }

    public void setCart(CartView cart) {
        this.cartView = cart;
        this.cartItems = cartView.getCartItems();
        // A null or empty cart resets the count to 0; otherwise each entry whose id equals _id
        // applies its count, so the last match wins and no match keeps selectedNum.
        if(cartItems == null) {
            setSelectedNum(0);
        } else if(cartItems.size() == 0) {
            setSelectedNum(0);
        } else {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i).getId().equals(featuredItem._id)) {
                    setSelectedNum(cartItems.get(i).getNum());
                }
            }
        }
    }

    public void setShopIsOpen(boolean isOpen) {
        this.shopIsOpen = isOpen;
    }

    public ShopList.FeaturedItems getItem() {
        return this.featuredItem;
    }

    public void setSellout(boolean isSellout) {
        if(isSellout) {
            tv_sell_out.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.GONE);
            iv_reduce.setVisibility(View.GONE);
        } else {
            tv_sell_out.setVisibility(View.GONE);
            iv_add.setVisibility(View.VISIBLE);
        }
    }

    private boolean isLimitReached() {
        // A limit of -1 counts as reached at any count; a positive limit is reached once the count
        // meets it (limit 2, count 2 gives true); 0 and other negatives never count as reached.
        return featuredItem.limit == -1
                || featuredItem.limit > 0 && selectedNum >= featuredItem.limit;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    private int getAccounts() {
        // Sums count times sale price over the list from setCart: 2 at 150 plus 1 at 300 gives
        // 600. With no list the total is 0.
        int account = 0;
        if(cartItems != null) {
            for (CartItem item : cartItems) {
                account = account + item.getNum() * item.getSalePrice();
            }
        }
        return account;
    }

}
