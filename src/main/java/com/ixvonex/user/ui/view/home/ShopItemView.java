/*
 * Shows one shop from a Shop object, with no click handling of its own. setShop stores the shop
 * and calls refresh, which writes the name, formatted prices, open or closed icon and image into
 * the bound views. getShop and getShopImg let callers read back the shop and reach the image view.
 */
package com.ixvonex.user.ui.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseCustomView;
import com.ixvonex.user.domain.Shop;
import com.ixvonex.user.util.ImageLoader;
import com.ixvonex.user.util.PriceUtil;

public class ShopItemView extends BaseCustomView {

	@Bind(R.id.tv_shop_name) TextView tv_shop_name;
	@Bind(R.id.tv_triger_price) TextView tv_triger_price;
	@Bind(R.id.tv_send_fees) TextView tv_send_fees;
	@Bind(R.id.iv_shop_status) ImageView iv_shop_status;
	@Bind(R.id.iv_shop_image) ImageView iv_shop_image;
	
	private Shop shop;

	public ShopItemView(Context context) {
		super(context);
	}
	
	public ShopItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ShopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int[] getStyleable() {
		return R.styleable.ShopItemView;
	}

	@Override
	protected void initAttributes(TypedArray typedArray) {

	}

	@Override
	protected int getLayout() {
		return R.layout.ui_shop_item;
	}

	@Override
	protected void initView(Context context, View view) {

	}
	
	/**
	 * Each call rebinds all views. Passing null keeps the previous contents on screen, because
	 * refresh returns early.
	 */
	public void setShop(Shop shop) {
		this.shop = shop;
		refresh();
	}
	
	private void refresh() {
	    // This guard keeps the field-backed views from being cleared or dereferenced when no shop
	    // is set.
	    if (shop == null) {
	        return;
	    }
	    tv_shop_name.setText(shop.getName());
	    // Unlike ShopItemDirectView, prices here go through PriceUtil.formatPrice and are not
	    // divided inline.
	    tv_triger_price.setText(PriceUtil.formatPrice(shop.getTrigerPrice()));
	    tv_send_fees.setText(PriceUtil.formatPrice(shop.getSendFees()));
	    // Only two states exist here: anything not isOpen, busy included, shows shop_list_closed.
	    if (shop.isOpen()) {
	        iv_shop_status.setImageResource(R.drawable.shop_list_open);
	    } else {
	        iv_shop_status.setImageResource(R.drawable.shop_list_closed);
	    }
	    // The image loads last; the shop_default drawable shows while it loads and is used if the
	    // image is not found.
	    ImageLoader.displayImageWithPlaceholder(ImageLoader.getImageUrl(shop.getImageId()), iv_shop_image, R.drawable.shop_default);
	}
	
	/**
	 * Returns null until setShop is called with a shop.
	 */
	public Shop getShop() {
	    return shop;
	}
	
	/**
	 * Returns the bound view itself, so a caller may animate it or change it directly.
	 */
	public ImageView getShopImg() {
	    return iv_shop_image;
	}

}
