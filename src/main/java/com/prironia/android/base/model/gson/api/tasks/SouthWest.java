/*
 * Holds the opposite corner point as two doubles that Gson fills from JSON. The point can be
 * passed on as a Parcel or through Java serialization. The Parcel carries lat first and lng
 * second, and the Parcel constructor reads them back in that order.
 */
package com.prironia.android.base.model.gson.api.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The south west corner of a task's bounds, read from the "lat" and "lng" keys.
 */
public class SouthWest implements Parcelable, Serializable {

    @Expose
    private double lat;
    @Expose
    private double lng;

    public SouthWest() {
    }

    /**
     * Must mirror writeToParcel field for field, or the coordinates come back swapped.
     */
    protected SouthWest(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public static final Parcelable.Creator<SouthWest> CREATOR = new Parcelable.Creator<SouthWest>() {
        @Override
        public SouthWest createFromParcel(Parcel source) {
            return new SouthWest(source);
        }

        @Override
        public SouthWest[] newArray(int size) {
            return new SouthWest[size];
        }
    };
}
