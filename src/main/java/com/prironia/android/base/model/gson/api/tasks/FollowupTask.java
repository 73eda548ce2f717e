/*
 * Describes whether a follow-up task should be generated, after what wait and with which type id,
 * as read from JSON by Gson. It travels between Android components either by Java serialization or
 * as a Parcel, where the nested WaitTimeForFollowupTask is written through its own writeToParcel
 * and rebuilt through its CREATOR. CREATOR is the entry Android calls to turn a Parcel back into
 * an instance.
 */
package com.prironia.android.base.model.gson.api.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowupTask implements Serializable, Parcelable {

    /**
     * Boxed so that an absent flag stays null rather than false; writeValue and readValue carry
     * that null through a Parcel.
     */
    @SerializedName("generateFollowupTask")
    @Expose
    private Boolean generateFollowupTask;
    @SerializedName("waitTimeForFollowupTask")
    @Expose
    private WaitTimeForFollowupTask waitTimeForFollowupTask;
    @SerializedName("followupTaskTypeId")
    @Expose
    private String followupTaskTypeId;

    /**
     * Reads in exactly the order writeToParcel writes: wait time first, then the type id, then the
     * generate flag. Changing one side without the other shifts every later value.
     */
    protected FollowupTask(Parcel in) {
        this.waitTimeForFollowupTask = in.readParcelable(
                com.prironia.android.base.model.gson.api.tasks.WaitTimeForFollowupTask.class
                        .getClassLoader());
        this.followupTaskTypeId = in.readString();
        this.generateFollowupTask = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested class name before its fields, or a null marker when
        // no wait time is set, so the reader can pick the right CREATOR or return null.
        dest.writeParcelable(this.waitTimeForFollowupTask, flags);
        dest.writeString(this.followupTaskTypeId);
        // writeValue tags the value with its type, so null and false stay distinct after reading.
        dest.writeValue(this.generateFollowupTask);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FollowupTask> CREATOR =
            new Parcelable.Creator<FollowupTask>() {
        @Override
        public FollowupTask createFromParcel(Parcel in) {
            return new FollowupTask(in);
        }

        @Override
        public FollowupTask[] newArray(int size) {
            return new FollowupTask[size];
        }
    };

    /**
     *
     * @return
     * The generateFollowupTask
     */
    public Boolean getGenerateFollowupTask() {
        return generateFollowupTask;
    }

    /**
     *
     * @param generateFollowupTask
     * The generateFollowupTask
     */
    public void setGenerateFollowupTask(Boolean generateFollowupTask) {
        this.generateFollowupTask = generateFollowupTask;
    }

    /**
     * Changes this instance and returns it, so calls can be chained; no copy is made.
     */
    public FollowupTask withGenerateFollowupTask(Boolean generateFollowupTask) {
        this.generateFollowupTask = generateFollowupTask;
        return this;
    }

    /**
     *
     * @return
     * The waitTimeForFollowupTask
     */
    public WaitTimeForFollowupTask getWaitTimeForFollowupTask() {
        return waitTimeForFollowupTask;
    }

    /**
     *
     * @param waitTimeForFollowupTask
     * The waitTimeForFollowupTask
     */
    public void setWaitTimeForFollowupTask(WaitTimeForFollowupTask waitTimeForFollowupTask) {
        this.waitTimeForFollowupTask = waitTimeForFollowupTask;
    }

    /**
     * Stores the given object itself, so later changes to it show through this task.
     */
    public FollowupTask withWaitTimeForFollowupTask(WaitTimeForFollowupTask waitTimeForFollowupTask) {
        this.waitTimeForFollowupTask = waitTimeForFollowupTask;
        return this;
    }

    /**
     *
     * @return
     * The followupTaskTypeId
     */
    public String getFollowupTaskTypeId() {
        return followupTaskTypeId;
    }

    /**
     *
     * @param followupTaskTypeId
     * The followupTaskTypeId
     */
    public void setFollowupTaskTypeId(String followupTaskTypeId) {
        this.followupTaskTypeId = followupTaskTypeId;
    }

    public FollowupTask withFollowupTaskTypeId(String followupTaskTypeId) {
        this.followupTaskTypeId = followupTaskTypeId;
        return this;
    }
}
