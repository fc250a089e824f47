/*
 * RelativeLayout base that inflates the subclass layout into itself, binds ButterKnife to it and
 * calls initView. The two-argument constructor first reads styled attributes through getStyleable
 * and initAttributes, then recycles the array; the three-argument one skips attributes.
 */
package com.ixvonex.user.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public abstract class BaseCustomView extends RelativeLayout {

    public BaseCustomView(Context context) {
        super(context);
        initLayout(context);

    }

    protected abstract void initView(Context context, View view);

    protected abstract void initAttributes(TypedArray attributes);

    protected abstract int getLayout();

    protected abstract int[] getStyleable();

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Abstract methods run from the superclass constructor, before any subclass field
        // initializers, so they must not rely on subclass fields.
        TypedArray attributes = context.obtainStyledAttributes(attrs, getStyleable());
        initAttributes(attributes);
        initLayout(context);

        attributes.recycle();
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    private void initLayout(Context context) {

        // Passing this as root attaches the layout as children and returns this view.
        View rootView = View.inflate(getContext(), getLayout(), this);
        ButterKnife.bind(this, rootView);
        initView(context, rootView);
    }

    private static final String NAMESPACE_AUTO = "http://schemas.android.com/apk/res-auto";
}
