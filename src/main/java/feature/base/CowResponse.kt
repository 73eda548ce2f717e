/*
 * Defines the closed set of response values for rental, vehicle-detail, tag, card-reader, reboot
 * and Bluetooth-token operations. Data-carrying cases wrap a result or DTO, while the two object
 * cases signal an outcome that carries no data. Consumers branch on the concrete type.
 */
package feature.base

import common.cow.error.CowAppErrorDto
import common.cow.misc.GenericEventResult
import common.cow.misc.UpdateTagsResult
import common.cow.rental.BluetoothTokenDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.Vehicle

/**
 * Being sealed lets a when over CowResponse be exhaustive without an else branch.
 */
sealed interface CowResponse {
    /**
     * With every default used, errors is empty, failure is null and offline is false.
     */
    data class StartRentUpdate(
        val errors: List<CowAppErrorDto> = emptyList(),
        val failure: Throwable? = null,
        val offline: Boolean = false
    ) : CowResponse {
        /**
         * Declared in the body, so equals and hashCode ignore it; it is null when errors is empty.
         */
        val error = errors.firstOrNull()
    }

    data class RentedVehicleStatus(val vehicle: Vehicle) : CowResponse
    data class EndRentalResult(
        val errors: List<CowAppErrorDto> = emptyList()
    ) : CowResponse

    data class VehicleDetails(val details: IsaVehicleDetailsDto) : CowResponse

    data class UpdatePairTag(val result: PairTagResult) : CowResponse

    data class VehicleAttributes(
        val result: SetVehicleAttributesResult,
        val additionalMessage: String? = null,
    ) : CowResponse

    data class UpdateTags(val result: UpdateTagsResult) : CowResponse

    data class PairCardReaderResult(val result: GenericEventResult) : CowResponse

    data class ForcePositionUpdateResult(val result: GenericEventResult) : CowResponse

    object ShowUpVehicleSuccess : CowResponse

    data class UpdateBluetoothToken(val token: BluetoothTokenDto) : CowResponse

    data class StartEvaSuccess(val token: BluetoothTokenDto) : CowResponse

    data class SyncBluetoothTokens(val tokens: List<BluetoothTokenDto>) : CowResponse

    object BluetoothTokenFailed : CowResponse

    /**
     * The list is nullable here, so null and an empty list are distinct states.
     */
    data class StartEvaFailed(val errors: List<CowAppErrorDto>?) : CowResponse

    data class EndEvaFailed(val errors: List<CowAppErrorDto>?) : CowResponse

    data class EndEvaSuccess(val vin: String) : CowResponse

    data class RebootTriggerUpdate(val result: RebootTriggerResult) : CowResponse
}
