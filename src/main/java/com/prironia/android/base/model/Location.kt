/*
 * Immutable value grouping a location's id, name, MQTT URI, region and map section.
 */
package com.prironia.android.base.model

import com.prironia.android.base.model.gson.locations.MapSection

data class Location(
    val locationId: Long,
    val locationName: String,
    val vserverMqttUri: String,
    val region: String,
    val mapSection: MapSection
)
