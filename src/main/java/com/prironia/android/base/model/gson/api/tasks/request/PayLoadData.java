package com.prironia.android.base.model.gson.api.tasks.request;

/**
 * The payload of a service request. Nothing fills it; it keeps the request's shape.
 */
public class PayLoadData {
}
