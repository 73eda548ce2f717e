/*
 * Wraps a ServiceResponse as the top level of a tasks reply; Gson, under its default naming, reads
 * it from the JSON key serviceResponse.
 */
package com.prironia.android.base.model.gson.api.tasks;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TasksResponse implements Serializable {

    @Expose
    private ServiceResponse serviceResponse;

    /**
     * @return The serviceResponse
     */
    public ServiceResponse getServiceResponse() {
        return serviceResponse;
    }

    /**
     * @param serviceResponse The serviceResponse
     */
    public void setServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
    }

    /**
     * Sets the field in place and returns this object for chaining.
     */
    public TasksResponse withServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
        return this;
    }

}
