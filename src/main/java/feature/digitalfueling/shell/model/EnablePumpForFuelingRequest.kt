/*
 * Immutable request holding the site country, coordinates, station, pump and vehicle identifiers
 * for enabling a pump.
 */
package feature.digitalfueling.shell.model

import java.io.Serializable

data class EnablePumpForFuelingRequest(
    val siteCountry: String,
    val latitude: Double,
    val longitude: Double,
    val stationId: String,
    val pumpId: String,
    val vin: String,
) : Serializable
