/*
 * Holds a type and an optional nested redPacket whose id and money are both strings. Nothing in
 * the class assigns these private fields, so they stay null unless set by reflection, and
 * getRedpacket may return null.
 */
package com.ixvonex.user.domain;

public class Surprise {
	private String type;

	public String getType() {
		return type;
	}

	public class redPacket{
		private String _id;
		private String money;
		
		public String get_id() {
			return _id;
		}
		public String getMoney() {
			return money;
		}
	}
	
	public redPacket getRedpacket() {
		return red_packet;
	}

	private redPacket red_packet;
}
