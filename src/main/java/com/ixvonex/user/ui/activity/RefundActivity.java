/*
 * Displays the activity_refund layout and, in initViews, stores the intent's "orderId" string
 * extra in a field; initData and initListeners add no behavior.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;

public class RefundActivity extends BaseActivity {

    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initViews() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
