/*
 * Lists order summaries, each with its shop, status, total, time, payment type and line items.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class OrderList {
    public List<Order> orders;

    public class Order {
        public String _id;
        public String shop_id;
        public String name;
        public String status;
        public int total;
        public long time;
        public String pay_type;
        public String image_id;
        public Long[] preorder_schedule;
        public List<Item> items;
        public String area_id;
        public String area_name;

    }

    /**
     * Declared beside Order rather than inside it, though Order.items uses it; both are inner
     * classes that need an OrderList instance.
     */
    public class Item {
        public String _id;
        public String name;
        public int num;
        public String pic_url;
        public int subtotal;
    }
}
