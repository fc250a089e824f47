/*
 * Base class for the app's screens that fixes the setup order every subclass goes through in
 * onCreate: layout, status-bar tint, initData, findViews, bindListeners, loadData. It also owns
 * one lazily created loading dialog that subclasses show with showLoading or showProgress and hide
 * with hideLoading, and that is dismissed when the activity is destroyed.
 */
package com.ixvonex.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.ixvonex.user.R;
import com.ixvonex.user.view.LoadingDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class BaseActivity extends Activity {

    // 变色龙状态栏
    private SystemBarTintManager statusBar;

    /**
     * Created on first showProgress and reused afterwards; null before that and after onDestroy.
     */
    protected LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature必须在setContentView之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // Order matters: views exist only after setContentView, so findViews must follow it;
        // initData runs before findViews and must not touch views; loadData runs last, when views
        // and listeners are in place.
        setContentView(getLayoutId());
        initStatusBar();
        initData();
        findViews();
        bindListeners();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        loadingDialog = null;

        super.onDestroy();
    }

    protected abstract int getLayoutId();
    protected abstract void initData();
    protected abstract void findViews();
    protected abstract void bindListeners();
    protected abstract void loadData();

    /**
     * 初始化状态栏
     */

    protected void initStatusBar() {
        statusBar = new SystemBarTintManager(this);
        statusBar.setStatusBarTintEnabled(true);
        statusBar.setTintColor(getResources().getColor(R.color.main_color));
        statusBar.setStatusBarTintColor(getResources().getColor(R.color.main_color));
    }

    /**
     * 加载loading
     */
    protected void showLoading() {
        showProgress("加载中…");
    }

    /**
     * Shows message in the shared loading dialog, creating it on first use; it cannot be closed by
     * back press or an outside touch, only by hideLoading or onDestroy. Failures while showing are
     * printed and swallowed.
     */
    protected void showProgress(String message) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.setLoadingText(message);

            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏Loading
     */
    public void hideLoading() {
        try {
            if (!isFinishing() && loadingDialog != null
                    && loadingDialog.isShowing()) {
                loadingDialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
