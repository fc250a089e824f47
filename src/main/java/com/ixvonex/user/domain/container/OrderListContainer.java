/*
 * Collects orders from OrderList beans into six parallel lists, one per shown field, and serves
 * them by position. addData appends each order's id, status, formatted time, name, total and image
 * id in one step, so index i in every list belongs to the same order, and getSize, read from
 * orderID, bounds every getter. Times become text once on insertion, while totals stay integers
 * until getOrderTotal formats them.
 */
package com.ixvonex.user.domain.container;

import com.ixvonex.user.domain.OrderList;
import com.ixvonex.user.util.AppLogger;
import com.ixvonex.user.util.PriceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单列表的容器
 */
public class OrderListContainer {
    /**
     * Parallel lists kept at equal length by addData; an index at or past getSize throws
     * IndexOutOfBoundsException.
     */
    private List<String> orderID, orderStatus, orderTime, orderName, orderImg;
    private List<Integer> orderTotal;
    private SimpleDateFormat sdfYMDHM;

    /**
     * Fields are still null when the constructor starts, so every list is created here.
     */
    public OrderListContainer() {
        if (orderID == null) {
            orderID = new ArrayList<>();
        }
        if (orderStatus == null) {
            orderStatus = new ArrayList<>();
        }
        if (orderTime == null) {
            orderTime = new ArrayList<>();
        }
        if (orderName == null) {
            orderName = new ArrayList<>();
        }
        if (orderTotal == null) {
            orderTotal = new ArrayList<>();
        }
        if (orderImg == null) {
            orderImg = new ArrayList<>();
        }
    }

    /**
     * 更新订单
     *
     * @param javaBean 订单javaBean
     */
    public void addData(OrderList javaBean) {
        // A null bean is only logged; an empty orders list runs the loop zero times and adds
        // nothing.
        if (javaBean == null) {
            AppLogger.debug("javabean is null!!!!");
        } else {
            for (int i = 0; i < javaBean.orders.size(); i++) {
                orderID.add(javaBean.orders.get(i)._id);
                orderStatus.add(javaBean.orders.get(i).status);
                // Stored already formatted, so the raw timestamp is not kept.
                orderTime.add(formatTime(javaBean.orders.get(i).time));
                orderName.add(javaBean.orders.get(i).name);
                orderTotal.add(javaBean.orders.get(i).total);
                orderImg.add(javaBean.orders.get(i).image_id);
            }
        }
    }

    /**
     * 获取订单的ID
     *
     * @param index 列表中的ID
     * @return 订单ID号
     */
    public String getOrderId(int index) {
        return orderID.get(index);
    }

    /**
     * 获取订单的状态
     *
     * @param index 列表中的ID
     * @return 订单的状态
     */
    public String getOrderStatus(int index) {
        return orderStatus.get(index);
    }

    /**
     * 获取订单的下单时间
     *
     * @param index 列表中的ID
     * @return 订单的下单时间
     */
    public String getOrderTime(int index) {
        return orderTime.get(index);
    }

    /**
     * 获取订单的名称
     *
     * @param index 列表中的ID
     * @return 订单的名称
     */
    public String getOrderName(int index) {
        return orderName.get(index);
    }

    /**
     * 获取订单的总价
     *
     * @param index 列表中的ID
     * @return 订单的总价
     */
    public String getOrderTotal(int index) {
        return PriceUtil.formatPrice(orderTotal.get(index));
    }

    /**
     * 获取订单图片的ID
     *
     * @param index 列表中的ID
     * @return 订单图片的ID
     */
    public String getOrderImageId(int index) {
        return orderImg.get(index);
    }

    /**
     * 获取订单列表的大小
     *
     * @return 订单列表的大小
     */
    public int getSize() {
        return orderID.size();
    }


    /**
     * 格式化时间
     *
     * @param timeStamp 未经格式化的时间
     * @return 格式化之后的时间
     */
    private String formatTime(long timeStamp) {
        if (sdfYMDHM == null) {
            // Built on first use and reused for later orders; the value is read as milliseconds
            // since the epoch and shown as year, month, day, hour and minute in the default time
            // zone.
            sdfYMDHM = new SimpleDateFormat("yyyy年MM月dd日   HH:mm");
        }
        return sdfYMDHM.format(new Date(timeStamp));
    }
}
