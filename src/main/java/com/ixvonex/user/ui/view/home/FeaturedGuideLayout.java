/*
 * Shows up to four category tiles, one per FeaturedCategories entry, in a fixed set of four
 * FeaturedGuideView children. setData stores the list, and bindGuides hides the unused tiles
 * before filling each used one with the category name, its first character and an image chosen by
 * position and list size. Callers can adjust each tile after binding through OnUpdateViewListener,
 * and tile clicks are reported with the tile's index through OnViewClickListener.
 */
package com.ixvonex.user.ui.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseCustomView;
import com.ixvonex.user.domain.ShopList;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 精品导购UI封装
 */
public class FeaturedGuideLayout extends BaseCustomView implements View.OnClickListener {

    public interface OnUpdateViewListener {
        void onUpdate(View view, int index);
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int index);
    }

    @Bind(R.id.fgv0)
    FeaturedGuideView fgv0;
    @Bind(R.id.fgv1)
    FeaturedGuideView fgv1;
    @Bind(R.id.fgv2)
    FeaturedGuideView fgv2;
    @Bind(R.id.fgv3)
    FeaturedGuideView fgv3;

    /**
     * Also the number of bound child views, so indexes into guideViews and the positions accepted
     * by the At methods run from 0 to 3.
     */
    private static final int MAX_GUIDES = 4;
    /**
     * Holds six images: 0 to 3 for the general case, and 4 and 5 for the two-category layout.
     */
    private Drawable[] guideImages;

    private List<ShopList.FeaturedCategories> categories;
    private List<FeaturedGuideView> guideViews; // !! max:4 !!

    // 更新状态监听器
    private OnUpdateViewListener updateListener;
    // 点击事件监听器
    private OnViewClickListener clickListener;

    public FeaturedGuideLayout(Context context) {
        super(context);
    }

    public FeaturedGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeaturedGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] getStyleable() {
        return R.styleable.FeaturedGuideLayout;
    }

    @Override
    protected void initAttributes(TypedArray typedArray) {
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_featured_guide_layout;
    }

    @Override
    protected void initView(Context context, View view) {
        // init views
        guideViews = new ArrayList<>(MAX_GUIDES);
        // Added in index order so position i is always fgv i, matching the indexes that onClick
        // reports.
        guideViews.add(fgv0);
        guideViews.add(fgv1);
        guideViews.add(fgv2);
        guideViews.add(fgv3);

        // init images
        guideImages = new Drawable[6];
        guideImages[0] = getResources().getDrawable(R.drawable.home_category_1);
        guideImages[1] = getResources().getDrawable(R.drawable.home_category_2);
        guideImages[2] = getResources().getDrawable(R.drawable.home_category_3);
        guideImages[3] = getResources().getDrawable(R.drawable.home_category_4);
        guideImages[4] = getResources().getDrawable(R.drawable.home_category_11);
        guideImages[5] = getResources().getDrawable(R.drawable.home_category_22);

        // register OnClickListener
        for (int i = 0; i < MAX_GUIDES; i++)
            guideViews.get(i).setOnClickListener(this);
        // refresh
        refresh();
    }

    /**
     * desc: bind the data
     */

    public void setData(List<ShopList.FeaturedCategories> categories) {
        // The list is kept, not copied, and is read again on each refresh.
        this.categories = categories;
        refresh();
    }

    /**
     * desc: refresh the featured guide view
     */

    private void refresh() {
        // A null or empty list returns early, leaving whatever was bound before on screen.
        if (categories == null || categories.size() == 0) return;
        bindGuides();
    }

    /**
     * desc: update the UI of FeaturedGuide
     */

    private void bindGuides() {
        // Views past categories.size() are hidden, so none of them shows or reports a stale entry.
        for (int i = categories.size(); i < MAX_GUIDES; i++)
            getGuideView(i).setVisibility(View.GONE);
        // With more than four categories, only the first four are shown, since this loop also
        // stops at MAX_GUIDES.
        for (int i = 0; i < categories.size() && i < MAX_GUIDES; i++) {
            // update views
            getGuideView(i).setVisibility(View.VISIBLE);
            getGuideView(i).setDesc(categories.get(i).name);
            // Uses the first character of the name as the tile's large text; an empty name throws
            // StringIndexOutOfBoundsException.
            getGuideView(i).setGuideText(categories.get(i).name.substring(0, 1));
            // With exactly two categories the tiles get images 4 and 5; otherwise tile i gets
            // image i, so three categories use images 0 to 2 and tile 3 is hidden.
            if (categories.size() == 2)
                getGuideView(i).setGuideImage(guideImages[i + 4]);
            else getGuideView(i).setGuideImage(guideImages[i]);

            // Called after the tile is filled, so changes the listener makes, such as through
            // setGuideImageAt, override the defaults; hidden tiles are not reported.
            if (updateListener != null)
                updateListener.onUpdate(guideViews.get(i), i);
        }
    }

    /**
     * Position must be 0 to 3, since other values throw from the list lookup; changes made by
     * these setters last only until the next refresh overwrites them.
     */
    public void setGuideImageAt(Drawable drawable, int postion) {
        getGuideView(postion).setGuideImage(drawable);
    }


    public String getDescAt(int position) {
        return getGuideView(position).getDesc();
    }


    public void setDescAt(String value, int position) {
        getGuideView(position).setDesc(value);
    }

    private FeaturedGuideView getGuideView(int position) {
        return guideViews.get(position);
    }

    public void setOnUpdateViewListener(OnUpdateViewListener listener) {
        this.updateListener = listener;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.clickListener = listener;

    }

    @Override
    public void onClick(View v) {
        if (clickListener == null) return;
        // Maps the clicked view's id back to the index used when binding, so listeners get the
        // same index as onUpdate.
        switch (v.getId()) {
            case R.id.fgv0:
                clickListener.onViewClick(fgv0, 0);
                break;
            case R.id.fgv1:
                clickListener.onViewClick(fgv1, 1);
                break;
            case R.id.fgv2:
                clickListener.onViewClick(fgv2, 2);
                break;
            case R.id.fgv3:
                clickListener.onViewClick(fgv3, 3);
            default:
                break;
        }
    }
}
