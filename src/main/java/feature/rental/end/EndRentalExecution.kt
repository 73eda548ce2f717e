package feature.rental.end

import com.melbebex.rental.common.appevents.dto.AppCommunicationChannel
import com.melbebex.rental.common.appevents.dto.OutOfServiceReasons
import common.cow.misc.IsaOperationState
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleState
import core.vehicleaccess.VehicleAccessRequest
import feature.base.CowRequest
import java.util.Date

/**
 * Passes the values straight through; endRentalCriteria is neither filtered nor deduplicated here.
 */
internal fun MobileVCS(
    vin: String,
    vehicleLatitude: Double,
    vehicleLongitude: Double,
    finishedTime: Date,
    endRentalCriteria: List<String>
): CowRequest.MobileVCS {
    return CowRequest.MobileVCS(
        vin = vin,
        vehicleLatitude = vehicleLatitude,
        vehicleLongitude = vehicleLongitude,
        finishedTime = finishedTime,
        endRentalCriteria = endRentalCriteria
    )
}

internal fun EndRental(
    targetOperationState: IsaOperationState,
    outOfServiceReason: OutOfServiceReasons?,
    outOfServiceComment: String?,
    vehicle: Vehicle,
    communicationChannel: AppCommunicationChannel?
): CowRequest.EndRental {
    // Any other operation state leaves targetState null, but targetOperationState still sends the
    // raw name.
    val targetState = targetState(targetOperationState)
    return CowRequest.EndRental(
        targetState = targetState?.name,
        targetOperationState = targetOperationState.name,
        reason = outOfServiceReason,
        comment = outOfServiceComment,
        hardwareVersion = vehicle.hardwareVersion,
        communicationChannel = communicationChannel
    )
}

/**
 * Only GREEN, BLUE and BLACK map to a vehicle state; every other value yields null.
 */
private fun targetState(operationState: IsaOperationState): VehicleState? {
    return when (operationState) {
        IsaOperationState.GREEN -> VehicleState.FREE
        IsaOperationState.BLUE -> VehicleState.OUTOFSERVICE
        IsaOperationState.BLACK -> VehicleState.WORKSHOP
        else -> null
    }
}

// Returns null as soon as any of the required access fields is blank.
internal fun Vehicle.toValidVehicleAccessRequest(): VehicleAccessRequest? {
    // ifBlank turns empty or whitespace-only text into null, which makes the elvis return early;
    // the first blank field ends the check.
    val vin = vin.ifBlank { null } ?: return null
    val hardwareVersion = hardwareVersion.ifBlank { null } ?: return null
    val macAddress = macAddress.ifBlank { null } ?: return null
    val vehicleCode = vehicleCode.ifBlank { null } ?: return null
    val vehicleAccess = VehicleAccessRequest(
        vin = vin,
        hardwareVersion = hardwareVersion,
        macAddress = macAddress,
        vehicleCode = vehicleCode
    )
    return vehicleAccess
}
