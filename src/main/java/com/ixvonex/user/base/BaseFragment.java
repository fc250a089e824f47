/*
 * Base for fragments: inflates getLayoutResId, then once the view exists binds ButterKnife and
 * runs initViews, initData and loadData in that order, unbinding when the view is destroyed.
 * refresh reloads only after the host activity is stored.
 */
package com.ixvonex.user.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    public BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseActivity or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        // Inflated without a parent, so the layout root's own layout params are not applied.
        return View.inflate(activity, getLayoutResId(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, getView());
        initViews();
        initData();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public final void refresh() {
        if (activity != null) {
            loadData();
        }
    }

    public abstract int getLayoutResId();

    public abstract void initViews();

    protected abstract void initData();

    public abstract void loadData();
}
