/*
 * Declares a closed set of message types, each an immutable data class or a payload-free singleton
 * object whose fields carry one outcome, error list, status update or state snapshot. Because the
 * set is sealed, a consumer can branch over it with an exhaustive when that needs no else branch.
 */
package core.cow

import common.cow.digitalfueling.q8.PaymentCodeStatus
import common.cow.digitalfueling.shell.FuelingStatusDto
import common.cow.driver.DriverDto
import common.cow.driver.DriverState
import common.cow.error.CowAppErrorDto
import common.cow.misc.DamageDto
import common.cow.misc.GenericEventResult
import common.cow.misc.IsaKeyCardHolderDto
import common.cow.misc.IsaVehicleDto
import common.cow.misc.UpdateTagsResult
import common.cow.rental.BluetoothTokenDto
import common.cow.rental.EndRentalSuccessResult
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.VehicleCoreDto
import common.cow.vehicle.VehicleStatusDto

import feature.base.PairTagResult
import feature.base.RebootTriggerResult
import feature.base.SetVehicleAttributesResult

sealed interface S2ISA {

    /**
     * Data classes give each case structural equals, hashCode, toString and copy, so two messages
     * with equal fields compare equal.
     */
    data class ISA_EVA_MODE_ENDED(val vin: String) : S2ISA

    /**
     * Unlike the rental failures below, these error lists are nullable, so a receiver must handle
     * null as well as an empty list.
     */
    data class ISA_EVA_MODE_END_FAILED(val errors: List<CowAppErrorDto>?) : S2ISA
    data class ISA_EVA_MODE_START_FAILED(val errors: List<CowAppErrorDto>?): S2ISA
    data class ISA_EVA_MODE_STARTED(val bluetoothTokenDto: BluetoothTokenDto): S2ISA

    data class ISA_REQUEST_BLUETOOTH_TOKEN_FAILED(val errors: List<CowAppErrorDto>?): S2ISA
    data class ISA_BLUETOOTH_TOKEN_UPDATE(val bluetoothTokenDto: BluetoothTokenDto): S2ISA

    data class ISA_REQUEST_FORCE_POSITIONUPDATE_RESULT(val result: GenericEventResult): S2ISA

    data class ISA_RENT_END_FAILED(val errors: List<CowAppErrorDto>): S2ISA
    data class ISA_RENT_ENDED(val endRentalSuccessResult: EndRentalSuccessResult): S2ISA
    data class ISA_RENT_START_FAILED(val errors: List<CowAppErrorDto>): S2ISA
    /**
     * Damages is a non-null list that may be empty, and vehicleOffline is always present, while
     * the core data, start time and status may each be null.
     */
    data class ISA_RENT_STARTED(
        val damages: List<DamageDto>,
        val vehicleCoreData: VehicleCoreDto?,
        val rentalStartTimestamp: Long?,
        val vehicleStatus: VehicleStatusDto?,
        val vehicleOffline: Boolean
    ): S2ISA

    data class ISA_DIGITAL_FUELING_PAYMENT_RESULT(val result: String?): S2ISA

    data class ISA_Q8_DIGITAL_FUELING_STATUS_UPDATE(val authPartnerCode: String, val paymentCode: String, val paymentCodeStatus: PaymentCodeStatus): S2ISA

    /**
     * A singleton with no payload, matched with is or ==; every reference is the same instance.
     */
    object ISA_DIGITAL_FUELING_TIMEOUT : S2ISA

    /**
     * Unlike the other cases, these fields are var, so a holder can reassign them after
     * construction, and equals and hashCode then use the current values.
     */
    data class ISA_AUTHENTICATION_FAILED(var reason: String?, var detail: String?): S2ISA

    data class ISA_REBOOT_RESULT(val rebootTriggerResult: RebootTriggerResult): S2ISA

    data class ISA_PAIR_CARD_READER_RESULT(val result: GenericEventResult): S2ISA

    data class ISA_PAIR_TAG_RESULT(val pairTagResult: PairTagResult?): S2ISA

    /**
     * All twelve fields default to null, so ISA_STATE_SYNC(driver = d) sets one field and leaves
     * the other eleven null.
     */
    data class ISA_STATE_SYNC(
        val bluetoothTokens: List<BluetoothTokenDto>? = null,
        val cowVersionState: String? = null,
        val damages: List<DamageDto>? = null,
        val driver: DriverDto? = null,
        val driverState: DriverState? = null,
        val fuelingStatusDto: FuelingStatusDto? = null,
        val isaConnectionState: String? = null,
        val isaKeyCardHolderDto: IsaKeyCardHolderDto? = null,
        val rentalStartTimestamp: Long? = null,
        val rentedVehicle: String? = null,
        val vehicleCoreData: VehicleCoreDto? = null,
        val vehicleStatus: VehicleStatusDto? = null
    ): S2ISA

    data class ISA_VEHICLES(
        val locationId: Long,
        val vehicles: List<IsaVehicleDto>
    ): S2ISA

    data class ISA_VEHICLE_DETAILS(val isaVehicleDetails: IsaVehicleDetailsDto): S2ISA

    data class ISA_SET_VEHICLE_ATTRIBUTES_RESPONSE(
        val setVehicleAttributesResult: SetVehicleAttributesResult?,
        val additionalMessage: String?
    ): S2ISA

    data class ISA_VEHICLE_STATUS(
        val vin: String,
        val state: String,
        val vehicleStatus: VehicleStatusDto?,
        val isaKeyCardHolderDto: IsaKeyCardHolderDto?
    ): S2ISA

    data class ISA_UPDATE_TAGS_RESULT(val updateTagsResult: UpdateTagsResult): S2ISA

    /**
     * Payload-free singleton, like ISA_DIGITAL_FUELING_TIMEOUT.
     */
    object ISA_SHOW_UP_VEHICLE_SUCCESS: S2ISA

}
