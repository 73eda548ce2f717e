/*
 * Gson model holding one ServiceResponse, which stays null until parsed JSON or a caller supplies
 * it.
 */
package com.prironia.android.base.model.gson.api.tasks.change;

import com.prironia.android.base.model.gson.api.tasks.ServiceResponse;
import com.google.gson.annotations.Expose;

public class TaskChangeResponse {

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
     * Same assignment as the setter, but returning this lets calls chain, e.g. new
     * TaskChangeResponse().withServiceResponse(r).
     */
    public TaskChangeResponse withServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
        return this;
    }

}
