/*
 * Gson model wrapping one PayLoadData object, which is null until a setter or parsed JSON supplies
 * it.
 */
package com.prironia.android.base.model.gson.api.tasks.request;

import com.google.gson.annotations.Expose;

public class ServiceRequest {

    @Expose
    private PayLoadData payLoadData;

    /**
     * @return The payLoadData
     */
    public PayLoadData getPayLoadData() {
        return payLoadData;
    }

    /**
     * @param payLoadData The payLoadData
     */
    public void setPayLoadData(PayLoadData payLoadData) {
        this.payLoadData = payLoadData;
    }

    /**
     * Chaining variant of setPayLoadData that returns this after the assignment.
     */
    public ServiceRequest withPayLoadData(PayLoadData payLoadData) {
        this.payLoadData = payLoadData;
        return this;
    }

}
