/*
 * A settings row with left text and image plus optional end text and image, set from layout
 * attributes and then through setters. initView applies the fields read in initAttributes,
 * including the left text colour. Unlike the left side, the end text and image hide their views
 * when given empty or null input and show them otherwise.
 */
package com.ixvonex.user.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseCustomView;

public class SettingItemView extends BaseCustomView {
	@Bind(R.id.rl_root)
	RelativeLayout rl_root;
	@Bind(R.id.tv_left)
    TextView tv_left;
	@Bind(R.id.tv_end)
	TextView tv_end;
	@Bind(R.id.iv_left)
	ImageView iv_left;
	@Bind(R.id.iv_end)
	ImageView iv_end;

    private String leftText;
    private String endText;
    private Drawable leftImage;
    private Drawable endImage;
    private int textColor;

	public SettingItemView(Context context) {
		super(context);
	}

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int[] getStyleable() {
		return R.styleable.SettingItemView;
	}

	@Override
	protected void initAttributes(TypedArray array) {
        leftText = array.getString(3);
        endText = array.getString(2);
        leftImage = array.getDrawable(1);
        endImage = array.getDrawable(0);
        // The fallback colour comes from R.color.text_color when the attribute is absent; the
        // indices follow R.styleable.SettingItemView.
        textColor = array.getColor(4, getResources().getColor(R.color.text_color));
	}

	@Override
	protected int getLayout() {
		return R.layout.ui_setting_item;
	}

	@Override
	protected void initView(Context context, View view) {
        setLeftText(leftText);
        setEndText(endText);
        setLeftImage(leftImage);
        setEndImage(endImage);
        tv_left.setTextColor(textColor);
	}

    public void setLeftImage(Drawable drawable) {
        // Passing null clears the left image; visibility is left unchanged.
        iv_left.setImageDrawable(drawable);
    }

    public void setEndImage(Drawable drawable) {
        if (drawable != null) {
            iv_end.setVisibility(View.VISIBLE);
            iv_end.setImageDrawable(drawable);
        } else {
            iv_end.setVisibility(View.GONE);
        }
    }

    public void setLeftText(String text) {
        // Null or empty text just empties the left label without hiding it.
        tv_left.setText(text);
    }

    public void setEndText(String text) {
        // Empty or null text hides the end label, e.g. an empty string leaves it GONE until
        // non-empty text is set.
        if (!TextUtils.isEmpty(text)) {
            tv_end.setVisibility(View.VISIBLE);
            tv_end.setText(text);
        } else {
            tv_end.setVisibility(View.GONE);
        }
    }
}
