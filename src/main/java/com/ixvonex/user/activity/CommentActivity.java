/*
 * Lets the user rate and comment on an order, showing the order's shop image, time, name and total
 * from intent extras. populateViews runs from loadData after findViews, reads the ORDERID,
 * ORDERIMG, ORDERNAME, ORDERTIME and ORDERTOTAL extras and preselects the good rating. The submit
 * listener and CommentHandler both receive this activity, which leaves orderId, typeGroup,
 * contentEdit and handler package-private for them.
 */
package com.ixvonex.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.util.ImageLoader;

public class CommentActivity extends BaseActivity {

    // 顶栏控件
    private ImageButton backButton;

    // 主体内容控件
    private ImageView shopImage;
    private TextView timeText, nameText, moneyText;
    RadioGroup typeGroup;
    private RadioButton goodButton, badButton;
    EditText contentEdit;
    private Button submitButton;

    /**
     * Id of the order being reviewed; set from the "ORDERID" extra in populateViews.
     */
    String orderId;
    private String orderImage, orderName, orderTime, orderTotal;

    // 图片加载器
    private ImageLoader imageLoader;

    // 事件处理Handler
    Handler handler = new CommentHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

        populateViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    protected void findViews() {

        // 暴露顶栏控件
        backButton = (ImageButton) findViewById(R.id.ib_back_title_comment);

        // 暴露主体控件
        shopImage = (ImageView) findViewById(R.id.iv_shop_pic_comment);
        timeText = (TextView) findViewById(R.id.tv_shop_time_comment);
        nameText = (TextView) findViewById(R.id.tv_shop_name_comment);
        moneyText = (TextView) findViewById(R.id.tv_shop_money_comment);
        typeGroup = (RadioGroup) findViewById(R.id.rg_commenttype_comment);
        goodButton = (RadioButton) findViewById(R.id.rb_commenttype_good_comment);
        badButton = (RadioButton) findViewById(R.id.rb_commenttype_bad_comment);
        contentEdit = (EditText) findViewById(R.id.et_content_comment);
        submitButton = (Button) findViewById(R.id.btn_submit_comment);
    }

    @Override
    protected void bindListeners() {

        backButton.setOnClickListener(new CommentBackListener(this));

        submitButton.setOnClickListener(new CommentSubmitListener(this));

    }

    private void populateViews() {

        // 初始化图片加载器
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }

        // 获取传递的数据
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("ORDERID");
        orderImage = bundle.getString("ORDERIMG");
        orderName = bundle.getString("ORDERNAME");
        orderTime = bundle.getString("ORDERTIME");
        orderTotal = bundle.getString("ORDERTOTAL");

        // 展示数据
        imageLoader.displayImage(shopImage, orderImage);
        timeText.setText(orderTime);
        nameText.setText(orderName);
        // The total is shown after a yen sign and a space, so "12.50" becomes "¥ 12.50".
        moneyText.setText("\u00a5 " + orderTotal);
        // The good rating is checked by default, so a rating is always selected when the screen
        // opens.
        typeGroup.check(R.id.rb_commenttype_good_comment);
    }

}
