/*
 * Turns vehicle requests and replies over a publish/subscribe dispatcher, plus a Bluetooth token
 * store, into coroutine flows and suspending calls. Some requests are only published.
 * observeDetails streams every VehicleDetails reply for as long as it is collected. The three
 * one-shot operations subscribe, publish, wait for the first reply and then dismiss the
 * subscription, returning null after ten seconds. flowOn(Cx.main) runs the subscribe and publish
 * calls on that dispatcher.
 */
package feature.toolbox

import com.prironia.android.hw43ble.BluetoothTokensRepository
import com.prironia.android.hw43ble.data.BluetoothTokenUsage

import common.cow.misc.GenericEventResult
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.VehicleAttributeAction
import common.di.Cx

import feature.base.CowRequest
import feature.base.CowResponse
import feature.base.RebootTriggerResult
import feature.base.SetVehicleAttributesResult

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull

import lib.util.DirectDispatch

class ToolboxLogic @Inject constructor(
    private val dispatch: DirectDispatch,
    private val tokens: BluetoothTokensRepository
) {

    fun requestDetails(vin: String, hwVersion: String) {
        dispatch.publish(CowRequest.RequestVehicleDetails(vin, hwVersion))
    }

    /**
     * Each collector gets its own subscription, which exists only while it collects and is
     * dismissed when collection stops.
     */
    fun observeDetails(): Flow<IsaVehicleDetailsDto> = callbackFlow {
        val s = dispatch.subscribe(CowResponse.VehicleDetails::class.java) {
            trySend(it)
        }
        awaitClose { s.dismiss() }
    }.flowOn(Cx.main).map { it.details }

    /**
     * Emits true while the repository holds an EVA-usage token for this vin, and false when it
     * emits null.
     */
    fun observeEvaMode(vin: String): Flow<Boolean> = tokens.tokensFlow(vin, BluetoothTokenUsage.EVA).map { it != null }

    fun endEvaMode(vin: String) {
        dispatch.publish(CowRequest.EndEvaMode(vin))
    }

    // Subscribes before publishing so the reply is not missed; null when no reply arrives in time.
    suspend fun forcePositionUpdate(vin: String, hwVersion: String): GenericEventResult? = withTimeoutOrNull(10_000) {
        callbackFlow {
            val s = dispatch.subscribe(CowResponse.ForcePositionUpdateResult::class.java) { trySend(it) }
            dispatch.publish(CowRequest.ForcePositionUpdate(vin, hwVersion))
            awaitClose { s.dismiss() }
        }.flowOn(Cx.main).first()
    }?.result

    /**
     * Unlike the other calls, this request carries no vin, so the first RebootTriggerUpdate seen
     * within ten seconds is returned.
     */
    suspend fun rebootVehicle(hwVersion: String): RebootTriggerResult? = withTimeoutOrNull(10_000L) {
        callbackFlow {
            val s = dispatch.subscribe(CowResponse.RebootTriggerUpdate::class.java) { trySend(it) }
            dispatch.publish(CowRequest.TriggerReboot(hwVersion))
            awaitClose { s.dismiss() }
        }.flowOn(Cx.main).first()
    }?.result

    /**
     * first() ends the flow after one reply, which triggers awaitClose and dismisses the
     * subscription; a timeout cancels and dismisses it the same way.
     */
    suspend fun unpairCloudboxx(vin: String): SetVehicleAttributesResult? = withTimeoutOrNull(10_000) {
        callbackFlow {
            val s = dispatch.subscribe(CowResponse.VehicleAttributes::class.java) {
                trySend(it)
            }
            dispatch.publish(
                CowRequest.SetVehicleAttributes(
                    mapOf("vin" to vin),
                    VehicleAttributeAction.VEHICLE_ATTRIBUTE_ACTION_VEHICLE_CODE_AND_MAC_ADDRESS_DETACHMENT
                )
            )
            awaitClose { s.dismiss() }
        }.flowOn(Cx.main).first()
    }?.result
}
