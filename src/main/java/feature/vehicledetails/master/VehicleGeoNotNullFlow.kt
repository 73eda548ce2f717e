/*
 * Turns a VehicleMasterData flow into a GeoCoordinateDto flow by collecting the upstream through
 * VehicleGeoNotNullCollector.
 */
package feature.vehicledetails.master

import common.cow.geo.GeoCoordinateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleGeoNotNullFlow(
    private val upstream: Flow<VehicleMasterData>,
) : Flow<GeoCoordinateDto> {
    /**
     * Upstream values without a usable coordinate produce no emission here.
     */
    override suspend fun collect(collector: FlowCollector<GeoCoordinateDto>) {
        upstream.collect(
            VehicleGeoNotNullCollector(collector),
        )
    }
}
