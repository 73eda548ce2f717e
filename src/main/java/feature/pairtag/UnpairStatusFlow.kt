/*
 * Producer body for a callbackFlow: it listens for rented-vehicle statuses, then publishes an
 * unpair request for the tag type and hardware version.
 */
package feature.pairtag

import common.cow.misc.TagType
import feature.base.CowRequest
import feature.base.CowResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.util.DirectDispatch

suspend fun ProducerScope<CowResponse.RentedVehicleStatus>.unpairStatusFlow(
    dispatch: DirectDispatch,
    tagType: TagType,
    hwVersion: String,
) {
    // The subscription is opened before the request goes out, so the reply has a listener.
    val subscription =
        dispatch.subscribe(
            CowResponse.RentedVehicleStatus::class.java,
            RentedVehicleStatusCallback(this),
        )
    dispatch.publish(
        CowRequest.UnpairTag(
            tagType,
            hwVersion,
        ),
    )
    // Suspends until the flow closes, then dismisses the subscription.
    awaitClose(DismissAction(subscription))
}
