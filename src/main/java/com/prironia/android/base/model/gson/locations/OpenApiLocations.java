/*
 * Gson model that pairs a list of Location objects with a ReturnValue, each with a getter, a
 * setter and a chaining with-method.
 */
package com.prironia.android.base.model.gson.locations;

import com.google.gson.annotations.Expose;
import com.prironia.android.base.model.Location;

import java.util.ArrayList;
import java.util.List;

public class OpenApiLocations {

	/**
	 * Starts as an empty list, so getLocation gives an empty list rather than null when nothing
	 * replaces it; setLocation(null) would make it null.
	 */
	@Expose
	private List<Location> location = new ArrayList<Location>();
	@Expose
	private ReturnValue returnValue;

	/**
	 * @return The location
	 */
	public List<Location> getLocation() {
		// Returns the stored list itself, so changes the caller makes show up in this object.
		return location;
	}

	/**
	 * @param location
	 *            The location
	 */
	public void setLocation(List<Location> location) {
		this.location = location;
	}

	public OpenApiLocations withLocation(List<Location> location) {
		this.location = location;
		return this;
	}

	/**
	 * @return The returnValue
	 */
	public ReturnValue getReturnValue() {
		return returnValue;
	}

	/**
	 * @param returnValue
	 *            The returnValue
	 */
	public void setReturnValue(ReturnValue returnValue) {
		this.returnValue = returnValue;
	}

	public OpenApiLocations withReturnValue(ReturnValue returnValue) {
		this.returnValue = returnValue;
		return this;
	}

}
