/*
 * Declares the closed set of payload messages of the ISA2S family, each variant being either a
 * data-free singleton object or a data class holding that message's fields. Variants also mix in
 * one or more of three marker interfaces, and every variant implementing
 * WithHardwareVersionInTopic overrides its hardwareVersion property. Only
 * ISA_REQUEST_VEHICLEDETAILS checks its input, and only by logging.
 */
package core.cow

import com.melbebex.rental.common.appevents.dto.AppCommunicationChannel
import com.melbebex.rental.common.appevents.dto.HW43StartRentalInformation
import com.melbebex.rental.common.appevents.dto.OutOfServiceReasons
import com.melbebex.rental.common.vehiclestatus.dto.VehicleStatusDto

import common.cow.misc.TagType
import common.cow.vehicle.VehicleAttributeAction

import java.util.Date
import java.util.Locale

import lib.logging.Log

/**
 * Because the interface is sealed, adding a variant makes any exhaustive when over it fail to
 * compile until the new case is handled.
 */
sealed interface ISA2SPayload {

    /**
     * Singletons carry no fields, so every use shares one instance and equality is by identity.
     */
    object ISA_CONNECT : ISA2SPayload, WithLocationIdFromConfiguration

    data class ISA_REQUEST_VEHICLEDETAILS(
        val vin: String,
        override val hardwareVersion: String?
    ) : ISA2SPayload, WithHardwareVersionInTopic {
        /**
         * A blank or whitespace-only vin only logs an error. The object is still created and no
         * exception reaches the caller.
         */
        init {
            if (vin.isBlank()) Log.error("vin (and hardwareVersion) must not be missing")
        }
    }

    data class ISA_SHOW_UP_VEHICLE(
        val vin: String,
        override val hardwareVersion: String?
    ) : ISA2SPayload, WithHardwareVersionInTopic

    data class ISA_REBOOT(
        override val hardwareVersion: String?
    ) : ISA2SPayload, WithHardwareVersionInTopic

    data class ISA_START_MOBILE_VCS(
        val vin: String,
        val vehicleLatitude: Double,
        val vehicleLongitude: Double,
        val finishedTime: Date,
        val endRentalCriteria: List<String>
    ) : ISA2SPayload

    data class ISA_SET_VEHICLE_ATTRIBUTES(
        val vehicleAttributes: Map<String, String>,
        val vehicleAttributeAction: VehicleAttributeAction
    ) : ISA2SPayload, WithHW43InTopic

    /**
     * Every field is nullable, and details may also hold null values, so readers must null-check
     * each one.
     */
    data class ISA_AUDIT(
        val message: String?,
        val level: String?,
        val vin: String?,
        override val hardwareVersion: String?,
        val details: Map<String, Any?>?
    ) : ISA2SPayload, WithHardwareVersionInTopic

    data class ISA_BLUETOOTH_VEHICLE_STATUS(
        val vehicleStatus: VehicleStatusDto,
        val commandType: String?
    ) : ISA2SPayload, WithHW43InTopic

    object ISA_REQUEST_BLUETOOTH_TOKEN : ISA2SPayload, WithHW43InTopic

    data class ISA_END_RENT(
        val targetVehicleState: String?,
        val targetOperationState: String?,
        val outOfServiceReason: OutOfServiceReasons?,
        val outOfServiceComment: String?,
        override val hardwareVersion: String?,
        val communicationChannel: AppCommunicationChannel
    ) : ISA2SPayload, WithLocationIdFromConfiguration, WithHardwareVersionInTopic

    /**
     * userLanguage defaults to the JVM default locale's language code at construction time, for
     * example "de" for a German default locale. As a constructor property it also takes part in
     * equals and copy.
     */
    data class ISA_START_RENT(
        val targetVehicle: String,
        val pin: String,
        val accountId: Long?,
        val mode: String?,
        val communicationChannel: String?,
        val hw43StartRentalInformation: HW43StartRentalInformation?,
        override val hardwareVersion: String?,
        val userLanguage: String = Locale.getDefault().language
    ) : ISA2SPayload, WithLocationIdFromConfiguration, WithHardwareVersionInTopic

    data class ISA_CANCEL_START_RENT(
        val reason: String?,
        val errorCode: String?,
        val errorMsg: String?
    ) : ISA2SPayload

    /**
     * Carries its location id as an explicit field and does not mix in
     * WithLocationIdFromConfiguration.
     */
    data class ISA_REQUEST_VEHICLES(
        val locationId: Long
    ) : ISA2SPayload

    data class ISA_REQUEST_FORCE_POSITIONUPDATE(
        val vin: String,
        override val hardwareVersion: String?
    ) : ISA2SPayload, WithHardwareVersionInTopic

    data class ISA_PAIR_TAG(
        val tagTypeToPair: TagType,
        val tagUuid: String?,
        override val hardwareVersion: String?
    ) : ISA2SPayload, WithLocationIdFromConfiguration, WithHardwareVersionInTopic

    data class ISA_UPDATE_TAGS(
        override val hardwareVersion: String?
    ) : ISA2SPayload, WithHardwareVersionInTopic

    /**
     * Narrows the inherited nullable hardwareVersion to non-null String, which Kotlin permits for
     * a val override, so callers must always supply one.
     */
    data class ISA_UNPAIR_TAG(
        val tagTypeToUnpair: TagType,
        override val hardwareVersion: String
    ) : ISA2SPayload, WithHardwareVersionInTopic

    /**
     * accountId is required here, whereas ISA_START_RENT accepts a null accountId.
     */
    data class ISA_START_EVA_MODE(
        val targetVehicle: String,
        val accountId: Long,
        val pin: String?
    ) : ISA2SPayload, WithLocationIdFromConfiguration, WithHW43InTopic

    data class ISA_END_EVA_MODE(
        val targetVehicle: String
    ) : ISA2SPayload, WithHW43InTopic

    data class ISA_PAIR_CARD_READER(
        val vin: String,
        val bleAddress: String,
        val inputType: String
    ) : ISA2SPayload

    data class ISA_UNPAIR_CARD_READER(
        val vin: String
    ) : ISA2SPayload
}
