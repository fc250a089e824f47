/*
 * Holds one OrderDetail and turns it into display values. The order's goods are copied into four
 * parallel lists read by position. Order-level getters read the stored bean directly, format
 * amounts through PriceUtil and turn millisecond timestamps into date strings. addData must run
 * with a non-null bean before any order-level getter, since those getters dereference the stored
 * bean.
 */
package com.ixvonex.user.domain.container;

import com.ixvonex.user.domain.OrderDetail;
import com.ixvonex.user.util.PriceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailContainer {

	/*
	 * mOrderDetail：订单详情类
	 */
	private OrderDetail mOrderDetail;
	/**
	 * Built on first use by formatTime and then reused by this instance.
	 */
	private SimpleDateFormat sdfYMDHM;
	/*
	 * goodId:商品id
	 * goodName:商品名
	 * goodNum：商品数量
	 * goodSubtotal：商品小计价格
	 */
	private List<String> goodId;
	private List<String> goodName;
	private List<Integer> goodNum;
	private List<Integer> goodSubtotal;

	public OrderDetailContainer() {

		// 初始化
		if (goodId == null) {
			goodId = new ArrayList<String>();
		}

		if (goodName == null) {
			goodName = new ArrayList<String>();
		}

		if (goodNum == null) {
			goodNum = new ArrayList<Integer>();
		}

		if (goodSubtotal == null) {
			goodSubtotal = new ArrayList<Integer>();
		}
	}

	/*
	 * 数据处理方法：将原始数据放入预定义数据类型中
	 */
	public void addData(OrderDetail mOrderDetail) {

		// A null bean is ignored, leaving any earlier order and goods in place.
		if (mOrderDetail != null) {

			this.mOrderDetail = mOrderDetail;
			// Goods from each call are appended, so a second order adds its items after the first
			// one's, while getOrderId and the other order getters report only the latest bean.
			for (int i = 0; i < mOrderDetail.goods.size(); i++) {
				goodId.add(mOrderDetail.goods.get(i)._id);
				goodName.add(mOrderDetail.goods.get(i).name);
				goodNum.add(mOrderDetail.goods.get(i).num);
				goodSubtotal.add(mOrderDetail.goods.get(i).subtotal);
			}
		}
	}

	/*
	 * get方法：获取订单中的商品Id
	 */

	public String getGoodId(int position) {
		return goodId.get(position);
	}

	/*
	 * get方法：获取订单中的商品Name
	 */

	public String getGoodName(int position) {
		return goodName.get(position);
	}

	/*
	 * get方法：获取订单中的商品Num
	 */

	public int getGoodNum(int position) {
		// Unboxes the stored Integer into an int.
		return goodNum.get(position);
	}

	/*
	 * get方法：获取订单中的商品Subtotal
	 */

	public String getGoodSubtotal(int position) {
		// The subtotal stays an integer internally and is formatted only when read.
		return PriceUtil.formatPrice(goodSubtotal.get(position));
	}

	/*
	 * get方法：获取当前订单中的商品条目数
	 */
	public int getSize() {
		// Counts the id list; all four goods lists grow together, so any of them would give the
		// same count.
		return goodId.size();
	}

	/*
	 * get方法：获取该订单的订单Id
	 */
	public String getOrderId() {
		return mOrderDetail._id;
	}

	/*
	 * get方法：获取该订单的店铺Id
	 */
	public String getShopId() {
		return mOrderDetail.shop_id;
	}

	/*
	 * get方法：获取该订单目前的状态
	 */
	public String getOrderStatus() {
		return mOrderDetail.status;
	}

	/*
	 * get方法：获取该订单的支付方式
	 */
	public String getOrderPayType() {
		return mOrderDetail.pay_type;
	}

	/*
	 * get方法：获取送货人姓名
	 */
	public String getOrderSender() {
		return mOrderDetail.sender;
	}

	/*
	 * get方法：获取送货人手机号码
	 */
	public String getOrderSenderMobile() {
		return mOrderDetail.sender_mobile;
	}

	/*
	 * get方法：获取送货费
	 */
	public String getOrderSendFees() {
		return PriceUtil.formatPrice(mOrderDetail.send_fees);
	}

	/*
	 * get方法：获取红包减免金额
	 */
	public String getOrderPreferential() {
		return PriceUtil.formatPrice(mOrderDetail.preferential);
	}

	/*
	 * get方法：获取该订单的总金额
	 */
	public String getOrderTotal() {
		return PriceUtil.formatPrice(mOrderDetail.total);
	}

	/*
	 * get方法：获取订单总金额与红包减免金额之和
	 */
	public String getPassOrderTotal() {
		// The sum is taken on the raw integers before formatting; for example, total 1500 and
		// preferential 300 give formatPrice(1800).
		return PriceUtil.formatPrice(mOrderDetail.total
				+ mOrderDetail.preferential);
	}

	/*
	 * get方法：获取下单时间,若为0则返回NULL
	 */
	public String getOrderOrderTime() {
		// Zero is treated as unset and yields null rather than the epoch date that formatting zero
		// would produce; the same rule holds for the pay, receive and done times.
		return mOrderDetail.order_time == 0 ? null : formatTime(
				mOrderDetail.order_time);
	}

	/*
	 * get方法：获取付款状态时间,若为0则返回NULL
	 */
	public String getOrderPayTime() {
		return mOrderDetail.pay_time == 0 ? null : formatTime(
				mOrderDetail.pay_time);
	}

	/*
	 * get方法：获取接单时间,若为0则返回NULL
	 */
	public String getOrderReceiveTime() {
		return mOrderDetail.receive_time == 0 ? null : formatTime(
				mOrderDetail.receive_time);
	}

	/*
	 * get方法：获取送达时间,若为0则返回NULL
	 */
	public String getOrderDoneTime() {
		return mOrderDetail.done_time == 0 ? null : formatTime(
				mOrderDetail.done_time);
	}

	/*
	 * get方法：获取收货人
	 */
	public String getOrderReceiver() {
		return mOrderDetail.receiver;
	}

	/*
	 * get方法：获取送货地址
	 */
	public String getOrderAddress() {
		return mOrderDetail.address;
	}

	/*
	 * get方法：获取收货人电话
	 */
	public String getOrderMobile() {
		return mOrderDetail.mobile;
	}
	
	/*
	 * get方法：获取评论类型
	 */
	public String getOrderCommentType(){
		return mOrderDetail.comment_type;
	}
	
	/*
	 * get方法：获取评论内容
	 */
	public String getOrderComment(){
		return mOrderDetail.comment;
	}

	/*
	 * get方法：获取订单备注
	 */
	public String getOrderRemark() {
		return mOrderDetail.remark;
	}

	/*
	 * get方法：获取店铺名称
	 */
	public String getOrderName() {
		return mOrderDetail.shop_name;
	}

	/*
	 * get方法：获取店铺图片ID
	 */
	public String getOrderImg() {
		return mOrderDetail.image_id;
	}

	/**
	 * 将时间戳转换为时间
	 */
	private String formatTime(long time){
		// The value is read as milliseconds since the epoch and printed in the default time zone
		// as year, month and day followed by hours and minutes.
		if (sdfYMDHM == null){
			sdfYMDHM = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		}
		return sdfYMDHM.format(new Date(time));
	}
	
}
