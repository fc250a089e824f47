/*
 * Builds the same per-position red packet display lists as the full red packet container, but
 * keeps only packets whose incoming status is unused or notstart. Kept packets get a status and an
 * enabled flag from that status and the stored orderAmount, with no check of the current time.
 * Positions run from 0 to getSize minus 1 and cover the kept packets only.
 */
package com.ixvonex.user.domain.container;

import com.ixvonex.user.domain.RedPacketList;
import com.ixvonex.user.util.PriceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 处理可用红包信息数据的容器：只保存状态为unused或notstart的红包
 */
public class UseRedPacketListContainer {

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
	 * Static, created lazily on the first formatTime call and shared by all instances.
	 */
	private static SimpleDateFormat sdfYMDHM;

	public UseRedPacketListContainer() {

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

		// Status and the enabled flag are fixed against orderAmount when added, so call setOrderAmount
		// first. Repeated calls append.
		if (javabean != null) {
			// A null bean is ignored, but the redpackets list inside a non-null bean is read
			// without a check.
			for (int i = 0; i < javabean.redpackets.size(); i++) {
				
				String status = javabean.redpackets.get(i).status;
				// Any other status, such as used, drops the packet, so positions here can differ
				// from the source list; for example, with sources used and unused, position 0
				// holds source index 1.
				if (status.equals("unused") || status.equals("notstart")){
					rpID.add(javabean.redpackets.get(i)._id);
					rpName.add(javabean.redpackets.get(i).name);
					rpMoney.add(javabean.redpackets.get(i).money);
					//红包规则:状态为notstart时没到使用时间，不可用
					//当消费总金额orderAmount小于红包的使用金额时要提醒消费额不足，否则可用
					if(status.equals("notstart")){
						rpStatus.add("notstart");
						rpIsEnable.add(false);
					}else if(orderAmount < javabean.redpackets.get(i).use_limit){
						rpStatus.add("notenough");
						rpIsEnable.add(false);
					}else if (status.equals("unused")){
						rpStatus.add("unused");
						rpIsEnable.add(true);
					}
					// Because the status is unused or notstart, exactly one branch above has run,
					// so every list has grown by one. For example, an unused packet with use_limit
					// 1500 and orderAmount 1000 is stored as notenough with false.
					rpStartDate.add(formatTime(javabean.redpackets.get(i).start_date));
					rpDeadline.add(formatTime(javabean.redpackets.get(i).deadline));
					// A zero threshold gets a fixed any-amount label; any other threshold shows
					// its formatted value inside the label.
					if(javabean.redpackets.get(i).use_limit == 0){
						rpUseLimit.add("任意金额可用");
					}else{
						rpUseLimit.add("满"+PriceUtil.formatPrice(javabean.redpackets.get(i).use_limit)+"元可用");
					}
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
