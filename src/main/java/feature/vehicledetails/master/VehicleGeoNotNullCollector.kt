/*
 * Extracts the geo coordinate from each VehicleMasterData and forwards it only when details,
 * geoCoordinate and the takeIfValid result are all non-null.
 */
package feature.vehicledetails.master

import common.cow.geo.GeoCoordinateDto

import kotlinx.coroutines.flow.FlowCollector

internal class VehicleGeoNotNullCollector(
    private val collector: FlowCollector<GeoCoordinateDto>,
) : FlowCollector<VehicleMasterData> {
    override suspend fun emit(value: VehicleMasterData) {
        // Any null along this chain drops the value silently, so nothing is emitted for it.
        value.details
            ?.geoCoordinate
            ?.takeIfValid()
            ?.let { geo ->
                collector.emit(geo)
            }
    }
}
