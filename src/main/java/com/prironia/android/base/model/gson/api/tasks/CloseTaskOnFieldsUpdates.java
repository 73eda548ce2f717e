/*
 * Wraps one Boolean read from the JSON key full_address and can be sent through Java serialization
 * but not through a Parcel.
 */
package com.prironia.android.base.model.gson.api.tasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloseTaskOnFieldsUpdates implements Serializable {

    /**
     * Boxed, so a missing key leaves null, which callers must tell apart from false before
     * unboxing.
     */
    @SerializedName("full_address")
    @Expose
    private Boolean fullAddress;

    /**
     * No args constructor for use in serialization
     *
     */
    public CloseTaskOnFieldsUpdates() {
    }

    public CloseTaskOnFieldsUpdates(Boolean fullAddress) {
        this.fullAddress = fullAddress;
    }

    /**
     *
     * @return
     * The fullAddress
     */
    public Boolean getFullAddress() {
        return fullAddress;
    }

    /**
     *
     * @param fullAddress
     * The full_address
     */
    public void setFullAddress(Boolean fullAddress) {
        this.fullAddress = fullAddress;
    }

    /**
     * Changes this object and returns it for chaining.
     */
    public CloseTaskOnFieldsUpdates withFullAddress(Boolean fullAddress) {
        this.fullAddress = fullAddress;
        return this;
    }
}
