/*
 * Streams the IsaVehicleDto for a VIN as a flow of nullable values.
 */
package common.vehicle

import common.cow.misc.IsaVehicleDto
import kotlinx.coroutines.flow.Flow

interface FindVehicle {
    fun byVin(vin: String): Flow<IsaVehicleDto?>
}
