/*
 * Holds a pair of corner objects read from the JSON keys _northEast and _southWest, and carries
 * them between Android components through a Parcel or through Java serialization. Gson fills the
 * fields through the annotations; writeToParcel and the Parcel constructor must keep the same
 * corner order, and CREATOR ties the two together when Android rebuilds an instance.
 */
package com.prironia.android.base.model.gson.api.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bounds implements Parcelable, Serializable {

    @SerializedName("_northEast")
    @Expose
    private NorthEast NorthEast;
    @SerializedName("_southWest")
    @Expose
    private SouthWest SouthWest;

    /**
     * No args constructor for use in serialization
     *
     */
    public Bounds() {
    }

    public Bounds(NorthEast NorthEast, SouthWest SouthWest) {
        this.NorthEast = NorthEast;
        this.SouthWest = SouthWest;
    }

    /**
     *
     * @return
     * The NorthEast
     */
    public NorthEast getNorthEast() {
        return NorthEast;
    }

    /**
     *
     * @param NorthEast
     * The _northEast
     */
    public void setNorthEast(NorthEast NorthEast) {
        this.NorthEast = NorthEast;
    }

    /**
     * Sets the field in place and returns this same object for chaining; it does not copy.
     */
    public Bounds withNorthEast(NorthEast NorthEast) {
        this.NorthEast = NorthEast;
        return this;
    }

    /**
     *
     * @return
     * The SouthWest
     */
    public SouthWest getSouthWest() {
        return SouthWest;
    }

    /**
     *
     * @param SouthWest
     * The _southWest
     */
    public void setSouthWest(SouthWest SouthWest) {
        this.SouthWest = SouthWest;
    }

    public Bounds withSouthWest(SouthWest SouthWest) {
        this.SouthWest = SouthWest;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // NorthEast goes first and SouthWest second; the Parcel constructor reads in this same
        // order, and a null corner is written as a null marker and comes back null.
        dest.writeParcelable(this.NorthEast, flags);
        dest.writeParcelable(this.SouthWest, flags);
    }

    protected Bounds(Parcel in) {
        // The class loader lets readParcelable find the corner type's CREATOR.
        this.NorthEast = in.readParcelable(
                com.prironia.android.base.model.gson.api.tasks.NorthEast.class.getClassLoader());
        this.SouthWest = in.readParcelable(
                com.prironia.android.base.model.gson.api.tasks.SouthWest.class.getClassLoader());
    }

    public static final Parcelable.Creator<Bounds> CREATOR =
            new Parcelable.Creator<Bounds>() {
        @Override
        public Bounds createFromParcel(Parcel source) {
            return new Bounds(source);
        }

        @Override
        public Bounds[] newArray(int size) {
            return new Bounds[size];
        }
    };

}
