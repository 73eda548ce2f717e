package com.prironia.android.base.model.gson.locations;

import com.google.gson.annotations.Expose;

/**
 * The middle point of a map section.
 */
public class Center {

	@Expose
	private double latitude;
	@Expose
	private double longitude;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

}
