/*
 * A row widget with left and end text, an editable field, four images and hints, each settable
 * from layout attributes or later through setters. initAttributes copies the attributes into
 * fields and initView pushes them into the bound views, so it relies on initAttributes having run
 * first. The text, hint and drawable setters ignore null or empty input and keep the current
 * content. They only turn a GONE view visible and never hide one; setEditVisibility is the way to
 * hide the edit field.
 */
package com.ixvonex.user.ui.view;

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

public class OrderItemView extends BaseCustomView {
	@Bind(R.id.rl_root)
	RelativeLayout rl_root;
	@Bind(R.id.tv_left)
	TextView tv_left;
	@Bind(R.id.tv_end_r)
	TextView tv_end_r;
	@Bind(R.id.tv_end)
	TextView tv_end;
	@Bind(R.id.et_left)
	EditText et_left;
	@Bind(R.id.iv_left)
	ImageView iv_left;
	@Bind(R.id.iv_end)
	ImageView iv_end;
	@Bind(R.id.iv_middle1)
	ImageView iv_middle1;
	@Bind(R.id.iv_middle2)
	ImageView iv_middle2;

	private String leftText;
	private String endRText;
	private String endText;
	private Drawable leftImage;
	private Drawable endImage;
	private Drawable middle1Image;
	private Drawable middle2Image;
	private String editHint;
	private String textEndRHint;
	private String textEndHint;
	private int editVisibility;
	private int editMaxLength;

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
	protected void initAttributes(TypedArray array) {
		// The numeric indices are positions in R.styleable.OrderItemView and must match its order;
		// changing that attribute set shifts them.
		leftText = array.getString(4);
		endText = array.getString(2);
		endRText = array.getString(3);
		leftImage = array.getDrawable(1);
		endImage = array.getDrawable(0);
		middle1Image = array.getDrawable(5);
		middle2Image = array.getDrawable(6);
		// Defaults: a missing max length is -1, which setEditMaxLength treats as no limit, and a
		// missing visibility leaves the edit field GONE.
		editMaxLength = array.getInt(7, -1);
		editVisibility = array.getInt(11, View.GONE);
		editHint = array.getString(8);
		textEndRHint = array.getString(9);
		textEndHint = array.getString(10);
	}

	@Override
	protected int getLayout() {
		return R.layout.ui_order_item;
	}

	@Override
	protected void initView(Context context, View view) {
		setLeftText(leftText);
		setEndText(endText);
		setEndRText(endRText);
		setLeftImage(leftImage);
		setEndImage(endImage);
		setMiddle1Image(middle1Image);
		setMiddle2Image(middle2Image);
		setEditVisibility(editVisibility);
		setEditMaxLength(editMaxLength);
		setEditHint(editHint);
		setTextEndRHint(textEndRHint);
		setTextEndHint(textEndHint);
	}
	
        public String getEndText(){
        	return getTextOrEmpty(tv_end);
        }
        public String getLeftText(){
        	return getTextOrEmpty(tv_left);
        }
        public String getEditText(){
        	return getTextOrEmpty(et_left);
        }
        	
        public void setOnMiddle1ClickListener(OnClickListener listener){
        	iv_middle1.setOnClickListener(listener);
        }
        public void setOnMiddle2ClickListener(OnClickListener listener){
        	iv_middle2.setOnClickListener(listener);
        }
	public void setEditVisibility(int visibility) {
		et_left.setVisibility(visibility);
	}
	
	
        /**
         * A value of 0 or more replaces every filter on the field with a single length limit, e.g.
         * 11 allows at most 11 characters and 0 blocks typing; a negative value removes all
         * filters, including any set in the layout.
         */
        public void setEditMaxLength(int maxLength){
        	if(maxLength >= 0){
        		et_left.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        	}else{
        		et_left.setFilters(EMPTY_FILTERS);
        	}
        }

        public void setTextEndHint(String hint){
        	setHintIfPresent(tv_end, hint);
        }
	public void setEditHint(String hint) {
		setHintIfPresent(et_left, hint);
	}

       public void setTextEndRHint(String hint){
    	   setHintIfPresent(tv_end_r, hint);
       }
       public void setEditText(String text) {
    	   setTextIfPresent(et_left, text);
       }
	public void setLeftImage(Drawable drawable) {
		setImage(iv_left, drawable);
	}

	/**
	 * Unlike setLeftImage, this neither checks the input nor changes visibility, so the image
	 * stays hidden if the view is GONE.
	 */
	public void setLeftImageResource(int resId) {
		setImageRes(iv_left, resId);
	}
	public void setEndImage(Drawable drawable) {
		setImage(iv_end, drawable);
	}

	public void setEndImageResource(int resId) {
		setImageRes(iv_end, resId);
	}
	public void setMiddle1Image(Drawable drawable) {
		setImage(iv_middle1, drawable);
	}

	public void setMiddle2Image(Drawable drawable) {
		setImage(iv_middle2, drawable);
	}
	public void setLeftText(String text) {
		setTextIfPresent(tv_left, text);
	}

	public void setEndText(String text) {
		setTextIfPresent(tv_end, text);
	}

	public void setEndRText(String text) {
		setTextIfPresent(tv_end_r, text);
	}
	private void setImage(ImageView imageView, Drawable drawable) {
		if (drawable != null) {
			// Only GONE is changed; an INVISIBLE view stays invisible while its drawable is
			// replaced.
			if (imageView.getVisibility() == View.GONE) {
				imageView.setVisibility(View.VISIBLE);
			}
			imageView.setImageDrawable(drawable);
		}
	}

	private void setImageRes(ImageView imageView, int resId) {
		imageView.setImageResource(resId);
	}
	/**
	 * Returns the current text as a String, or an empty string when the view holds none, so
	 * callers never get null.
	 */
	private String getTextOrEmpty(TextView tv){
		return !TextUtils.isEmpty(tv.getText()) ? tv.getText().toString() : "";
	}
	private void setTextIfPresent(TextView textView, String text) {
		// Null or empty text is skipped, so these setters cannot clear a view; the previous text
		// stays.
		if (!TextUtils.isEmpty(text)) {
			if (textView.getVisibility() == View.GONE) {
				textView.setVisibility(View.VISIBLE);
			}
			textView.setText(text);
		}
	}
	private void setHintIfPresent(TextView textView, String hint) {
		if (!TextUtils.isEmpty(hint)) {
			if (textView.getVisibility() == View.GONE) {
				textView.setVisibility(View.VISIBLE);
			}
			textView.setHint(hint);
		}
	}
        /**
         * Shared zero-length filter array used to clear the edit field's filters without
         * allocating one per call.
         */
        private static final InputFilter[] EMPTY_FILTERS = new InputFilter[0];
}
