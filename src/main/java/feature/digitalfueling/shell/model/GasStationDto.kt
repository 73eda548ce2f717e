/*
 * Describes one station by its id, name, address, coordinates, StationLocation and Float distance.
 */
package feature.digitalfueling.shell.model

data class GasStationDto(
    val stationId: String,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val location: StationLocation,
    val distance: Float,
)
