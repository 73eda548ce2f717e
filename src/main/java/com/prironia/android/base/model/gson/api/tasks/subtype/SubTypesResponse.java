/*
 * Gson model holding one ServiceResponse; the getter returns it as stored, so it is null until
 * parsing or a setter fills it.
 */
package com.prironia.android.base.model.gson.api.tasks.subtype;

import com.prironia.android.base.model.gson.api.tasks.ServiceResponse;
import com.google.gson.annotations.Expose;

public class SubTypesResponse {

    @Expose
    private ServiceResponse serviceResponse;

    /**
     *
     * @return
     * The serviceResponse
     */
    public ServiceResponse getServiceResponse() {
        return serviceResponse;
    }

    /**
     *
     * @param serviceResponse
     * The serviceResponse
     */
    public void setServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
    }

    /**
     * Returns this after the assignment, so the call can be chained.
     */
    public SubTypesResponse withServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
        return this;
    }

}
