/*
 * Assigns the vehicle code, MAC address and configuration to the currently rented VIN with a
 * SetVehicleAttributes request, then suspends for the first VehicleAttributes response. As with
 * the tag-pairing wait, the flow runs on Cx.main, and first() closes it, dismissing the
 * subscription.
 */
package feature.pairtag

import com.prironia.android.configuration.VehicleConfig
import common.cloudboxxsdk.CloudBoxx
import common.cow.vehicle.VehicleAttributeAction
import common.di.Cx
import feature.base.CowRequest
import feature.base.CowResponse
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import lib.util.DirectDispatch

// Subscribes to the response before publishing the request so the reply cannot be missed.
internal suspend fun awaitVehicleAttributes(
    dispatch: DirectDispatch,
    logic: InversPairingLogic,
    cloudBoxx: CloudBoxx,
    config: VehicleConfig?,
): CowResponse.VehicleAttributes = callbackFlow {
    val sub = dispatch.subscribe(CowResponse.VehicleAttributes::class.java) {
        trySend(it)
    }
    dispatch.publish(
        CowRequest.SetVehicleAttributes(
            mapOf(
                "vin" to logic.rentalState.currentRentedVin,
                "vehicleCode" to cloudBoxx.qnr,
                "macAddress" to cloudBoxx.macAddress,
                "configuration" to config?.vehicleConfigId.toString(),
            ),
            VehicleAttributeAction.VEHICLE_ATTRIBUTE_ACTION_VEHICLE_CODE_AND_MAC_ADDRESS_ASSIGNMENT,
        ),
    )
    awaitClose { sub.dismiss() }
}.flowOn(Cx.main).first()
