/*
 * Empty class with no members, constructors or behaviour beyond its name.
 */
package com.prironia.android.base.model.gson.parking

class ParkingSpotExternalSyntheticBackport0
