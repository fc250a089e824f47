/*
 * Plain holder so code working on a CommonPopupWindow can reach the window, popup and params given
 * at construction, which never change afterwards, plus the content view, which starts null and is
 * the only field set later, through setContentView.
 */
package com.ixvonex.user.ui.view.common;

import android.view.View;
import android.view.Window;

/**
 * Holds what a CommonPopupWindow works with: the activity window it dims, the popup itself, its
 * settings and the inflated content view.
 */
class PopupHost {

    private final Window window;
    private final CommonPopupWindow popupWindow;
    private final CommonPopupWindow.PopupParams params;
    private View contentView;

    PopupHost(Window window, CommonPopupWindow popupWindow, CommonPopupWindow.PopupParams params) {
        this.window = window;
        this.popupWindow = popupWindow;
        this.params = params;
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View contentView) {
        this.contentView = contentView;
    }

    CommonPopupWindow.PopupParams getParams() {
        return params;
    }

    CommonPopupWindow getPopupWindow() {
        return popupWindow;
    }

    Window getWindow() {
        return window;
    }
}
