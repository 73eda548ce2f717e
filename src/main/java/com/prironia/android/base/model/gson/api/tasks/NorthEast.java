/*
 * Holds one corner point as two doubles that Gson fills from JSON. The point can travel between
 * Android components as a Parcel or through Java serialization. On the Parcel path, lat is written
 * before lng, and the Parcel constructor reads them back in that same order.
 */
package com.prironia.android.base.model.gson.api.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The north east corner of a task's bounds, read from the "lat" and "lng" keys.
 */
public class NorthEast implements Parcelable, Serializable {

    @Expose
    private double lat;
    @Expose
    private double lng;

    public NorthEast() {
    }

    /**
     * Reads in the same order writeToParcel writes, so swapping either side swaps the coordinates.
     */
    protected NorthEast(Parcel in) {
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

    public static final Parcelable.Creator<NorthEast> CREATOR = new Parcelable.Creator<NorthEast>() {
        @Override
        public NorthEast createFromParcel(Parcel source) {
            return new NorthEast(source);
        }

        @Override
        public NorthEast[] newArray(int size) {
            return new NorthEast[size];
        }
    };
}
