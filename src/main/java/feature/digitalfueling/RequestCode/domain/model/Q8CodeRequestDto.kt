/*
 * Request payload with a station id, a latitude and longitude, an accuracy in whole meters, and a
 * VIN.
 */
package feature.digitalfueling.RequestCode.domain.model

data class Q8CodeRequestDto(
    val stationId: String,
    val latitude: Double,
    val longitude: Double,
    val userAccuracyMeters: Int,
    val vin: String
)
