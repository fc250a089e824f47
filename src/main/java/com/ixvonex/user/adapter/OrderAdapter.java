/*
 * Binds a user's orders to list rows and carries out the actions of each row. getItemView fills in
 * the date, name, total and image, sets the status text and action button through setStatusView,
 * and attaches ShopClickListener, BuyAgainListener and OrderActionListener for that order. Those
 * listeners call back into openOrderDetail, openComment, buyAgain and updateStatus. updateStatus
 * goes through UserApi, and its OrderUncommentCallback changes the order in place and refreshes
 * the list.
 */
package com.ixvonex.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseListAdapter;
import com.ixvonex.user.domain.OrderList;
import com.ixvonex.user.ui.activity.CommentActivity;
import com.ixvonex.user.ui.activity.OrderDetailActivity;
import com.ixvonex.user.ui.activity.ShopActivity;
import com.ixvonex.user.util.DateUtils;
import com.ixvonex.user.util.ImageLoader;
import com.ixvonex.user.util.PriceUtil;

import java.util.List;

public class OrderAdapter extends BaseListAdapter {

    /**
     * Status values as they arrive in order.status; setStatusView compares against these, and
     * OrderActionListener switches on the same literals.
     */
    private static final String STATUS_UNPAID = "unpaid";
    private static final String STATUS_PAID = "paid";
    private static final String STATUS_SENDING = "sending";
    private static final String STATUS_UNCOMMENT = "uncomment";
    private static final String STATUS_DONE = "done";
    private static final String STATUS_CANCEL = "cancel";
    private static final String STATUS_REFUNDED = "refunded";
    /**
     * Package-private so the listeners can start activities and build dialogs from it; openComment
     * also needs it to be an Activity.
     */
    Context context;

    public OrderAdapter(Context context, List<OrderList.Order> orders) {
        super(orders);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        // A recycled row reuses the holder in its tag; only a new row is inflated and has its
        // views looked up.
        if (convertView != null) {
            holder = (OrderHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.listview_item_orderlist, null);
            holder = new OrderHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_shop_image);

            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.sumView = (TextView) convertView.findViewById(R.id.tv_sum);
            holder.shopNameView = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.shopLayout = (LinearLayout) convertView.findViewById(R.id.ll_shop_name);
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_action);
            holder.buyAgainView = (TextView) convertView.findViewById(R.id.tv_buy_again);
            convertView.setTag(holder);
        }
        final OrderList.Order order = (OrderList.Order) getItems().get(position);
        // Status text and button visibility are set on every bind, so a recycled row never keeps
        // the previous order's action button.
        setStatusView(holder, order.status);
        holder.orderId = order._id;
        holder.dateView.setText(DateUtils.formatDate(order.time));

        holder.nameView.setText(order.name);
        holder.shopNameView.setText(order.name);
        // The total is formatted by PriceUtil and prefixed with a fixed currency symbol.
        holder.sumView.setText("\u00a5" + PriceUtil.formatPrice(order.total));

        // image_id is turned into a full address by ImageLoader.getImageUrl before the load
        // starts.
        ImageLoader.displayImage(ImageLoader.getImageUrl(order.image_id), holder.imageView);

        // Listeners are rebuilt on each bind so each holds this row's order, not the order from
        // the row's earlier position.
        holder.shopLayout.setOnClickListener(new ShopClickListener(this, order));

        holder.buyAgainView.setOnClickListener(new BuyAgainListener(this, order));

        holder.actionView.setOnClickListener(new OrderActionListener(this, order));
        return convertView;
    }

    /**
     * Only the order id is passed, under the key ORDERID.
     */
    void openOrderDetail(final OrderList.Order order) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDERID", order._id);
        context.startActivity(intent);
    }

    /**
     * The same bundle goes in twice, once as the comment_info extra and once merged into the
     * intent's extras, so the comment screen can read the values either way. context must be an
     * Activity, because the screen is started for a result with request code 107.
     */
    final void openComment(final OrderList.Order order) {
        Intent intent = new Intent(context, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", order._id);
        bundle.putString("ORDERIMG", order.image_id);
        bundle.putString("ORDERTIME", DateUtils.formatDateTime(order.time));
        bundle.putString("ORDERNAME", order.name);
        bundle.putString("ORDERTOTAL", PriceUtil.formatPrice(order.total));
        intent.putExtra("comment_info", bundle);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 107);
    }

    /**
     * Builds two JSON-style array strings in item order, with every value quoted: items with ids a
     * and b and nums 2 and 1 give sel_good ["a","b"] and sel_num ["2","1"], and an empty item list
     * gives []. A comma is added only between items, when i < size - 1.
     */
    final void buyAgain(final OrderList.Order order) {
        StringBuilder goods_ids = new StringBuilder();
        StringBuilder goods_num = new StringBuilder();
        goods_ids.append("[");
        goods_num.append("[");
        for (int i = 0; i < order.items.size(); i++) {
            goods_ids.append("\"").append(order.items.get(i)._id).append("\"");
            goods_num.append("\"").append(order.items.get(i).num).append("\"");
            if (i < order.items.size() - 1) {
                goods_ids.append(",");
                goods_num.append(",");
            }
        }
        goods_ids.append("]");
        goods_num.append("]");
        // The shop opens with the order's shop and area, along with the two strings that list the
        // goods to preselect.
        Intent i = new Intent(context, ShopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", order.shop_id);
        bundle.putString("area_id", order.area_id);
        bundle.putString("area_name", order.area_name);
        bundle.putString("sel_good", goods_ids.toString());
        bundle.putString("sel_num", goods_num.toString());
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Each known status sets its own label and shows or hides the action button; paid and
     * uncomment share the same button text. An unknown status is shown as its raw string, with the
     * button hidden.
     */
    private void setStatusView(OrderHolder holder, String status) {
        switch (status) {
            case OrderAdapter.STATUS_UNPAID:
                holder.statusView.setText("\u672a\u652f\u4ed8");
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setText("\u524d\u53bb\u652f\u4ed8");
                break;
            case OrderAdapter.STATUS_PAID:
                holder.statusView.setText("\u5df2\u652f\u4ed8");
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setText("\u524d\u53bb\u8bc4\u4ef7");
                break;
            case OrderAdapter.STATUS_SENDING:
                holder.statusView.setText("\u914d\u9001\u4e2d");
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setText("\u786e\u8ba4\u6536\u8d27");
                break;
            case OrderAdapter.STATUS_UNCOMMENT:
                holder.statusView.setText("\u5f85\u8bc4\u4ef7");
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setText("\u524d\u53bb\u8bc4\u4ef7");
                break;
            case OrderAdapter.STATUS_DONE:
                holder.statusView.setText("\u5df2\u5b8c\u6210");
                holder.actionView.setVisibility(View.GONE);
                break;
            case OrderAdapter.STATUS_CANCEL:
                holder.statusView.setText("\u5df2\u53d6\u6d88");
                holder.actionView.setVisibility(View.GONE);
                break;
            case OrderAdapter.STATUS_REFUNDED:
                holder.statusView.setText("\u5df2\u9000\u6b3e");
                holder.actionView.setVisibility(View.GONE);
                break;
            default:
                holder.statusView.setText(status);
                holder.actionView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only the request is sent here; the order and the list change when the reply reaches
     * OrderUncommentCallback, which writes uncomment into the order.
     */
    void updateStatus(final OrderList.Order order, final String status) {
        UserApi.updateOrderStatus(order._id, status, new OrderUncommentCallback(this, order));
    }

    /**
     * One holder per inflated row, kept in its tag, caching the row's views.
     */
    class OrderHolder {
        ImageView imageView;
        TextView dateView;
        TextView statusView;
        TextView nameView;
        TextView sumView;
        TextView shopNameView;
        LinearLayout shopLayout;
        TextView actionView;
        TextView buyAgainView;
        String orderId;
    }

}
