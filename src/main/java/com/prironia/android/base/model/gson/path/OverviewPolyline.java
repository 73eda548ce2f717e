/*
 * Gson model that keeps one points string, which getPoints returns as stored.
 */
package com.prironia.android.base.model.gson.path;

import com.google.gson.annotations.Expose;

public class OverviewPolyline {
	@Expose
	String points;

	public String getPoints(){
		return points;
	}
}
