/*
 * Builds parallel per-position lists of red packet display data from a RedPacketList. Id, name and
 * amount are copied, the start date and deadline become date strings, and the use threshold
 * becomes a label. Each packet also gets a status string and an enabled flag, decided once at add
 * time from the packet's own status, the current clock and the stored orderAmount, checked in that
 * order. Getters read by position and throw for a position at or beyond getSize.
 */
package com.ixvonex.user.domain.container;

import com.ixvonex.user.domain.RedPacketList;
import com.ixvonex.user.util.AppLogger;
import com.ixvonex.user.util.PriceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 处理红包信息数据的容器：保存红包ID、名称、金额、使用开始时间、截止时间、使用门槛、状态及是否可用
 */
public class RedPacketListContainer {

	// rpID:红包id
	// rpName:红包名
	// rpMoney:红包金额
	// rpStatus:红包状态
	// rpIsEnable:判断红包是否可使用
	// orderAmount:消费总额
	private int orderAmount = 0;
	private List<String> rpID;
	private List<String> rpName;
	private List<Integer> rpMoney;
	private List<String> rpStartDate;
	private List<String> rpDeadline;
	private List<String> rpUseLimit;
	private List<String> rpStatus;
	private List<Boolean> rpIsEnable;
	/**
	 * Static, so a single formatter is created lazily and shared by every instance of this class.
	 */
	private static SimpleDateFormat sdfYMDHM;

	public RedPacketListContainer() {

		if (rpID == null) {
			rpID = new ArrayList<String>();
		}

		if (rpName == null) {
			rpName = new ArrayList<String>();
		}

		if (rpMoney == null) {
			rpMoney = new ArrayList<Integer>();
		}

		if (rpStartDate == null){
			rpStartDate = new ArrayList<String>();
		}
		
		if (rpDeadline == null){
			rpDeadline = new ArrayList<String>();
		}
		
		if (rpUseLimit == null){
			rpUseLimit = new ArrayList<String>();
		}
		
		if (rpStatus == null) {
			rpStatus = new ArrayList<String>();
		}
		
		if (rpIsEnable == null){
			rpIsEnable = new ArrayList<Boolean>();
		}
	}

	/*
	 * 处理JavaBean中的数据
	 */
	public void addData(RedPacketList javabean) {
		// Status and the enabled flag are fixed here from orderAmount and the current time. Call
		// setOrderAmount first, because later changes do not update entries already added.
		if (javabean == null) {
			AppLogger.debug("javabean is null!!!!");
		} else {// 数据传递
			// 获取当前时间
			long nowTime = new Date().getTime();
			
			// Every packet in this call is judged against the one nowTime read above, and the
			// first matching rule wins. A used packet stays used even when expired, and an expired
			// one reports past before the amount is checked. For example, with orderAmount 2000, a
			// current packet with use_limit 3000 becomes notenough, while use_limit 2000 gives
			// unused because the comparison is strict.
			for (int i = 0; i < javabean.redpackets.size(); i++) {				
				rpID.add(javabean.redpackets.get(i)._id);
				rpName.add(javabean.redpackets.get(i).name);
				rpMoney.add(javabean.redpackets.get(i).money);
				//红包满减规则:当红包状态为used时已使用，当红包起始时间大于当前时间时没到使用时间，当红包截止时间小于当前时间时红包已过期
				//当消费总金额orderAmount小于红包的使用金额时要提醒消费额不足
				if(javabean.redpackets.get(i).status.equals("used")){
					rpStatus.add("used");
					rpIsEnable.add(false);
				}else if(nowTime < javabean.redpackets.get(i).start_date){
					rpStatus.add("notstart");
					rpIsEnable.add(false);
				}else if(nowTime > javabean.redpackets.get(i).deadline){
					rpStatus.add("past");
					rpIsEnable.add(false);
				}else if(orderAmount < javabean.redpackets.get(i).use_limit){
					rpStatus.add("notenough");
					rpIsEnable.add(false);
				}else{
					rpStatus.add("unused");
					rpIsEnable.add(true);
				}
				rpStartDate.add(formatTime(javabean.redpackets.get(i).start_date));
				rpDeadline.add(formatTime(javabean.redpackets.get(i).deadline));
				// A zero threshold gets a fixed any-amount label; any other threshold is formatted
				// through PriceUtil inside the label.
				if(javabean.redpackets.get(i).use_limit == 0){
					rpUseLimit.add("任意金额可用");
				}else{
					rpUseLimit.add("满"+PriceUtil.formatPrice(javabean.redpackets.get(i).use_limit)+"元可用");
				}
			
			}
		}
	}

	/*
	 * 设置消费总值
	 */
	public void setOrderAmount(int orderAmount) {
		this.orderAmount = orderAmount;
	}

	/*
	 * 获取指定红包id
	 */
	public String getId(int position) {
		return rpID.get(position);
	}

	/*
	 * 获取指定红包名
	 */
	public String getName(int position) {
		return rpName.get(position);
	}

	/*
	 * 获取指定红包金额
	 */
	public int getMoney(int position) {
		return rpMoney.get(position);
	}
	
	public String getStatus(int position){
		return rpStatus.get(position);
	}
	
	public String getStartDate(int position){
		return rpStartDate.get(position);
	}
	
	public String getDeadline(int position){
		return rpDeadline.get(position);
	}
	
	public Boolean IsEnable(int position){
		return rpIsEnable.get(position);
	}
	
	public String getUseLimit(int position){
		return rpUseLimit.get(position);
	}
	
	/*
	 * 获取用于展示的信息
	 */
	public String getReturnString(int position) {
		// Joins the name and the formatted amount with a space and adds the currency suffix.
		return getName(position) + " " + PriceUtil.formatPrice(getMoney(position)) + "元";
	}

	/*
	 * 获取红包数
	 */
	public int getSize() {
		return rpID.size();
	}

	/**
	 * 将时间戳转换为时间
	 */
	private static String formatTime(long time){
		if (sdfYMDHM == null){
			sdfYMDHM = new SimpleDateFormat("yyyy.MM.dd");
		}
		return sdfYMDHM.format(new Date(time));
	}
	
}
