/*
 * Shows a shop name and a "more" link as a compound view built on BaseCustomView through the
 * styleable, layout and initView overrides. initView gives each text its own small click class.
 * Those classes read the listener field when a click happens, so one ShopEntryListener serves both
 * texts and can be replaced or cleared at any time. Callers set and read the shop name as plain
 * text.
 */
package com.ixvonex.user.ui.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseCustomView;

public class ShopEntryView extends BaseCustomView {

    @Bind(R.id.tv_shop_entry_shop_name) TextView tvShopName;
    @Bind(R.id.tv_shop_entry_more_shop) TextView tvMoreShop;
    /**
     * Package-private so that ShopEntryNameClick and ShopEntryMoreClick can read it; it is null
     * until setOnClickListener is called.
     */
    ShopEntryListener listener;

    public ShopEntryView(final Context context) {
        super(context);
    }

    public ShopEntryView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopEntryView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] getStyleable() {
        return R.styleable.ShopEntryView;
    }

    @Override
    protected void initAttributes(TypedArray typedArray) {

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_shop_entry;
    }

    @Override
    protected void initView(Context context, View view) {
        tvShopName.setOnClickListener(new ShopEntryNameClick(this));
        tvMoreShop.setOnClickListener(new ShopEntryMoreClick(this));
    }

    /**
     * This is an overload taking a ShopEntryListener, not View.setOnClickListener; passing null
     * silences both texts without removing their click handlers.
     */
    public void setOnClickListener(ShopEntryListener listener) {
        this.listener = listener;
    }

    /**
     * TextUtils.isEmpty treats both null and zero-length text as empty, so callers get null rather
     * than "".
     */
    public String getShopName() {
        return TextUtils.isEmpty(tvShopName.getText()) ? null : tvShopName.getText().toString();
    }

    /**
     * GONE also removes the link's space from layout, and no method in this class makes it visible
     * again.
     */
    public void hideMoreShop() {
        tvMoreShop.setVisibility(GONE);
    }

    public void setShopName(String name) {
        tvShopName.setText(name);
    }

    /**
     * A single implementation receives both clicks, so it must handle both methods.
     */
    public interface ShopEntryListener {
        void onShopNameClick();
        void onMoreClick();
    }
}
