package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.OrderAdapter;
import com.ixvonex.user.domain.OrderList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class OrderListCallback extends JsonResponseHandler {
    final OrderFragment f;

    OrderListCallback(OrderFragment f) {
        this.f = f;
    }

    /**
     * Merges one page into f.orders: offset 0 replaces the list, later offsets append to it.
     */
    @Override
    protected void onDataReceived(JSONObject jo) throws Exception {
        OrderList res = JsonUtil.fromJson(jo.toString(), OrderList.class);
        f.showList();
        // A page shorter than pageSize means nothing is left, so further loading is turned off.
        if (res.orders.size() < f.pageSize) {
            f.plv.setHasMoreData(false);
        }
        if (f.skip == 0) {
            f.orders.clear();
        }
        for (int i = 0; i < res.orders.size(); i++) {
            f.orders.add(res.orders.get(i));
        }
        // An empty later page only shows a toast; the offset is not advanced.
        if (f.skip != 0 && res.orders.size() == 0) {
            UiUtil.showToastResource(R.string.orderlist_loadingall);
        } else if (f.skip == 0 && res.orders.size() == 0) {
            f.showEmpty();
        } else {
            // The adapter is built once; later loads reuse it and jump to the top only on a fresh
            // load.
            if (f.adapter == null) {
                f.adapter = new OrderAdapter(f.activity, f.orders);
                f.listView.setAdapter(f.adapter);
            } else {
                f.adapter.setItems(f.orders);
                if (f.skip == 0) {
                    f.listView.setSelection(0);
                }
            }
            // skip is an offset into the order list, advanced by one page each load
            f.skip = f.skip + f.pageSize;
        }
    }

    @Override
    public void onRequestStart() {
        f.plv.onPullDownRefreshComplete();
        f.plv.onPullUpRefreshComplete();
    }

    @Override
    protected void showError(String error, int dialogOrToast) {
        super.showError(error, dialogOrToast);
        f.showError(f.activity.getString(R.string.err_net_send));
    }
}
