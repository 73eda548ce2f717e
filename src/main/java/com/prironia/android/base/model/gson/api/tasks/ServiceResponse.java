package com.prironia.android.base.model.gson.api.tasks;

import java.io.Serializable;

/**
 * The service part of the task responses. Nothing reads it; it keeps the responses' shape.
 */
public class ServiceResponse implements Serializable {
}
