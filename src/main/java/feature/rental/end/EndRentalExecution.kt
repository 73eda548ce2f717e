/*
 * Ends the current rental by publishing a request on the dispatch bus and waiting for the matching
 * reply, and sends MobileVCS requests the same way. Top-level builders turn the inputs into
 * CowRequest objects, mapping the operation colour to a vehicle state. EndRentalExecution first
 * waits for a rented vehicle, then subscribes to CowResponse.EndRentalResult before publishing,
 * and maps the first reply to success or failure. Over BLE it also runs an end-rental directly on
 * the vehicle and returns whichever result arrives first. BLE exceptions become error DTOs, except
 * a blacklisted token, which counts as success.
 */
package feature.rental.end

import com.melbebex.rental.common.appevents.dto.AppCommunicationChannel
import com.melbebex.rental.common.appevents.dto.OutOfServiceReasons
import com.prironia.android.rentalapi.CurrentRentedVehicle
import common.cloudboxxsdk.cbcommunication.CbBluetoothException
import common.cloudboxxsdk.cbcommunication.DebugCharacteristicState
import common.cloudboxxsdk.cbcommunication.TokenError
import common.cow.error.CowAppErrorCategory
import common.cow.error.CowAppErrorDto
import common.cow.misc.IsaOperationState
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleState
import common.di.Cx
import core.vehicleaccess.VehicleAccessProvider
import core.vehicleaccess.VehicleAccessRequest
import feature.base.CowRequest
import feature.base.CowResponse
import feature.rental.end.vcs.VCSResult
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import lib.logging.Log
import lib.util.DirectDispatch
import lib.util.Dismissable
import lib.util.tryCatching

/**
 * Copies the arguments unchanged into a CowRequest.MobileVCS.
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

/**
 * targetState is the name of the mapped VehicleState, or null when the colour has no mapping,
 * while targetOperationState is always sent by name; for example BLUE maps to
 * VehicleState.OUTOFSERVICE, whose name becomes targetState.
 */
internal fun EndRental(
    targetOperationState: IsaOperationState,
    outOfServiceReason: OutOfServiceReasons?,
    outOfServiceComment: String?,
    vehicle: Vehicle,
    communicationChannel: AppCommunicationChannel
): CowRequest.EndRental {
    val targetState = targetState(targetOperationState)
    return CowRequest.EndRental(
        targetState = targetState?.name,
        targetOperationState = targetOperationState.name,
        outOfServiceReason = outOfServiceReason,
        outOfServiceComment = outOfServiceComment,
        hardwareVersion = vehicle.hardwareVersion,
        communicationChannel = communicationChannel
    )
}

/**
 * Any operation state other than GREEN, BLUE or BLACK yields null, so the request then carries no
 * target vehicle state.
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
    // ifBlank turns an empty or whitespace-only value into null so the elvis returns early; the
    // fields are checked in the order vin, hardware version, MAC address, vehicle code.
    val vin = vin.ifBlank { null } ?: return null
    val hardwareVersion = hardwareVersion.ifBlank { null } ?: return null
    val macAddress = macAddress.ifBlank { null } ?: return null
    val vehicleCode = vehicleCode.ifBlank { null } ?: return null
    // A null result is taken by executeBleEndRental as a mock vehicle, so the BLE step is skipped.
    val vehicleAccess = VehicleAccessRequest(
        vin = vin,
        hwVersion = hardwareVersion,
        macAddress = macAddress,
        vehicleCode = vehicleCode
    )
    return vehicleAccess
}

/**
 * Holds no mutable state of its own; each call builds its own flows and subscriptions.
 */
@Singleton
class EndRentalExecution @Inject constructor(
    private val vehicleProvider: CurrentRentedVehicle,
    private val vehicleAccess: VehicleAccessProvider,
    private val dispatch: DirectDispatch
) {

    /**
     * Ends the rental of the currently rented vehicle. Over BLE, the mobile network result and the
     * BLE result race and the first one to arrive is returned.
     */
    suspend fun requestEndRental(
        targetOperationState: IsaOperationState,
        oosReason: BlueReasons?,
        oosComment: String?,
        communicationChannel: AppCommunicationChannel
    ): EndRentalResult = coroutineScope {

        // Suspends until a non-null rented vehicle is emitted; if none ever arrives, the call
        // never completes.
        val vehicle = vehicleProvider.rentedVehicleFlow.filterNotNull().first()

        Log.info("requestEndRental communicationChannel=$communicationChannel")

        val endRental = EndRental(
            targetOperationState = targetOperationState,
            outOfServiceReason = oosReason?.toOutOfServiceReasons(),
            outOfServiceComment = oosComment,
            vehicle = vehicle,
            communicationChannel = communicationChannel
        )

        // Only BLACK asks the BLE step to unlock the immobilizer; every other colour passes false.
        val unlockImmobilizer = targetOperationState == IsaOperationState.BLACK

        Log.info("requestEndRental unlockImmobilizer=$unlockImmobilizer")

        val subscribeFlow = when (communicationChannel) {
            AppCommunicationChannel.BLE -> {
                // Both flows are collected together: the network flow subscribes and publishes
                // while the BLE flow runs executeBleEndRental, and first() below takes whichever
                // emits first and cancels the other.
                merge(
                    awaitEndRental(endRental, vehicle.vin),
                    flow {
                        // A null BLE response means success, a mock vehicle or a blacklisted
                        // token, and maps to Success; a non-null response always holds one error
                        // here, so it maps to Failed. For a mock vehicle this branch can win the
                        // race before any network reply.
                        when (val endRentalResBle = executeBleEndRental(vehicle, unlockImmobilizer)) {
                            null -> EndRentalResult.Success(vehicle.vin)
                            else -> EndRentalResult.Failed(endRentalResBle.errors)
                        }.let { result -> emit(result) }
                    }
                )
            }
            else -> {
                // Other channels rely on the network reply alone.
                awaitEndRental(endRental, vehicle.vin)
            }
        }

        // Taking the first result cancels the remaining collection, which dismisses the dispatch
        // subscription through awaitClose.
        subscribeFlow.first()
    }

    internal suspend fun requestMobileVCS(
            vin: String,
            vehicleLatitude: Double,
            vehicleLongitude: Double,
            finishedTime: Date,
            endRentalCriteria: List<String>
    ): VCSResult = coroutineScope {

        // Logs the VIN and coordinates before the request is built.
        Log.info("requestMobileVCS: vin=${vin}, lat=$vehicleLatitude, lng=$vehicleLongitude, criteria=$endRentalCriteria")

        val mobileVcs = MobileVCS(
                vin = vin,
                vehicleLatitude = vehicleLatitude,
                vehicleLongitude = vehicleLongitude,
                finishedTime = finishedTime,
                endRentalCriteria = endRentalCriteria
        )

        Log.info("requestMobileVCS: publishing request=$mobileVcs")

        // Suspends until the first reply and returns it as a VCSResult.
        awaitMobileVCS(mobileVcs, vin).first()
    }


    /**
     * Waits on CowResponse.EndRentalResult, the same response type awaitEndRental uses; an empty
     * error list maps to Success for the given vin, otherwise Failed with those errors.
     */
    internal fun awaitMobileVCS(request: CowRequest, vin: String) =
            callbackFlow {
                val s: Dismissable = dispatch.subscribe<CowResponse.EndRentalResult> {
                    // trySend does not suspend; the callbackFlow buffer holds replies until the
                    // collector reads them.
                    trySend(it)
                }

                // Published only after the subscription exists, so an immediate reply cannot be
                // missed.
                dispatch.publish(request)

                // Runs when the collector stops, after first() or on cancellation, and removes the
                // subscription.
                awaitClose { s.dismiss() }
            }
                    .flowOn(Cx.main)
                    .map {
                        when {
                            it.errors.isEmpty() -> VCSResult.Success(vin)
                            else -> VCSResult.Failed(errors = it.errors)
                        }
                    }

    /**
     * lock vehicle via mobile network
     */
    private fun awaitEndRental(request: CowRequest, vin: String) =
            callbackFlow {
                // Same subscribe-then-publish pattern as awaitMobileVCS; because of flowOn,
                // subscribe and publish run on the Cx.main context.
                val s: Dismissable = dispatch.subscribe<CowResponse.EndRentalResult> {
                    trySend(it)
                }

                dispatch.publish(request)

                awaitClose { s.dismiss() }
            }
                    .flowOn(Cx.main)
                    .map {
                        // An empty error list means the rental ended; otherwise every returned
                        // error is passed on in Failed.
                        when {
                            it.errors.isEmpty() -> EndRentalResult.Success(vin = vin)
                            else -> EndRentalResult.Failed(errors = it.errors)
                        }
                    }


    /**
     * @return null for a mock vehicle, on success, or when the BLE token is blacklisted
     */
    suspend fun executeBleEndRental(vehicle: Vehicle, unlockImmobilizer: Boolean): CowResponse.EndRentalResult? {
        // Blank access fields are treated as a mock vehicle: no BLE work is done and null is
        // returned, which the caller treats as success.
        val endRentalRequest = vehicle.toValidVehicleAccessRequest() ?: run { Log.info("assuming mock vehicle"); return null }

        // Any throwable from the access lookup or from endRental is captured; only a failure
        // yields a value after failureOrNull, so a successful run returns null.
        return tryCatching {
            // Obtains the access handle for this vehicle, then ends the rental through it with the
            // immobilizer flag.
            val lastAccess = vehicleAccess.accessFor(endRentalRequest)

            lastAccess.endRental(
                    request = endRentalRequest,
                    unlockImmobilizer = unlockImmobilizer
            )
        }
            .failureOrNull()
            ?.let {
                when {
                    // A blacklisted token is only logged at verbose level and mapped to null, so
                    // the caller reports success rather than failure.
                    it is TokenError && it.state == DebugCharacteristicState.TOKEN_ERROR_BLACKLISTED -> {
                        Log.verbose("bleEndRental - BLE token blacklisted")
                        null
                    }
                    it is CbBluetoothException -> {
                        Log.error(it, "bleEndRental failed")

                        // Only the exact message "Timeout during CONNECT" is reported as vehicle
                        // not found; every other Bluetooth exception becomes
                        // BLE_CONNECTION_FAILURE.
                        val errorStatusCode = when {
                            it.message == "Timeout during CONNECT" -> "VEHICLE_NOT_FOUND (BLE)" // a connect timeout is reported as vehicle not found
                            else -> "BLE_CONNECTION_FAILURE"
                        }

                        // Wraps the chosen detail code in a single technical-error DTO.
                        CowResponse.EndRentalResult(errors = listOf(
                                CowAppErrorDto(
                                        errorCode = CowAppErrorCategory.TECHNICAL_ERROR,
                                        detailCode = errorStatusCode
                                )
                        ))
                    }
                    else -> {
                        Log.error(throwable = it, message = "bleEndRental failed")
                        // Any other throwable is wrapped directly into one CowAppErrorDto.
                        CowResponse.EndRentalResult(errors = listOf(CowAppErrorDto(it)))
                    }
                }
            }
    }
}
