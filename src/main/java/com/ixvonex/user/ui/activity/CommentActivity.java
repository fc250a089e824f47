/*
 * Shows an order's shop picture, time, name and total, taken from the launching intent's extras,
 * and presets the rating to good. It wires the back and submit buttons to listener classes that
 * receive this activity. The base class supplies the layout id and calls the init hooks, and the
 * generated binder fills the view fields before those hooks use them. orderId is kept in a field,
 * unlike the other extras, so it outlives the setup method.
 */
package com.ixvonex.user.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.util.ImageLoader;

/**
 * 评论Activity
 */
public class CommentActivity extends BaseActivity {

    @Bind(R.id.ib_back_title_comment)
    ImageButton ib_back; // 返回
    @Bind(R.id.iv_shop_pic_comment)
    ImageView iv_shop_pic; // 商家小图
    @Bind(R.id.tv_shop_time_comment)
    TextView tv_shop_time; // 商家订单时间
    @Bind(R.id.tv_shop_name_comment)
    TextView tv_shop_name; // 商家名
    @Bind(R.id.tv_shop_money_comment)
    TextView tv_shop_money; // 商家花费
    @Bind(R.id.rg_commenttype_comment)
    RadioGroup rg_commenttype; // 好/差评组
    @Bind(R.id.rb_commenttype_good_comment)
    RadioButton rb_commenttype_good; // 好评
    @Bind(R.id.rb_commenttype_bad_comment)
    RadioButton rb_commenttype_bad; // 差评
    @Bind(R.id.et_content_comment)
    EditText et_content; // 评价
    @Bind(R.id.btn_submit_comment)
    Button btn_submit; // 提交
    /**
     * Order id from the "ORDERID" extra, kept after setup for use outside initListeners.
     */
    String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // The launching intent must carry these extras, because the bundle is used without a null
        // check.
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("ORDERID");
        String orderimg = bundle.getString("ORDERIMG");
        String ordername = bundle.getString("ORDERNAME");
        String ordertime = bundle.getString("ORDERTIME");
        String ordertotal = bundle.getString("ORDERTOTAL");
        /**
         * 图片加载
         */
        ImageLoader.displayImageWithPlaceholder(ImageLoader.getImageUrl(orderimg), iv_shop_pic, R.drawable.shop);
        tv_shop_time.setText(ordertime);
        tv_shop_name.setText(ordername);
        /**
         * 设置费用
         */
        tv_shop_money.setText("¥ " + ordertotal);
        /**
         * 设置好/差评默认值
         */
        rg_commenttype.check(R.id.rb_commenttype_good_comment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        // Both listeners are given this activity, so they act on its views and state.
        ib_back.setOnClickListener(new CommentBackListener(CommentActivity.this));
        btn_submit.setOnClickListener(new CommentSubmitListener(CommentActivity.this));

    }
}
