/*
 * Requests vehicle details for a VIN over the dispatch bus and suspends until the first details
 * response arrives.
 */
package feature.pairtag

import common.di.Cx

import feature.base.CowRequest
import feature.base.CowResponse

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

import lib.util.DirectDispatch

suspend fun refreshVehicleDetails(
    dispatch: DirectDispatch,
    vin: String,
    hwVersion: String,
): CowResponse.VehicleDetails = callbackFlow {
    // Subscribes before publishing so that a response delivered at once is not missed.
    val sub = dispatch.subscribe(CowResponse.VehicleDetails::class.java) { trySend(it) }
    dispatch.publish(CowRequest.RequestVehicleDetails(vin, hwVersion))
    // first() cancels the flow after one response, which dismisses the subscription.
    awaitClose { sub.dismiss() }
}
    .flowOn(Cx.main)
    .first()
