/*
 * Shop list entry with getters and setters that moves between screens as a Parcel. The Parcel
 * constructor and writeToParcel must stay in step, reading and writing four strings, two ints and
 * one byte in the same order.
 */
package com.ixvonex.user.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺列表的一项. Parcelable so that the list can be passed as "shops".
 */
public class Shop implements Parcelable {
    private String id;
    private String name;
    private String desc;
    private String imageId;
    private int trigerPrice;
    private int sendFees;
    private boolean open;

    public Shop() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; a new field has to go at the
     * same position in both methods, or every later value is read from the wrong slot.
     */
    protected Shop(Parcel in) {
        id = in.readString();
        name = in.readString();
        desc = in.readString();
        imageId = in.readString();
        trigerPrice = in.readInt();
        sendFees = in.readInt();
        // The boolean travels as a byte: writeToParcel only ever writes 1 or 0, and any non-zero
        // byte reads back as open.
        open = in.readByte() != 0;
    }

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

    /**
     * desc has a setter but no getter in this class; its value still travels through the parcel
     * with the other fields.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getTrigerPrice() {
        return trigerPrice;
    }

    public void setTrigerPrice(int trigerPrice) {
        this.trigerPrice = trigerPrice;
    }

    public int getSendFees() {
        return sendFees;
    }

    public void setSendFees(int sendFees) {
        this.sendFees = sendFees;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(imageId);
        dest.writeInt(trigerPrice);
        dest.writeInt(sendFees);
        // Matches the readByte in the Parcel constructor: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (open ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel in) {
            return new Shop(in);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}
