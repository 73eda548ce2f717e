/*
 * A mutable list of ParkingSpot values that starts empty and adds nothing to ArrayList.
 */
package com.prironia.android.base.model.gson.parking

import java.util.ArrayList

class ParkingSpots : ArrayList<ParkingSpot>(emptyList())
