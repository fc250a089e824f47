package com.ixvonex.user.base;

import android.os.Bundle;
import android.support.a.z;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Once the view exists, it runs initViews, initData and loadData in that order.
 */
public abstract class BaseFragment extends Fragment {
    public BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseActivity, or the cast throws.
        activity = (BaseActivity) r();
        View view = View.inflate(activity, getLayoutResId(), null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @z Bundle savedInstanceState) {
        ButterKnife.bind(this, J());
        initViews();
        initData();
        loadData();
    }

    @Override
    public void j() {
        super.j();
        ButterKnife.unbind(this);
    }

    /**
     * Reloads only after onCreateView has set activity. Before that, it does nothing.
     */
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
