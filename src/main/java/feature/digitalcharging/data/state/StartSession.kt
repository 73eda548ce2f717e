/*
 * Holds coordinates plus station, port and vin strings as one immutable value.
 */
package feature.digitalcharging.data.state

data class StartSession (
    val latitude: Double,
    val longitude: Double,
    val chargingStationId: String,
    val portId: String,
    val vin: String
)
