/*
 * EditText whose right compound drawable slot shows a clear icon only while the field has focus
 * and holds text, and which empties the field when a touch is released over that icon. init picks
 * the icon, hides it, and installs itself as focus listener plus an inner TextWatcher, so focus
 * changes and text changes both recompute the icon's visibility. Clearing calls the optional
 * OnClickWatcher before and after setText, and the inner watcher forwards every text event to the
 * optional TextWatcher set with setCleanableTextWatcher.
 */
package com.ixvonex.user.ui.view.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空内容。
 */
public class CleanableEditText extends EditText implements View.OnFocusChangeListener {

    /**
     * 清空内容前后的回调
     */
    public interface OnClickWatcher {
        void beforeClean();

        void afterCleaned();
    }

    public interface OnTextChangeListener {
        void beforeTextChanged();

        void onTextChanged();

        void afterTextChanged();
    }

    public interface OnClearListener {
        void onClear();
    }

    /**
     * Kept even while hidden, so setClearIconVisible can put it back into the right slot.
     */
    private Drawable clearDrawable;
    private OnClickWatcher clearWatcher;
    private TextWatcher cleanableTextWatcher;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A right drawable given in the layout is used as the icon; the platform's close icon is
        // used only when there is none.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the intrinsic size is set
        // here once; without it the icon would have empty bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // The icon starts hidden; it appears only once focus and text are both present.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(new ClearIconWatcher());
    }

    public void setClearWatcher(OnClickWatcher clearWatcher) {
        this.clearWatcher = clearWatcher;
    }

    public void setCleanableTextWatcher(TextWatcher textWatcher) {
        this.cleanableTextWatcher = textWatcher;
    }

    /**
     * A release clears only while the icon is showing, because a hidden icon leaves the right slot
     * null.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起的位置落在清除图标上时清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon lies between the right padding and the total right padding; e.g. width 300,
            // right padding 10 and total right padding 50 make x between 250 and 290 a tap on the
            // icon.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                if (clearWatcher != null) {
                    clearWatcher.beforeClean();
                }
                setText("");
                if (clearWatcher != null) {
                    clearWatcher.afterCleaned();
                }
                // Returning true skips the EditText's own handling of this release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus always hides the icon; gaining it shows the icon only when text is present.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // are.
        Drawable right = visible ? clearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    /**
     * 内容变化时更新清除图标，并转给setCleanableTextWatcher设置的监听
     */
    private class ClearIconWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (cleanableTextWatcher != null) {
                cleanableTextWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text changed while the field is unfocused, such as by code, leaves the icon as it
            // is.
            if (hasFocus()) {
                setClearIconVisible(s.length() > 0);
            }
            if (cleanableTextWatcher != null) {
                cleanableTextWatcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (cleanableTextWatcher != null) {
                cleanableTextWatcher.afterTextChanged(s);
            }
        }
    }
}
