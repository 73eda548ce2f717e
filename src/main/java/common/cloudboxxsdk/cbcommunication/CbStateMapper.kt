/*
 * Decodes the raw bytes of characteristics into fields of a shared CbState, changing that object
 * in place. mapCharacteristicIntoCbState picks a mapper by UUID. Car-information values are
 * wrapped in a little-endian ByteBuffer and read at fixed absolute offsets into new value objects,
 * which replace the old ones. Device-information values are decoded as text, and the key card tag
 * becomes a reversed hex string. Across calls, the class keeps only the text of the last Status1
 * it logged.
 */
package common.cloudboxxsdk.cbcommunication

import common.cloudboxxsdk.CloudBoxxLog
import common.cloudboxxsdk.cbcommunication.extensions.getWithDefault
import common.cloudboxxsdk.cbcommunication.shared.CbConfiguration
import common.cloudboxxsdk.cbstate.CardMonitoring
import common.cloudboxxsdk.cbstate.CardState
import common.cloudboxxsdk.cbstate.CbState
import common.cloudboxxsdk.cbstate.DrivingInformation
import common.cloudboxxsdk.cbstate.Gps1
import common.cloudboxxsdk.cbstate.InsertionState
import common.cloudboxxsdk.cbstate.LockState
import common.cloudboxxsdk.cbstate.ModemStatus
import common.cloudboxxsdk.cbstate.OpeningState
import common.cloudboxxsdk.cbstate.PowerState
import common.cloudboxxsdk.cbstate.Status1
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A single reused instance holds lastLoggedState, so it can suppress repeated status logs; a fresh
 * instance logs the first status again.
 */
internal class CbStateMapper() {
    /**
     * Stays null until the first STATUS_1 value is mapped, so that first value is always logged.
     */
    private var lastLoggedState: String? = null

    /**
     * Has no result; each branch overwrites a sub-object of cbState. A value shorter than its
     * mapper's fixed offsets makes an absolute ByteBuffer get or copyOfRange throw
     * IndexOutOfBoundsException, which reaches the caller with cbState unchanged for that field.
     */
    fun mapCharacteristicIntoCbState(
        cbState: CbState,
        characteristic: BluetoothCharacteristic,
    ) {
        val characteristicByteArray = characteristic.value

        "characteristicUUID: ${characteristic.uuid.name}".let {
            CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, it)
        }
        // There is no else branch, so a UUID that none of these branches matches is only logged
        // and leaves cbState untouched.
        when (characteristic.uuid) {
            CbConfiguration.CarInformationService.DRIVING_INFORMATION_1 -> {
                // wrap does not copy, so the buffer reads the same array that was received.
                getCharacteristicBuffer(characteristicByteArray).let { buffer ->
                    mapDrivingInformation1(cbState, buffer)
                }
            }

            CbConfiguration.CarInformationService.STATUS_1 -> {
                getCharacteristicBuffer(characteristicByteArray).let { buffer ->
                    mapStatus1(cbState, buffer)
                }
            }

            CbConfiguration.CarInformationService.GPS_1 -> {
                getCharacteristicBuffer(characteristicByteArray).let { buffer ->
                    mapGps1(cbState, buffer)
                }
            }

            CbConfiguration.CarInformationService.MODEM_STATUS -> {
                getCharacteristicBuffer(characteristicByteArray).let { buffer ->
                    mapModemStatus(cbState, buffer)
                }
            }

            CbConfiguration.CarInformationService.CARD_MONITORING -> {
                getCharacteristicBuffer(characteristicByteArray).let { buffer ->
                    mapCardMonitoring(cbState, buffer)
                }
            }

            // Text fields skip the ByteBuffer because they are decoded from the whole array, not
            // read at offsets.
            CbConfiguration.DeviceInformationService.FIRMWARE_REVISION -> {
                mapFirmwareRevision(cbState, characteristicByteArray)
            }

            CbConfiguration.DeviceInformationService.SOFTWARE_REVISION -> {
                mapSoftwareRevision(cbState, characteristicByteArray)
            }

            CbConfiguration.DeviceInformationService.MANUFACTURER_NAME -> {
                mapManufacturerName(cbState, characteristicByteArray)
            }

            CbConfiguration.CarInformationService.KEY_CARD_TAG -> {
                mapKeyCardTagUid(cbState, characteristicByteArray)
            }
        }
    }

    /**
     * Needs at least 10 bytes: fuelLevel in bytes 0-1, speedInHectometers in bytes 2-5, totalMileage in bytes
     * 6-9. Absolute gets leave the buffer position unchanged.
     */
    private fun mapDrivingInformation1(cbState: CbState, characteristicBuffer: ByteBuffer) {
        // getShort and getInt are signed. For example, bytes 0x10 0x27 at 0-1 read little-endian
        // as 0x2710, so fuelLevel is 10000; a short above 32767 reads as negative.
        cbState.carInformation.drivingInformation =
            DrivingInformation(
                fuelLevel = characteristicBuffer.getShort(0),
                speedInHectometers = characteristicBuffer.getInt(2),
                totalMileage = characteristicBuffer.getInt(6),
            )
    }

    /**
     * Needs at least 18 bytes. Single bytes map to states, but boardVoltageInDeciVolt takes bytes 8-9 and
     * cruisingRangeInKm takes bytes 13-14, so the indexes skip 9 and 14.
     */
    private fun mapStatus1(cbState: CbState, characteristicBuffer: ByteBuffer) {
        // Each single-byte field goes through its enum's getWithDefault. For example, bytes 0x78
        // 0x00 at 13-14 give cruisingRangeInKm 120.
        cbState.carInformation.status1 =
            Status1(
                ignition = PowerState.getWithDefault(characteristicBuffer[0]),
                centralLock = LockState.getWithDefault(characteristicBuffer[1]),
                immobilizer = LockState.getWithDefault(characteristicBuffer[2]),
                doors = OpeningState.getWithDefault(characteristicBuffer[3]),
                windows = OpeningState.getWithDefault(characteristicBuffer[4]),
                lights = PowerState.getWithDefault(characteristicBuffer[5]),
                handbrake = LockState.getWithDefault(characteristicBuffer[6]),
                centralLockCan = LockState.getWithDefault(characteristicBuffer[7]),
                boardVoltageInDeciVolt = characteristicBuffer.getShort(8),
                charge = PowerState.getWithDefault(characteristicBuffer[10]),
                quickCharge = PowerState.getWithDefault(characteristicBuffer[11]),
                chargeAdapter = InsertionState.getWithDefault(characteristicBuffer[12]),
                cruisingRangeInKm = characteristicBuffer.getShort(13),
                alarmInput1 = PowerState.getWithDefault(characteristicBuffer[15]),
                alarmInput2 = PowerState.getWithDefault(characteristicBuffer[16]),
                relayState = PowerState.getWithDefault(characteristicBuffer[17]),
            )
        // The rendered text is the comparison key, so a log line is written only when the Status1
        // text differs from the one last logged; identical repeated notifications produce no log.
        cbState.carInformation.status1.toString().also {
            if (it != lastLoggedState) {
                "cbState: $it".let { CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, it) }
                // This is updated only when a line is written, so the key always matches the last
                // logged text.
                lastLoggedState = it
            }
        }
    }

    /**
     * Needs at least 18 bytes: two floats, an int, two shorts, then quality and satellites as single
     * bytes at 16 and 17.
     */
    private fun mapGps1(cbState: CbState, characteristicBuffer: ByteBuffer) {
        // The floats are IEEE 754 values read little-endian, and quality and satellites are signed
        // bytes. For example, 0x64 0x00 at 12-13 give hdop 100.
        cbState.carInformation.gps1 =
            Gps1(
                latitude = characteristicBuffer.getFloat(0),
                longitude = characteristicBuffer.getFloat(4),
                timestamp = characteristicBuffer.getInt(8),
                hdop = characteristicBuffer.getShort(12),
                speed = characteristicBuffer.getShort(14),
                quality = characteristicBuffer[16],
                satellites = characteristicBuffer[17],
            )
    }

    /**
     * Needs at least 20 bytes: the key state is at byte 0 and card1 to card19 are at bytes 1 to
     * 19, each converted through CardState.getWithDefault.
     */
    private fun mapCardMonitoring(cbState: CbState, characteristicBuffer: ByteBuffer) {
        cbState.carInformation.cardMonitoring =
            CardMonitoring(
                key = CardState.getWithDefault(characteristicBuffer[0]),
                card1 = CardState.getWithDefault(characteristicBuffer[1]),
                card2 = CardState.getWithDefault(characteristicBuffer[2]),
                card3 = CardState.getWithDefault(characteristicBuffer[3]),
                card4 = CardState.getWithDefault(characteristicBuffer[4]),
                card5 = CardState.getWithDefault(characteristicBuffer[5]),
                card6 = CardState.getWithDefault(characteristicBuffer[6]),
                card7 = CardState.getWithDefault(characteristicBuffer[7]),
                card8 = CardState.getWithDefault(characteristicBuffer[8]),
                card9 = CardState.getWithDefault(characteristicBuffer[9]),
                card10 = CardState.getWithDefault(characteristicBuffer[10]),
                card11 = CardState.getWithDefault(characteristicBuffer[11]),
                card12 = CardState.getWithDefault(characteristicBuffer[12]),
                card13 = CardState.getWithDefault(characteristicBuffer[13]),
                card14 = CardState.getWithDefault(characteristicBuffer[14]),
                card15 = CardState.getWithDefault(characteristicBuffer[15]),
                card16 = CardState.getWithDefault(characteristicBuffer[16]),
                card17 = CardState.getWithDefault(characteristicBuffer[17]),
                card18 = CardState.getWithDefault(characteristicBuffer[18]),
                card19 = CardState.getWithDefault(characteristicBuffer[19]),
            )
    }

    /**
     * Needs at least 19 bytes. cellId is an int over bytes 6-9, while mcc and mnc
     * are shorts.
     */
    private fun mapModemStatus(cbState: CbState, characteristicBuffer: ByteBuffer) {
        // The localIp octets are signed bytes kept in wire order, so an octet such as 0xC0 appears
        // as -64 in the list.
        cbState.carInformation.modemStatus =
            ModemStatus(
                signalQuality = characteristicBuffer.get(0),
                gsmRegState = characteristicBuffer.get(1),
                gprsRegState = characteristicBuffer.get(2),
                act = characteristicBuffer.get(3),
                locationAreaCode = characteristicBuffer.getShort(4),
                cellId = characteristicBuffer.getInt(6),
                mcc = characteristicBuffer.getShort(10),
                mnc = characteristicBuffer.getShort(12),
                localIp =
                    listOf(
                        characteristicBuffer.get(14),
                        characteristicBuffer.get(15),
                        characteristicBuffer.get(16),
                        characteristicBuffer.get(17),
                    ),
                eps = characteristicBuffer.get(18),
            )
    }

    /**
     * Decodes the whole array as UTF-8. Malformed sequences become replacement characters instead
     * of throwing, and any padding bytes stay in the string. The two mappers below work the same
     * way for their own fields.
     */
    private fun mapFirmwareRevision(cbState: CbState, characteristicByteArray: ByteArray) {
        cbState.deviceInformation.firmwareRevision = characteristicByteArray.decodeToString()
    }

    private fun mapSoftwareRevision(cbState: CbState, characteristicByteArray: ByteArray) {
        cbState.deviceInformation.softwareRevision = characteristicByteArray.decodeToString()
    }

    private fun mapManufacturerName(cbState: CbState, characteristicByteArray: ByteArray) {
        cbState.deviceInformation.manufacturerName = characteristicByteArray.decodeToString()
    }

    /**
     * Needs at least 8 bytes, or copyOfRange throws; any bytes after the eighth are ignored.
     */
    private fun mapKeyCardTagUid(cbState: CbState, characteristicByteArray: ByteArray) {
        // only hexen the first 8 bytes, and reverse those
        val tagBytes = characteristicByteArray.copyOfRange(0, 8).reversedArray()
        // The with block brings CloudBoxxLog's toHexString into scope. Because of the reversal,
        // received bytes 01 through 08 are hexed in the order 08 down to 01.
        val tagUid = with(CloudBoxxLog) { tagBytes.toHexString() }
        cbState.keyCardInformation.tagUid = tagUid
    }

    /**
     * Every multi-byte field is little-endian. The mappers use only absolute gets, so the buffer's
     * position never matters and the buffer can be read in any order.
     */
    private fun getCharacteristicBuffer(characteristicByteArray: ByteArray): ByteBuffer =
        ByteBuffer
            .wrap(characteristicByteArray)
            .order(
                ByteOrder.LITTLE_ENDIAN,
            )
}
