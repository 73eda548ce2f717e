/*
 * Producer body for a callbackFlow: it listens for vehicle-attribute responses and publishes a
 * request to detach the vehicle code and MAC address for a VIN.
 */
package feature.pairtag

import common.cow.vehicle.VehicleAttributeAction
import feature.base.CowRequest
import feature.base.CowResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.util.DirectDispatch

suspend fun ProducerScope<CowResponse.VehicleAttributes>.unpairCloudBoxxStatusFlow(
    dispatch: DirectDispatch,
    vin: String,
) {
    // Subscribing before publishing gives the reply to this request a listener.
    val subscription =
        dispatch.subscribe(
            CowResponse.VehicleAttributes::class.java,
            VehicleAttributesCallback(this),
        )
    val attributes =
        mapOf(
            "vin" to vin,
        )
    dispatch.publish(
        CowRequest.SetVehicleAttributes(
            attributes,
            VehicleAttributeAction.VEHICLE_ATTRIBUTE_ACTION_VEHICLE_CODE_AND_MAC_ADDRESS_DETACHMENT,
        ),
    )
    // Keeps the producer open until it is closed or cancelled, then dismisses the subscription.
    awaitClose(DismissAction(subscription))
}
