package com.prironia.android.base.configuration

import com.prironia.android.base.model.gson.locations.Center

/**
 * A location of an environment's configuration. vServerMqttUri is the MQTT endpoint without its
 * port, which sslPort holds; region is the MQTT topic region.
 */
data class Region(
    val name: String,
    val locationId: Long,
    val sslPort: String,
    val vServerMqttUri: String,
    val region: String,
    val center: Center,
)
