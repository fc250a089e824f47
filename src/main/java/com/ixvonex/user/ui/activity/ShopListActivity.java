/*
 * Lists the shops passed in the intent and opens a chosen shop's screen. initViews copies the
 * "shops" parcelable list into shopList. initListeners then hands that list to a ShopAdapter and
 * sends row clicks to ShopListItemClickListener. openShop starts ShopActivity with a shop's id and
 * price values, and isClicking is set back to false on every resume.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.ShopAdapter;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.domain.Shop;

import java.util.ArrayList;
import java.util.List;

// 商家列表界面
public class ShopListActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.lv_shop)
    ListView lv_shop;

    boolean isClicking = false;
    private List<Shop> shopList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initViews() {
        shopList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // A missing "shops" entry gives null, which leaves shopList empty instead of failing; each
        // element is cast to Shop.
        ArrayList list = bundle.getParcelableArrayList("shops");
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                shopList.add((Shop)list.get(i));
            }
        }

    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(new ShopListCloseListener(ShopListActivity.this));
    }

    @Override
    protected void initListeners() {
        // Relies on shopList having been filled in initViews before the adapter is created.
        lv_shop.setAdapter(new ShopAdapter(ShopListActivity.this,shopList));
        lv_shop.setOnItemClickListener(new ShopListItemClickListener(ShopListActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isClicking = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The keys "shop_id", "triger_price" and "send_fees" must match the ones ShopActivity reads,
     * spelling included.
     */
    void openShop(String shopId,int triggerPrice,int sendFees)
    {
        Intent i = new Intent(ShopListActivity.this, ShopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shop_id",shopId);
        bundle.putInt("triger_price",triggerPrice);
        bundle.putInt("send_fees",sendFees);
        i.putExtras(bundle);
        startActivity(i);
    }

}
