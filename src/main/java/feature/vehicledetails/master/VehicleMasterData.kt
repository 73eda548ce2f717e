/*
 * Holds the immutable state for a vehicle details screen and derives display values from its
 * optional parts once, when an instance is built.
 */
package feature.vehicledetails.master

import com.prironia.android.configuration.BuildSeries
import common.cow.geo.GeoCoordinateDto
import common.cow.misc.IsaOperationState
import common.cow.misc.IsaVehicleDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.Vehicle

data class VehicleMasterData(
        val vin: String? = null,
        val loading: Boolean = true,
        val vehicle: IsaVehicleDto? = null,
        val details: IsaVehicleDetailsDto? = null,
        val buildSeries: BuildSeries? = null,
        val rented: Vehicle? = null,
        val distance: Float? = null
) {
    /**
     * False when buildSeries is null, as well as when its flag is false.
     */
    val isBlinkable = buildSeries?.blinkable == true

    // Nothing rented yet and the vehicle is not in a gray or red operation state
    val allowStartRental =
            rented == null && details?.operationState !in listOf(IsaOperationState.GRAY, IsaOperationState.RED)

    /**
     * Brand plus vehicle name from buildSeries comes first, then the details' own build series
     * text, then an empty string.
     */
    val vehicleName = buildSeries?.let { "${it.brandName} ${it.vehicleName}" }
            ?: details?.buildSeries
            ?: ""

    val vehicleIconUrl = buildSeries?.brandIconUrl

    /**
     * Null when details or its coordinate is missing.
     */
    val position = details?.geoCoordinate?.takeIfValid()
}
