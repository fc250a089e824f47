/*
 * Shows one Goods item as a detail card. It supplies its layout and styleable to BaseCustomView as
 * hooks. initView then sizes the main image. bindGoods copies the item's image, text fields and
 * prices into the bound views, and shows the original price only for items that have a special
 * price.
 */
package com.ixvonex.user.ui.view.shop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseCustomView;
import com.ixvonex.user.domain.Goods;
import com.ixvonex.user.util.ImageLoader;
import com.ixvonex.user.util.PriceUtil;
import com.ixvonex.user.util.UiUtil;

public class GoodsDetailView extends BaseCustomView{
    @Bind(R.id.iv_goods_main)
    ImageView iv_goods_main;
    @Bind(R.id.tv_sale_price)
    TextView tv_sale_price;
    @Bind(R.id.tv_origin_price)
    TextView tv_origin_price;
    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name;
    @Bind(R.id.tv_goods_brand)
    TextView tv_goods_brand;
    @Bind(R.id.tv_goods_spec)
    TextView tv_goods_spec;
    @Bind(R.id.tv_goods_desc)
    TextView tv_goods_desc;

    /**
     * Holds the last item passed to bindGoods or setGoods.
     */
    private Goods goods;
    private Context context;

    public GoodsDetailView(Context context) {
        super(context);
        this.context=context;
    }

    public GoodsDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public GoodsDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    @Override
    protected int[] getStyleable() {
        return R.styleable.GoodsDetailView;
    }

    /**
     * The view reads no custom attributes, so the styleable array is not used here.
     */
    @Override
    protected void initAttributes(TypedArray array) {

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_goods_detail;
    }

    @Override
    protected void initView(Context context, View view) {
        // Sets the image height to the screen width. The image then stays square wherever it spans
        // the full screen width.
        ViewGroup.LayoutParams lp=iv_goods_main.getLayoutParams();
        lp.height= UiUtil.getScreenWidth();
        iv_goods_main.setLayoutParams(lp);
    }

    /**
     * goods must not be null, because each getter is called on it directly. Calling this again
     * overwrites every view with the new item's values.
     */
    public void bindGoods(Goods goods) {
        this.goods=goods;
        ImageLoader.displayImage(ImageLoader.getImageUrl(goods.getImage_id()), iv_goods_main);
        tv_goods_name.setText(goods.getName());
        tv_goods_brand.setText(goods.getBrand());
        tv_goods_spec.setText(goods.getSpec());
        tv_goods_desc.setText(goods.getDescription());
        tv_sale_price.setText("￥"
                + PriceUtil.formatPrice(goods.getSale_price()));
        // The original price is shown struck through only when the special price is positive. For
        // example, a special price of 0 hides it with GONE, so it takes no space.
        if (goods.getSpecial_price() > 0) {
            tv_origin_price.setVisibility(View.VISIBLE);
            tv_origin_price.setText("￥"
                    + PriceUtil.formatPrice(goods.getOriginal_price()));
            tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_origin_price.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the item and leaves the views as they are. Use bindGoods to refresh the display.
     */
    public void setGoods(Goods goods) {
        this.goods = goods;
    }
}
