/*
 * Gson model with three parts named center, upperLeft and lowerRight, each held as its own type.
 * Every part has a getter, a setter and a with-method that returns this, e.g. new
 * MapSection().withCenter(c).withUpperLeft(u).withLowerRight(l). Nothing ties the three together,
 * and a part that is never set stays null.
 */
package com.prironia.android.base.model.gson.locations;

import com.google.gson.annotations.Expose;

public class MapSection {

	@Expose
	private Center center;
	@Expose
	private LowerRight lowerRight;
	@Expose
	private UpperLeft upperLeft;

	/**
	 * @return The center
	 */
	public Center getCenter() {
		return center;
	}

	/**
	 * @param center
	 *            The center
	 */
	public void setCenter(Center center) {
		this.center = center;
	}

	public MapSection withCenter(Center center) {
		this.center = center;
		return this;
	}

	/**
	 * @return The lowerRight
	 */
	public LowerRight getLowerRight() {
		return lowerRight;
	}

	/**
	 * @param lowerRight
	 *            The lowerRight
	 */
	public void setLowerRight(LowerRight lowerRight) {
		this.lowerRight = lowerRight;
	}

	public MapSection withLowerRight(LowerRight lowerRight) {
		this.lowerRight = lowerRight;
		return this;
	}

	/**
	 * @return The upperLeft
	 */
	public UpperLeft getUpperLeft() {
		return upperLeft;
	}

	/**
	 * @param upperLeft
	 *            The upperLeft
	 */
	public void setUpperLeft(UpperLeft upperLeft) {
		this.upperLeft = upperLeft;
	}

	public MapSection withUpperLeft(UpperLeft upperLeft) {
		this.upperLeft = upperLeft;
		return this;
	}

}
