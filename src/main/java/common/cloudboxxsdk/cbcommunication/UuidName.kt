/*
 * Gives UUIDs readable labels for logs. Known configuration UUIDs map to fixed names, and the
 * three service IDs get a service prefix so they stay distinct. Any other UUID falls back to its
 * standard string form.
 */
package common.cloudboxxsdk.cbcommunication

import common.cloudboxxsdk.cbcommunication.shared.CbConfiguration
import java.util.UUID

/**
 * Branches are checked by equality in order, so if two constants held the same UUID the earlier
 * label would win. The label is computed again on every access.
 */
val UUID.name: String
    get() = when (this) {
        CbConfiguration.CarControlService.AUTHORIZE_PHONE -> "AUTHORIZE_PHONE"
        CbConfiguration.CarControlService.COMMAND_PHONE -> "COMMAND_PHONE"
        CbConfiguration.CarControlService.ID -> "CONTROL:ID"
        CbConfiguration.CarInformationService.CARD_MONITORING -> "CARD_MONITORING"
        CbConfiguration.CarInformationService.COMMAND_CHALLENGE -> "COMMAND_CHALLENGE"
        CbConfiguration.CarInformationService.DEBUG -> "DEBUG"
        CbConfiguration.CarInformationService.DRIVING_INFORMATION_1 -> "DRIVING_INFORMATION_1"
        CbConfiguration.CarInformationService.GPS_1 -> "GPS_1"
        CbConfiguration.CarInformationService.ID -> "INFO:ID"
        CbConfiguration.CarInformationService.KEY_CARD_TAG -> "KEY_CARD_TAG"
        CbConfiguration.CarInformationService.MODEM_STATUS -> "MODEM_STATUS"
        CbConfiguration.CarInformationService.STATUS_1 -> "STATUS_1"
        CbConfiguration.CONFIG_DESCRIPTOR -> "CONFIG_DESCRIPTOR"
        CbConfiguration.DeviceInformationService.FIRMWARE_REVISION -> "FIRMWARE_REVISION"
        CbConfiguration.DeviceInformationService.ID -> "DEVICE:ID"
        CbConfiguration.DeviceInformationService.MANUFACTURER_NAME -> "MANUFACTURER_NAME"
        CbConfiguration.DeviceInformationService.SOFTWARE_REVISION -> "SOFTWARE_REVISION"
        else -> toString()
    }
