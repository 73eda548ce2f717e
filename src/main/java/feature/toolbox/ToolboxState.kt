/*
 * Holds the toolbox screen's state: the rented and selected vehicle, its details, actions,
 * messages and a busy flag; the derived flags are computed again on each read.
 */
package feature.toolbox

import com.prironia.android.vehicleapi.FuelType

import common.cow.misc.IsaVehicleDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleState

import core.domain.isInvers

import lib.util.ui.Message

data class ToolboxState(
    val inEvaMode: Boolean = false,
    val rented: Vehicle? = null,
    val vehicle: IsaVehicleDto? = null,
    val details: IsaVehicleDetailsDto? = null,
    val actions: List<ToolboxAction> = ArrayList(),
    val error: Message? = null,
    val status: Message? = null,
    val busy: Boolean = false,
) {
    /**
     * Rebuilt from details on each access; it is null without details, which makes inWorkshop and
     * outOfService false.
     */
    private val state: VehicleState? get() = details?.let { VehicleState(it) }
    private val isElectric: Boolean get() = details?.fuelType?.uppercase() == FuelType.ELECTRIC.fuelType

    /**
     * The vehicle null check stops two null VINs from matching when nothing is selected or rented.
     */
    val inRental: Boolean get() = rented?.vin == vehicle?.vin && vehicle != null && rented?.state == VehicleState.SERVICE_INUSERENTED
    val isPaired: Boolean get() = vehicle?.vehicleCode?.isNotBlank() ?: false
    val isInvers: Boolean get() = vehicle?.hardwareVersion?.isInvers() == true
    val inWorkshop: Boolean get() = state == VehicleState.WORKSHOP
    val outOfService: Boolean get() = state == VehicleState.OUTOFSERVICE
    /**
     * Reads charging from the rented vehicle, while electric comes from the selected vehicle's
     * details.
     */
    val isCharging: Boolean get() = isElectric && rented?.vehicleStatus?.charging == true
    val licensePlate: String? get() = details?.plate
}
