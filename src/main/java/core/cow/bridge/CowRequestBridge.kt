/*
 * Translates feature-level CowRequest messages into ISA2S messages on the same DirectDispatch.
 * onCreate subscribes one handler per nested class of CowRequest. Each request that reaches a
 * handler is mapped by toPayload to an ISA2SPayload, wrapped in ISA2S and published back on the
 * dispatch. Requests published before onCreate runs have no subscriber here, so they are not
 * forwarded.
 */
package core.cow.bridge

import common.di.Component
import core.cow.ISA2S
import core.cow.ISA2SPayload
import core.cow.ISA2SPayload.*
import feature.base.CowRequest
import feature.base.CowRequest.*
import javax.inject.Inject
import javax.inject.Singleton
import lib.util.Clock
import lib.util.DirectDispatch

/**
 * Singleton scope means the injection graph holds one bridge. Each call to onCreate adds another
 * set of subscriptions, so a second call would forward every request twice.
 */
@Singleton
class CowRequestBridge @Inject constructor(
    private val dispatch: DirectDispatch,
    private val clock: Clock,
) : Component {

    /**
     * The subscriptions are keyed by Java class, so each handler is bound to the class it was
     * registered with. Whether a request reaches a handler depends on how DirectDispatch matches
     * classes.
     */
    override fun onCreate() {
        // Forward every CowRequest subtype published on the dispatch as an ISA2S message.
        CowRequest::class.nestedClasses.forEach { intentClass ->
            @Suppress("UNCHECKED_CAST")
            dispatch.subscribe(intentClass.java as Class<CowRequest>) {
                // The original request is not republished. Only the ISA2S wrapper around its
                // mapped payload goes out.
                dispatch.publish<Any>(ISA2S(it.toPayload()))
            }
        }
    }

    /**
     * The when is used as a return value and has no else branch, so it must cover every CowRequest
     * subtype. Adding a new subtype without a matching branch here stops the code from compiling.
     */
    private fun CowRequest.toPayload(): ISA2SPayload {

        // Nullable enums such as Audit.level become their name or null. BluetoothVehicleStatus
        // always gets the fixed commandType "vehiclestatus".
        return when (this) {
            is StartRental -> ISA_START_RENT(this)
            is UnpairTag -> ISA_UNPAIR_TAG(
                tagTypeToUnpair = tag,
                hardwareVersion = hardwareVersion
            )
            is PairTag -> ISA_PAIR_TAG(
                tagTypeToPair = tag,
                tagUuid = tagUuid,
                hardwareVersion = hardwareVersion
            )
            is UpdateTags -> ISA_UPDATE_TAGS(hardwareVersion = hardwareVersion)
            is RequestInversToken -> ISA_REQUEST_BLUETOOTH_TOKEN
            is EndEvaMode -> ISA_END_EVA_MODE(targetVehicle = vin)
            is StartEvaMode -> ISA_START_EVA_MODE(targetVehicle = vin, accountId = accountId, pin = pin)
            is SetVehicleAttributes -> ISA_SET_VEHICLE_ATTRIBUTES(
                vehicleAttributes = attributes,
                vehicleAttributeAction = action
            )
            is PairCardReader -> ISA_PAIR_CARD_READER(
                vin = vin,
                bleAddress = device,
                inputType = inputType
            )
            is UnpairCardReader -> ISA_UNPAIR_CARD_READER(vin = vin)
            is BluetoothVehicleStatus -> ISA_BLUETOOTH_VEHICLE_STATUS(
                vehicleStatus = this.vehicleStatusDto,
                commandType = "vehiclestatus"
            )
            is RequestVehicleList -> ISA_REQUEST_VEHICLES(locationId = this.locationId)
            is RequestVehicleDetails -> ISA_REQUEST_VEHICLEDETAILS(
                vin = vin,
                hardwareVersion = hardwareVersion
            )
            is FlashLights -> ISA_SHOW_UP_VEHICLE(
                vin = vin,
                hardwareVersion = hardwareVersion
            )
            is TriggerReboot -> ISA_REBOOT(hardwareVersion = hardwareVersion)
            is EndRental -> ISA_END_RENT(
                targetVehicleState = targetState,
                targetOperationState = targetOperationState,
                outOfServiceReason = outOfServiceReason,
                outOfServiceComment = outOfServiceComment,
                hardwareVersion = hardwareVersion,
                communicationChannel = communicationChannel
            )
            is Audit -> ISA_AUDIT(
                message = message,
                vin = vin,
                hardwareVersion = hardwareVersion,
                details = details,
                level = level?.name
            )
            is ForcePositionUpdate -> ISA_REQUEST_FORCE_POSITIONUPDATE(
                vin = vin,
                hardwareVersion = hardwareVersion
            )
            is MobileVCS -> ISA_START_MOBILE_VCS(
                vin = vin,
                vehicleLatitude = vehicleLatitude,
                vehicleLongitude = vehicleLongitude,
                finishedTime = finishedTime,
                endRentalCriteria = endRentalCriteria
            )
        }
    }

    /**
     * Pulled out because StartRental needs renamed fields and enum-to-name conversions.
     */
    private fun ISA_START_RENT(it: StartRental): ISA_START_RENT {
        // The qualified name makes this call the payload constructor rather than this same-named
        // helper. mode and channel become their enum names, and null stays null.
        return ISA2SPayload.ISA_START_RENT(
            targetVehicle = it.vin,
            pin = it.pinInput,
            accountId = it.accountId,
            mode = it.mode?.name,
            communicationChannel = it.channel?.name,
            hw43StartRentalInformation = it.hw43,
            hardwareVersion = it.hardwareVersion
        )
    }
}
