/*
 * Mutable set of order-submission values, all held as Strings with plain getters and setters. The
 * schedule is the exception: its setter takes a list of Longs and stores JsonUtil's JSON text of
 * it, so getSchedule returns a String, not the list that was passed in.
 */
package com.ixvonex.user.domain.params;

import com.ixvonex.user.util.JsonUtil;

import java.util.ArrayList;

/**
 * 下单参数 (order.submit).
 */
public class OrderParams {
    private String sid;
    private String name;
    private String address;
    private String addressId;
    private String mobile;
    private String bid;
    private String type;
    private String goods;
    /**
     * Longitude and latitude are kept as text, so no number conversion or range check happens
     * here.
     */
    private String longitude;
    private String latitude;
    private String remark;
    private String redpacket;
    /**
     * Written only by setSchedule, and always as serialized JSON; no setter here takes a
     * ready-made string.
     */
    private String schedule;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRedpacket() {
        return redpacket;
    }

    public void setRedpacket(String redpacket) {
        this.redpacket = redpacket;
    }

    public String getSchedule() {
        return schedule;
    }

    /**
     * The preorder slot [start, end] in ms, kept as its JSON text.
     */
    public void setSchedule(ArrayList<Long> schedule) {
        // The list is serialized at call time, so later changes to it do not alter the stored
        // text; for [1000, 2000] the field holds the JSON array text of those two numbers.
        this.schedule = JsonUtil.toJson(schedule);
    }
}
