/*
 * Builds a configurable form row with left and end texts, an extra end text, an edit box, four
 * image slots and a divider. initAttributes copies the XML attribute values into fields, and
 * initView then pushes them into the bound views through the public setters, which callers can
 * also use later. Text, hint and image setters ignore null and turn a GONE view VISIBLE before
 * filling it, so an unset attribute leaves the layout's default in place. The getters return an
 * empty string when a view holds no text.
 */
package com.ixvonex.user.ui.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseCustomView;

public class OrderItemView extends BaseCustomView{

    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_end)
    ImageView iv_end;
    @Bind(R.id.iv_middle1)
    ImageView iv_middle1;
    @Bind(R.id.iv_middle2)
    ImageView iv_middle2;
    @Bind(R.id.tv_left)
    TextView tv_left;
    @Bind(R.id.tv_end)
    TextView tv_end;
    @Bind(R.id.tv_end_r)
    TextView tv_end_r;
    @Bind(R.id.et_left)
    EditText et_left;
    @Bind(R.id.rl_root)
    RelativeLayout rl_root;
    @Bind(R.id.divider)
    View divider;

    /**
     * Holds XML attribute values between initAttributes and initView; a null string or drawable
     * means the attribute was not set.
     */
    private String leftText;
    private String endText;
    private String endRText;
    private Drawable leftImage;
    private Drawable endImage;
    private Drawable middle1Image;
    private Drawable middle2Image;
    private boolean showDivider;

    private int editVisibility;
    private String editHint;
    private int editMaxLength;
    private String textEndHint;
    private String textEndRHint;
    private int endRHintColor;
    /* empty array of filters */
    private static final InputFilter[] NO_FILTERS = new InputFilter[0];
    public OrderItemView(Context context) {
        super(context);
    }

    public OrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] getStyleable() {
        return R.styleable.OrderItemView;
    }

    @Override
    protected void initAttributes(TypedArray typedArray) {
        // indices into R.styleable.OrderItemView
        leftText = typedArray.getString(5);
        endText = typedArray.getString(3);
        endRText = typedArray.getString(4);
        leftImage = typedArray.getDrawable(1);
        endImage = typedArray.getDrawable(0);
        middle1Image = typedArray.getDrawable(6);
        middle2Image = typedArray.getDrawable(7);
        // Defaults: max length -1 means no length filter, the edit box starts GONE, the divider
        // shows, and the hint color falls back to text_hint_color.
        editMaxLength = typedArray.getInt(8, -1);
        // The stored int goes straight to setVisibility, so the attribute must hold the value of
        // View.VISIBLE, INVISIBLE or GONE.
        editVisibility = typedArray.getInt(12, View.GONE);
        editHint = typedArray.getString(9);
        textEndRHint = typedArray.getString(10);
        textEndHint = typedArray.getString(11);
        showDivider = typedArray.getBoolean(2, true);
        endRHintColor = typedArray.getColor(13,
                getResources().getColor(R.color.text_hint_color));
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_order_item;
    }

    @Override
    protected void initView(Context context, View holder) {
        setLeftText(leftText);
        setEndText(endText);
        setEndRText(endRText);
        setLeftImage(leftImage);
        setEndImage(endImage);
        setMiddle1Image(middle1Image);
        setMiddle2Image(middle2Image);
        // Visibility is applied before the hint, and the hint setter makes a GONE box visible when
        // a hint is given, so an XML edit hint shows the box even if its visibility attribute left
        // it GONE.
        setEditVisibility(editVisibility);
        setEditMaxLength(editMaxLength);
        setEditHint(editHint);
        setTextEndRHint(textEndRHint);
        setTextEndHint(textEndHint);
        setEndRHintColor(endRHintColor);
        if(showDivider)
            divider.setVisibility(View.VISIBLE);
        else
            divider.setVisibility(View.GONE);
    }

    public String getEndText() {
        return getTextOrEmpty(tv_end);
    }

    public String getLeftText() {
        return getTextOrEmpty(tv_left);
    }

    public String getEditText() {
        return getTextOrEmpty(et_left);
    }

    /**
     * Listeners attach only to the two middle images; the other views get none here.
     */
    public void setOnMiddle1ClickListener(View.OnClickListener onClickListener) {
        iv_middle1.setOnClickListener(onClickListener);
    }

    public void setOnMiddle2ClickListener(View.OnClickListener onClickListener) {
        iv_middle2.setOnClickListener(onClickListener);
    }

    public void setEditVisibility(int editVisibility) {
        et_left.setVisibility(editVisibility);
    }

    public void setEditMaxLength(int editMaxLength) {
        // A length of 0 or more installs a single LengthFilter, with 0 blocking all input; a
        // negative value clears every filter on the box, including any set earlier.
        if (editMaxLength >= 0) {
            et_left.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(editMaxLength)
            });
        } else {
            et_left.setFilters(NO_FILTERS);
        }
    }

    /**
     * The hint is applied, and a GONE view made visible, only when the hint is non-null; null
     * leaves the existing hint and visibility untouched.
     */
    public void setTextEndHint(String textEndHint) {
        setHintIfNotNull(tv_end, textEndHint);
    }

    public void setEditHint(String editHint) {
        setHintIfNotNull(et_left, editHint);
    }

    public void setTextEndRHint(String textEndRHint) {
        setHintIfNotNull(tv_end_r, textEndRHint);
    }

    public void setEditText(String editText) {
        setTextIfNotNull(et_left, editText);
    }

    public void setLeftImage(Drawable leftImage) {
        setImageIfNotNull(iv_left, leftImage);
    }

    /**
     * Unlike setLeftImage, this always applies the resource and does not change the view's
     * visibility.
     */
    public void setLeftImageResource(int resId) {
        setImageResourceById(iv_left, resId);;
    }

    public void setEndImage(Drawable endImage) {
        setImageIfNotNull(iv_end, endImage);
    }

    public void setEndImageResource(int resId) {
        setImageResourceById(iv_end, resId);;
    }

    public void setMiddle1Image(Drawable middle1Image) {
        setImageIfNotNull(iv_middle1, middle1Image);
    }

    public void setMiddle2Image(Drawable middle2Image) {
        setImageIfNotNull(iv_middle2, middle2Image);
    }

    public void setLeftText(String leftText) {
        setTextIfNotNull(tv_left, leftText);
    }

    public void setEndText(String endText) {
        setTextIfNotNull(tv_end, endText);
    }

    public void setEndRText(String endRText) {
        setTextIfNotNull(tv_end_r, endRText);
    }

    public void setEndRHintColor(int endRHintColor) {
        setHintColor(tv_end_r, endRHintColor);
    }

    public void hideEndImage() {
        // INVISIBLE rather than GONE keeps the image's space in the layout.
        setImageVisibility(iv_end, View.INVISIBLE);
    }

    public void showEndImage() {
        setImageVisibility(iv_end, View.VISIBLE);
    }
    private void setHintIfNotNull(TextView textView, String hint) {
        if (hint != null) {
            if (textView.getVisibility() == View.GONE) {
                textView.setVisibility(View.VISIBLE);
            }
            textView.setHint(hint);
        }
    }
    /**
     * An empty string is still applied, clearing the text, whereas null leaves the view as it is.
     */
    private void setTextIfNotNull(TextView textView, String text) {
        if (text != null) {
                if (textView.getVisibility() == View.GONE) {
                textView.setVisibility(View.VISIBLE);
            }
            textView.setText(text);
        }
    }

    private String getTextOrEmpty(TextView textView) {
        // Null and empty text both give "", so callers never get null.
        return !TextUtils.isEmpty(textView.getText()) ? textView.getText().toString() : "";
    }

    private void setHintColor(TextView textView, int color) {
        textView.setHintTextColor(color);
    }

    private void setImageIfNotNull(ImageView imageView, Drawable image) {
        // A null drawable is skipped rather than clearing the image, so a slot without an XML
        // drawable keeps what the layout gave it.
        if (image != null) {
            if (imageView.getVisibility() == View.GONE) {
                imageView.setVisibility(View.VISIBLE);
            }
            imageView.setImageDrawable(image);
        }
    }

    private void setImageVisibility(ImageView imageView, int visibile) {
        imageView.setVisibility(visibile);
    }

    private void setImageResourceById(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
