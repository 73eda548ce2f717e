/*
 * Sends the detachment request for a VIN and suspends until the first vehicle-attributes response
 * arrives; first() then cancels the flow, which dismisses the subscription.
 */
package feature.pairtag

import common.di.Cx
import feature.base.CowResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import lib.util.DirectDispatch

suspend fun awaitVehicleAttributes(
    dispatch: DirectDispatch,
    vin: String,
): CowResponse.VehicleAttributes =
    callbackFlow<CowResponse.VehicleAttributes> {
        unpairCloudBoxxStatusFlow(dispatch, vin)
    }.flowOn(Cx.main)
        .first()
