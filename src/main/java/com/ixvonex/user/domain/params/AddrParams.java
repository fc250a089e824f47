/*
 * Mutable set of address-form values, all Strings, with one getter and setter per field. Area and
 * building each come as an id and a name (areaId/areaName, buildingId/buildingName), and nothing
 * here keeps the two halves of a pair in step.
 */
package com.ixvonex.user.domain.params;

/**
 * 收货地址参数 (address.add / address.update).
 */
public class AddrParams {
    private String id;
    private String name;
    private String mobile;
    private String address;
    private String areaId;
    private String areaName;
    private String buildingId;
    private String buildingName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    /**
     * After clear the object holds the same all-null state as a new one; any field added to the
     * class must also be nulled here, or its old value survives the reset.
     */
    public void clear() {
        id = null;
        name = null;
        mobile = null;
        address = null;
        areaId = null;
        areaName = null;
        buildingId = null;
        buildingName = null;
    }
}
