/*
 * Builds and shows a PopupWindow inflated from a layout resource, and dims the hosting activity
 * while it is open. PopupBuilder collects settings into one PopupParams. build() creates the
 * window together with its PopupHost, and then applyTo copies every setting onto it. show() or
 * showWithDim() places the popup at the anchor and lowers the activity window's alpha to
 * dimAmount, storing those window attributes in params.windowParams. The default dismiss listener,
 * RestoreAlphaListener, later sets that same object's alpha back to 1. The context must be an
 * Activity, since it is cast to one to reach its window.
 */
package com.ixvonex.user.ui.view.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixvonex.user.R;
import com.ixvonex.user.util.UiUtil;

public class CommonPopupWindow extends PopupWindow {

    /**
     * Created in the constructor with the activity's window, this popup and the params;
     * getContent, showWithDim and applyTo all go through it.
     */
    private PopupHost popupHost;

    /**
     * Private, so instances come only from PopupBuilder.build(), which applies the params right
     * after this runs; throws ClassCastException if context is not an Activity.
     */
    private CommonPopupWindow(Context context, PopupParams params) {
        popupHost = new PopupHost(((Activity) context).getWindow(), this, params);
    }

    public View getContent() {
        // Returns the view that applyTo inflated and handed to the host, or null when there is no
        // host.
        return popupHost != null ? popupHost.getContentView() : null;
    }

    public CommonPopupWindow showWithDim() {
        // dim the background
        PopupParams params = popupHost.getParams();
        // The popup is its own window, so the alpha set below on the activity window dims the
        // screen behind it without fading the popup; anchorView must be set, since its window
        // token is needed to show.
        popupHost.getPopupWindow().showAtLocation(params.anchorView, params.gravity, params.offsetX, params.offsetY);
        // Replaces any windowParams given to the builder with the activity's current attributes;
        // this is the object RestoreAlphaListener resets on dismiss.
        params.windowParams = popupHost.getWindow().getAttributes();
        // dimAmount is used as an alpha, so the default 0.7 leaves the activity at 70% opacity, 1
        // gives no dimming and 0 makes it fully transparent.
        params.windowParams.alpha = params.dimAmount;
        popupHost.getWindow().setAttributes(params.windowParams);
        return popupHost.getPopupWindow();
    }

    /**
     * Fluent builder: each setter stores into one PopupParams and returns this, and nothing
     * reaches a PopupWindow until build() or show().
     */
    public static class PopupBuilder {

        private Context context;
        private PopupParams params;

        public PopupBuilder(Context context) {
            this.context = context;
            // Defaults come from PopupParams: wrap-content size, centered gravity, zero offsets,
            // dim 0.7, focusable and touchable, but no anchor, so setAnchor must be called before
            // show().
            params = new PopupParams(context);
        }

        public PopupBuilder(Context context, View anchor) {
            this.context = context;
            params = new PopupParams(context);
            params.anchorView = anchor;
        }

        /**
         * Required before build(), because layoutRes otherwise stays 0 and inflating resource 0
         * fails.
         */
        public PopupBuilder setLayoutRes(int layoutRes) {
            params.layoutRes = layoutRes;
            return this;
        }

        public PopupBuilder setBackground(Drawable background) {
            params.background = background;
            return this;
        }

        public PopupBuilder setAnimationStyle(int animationStyle) {
            params.animationStyle = animationStyle;
            // Only this setter turns animation on; without it applyTo uses the AppCompat
            // drop-down/up animation style instead.
            params.animationEnabled = true;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            params.focusable = focusable;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            params.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupBuilder setTouchable(boolean touchable) {
            params.touchable = touchable;
            return this;
        }

        public PopupBuilder setTouchInterceptor(View.OnTouchListener touchInterceptor) {
            params.touchInterceptor = touchInterceptor;
            return this;
        }

        public PopupBuilder setSoftInputMode(int softInputMode) {
            params.softInputMode = softInputMode;
            return this;
        }

        /**
         * Values other than WRAP_CONTENT and MATCH_PARENT are taken as dp and converted with
         * UiUtil.dp2px, so setWidth(200) stores dp2px(200), while setWidth(MATCH_PARENT) is stored
         * as is.
         */
        public PopupBuilder setWidth(int width) {
            if (width != ViewGroup.LayoutParams.WRAP_CONTENT && width != ViewGroup.LayoutParams.MATCH_PARENT)
                params.width = UiUtil.dp2px(width);
            else
                params.width = width;
            return this;
        }

        /**
         * Same rule as setWidth: the two layout constants pass through, and any other value is
         * converted from dp.
         */
        public PopupBuilder setHeight(int height) {
            if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT)
                params.height = UiUtil.dp2px(height);
            else
                params.height = height;
            return this;
        }

        public PopupBuilder setAnchor(View anchor) {
            params.anchorView = anchor;
            return this;
        }

        public PopupBuilder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        /**
         * Offsets are in pixels and are passed unchanged to showAtLocation, measured relative to
         * the chosen gravity.
         */
        public PopupBuilder setOffsetX(int offsetX) {
            params.offsetX = offsetX;
            return this;
        }

        public PopupBuilder setOffsetY(int offsetY) {
            params.offsetY = offsetY;
            return this;
        }

        /**
         * Any value set here is overwritten with the activity's attributes when show() or
         * showWithDim() runs.
         */
        public PopupBuilder setWindowParams(WindowManager.LayoutParams windowParams) {
            params.windowParams = windowParams;
            return this;
        }

        public PopupBuilder setDimAmount(float dimAmount) {
            params.dimAmount = dimAmount;
            return this;
        }

        /**
         * A listener given here replaces RestoreAlphaListener, so the activity's alpha is then
         * reset only if this listener does it.
         */
        public PopupBuilder setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
            params.dismissListener = dismissListener;
            return this;
        }

        /**
         * Construction must come first because applyTo works on the PopupHost that the constructor
         * creates.
         */
        public CommonPopupWindow build() {
            CommonPopupWindow window = new CommonPopupWindow(context, params);
            params.applyTo(window.popupHost);
            return window;
        }

        /**
         * Builds a new window on each call, shows it at the anchor, then dims the activity the
         * same way showWithDim does.
         */
        public CommonPopupWindow show() {
            CommonPopupWindow window = build();
            window.showAtLocation(params.anchorView, params.gravity, params.offsetX, params.offsetY);

            // dim the background
            params.windowParams = ((Activity) context).getWindow().getAttributes();
            params.windowParams.alpha = params.dimAmount;
            ((Activity) context).getWindow().setAttributes(params.windowParams);
            return window;
        }
    }


    /**
     * Settings shared across steps: the builder writes it, and applyTo reads it once. After that,
     * the show methods and RestoreAlphaListener keep using windowParams and context.
     */
    static class PopupParams {
        public Context context;      // 上下文

        public boolean animationEnabled = false;    // 动画
        public int animationStyle;
        public boolean focusable = true;
        public boolean outsideTouchable = true;
        public boolean touchable = true;
        public View.OnTouchListener touchInterceptor;
        public int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
        public PopupWindow.OnDismissListener dismissListener;
        public Drawable background;

        public int layoutRes;       // 布局资源

        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 关联的锚控件
        public View anchorView;
        public int gravity = Gravity.CENTER;    // 外层布局位置对齐方式
        public int offsetX = 0;
        public int offsetY = 0;

        public float dimAmount = 0.7F;
        /**
         * Null until a show method runs, unless set through the builder; RestoreAlphaListener
         * needs it to be non-null when the popup is dismissed.
         */
        public WindowManager.LayoutParams windowParams;


        public PopupParams(Context context) {
            this.context = context;
        }

        public void applyTo(PopupHost host) {
            PopupWindow pop = host.getPopupWindow();
            // Inflates with a null parent, so layout params on the layout's root are not applied;
            // the popup size comes from width and height below.
            View contentView = View.inflate(context, layoutRes, null);
            host.setContentView(contentView);
            // The same inflated view is kept by the host and shown by the popup, so getContent
            // returns the live popup content.
            pop.setContentView(contentView);

            pop.setWidth(width);
            pop.setHeight(height);
            pop.setBackgroundDrawable(background);
            pop.setFocusable(focusable);
            pop.setOutsideTouchable(outsideTouchable);
            pop.setTouchable(touchable);
            pop.setTouchInterceptor(touchInterceptor);
            pop.setSoftInputMode(softInputMode);
            if (animationEnabled) {
                pop.setAnimationStyle(animationStyle);
            } else pop.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
            // Without a caller listener, dismissal restores the activity's alpha through a
            // RestoreAlphaListener that reads this params object.
            pop.setOnDismissListener(dismissListener == null ? new RestoreAlphaListener(this) : dismissListener);
        }
    }


}
