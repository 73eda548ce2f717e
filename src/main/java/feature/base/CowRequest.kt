/*
 * Defines a closed set of request variants, each an immutable data class or object holding the
 * fields one operation needs. Because the interface is sealed, a `when` over a CowRequest can
 * cover every variant without an else branch. Callers build a variant directly or use the
 * companion factory for a start-rental request. Only RequestVehicleDetails checks its input when
 * built.
 */
package feature.base

import com.melbebex.rental.common.appevents.dto.AppCommunicationChannel
import com.melbebex.rental.common.appevents.dto.HW43StartRentalInformation
import com.melbebex.rental.common.appevents.dto.OutOfServiceReasons
import com.melbebex.rental.common.appevents.dto.StartRentalMode
import com.melbebex.rental.common.vehiclestatus.dto.VehicleStatusDto

import common.cow.misc.TagType
import common.cow.rental.AuditLogsLevel
import common.cow.vehicle.VehicleAttributeAction

import java.util.Date

import lib.logging.Log

/**
 * A representation of the CowApi request
 */
sealed interface CowRequest {
    /**
     * The factory passes arguments by position, so any reordering of StartRental's constructor
     * parameters must be mirrored there; deviceId and mode fill the fourth and sixth slots.
     */
    companion object {
        /** Builds a [StartRental] without device id and mode, carrying the given [hw43] information. */
        fun StartRentalInvers(
            pinInput: String,
            vin: String,
            accountId: Long,
            hw43: HW43StartRentalInformation,
            hardwareVersion: String,
            channel: AppCommunicationChannel
        ): StartRental = StartRental(pinInput, vin, accountId, null, hardwareVersion, null, channel, hw43)
    }

    /**
     * A singleton with no fields, so every use refers to the same instance.
     */
    object RequestInversToken : CowRequest

    /**
     * tagUuid defaults to null, so callers pairing without a known UUID can omit it.
     */
    data class PairTag(
        val tag: TagType,
        val hardwareVersion: String,
        val tagUuid: String? = null
    ) : CowRequest

    data class UnpairTag(
        val tag: TagType,
        val hardwareVersion: String
    ) : CowRequest

    data class MobileVCS(
        val vin: String,
        val vehicleLatitude: Double,
        val vehicleLongitude: Double,
        val finishedTime: Date,
        val endRentalCriteria: List<String>
    ) : CowRequest

    data class RequestVehicleList(
        val locationId: Long
    ) : CowRequest

    data class RequestVehicleDetails(
        val vin: String,
        val hardwareVersion: String?
    ) : CowRequest {
        /**
         * Only vin is checked: a blank value is logged as an error but nothing is thrown, so the
         * instance is still created with that blank vin.
         */
        init {
            if (vin.isBlank()) Log.error("vin (and hardwareVersion) must not be missing")
        }
    }

    /**
     * Every field is nullable and details defaults to null, so an entry can be built from any
     * subset of values.
     */
    data class Audit(
        val message: String?,
        val level: AuditLogsLevel?,
        val vin: String?,
        val hardwareVersion: String?,
        val details: Map<String, Any>? = null
    ) : CowRequest

    data class TriggerReboot(
        val hardwareVersion: String
    ) : CowRequest

    data class FlashLights(
        val vin: String,
        val hardwareVersion: String
    ) : CowRequest

    /**
     * Only targetOperationState and communicationChannel are required; the other four fields may
     * be null.
     */
    data class EndRental(
        val targetState: String?,
        val targetOperationState: String,
        val outOfServiceReason: OutOfServiceReasons?,
        val outOfServiceComment: String?,
        val hardwareVersion: String?,
        val communicationChannel: AppCommunicationChannel
    ) : CowRequest

    data class UpdateTags(
        val hardwareVersion: String
    ) : CowRequest

    data class PairCardReader(
        val vin: String,
        val device: String,
        val inputType: String
    ) : CowRequest

    data class UnpairCardReader(
        val vin: String
    ) : CowRequest

    data class SetVehicleAttributes(
        val attributes: Map<String, String>,
        val action: VehicleAttributeAction
    ) : CowRequest

    /**
     * The generated equals and copy cover all eight fields; the companion factory always leaves
     * deviceId and mode null.
     */
    data class StartRental(
        val pinInput: String,
        val vin: String,
        val accountId: Long,
        val deviceId: String?,
        val hardwareVersion: String,
        val mode: StartRentalMode?,
        val channel: AppCommunicationChannel?,
        val hw43: HW43StartRentalInformation?
    ) : CowRequest

    data class StartEvaMode(
        val vin: String,
        val accountId: Long,
        val pin: String
    ) : CowRequest

    data class EndEvaMode(
        val vin: String
    ) : CowRequest

    data class BluetoothVehicleStatus(
        val vehicleStatusDto: VehicleStatusDto
    ) : CowRequest

    data class ForcePositionUpdate(
        val vin: String,
        val hardwareVersion: String?
    ) : CowRequest
}
