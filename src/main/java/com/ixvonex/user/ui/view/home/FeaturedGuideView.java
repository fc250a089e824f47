/*
 * A single guide tile: tv_bg carries both a background image and a large text, and tv_desc holds
 * the description. The ui_featured_guide_view layout supplies the views, which are bound by id to
 * these package-private fields. The setters write straight to those views and keep no state of
 * their own.
 */
package com.ixvonex.user.ui.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseCustomView;

/**
 * @describe 精品主入口封装
 */
public class FeaturedGuideView extends BaseCustomView {

    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    @Bind(R.id.tv_bg)
    TextView tv_bg;
    @Bind(R.id.tv_desc)
    TextView tv_desc;


    public FeaturedGuideView(Context context) {
        super(context);
    }

    public FeaturedGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeaturedGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] getStyleable() {
        return R.styleable.FeaturedGuideView;
    }

    @Override
    protected void initAttributes(TypedArray typedArray) {

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_featured_guide_view;
    }

    @Override
    protected void initView(Context context, View view) {
    }

    /**
     * @desc: 设置描述
     *
     */

    public void setDesc(String content) {
        tv_desc.setText(content);
    }

    /**
     * @desc: 获取描述
     *
     */

    public String getDesc(){
        // Returns the text currently shown, so a value set by setDesc or setDescAt reads back as a
        // String.
        return tv_desc.getText().toString();
    }

    /**
     * @desc: 设置背景封面
     *
     */

    public void setGuideImage(Drawable src) {
        // Sets the drawable as tv_bg's background, so the text from setGuideText is drawn over it.
        tv_bg.setBackgroundDrawable(src);
    }

    /**
     * @desc: 设置背景文字
     */

    public void setGuideText(String word){
        tv_bg.setText(word);
    }
}
