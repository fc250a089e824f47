/*
 * Area record with public fields that moves between screens as a Parcel. writeToParcel flattens
 * the two nested Text objects to their strings. The Parcel constructor reads the same five strings
 * back in the same order and rebuilds a Text only when its string is present.
 */
package com.ixvonex.user.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 区域(学校/小区). Parcelable so that it can be passed as the "location" extra.
 */
public class Location implements Parcelable {
    public String _id;
    public String name;
    public String bulletin_message;
    public Text type;
    public Text property;

    public static class Text {
        public String text;
    }

    public Location() {
    }

    public Location(String id, String name) {
        this._id = id;
        this.name = name;
    }

    /**
     * The read order must match the write order in writeToParcel exactly, because Parcel values
     * carry no names.
     */
    protected Location(Parcel in) {
        _id = in.readString();
        name = in.readString();
        bulletin_message = in.readString();
        type = readText(in);
        property = readText(in);
    }

    /**
     * A null string stands for an absent Text, so null comes back as null; a Text whose text field
     * is null also comes back as null, not as an empty Text.
     */
    private static Text readText(Parcel in) {
        String text = in.readString();
        if (text == null) {
            return null;
        }
        Text t = new Text();
        t.text = text;
        return t;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(name);
        dest.writeString(bulletin_message);
        dest.writeString(type == null ? null : type.text);
        dest.writeString(property == null ? null : property.text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
