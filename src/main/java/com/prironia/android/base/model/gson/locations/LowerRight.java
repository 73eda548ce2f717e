package com.prironia.android.base.model.gson.locations;

import com.google.gson.annotations.Expose;

/**
 * The lower right corner of a map section.
 */
public class LowerRight {

	@Expose
	private double latitude;
	@Expose
	private double longitude;

}
