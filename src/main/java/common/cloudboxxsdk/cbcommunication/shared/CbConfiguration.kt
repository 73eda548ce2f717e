/*
 * Holds the fixed Bluetooth GATT identifiers the SDK uses: the client characteristic configuration
 * descriptor, plus each service ID grouped with its characteristic UUIDs, so callers refer to them
 * by name.
 */
package common.cloudboxxsdk.cbcommunication.shared

import java.util.UUID

/**
 * Each val is parsed when its enclosing object is first used; UUID.fromString throws on a
 * malformed string, so a typo surfaces at that first access.
 */
object CbConfiguration {

    /**
     * Config descriptor for bluetooth.
     */
    val CONFIG_DESCRIPTOR: UUID =
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /**
     * "Car Control Service" and its characteristics.
     */
    object CarControlService {
        // These custom UUIDs share all groups but the first and differ there only in the last hex
        // digits, so a one-digit slip targets another characteristic.
        val ID: UUID = UUID.fromString("869CEF80-B058-11E4-AB27-00025B03E1F4")

        val AUTHORIZE_PHONE: UUID = UUID.fromString("869CEF82-B058-11E4-AB27-00025B03E1F4")

        val COMMAND_PHONE: UUID = UUID.fromString("869CEF84-B058-11E4-AB27-00025B03E1F4")
    }

    /**
     * "Car Information Service" and its characteristics.
     */
    object CarInformationService {
        val ID: UUID = UUID.fromString("869CEFA0-B058-11E4-AB27-00025B03E1F4")

        val COMMAND_CHALLENGE: UUID = UUID.fromString("869CEFA2-B058-11E4-AB27-00025B03E1F4")

        val DEBUG: UUID = UUID.fromString("869CEFB0-B058-11E4-AB27-00025B03E1F4")

        val DRIVING_INFORMATION_1: UUID = UUID.fromString("869CEFA3-B058-11E4-AB27-00025B03E1F4")

        val STATUS_1: UUID = UUID.fromString("869CEFA5-B058-11E4-AB27-00025B03E1F4")

        val GPS_1: UUID = UUID.fromString("869CEFA8-B058-11E4-AB27-00025B03E1F4")

        val MODEM_STATUS: UUID = UUID.fromString("869CEFAD-B058-11E4-AB27-00025B03E1F4")

        val CARD_MONITORING: UUID = UUID.fromString("869CEFAA-B058-11E4-AB27-00025B03E1F4")

        val KEY_CARD_TAG: UUID = UUID.fromString("869CEFAF-B058-11E4-AB27-00025B03E1F4")
    }

    /**
     * "Device Information Service" and its characteristics.
     */
    object DeviceInformationService {
        /**
         * These are standard 16-bit Bluetooth numbers written into the Bluetooth base UUID; UUID
         * equality ignores hex case, so the mixed casing here does not matter.
         */
        val ID: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")

        val FIRMWARE_REVISION: UUID = UUID.fromString("00002A26-0000-1000-8000-00805f9b34fb")

        val SOFTWARE_REVISION: UUID = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb")

        val MANUFACTURER_NAME: UUID = UUID.fromString("00002A29-0000-1000-8000-00805f9b34fb")

        /**
         * List of [DeviceInformationService] characteristics
         * that contain a secured response.
         */
        val securedCloudBoxxCharacteristics: List<UUID>
            get() = listOf(
                FIRMWARE_REVISION,
                SOFTWARE_REVISION,
                MANUFACTURER_NAME
            )
    }
}
