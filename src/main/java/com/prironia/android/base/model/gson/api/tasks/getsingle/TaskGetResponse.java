/*
 * Gson model with a single ServiceResponse field, which stays null until JSON parsing or a setter
 * supplies it.
 */
package com.prironia.android.base.model.gson.api.tasks.getsingle;

import com.prironia.android.base.model.gson.api.tasks.ServiceResponse;
import com.google.gson.annotations.Expose;

public class TaskGetResponse {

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
     * Sets the field and returns this, so creation and assignment fit in one expression.
     */
    public TaskGetResponse withServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
        return this;
    }

}
