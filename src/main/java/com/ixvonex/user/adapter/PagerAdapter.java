package com.ixvonex.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvonex.user.base.BaseFragment;

import java.util.List;

/**
 * Pages come from the list passed in. It is held, not copied, so later changes to it change what
 * getItem and getCount return.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> pages;

    @Override
    public Fragment getItem(int position) {
        return getPage(position);
    }

    public PagerAdapter(FragmentManager fm, List<BaseFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public BaseFragment getPage(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

}
