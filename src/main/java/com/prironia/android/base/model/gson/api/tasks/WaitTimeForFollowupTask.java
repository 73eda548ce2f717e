/*
 * Holds a follow-up wait as a unit string and a boxed duration, read from JSON by Gson and carried
 * by Java serialization or a Parcel. FollowupTask writes it into its own Parcel through
 * writeParcelable, and CREATOR rebuilds it on the reading side.
 */
package com.prironia.android.base.model.gson.api.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WaitTimeForFollowupTask implements Serializable, Parcelable {

    /**
     * Kept as the raw unit string; nothing here converts the duration into any fixed unit.
     */
    @SerializedName("unitOfMeasure")
    @Expose
    private String unitOfMeasure;
    /**
     * Boxed, so a missing duration stays null instead of 0.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;

    /**
     * Reads exactly what writeToParcel writes, the unit string and then the nullable duration.
     * Both sides must change together.
     */
    protected WaitTimeForFollowupTask(Parcel in) {
        this.unitOfMeasure = in.readString();
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitOfMeasure);
        // writeValue tags the Integer with its type or writes a null marker, which readValue in
        // the constructor turns back into the same value or null.
        dest.writeValue(this.duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WaitTimeForFollowupTask> CREATOR =
            new Parcelable.Creator<WaitTimeForFollowupTask>() {
        @Override
        public WaitTimeForFollowupTask createFromParcel(Parcel in) {
            return new WaitTimeForFollowupTask(in);
        }

        @Override
        public WaitTimeForFollowupTask[] newArray(int size) {
            return new WaitTimeForFollowupTask[size];
        }
    };

    /**
     *
     * @return
     * The unitOfMeasure
     */
    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    /**
     *
     * @param unitOfMeasure
     * The unitOfMeasure
     */
    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public WaitTimeForFollowupTask withUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
        return this;
    }

    /**
     *
     * @return
     * The duration
     */
    public Integer getDuration() {
        return duration;
    }

    /**
     *
     * @param duration
     * The duration
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * Changes this instance and returns it; no copy is made.
     */
    public WaitTimeForFollowupTask withDuration(Integer duration) {
        this.duration = duration;
        return this;
    }
    
}
