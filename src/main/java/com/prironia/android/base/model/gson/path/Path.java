/*
 * Gson model whose routes list starts empty, so getRoutes returns an empty list rather than null
 * when nothing fills it.
 */
package com.prironia.android.base.model.gson.path;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class Path {

	@Expose
	private List<Routes> routes = new ArrayList<Routes>();

	public List<Routes> getRoutes() {
		return routes;
	}

}
