/*
 * Shows the user's orders in a pull-to-refresh list that loads further pages on scroll. When
 * logged in, loadData resets skip to 0 and starts a pull refresh, which the listener set in
 * initData handles; otherwise it shows the not-logged-in panel. loadOrders requests the page at
 * skip with an OrderListCallback tied to this fragment. The show methods switch between the list,
 * error, empty and login panels. Helper classes in this package reach its package-private fields,
 * for example the item click listener reads orders.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.OrderAdapter;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseFragment;
import com.ixvonex.user.domain.OrderList;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshListView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 订单列表
 */
public class OrderFragment extends BaseFragment{
    @Bind(R.id.lv_orderlist_orderPager)
    PullToRefreshListView plv;

    @Bind(R.id.tv_err_orderPager)
    TextView tv_err;

    @Bind(R.id.iv_err_orderPager)
    ImageView iv_err;

    @Bind(R.id.btn_empty_orderPager)
    Button btn_empty;

    @Bind(R.id.ll_empty_orderPager)
    LinearLayout ll_empty;

    @Bind(R.id.ll_nologin_orderPager)
    LinearLayout ll_nologin;

    @Bind(R.id.tv_login)
    TextView tv_login;

    /**
     * Assigned in initData from plv and null until then.
     */
    ListView listView;

    OrderAdapter adapter;

    List<OrderList.Order> orders;

    /**
     * Orders to skip: 0 is the first page. loadData resets skip to 0 before each refresh.
     */
    int skip = 0, pageSize = 20;

    /**
     * One formatter is shared across instances. SimpleDateFormat is not thread-safe, so
     * currentTime belongs on a single thread.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initViews() {
        //设置下拉刷新和滚动加载
        plv.setPullRefreshEnabled(true);
        // Pull-up loading is off; further pages come from scroll loading instead.
        plv.setPullLoadEnabled(false);
        plv.setScrollLoadEnabled(true);
    }

    @Override
    public void loadData() {
        if(AppConstants.loggedIn) {
            skip = 0;
            plv.doPullRefreshing(true, 0L);
        } else {
            // showNotLoggedIn uses listView, which initData assigns, so initData must run before
            // loadData.
            showNotLoggedIn();
        }

        // The first loadData creates orders; later ones keep the list that the adapter shows, so a
        // row tapped while a refresh is pending still finds its order.
        if (orders == null)
            orders = new ArrayList<OrderList.Order>();
    }

    @Override
    public void initData() {
        listView = plv.getRefreshableView();
        listView.setDivider(null);

        listView.setOnItemClickListener(new OrderItemClickListener(this));
        //下拉刷新和上拉加载事件监听
        plv.setOnRefreshListener(new OrderListRefreshListener(this));
        btn_empty.setOnClickListener(new OrderGoHomeClickListener(this));
        tv_login.setOnClickListener(new OrderLoginClickListener(this));
    }

    public void showEmpty() {
        listView.setVisibility(View.GONE);
        ll_nologin.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
    }

    public void showNotLoggedIn() {
        listView.setVisibility(View.GONE);
        ll_nologin.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
    }

    public void showError(String msg) {
        // The error state keeps the list visible next to the error text and icon, and refreshes
        // the adapter, if one exists, so the rows shown match orders.
        listView.setVisibility(View.VISIBLE);

        tv_err.setVisibility(View.VISIBLE);
        iv_err.setVisibility(View.VISIBLE);
        tv_err.setText(msg);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ll_nologin.setVisibility(View.GONE);
        ll_empty.setVisibility(View.GONE);
    }

    public void showList() {
        listView.setVisibility(View.VISIBLE);
        tv_err.setVisibility(View.GONE);
        iv_err.setVisibility(View.GONE);
        ll_nologin.setVisibility(View.GONE);
        ll_empty.setVisibility(View.GONE);
    }

    final void loadOrders() {
        // skip is read when this is called, so it has to hold the wanted offset beforehand;
        // results arrive in the callback.
        UserApi.fetchOrders(skip, new OrderListCallback(this));
    }

    final String currentTime() {
        return DATE_FORMAT.format(new Date(System.currentTimeMillis()));
    }
}
