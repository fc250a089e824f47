/*
 * Holds red packets with id, status, integer money and use limit, and start and deadline times as
 * longs.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class RedPacketList {
    public List<RedPackets> redpackets;

    public class RedPackets {
        public String _id;
        public String status;
        public int money;
        public String name;
        public int use_limit;
        public long start_date;
        public long deadline;
    }
}
