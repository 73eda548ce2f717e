package com.prironia.android.base.model.gson.locations;

import com.google.gson.annotations.Expose;

/**
 * The upper left corner of a map section.
 */
public class UpperLeft {

	@Expose
	private double latitude;
	@Expose
	private double longitude;

}
