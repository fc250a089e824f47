/*
 * Shows a shop tile with image, name, trigger price, send fees and an open, closed or busy icon.
 * The tile animates when tapped, then notifies a listener. initView stores the context and puts
 * ShopItemClickAnim on the root layout. That handler plays an animation on the image, and its end
 * listener posts a task that calls animClickListener. setData fills every view from a
 * ShopList.Shops and can be called again to rebind.
 */
package com.ixvonex.user.ui.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseCustomView;
import com.ixvonex.user.domain.ShopList;
import com.ixvonex.user.util.ImageLoader;

public class ShopItemDirectView extends BaseCustomView {
    private static final String STATUS_OPEN = "open";
    private static final String STATUS_CLOSED = "closed";
    @Bind(R.id.iv_shop_image) ImageView ivShopImg;
    @Bind(R.id.iv_shop_status) ImageView ivShopStatus;
    @Bind(R.id.ll_root) LinearLayout llRoot;
    @Bind(R.id.tv_send_fees) TextView tvSendFees;
    @Bind(R.id.tv_shop_name) TextView tvShopName;
    @Bind(R.id.tv_triger_price) TextView tvTrigerPrice;
    /**
     * Kept only by setData and the data constructor; nothing in this class reads it back.
     */
    private ShopList.Shops shop;

    /**
     * Package-private so ShopItemClickAnim can load its animation; set in initView.
     */
    Context context;
    /**
     * Read by ShopClickAnimEndTask when the animation ends, not at registration, so it can be
     * changed up to that moment.
     */
    ShopItemDirectClickListener animClickListener;

    /**
     * setData runs right after super(context) and touches the bound views, so it needs them bound
     * by then; a null shop throws in setData.
     */
    public ShopItemDirectView(Context context, ShopList.Shops shop) {
        super(context);
        this.shop = shop;
        setData(shop);
    }

    public ShopItemDirectView(Context context) {
        super(context);
    }

    public ShopItemDirectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopItemDirectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] getStyleable() {
        return R.styleable.ShopItemDirectView;
    }

    @Override
    protected void initAttributes(TypedArray typedArray) {

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_shop_item_direct;
    }

    @Override
    protected void initView(Context context, View view) {
        this.context = context;
        llRoot.setOnClickListener(new ShopItemClickAnim(this));
    }

    public void setData(ShopList.Shops data) {
        this.shop = data;
        // Uses the data parameter, just stored in shop; the shop drawable shows while the image
        // loads and is used if the image is not found.
        ImageLoader.displayImageWithPlaceholder(ImageLoader.getImageUrl(shop.image_id), ivShopImg, R.drawable.shop);
        tvShopName.setText(shop.name);
        // The + "" turns the number into a String, so setText(CharSequence) is chosen and not
        // setText(int resId); if triger_price is an integer type, 1250 shows as 12.
        tvTrigerPrice.setText(shop.triger_price / 100 + "");
        tvSendFees.setText(shop.send_fees / 100 + "");
        // Matching is exact and case-sensitive: null or any other value, such as "Open", falls
        // through to shop_busy.
        if (STATUS_OPEN.equals(shop.status)) ivShopStatus.setImageResource(R.drawable.shop_open);
        else if (STATUS_CLOSED.equals(shop.status)) ivShopStatus.setImageResource(R.drawable.shop_closed);
        else ivShopStatus.setImageResource(R.drawable.shop_busy);
    }

    /**
     * Replaces any earlier listener; null stops callbacks, but the animation still plays on tap.
     */
    public void setOnAnimClickListener(ShopItemDirectClickListener listener) {
        this.animClickListener = listener;
    }

    public interface ShopItemDirectClickListener {
        void onAnimClick();
    }
}
