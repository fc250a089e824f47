/*
 * A floating cart button that tracks ordered items and their total count, and can be dragged by
 * changing its RelativeLayout margins. updateItem and setCartItems keep the list and totalCount in
 * step, show the view when it holds items and hide it when it empties. onTouchEvent moves the view
 * and, from how far the finger travelled, decides whether a release counts as a tap for
 * CartClickListener. The view must sit in a RelativeLayout, since its layout params are cast to
 * that type.
 */
package com.ixvonex.user.ui.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseCustomView;
import com.ixvonex.user.domain.CartItem;
import com.ixvonex.user.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 已点商品的购物
 */
public class CartView extends BaseCustomView {

    public interface CartClickListener {
        void onCartClick();
    }

    private CartClickListener listener;
    private Drawable normalBackground;
    private Drawable pressedBackground;

    // 设置是否可以拖动
    private boolean draggable = true;
    // 按下时的坐标
    private float downRawX;
    private float downRawY;
    // 拖动偏移
    private int touchOffsetX;
    private int touchOffsetY;

    private int viewHeight = 0;
    private int viewWidth = 0;
    // 移动顶部界限
    private int topMarginLimit = 0;

    // 已点商品数据
    private ArrayList<CartItem> items;
    private int totalCount = 0;

    public CartView(Context context) {
        super(context);
    }

    public CartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overload that takes a CartClickListener; taps reach it only through onTouchEvent, not
     * through View's own click handling.
     */
    public void setOnClickListener(CartClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int[] getStyleable() {
        return R.styleable.CartView;
    }

    @Override
    protected void initAttributes(TypedArray typedArray) {
        // Attribute indexes: 0 is draggable (default true), 2 the normal background and 1 the
        // pressed background; a missing drawable falls back to the matching home_cart resource.
        draggable = typedArray.getBoolean(0, true);
        normalBackground = typedArray.getDrawable(2);
        pressedBackground = typedArray.getDrawable(1);
        if (normalBackground == null) {
            normalBackground = getResources().getDrawable(R.drawable.home_cart_normal);
        }
        if (pressedBackground == null) {
            pressedBackground = getResources().getDrawable(R.drawable.home_cart_pressed);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_goods_box_view;
    }

    @Override
    protected void initView(Context context, View view) {
        items = new ArrayList<CartItem>();
        setBackgroundDrawable(normalBackground);
    }

    /**
     * Items are matched by id: a positive count overwrites the stored one, a zero or negative
     * count removes the item, and an unknown item is added only with a positive count. With A×2
     * and B×1, updateItem(B with 0) leaves A and a total of 2; a later updateItem(A with 0)
     * empties the list, zeroes the total and hides the view.
     */
    public void updateItem(CartItem item) {
        boolean matched = false;
        for (CartItem innerItem : items) {
            if (innerItem.getId().equals(item.getId())) {
                if (item.getNum() > 0) {
                    innerItem.setNum(item.getNum());
                } else items.remove(innerItem);
                matched = true;
                // Leaving the loop right after the remove stops the for-each iterator from
                // advancing over a changed list, which would throw
                // ConcurrentModificationException.
                break;
            }
        }
        if (matched) {
            // 当前列表已经包含此商品
            if (items.size() <= 0) {
                totalCount = 0;
                hide();
            } else recalcTotal();
            return;
        }
        if (item.getNum() > 0) {
            items.add(item);
            show();
            recalcTotal();
        }
    }

    private void recalcTotal() {
        totalCount = 0;
        for (int i = 0; i < items.size(); i++) {
            totalCount += items.get(i).getNum();
        }
    }

    public void clearItems() {
        items.clear();
        totalCount = 0;
        hide();
    }

    /**
     * Returns the live list, so changes made through it are not reflected in totalCount until
     * another update recalculates it.
     */
    public ArrayList<CartItem> getCartItems() {
        return items;
    }

    public void setCartItems(List<CartItem> items) {
        if (items == null || items.size() == 0) clearItems();
        else {
            // Copies into a new list so later changes to the caller's list do not alter the cart;
            // the CartItem objects themselves are shared.
            ArrayList<CartItem> data = new ArrayList<CartItem>();
            data.addAll(items);
            this.items = data;
            if (this.items.size() > 0)
                show();
            recalcTotal();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setTopMarginLimit(int limit) {
        this.topMarginLimit = limit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not draggable, the view consumes no touches and never reports a tap; otherwise it
        // asks its ancestors not to intercept, so a scrolling parent cannot take over the drag.
        if (!draggable) return false;
        else requestDisallowInterceptTouchEvent(true);
        // Sizes are cached on the first touch, once the view is laid out; 0 means not yet read,
        // and later size changes are not picked up.
        if (viewHeight == 0) {
            viewHeight = getHeight();
        }
        if (viewWidth == 0) {
            viewWidth = getWidth();
        }
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                RelativeLayout.LayoutParams lpDown = (RelativeLayout.LayoutParams) getLayoutParams();
                // Offset between the finger and the current margin; rawX 130 with leftMargin 100
                // gives 30, so the same grab point stays under the finger while moving.
                touchOffsetX = (int) rawX - lpDown.leftMargin;
                touchOffsetY = (int) rawY - lpDown.topMargin;
                setBackgroundDrawable(pressedBackground);
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                // A position that would push the margin below 0 is replaced by the offset itself,
                // which pins the left margin (and, on the next line, the top margin) at 0.
                rawX = (int) rawX - touchOffsetX < 0 ?
                        touchOffsetX : rawX;
                rawY = (int) rawY - touchOffsetY < 0 ?
                        touchOffsetY : rawY;

                lp.leftMargin = (int) rawX - touchOffsetX;
                lp.topMargin = (int) rawY - touchOffsetY;

                // Keeps the view on screen at the right edge: with a 1080 px screen and a 150 px
                // view, leftMargin is capped at 930.
                if (lp.leftMargin > UiUtil.getScreenWidth() - viewWidth) {
                    lp.leftMargin = UiUtil.getScreenWidth() - viewWidth;
                }
                // The bottom limit applies only when topMarginLimit exceeds the view height; a
                // limit of 1500 and a height of 150 cap topMargin at 1350, and the default of 0
                // leaves the bottom unbounded.
                if (topMarginLimit > viewHeight
                        && lp.topMargin > topMarginLimit - viewHeight) {
                    lp.topMargin = topMarginLimit - viewHeight;
                }

                setLayoutParams(lp);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 是否松手时候是否允许点击事件
                float valX = event.getRawX() - downRawX;
                float valY = event.getRawY() - downRawY;
                // A tap is a release or cancel within 5 px of the press on both axes, so moving 4
                // and -3 counts as a tap, while moving 6 on either axis does not.
                if (!(Math.abs(valX) > 5) && !(Math.abs(valY) > 5) && listener != null)
                    listener.onCartClick();
                setBackgroundDrawable(normalBackground);
                break;
        }
        // Consuming every event keeps the whole gesture coming to this view.
        return true;
    }
}
