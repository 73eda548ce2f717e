/*
 * Turns incoming S2ISA messages on the shared DirectDispatch into CowResponse events, with one
 * subscription per message type, all registered in onCreate. Most handlers pass one field through
 * unchanged. The pair-tag and vehicle-attributes handlers drop messages whose result is null. The
 * attributes handler also publishes a follow-up vehicle-details request built from the current
 * rental state.
 */
package core.cow.bridge

import common.di.Component
import common.rental.RentalState

import core.cow.S2ISA

import feature.base.CowRequest
import feature.base.CowResponse

import javax.inject.Inject
import javax.inject.Singleton

import lib.logging.Log
import lib.util.DirectDispatch

@Singleton
class CowResponseBridge @Inject constructor(
    private val dispatch: DirectDispatch,
    private val rentalState: RentalState,
) : Component {

    /**
     * Each handler publishes through the same dispatch it listens on, so CowResponse subscribers
     * get the result as a new event.
     */
    override fun onCreate() {
        dispatch.subscribe<S2ISA.ISA_PAIR_TAG_RESULT> {
            // A null result is logged and dropped, so that message produces no UpdatePairTag.
            if (it.pairTagResult == null) {
                Log.warn("null pairTagResult in ISA_PAIR_TAG_RESULT")
            } else {
                dispatch.publish(CowResponse.UpdatePairTag(it.pairTagResult))
            }
        }
        dispatch.subscribe<S2ISA.ISA_BLUETOOTH_TOKEN_UPDATE> {
            dispatch.publish(CowResponse.UpdateBluetoothToken(it.bluetoothTokenDto))
        }
        dispatch.subscribe<S2ISA.ISA_EVA_MODE_ENDED> {
            dispatch.publish(CowResponse.EndEvaSuccess(it.vin))
        }
        dispatch.subscribe<S2ISA.ISA_EVA_MODE_END_FAILED> {
            dispatch.publish(CowResponse.EndEvaFailed(it.errors))
        }
        dispatch.subscribe<S2ISA.ISA_EVA_MODE_STARTED> {
            dispatch.publish(CowResponse.StartEvaSuccess(it.bluetoothTokenDto))
        }
        dispatch.subscribe<S2ISA.ISA_EVA_MODE_START_FAILED> {
            dispatch.publish(CowResponse.StartEvaFailed(it.errors))
        }
        dispatch.subscribe<S2ISA.ISA_PAIR_CARD_READER_RESULT> {
            dispatch.publish(CowResponse.PairCardReaderResult(it.result))
        }
        dispatch.subscribe<S2ISA.ISA_REQUEST_BLUETOOTH_TOKEN_FAILED> {
            dispatch.publish(CowResponse.BluetoothTokenFailed)
        }
        dispatch.subscribe<S2ISA.ISA_SHOW_UP_VEHICLE_SUCCESS> {
            dispatch.publish(CowResponse.ShowUpVehicleSuccess)
        }
        dispatch.subscribe<S2ISA.ISA_STATE_SYNC> {
            // A missing token list becomes an empty one, so listeners always get a list: a sync
            // with null tokens yields SyncBluetoothTokens(emptyList()).
            dispatch.publish(CowResponse.SyncBluetoothTokens(it.bluetoothTokens ?: emptyList()))
        }
        dispatch.subscribe<S2ISA.ISA_UPDATE_TAGS_RESULT> {
            dispatch.publish(CowResponse.UpdateTags(it.updateTagsResult))
        }
        dispatch.subscribe<S2ISA.ISA_SET_VEHICLE_ATTRIBUTES_RESPONSE> {
            // With no result the handler returns early, and neither VehicleAttributes nor the
            // details request is published.
            val vehicleAttributesDto = it.setVehicleAttributesResult ?: return@subscribe
            dispatch.publish(CowResponse.VehicleAttributes(vehicleAttributesDto, it.additionalMessage))
            // Refresh the rented vehicle's details after its attributes changed
            val vehicle = rentalState.currentRentedVehicle
            // The vehicle is read when the response is handled, and the request carries its vin
            // and hardwareVersion.
            dispatch.publish(CowRequest.RequestVehicleDetails(vehicle.vin, vehicle.hardwareVersion))
        }
    }
}
