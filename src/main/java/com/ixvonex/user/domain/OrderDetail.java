/*
 * Describes one order in full: shop, order, payment, receipt and completion times, sender and
 * receiver contacts, line items, fees, totals and comment data.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class OrderDetail {
    public String _id;
    public String status;
    public String shop_id;
    public String shop_name;
    public long order_time;
    public long receive_time;
    public long pay_time;
    public String sender;
    public String sender_mobile;
    public String receiver;
    public String mobile;
    public String address;
    public List<Good> goods;
    public int send_fees;
    public int preferential;
    public long done_time;
    public int total;
    public String image_id;
    public String remark;
    public String comment_type;
    public String pay_type;
    public String comment;
    /**
     * A boxed Long array, so entries may be null, unlike the primitive long times above.
     */
    public Long[] preorder_schedule;
    public String receive_code;


    /**
     * Non-static inner class, so each line item needs an enclosing OrderDetail to be created.
     */
    public class Good {
        public String _id;
        public String name;
        public int num;
        public int subtotal;
    }
}
