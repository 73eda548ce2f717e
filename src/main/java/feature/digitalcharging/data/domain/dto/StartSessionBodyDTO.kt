/*
 * Body for starting a session; latitude and longitude default to null.
 */
package feature.digitalcharging.data.domain.dto

data class StartSessionBodyDTO(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val stationId: String,
    val portId: String,
    val vin: String
)
