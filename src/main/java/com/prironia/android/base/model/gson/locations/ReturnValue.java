package com.prironia.android.base.model.gson.locations;

/**
 * The status part of a locations response. Nothing reads it; it keeps the response's shape.
 */
public class ReturnValue {
}
