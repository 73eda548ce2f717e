/*
 * Gson model of one route: an overview_polyline object and a list of Leg items, each read by a
 * plain getter; legs has no initializer, so it stays null if nothing sets it.
 */
package com.prironia.android.base.model.gson.path;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Routes {

	@Expose
	OverviewPolyline overview_polyline;
	
	public OverviewPolyline getOverview_polyline(){
		return overview_polyline;
	}
	
	@Expose
	List<Leg> legs;
	
	public List<Leg> getLegs(){
		return legs;
	}
}
