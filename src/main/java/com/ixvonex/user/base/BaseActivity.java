/*
 * Base for screens: onCreate runs a fixed sequence of hiding the title, pushing onto
 * ActivityStack, setting the subclass layout, tinting the status bar, initViews, ButterKnife
 * binding, initData and initListeners, and onDestroy undoes it in reverse. It forwards resume and
 * pause to MobclickAgent, and offers a reusable loading dialog and helpers to start other screens.
 */
package com.ixvonex.user.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import butterknife.ButterKnife;

import com.ixvonex.user.R;
import com.ixvonex.user.activity.ActivityStack;
import com.ixvonex.user.ui.view.common.LoadingDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity {

    public Context activityContext;
    private LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which would otherwise make the call throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    // 去除标题栏
        super.onCreate(savedInstanceState);
        activityContext = this;
        ActivityStack.pushActivity(this);
        int layoutId = getLayoutId();
        setContentView(layoutId);

        setupStatusBar();

        // Runs before ButterKnife.bind, so fields it binds are not yet set here.
        initViews();

        // Bind Butter Knife
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the window goes away keeps the dialog from outliving its activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        ButterKnife.unbind(this);
        ActivityStack.popActivity(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    private void setupStatusBar() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(R.color.main_color));
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_color));
    }

    public void showDefaultLoading() {
        showLoading("加载中…");
    }

    /**
     * The dialog is created once and reused, so later calls only change its message; any exception
     * while showing is printed and swallowed.
     */
    public void showLoading(String message) {
        try {
            if (null == progressDialog) {
                progressDialog = new LoadingDialog(this);

                progressDialog.setCancelable(true);
                //点击弹框外部不消失
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(message);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoading() {
        try {
            if (!isFinishing() && null != progressDialog && progressDialog.isShowing()) {
                // hide keeps the instance for the next showLoading; the real dismiss happens in
                // onDestroy.
                progressDialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishing right after starting drops this screen from the back stack.
     */
    protected void startActivityAndFinish(Class<?> clz) {
        startActivity(new Intent(this, clz));
        finish();
    }

    protected void openActivity(Class<?> clz){
        startActivity(new Intent(this,clz));
    }
}
