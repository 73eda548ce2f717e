/*
 * Builds the technical-details rows for one vehicle. VIN and hardware version always appear;
 * software version, RFID key, fuel and parking card IDs, transmission, vehicle code, MAC address
 * and station ID appear only when present. Optional rows become null through takeIf, takeUnless or
 * a null from rfidKeyId, and listOfNotNull drops them in place. A companion factory passes the VIN
 * in the arguments Bundle.
 */
package feature.vehicledetails.data

import android.os.Bundle
import androidx.fragment.app.Fragment
import common.cow.misc.IsaTagDto
import common.cow.vehicle.IsaVehicleDetailsDto
import dagger.hilt.android.AndroidEntryPoint
import feature.vehicledetails.R
import kotlin.collections.listOfNotNull

@AndroidEntryPoint
class VehicleDataTechFragment : Hilt_VehicleDataTechFragment() {

    override fun IsaVehicleDetailsDto.createDataList(): List<VehicleDataItem> {
        // Software version is skipped when blank as well as null. Card rows are skipped only for a
        // null uid, so a blank card uid still shows. keyless == true treats a null keyless as
        // false. vehicleCode, macAddress and stationId are shown through toString.
        return listOfNotNull(
            VehicleDataItem.KeyValue(
                getString(R.string.miVin),
                vin,
                iconId = R.drawable.ic_vin
            ),
            VehicleDataItem.KeyValue(
                getString(R.string.miHardwareVersion),
                hardwareVersion,
                iconId = R.drawable.ic_car_sideways
            ),
            VehicleDataItem.KeyValue(
                getString(R.string.miSoftwareVersion),
                softwareVersion,
                iconId = R.drawable.ic_cloud
            ).takeUnless { softwareVersion.isNullOrBlank() },
            rfidKeyId(rfidTags?.key, keyless == true),
            VehicleDataItem.KeyValue(
                getString(R.string.miRfidFuelCard),
                getFuelCardId(),
                iconId = R.drawable.ic_erc_fuelcard
            ).takeUnless { getFuelCardId() == null },
            VehicleDataItem.KeyValue(
                getString(R.string.miRfidParkingCard),
                getParkingCardId(),
                iconId = R.drawable.ic_parking_card
            ).takeUnless { getParkingCardId() == null },

            VehicleDataItem.KeyValue(
                getString(R.string.miTransmission),
                transmission,
                iconId = R.drawable.ic_transmission
            ).takeIf { transmission != null },

            VehicleDataItem.KeyValue(
                getString(R.string.miVehicleCode),
                vehicleCode.toString(),
                iconId = R.drawable.ic_code
            ).takeIf { vehicleCode != null },

            VehicleDataItem.KeyValue(
                getString(R.string.mac_address_title),
                macAddress.toString(),
                iconId = R.drawable.ic_code
            ).takeIf { macAddress != null },

            VehicleDataItem.KeyValue(
                getString(R.string.station_id_title),
                stationId.toString(),
                iconId = R.drawable.ic_code
            ).takeIf { stationId != null },

        )
    }

    /**
     * Returns null when rfidTags or the fueling card is missing. Both the row value and its
     * takeUnless check call this.
     */
    private fun IsaVehicleDetailsDto.getFuelCardId(): String? =
        rfidTags?.fuelingCard?.tagUid

    private fun IsaVehicleDetailsDto.getParkingCardId(): String? =
        rfidTags?.parkingCard?.tagUid

    /**
     * Combines the keyless flag with the key tag uid. Keyless with uid "A1" gives the keyless
     * label followed by (A1). Keyless with a blank or null uid gives the label alone. A vehicle
     * that is not keyless shows the uid, or returns null so no key row appears.
     */
    private fun Fragment.rfidKeyId(keyCard: IsaTagDto?, isKeyLess: Boolean): VehicleDataItem.KeyValue? {
        // Blank uids count as absent, so a keyless vehicle never shows empty parentheses.
        val keyId = keyCard?.tagUid?.takeIf { keyCard != null && it != null && it.isNotBlank() }

        val itemValue = if (isKeyLess && keyId != null) {
            "${getString(R.string.vehicledetails_keyless)} ($keyId)"
        } else if (isKeyLess) {
            getString(R.string.vehicledetails_keyless)
        } else keyId

        return itemValue?.let {
            VehicleDataItem.KeyValue(
                getString(R.string.miRfidKey),
                it,
                iconId = R.drawable.ic_technical_key
            )
        }
    }

    companion object {
        /**
         * Same factory pattern as the status fragment: the VIN is stored under "vin" in the
         * arguments Bundle.
         */
        operator fun invoke(vin: String): VehicleDataTechFragment =
            VehicleDataTechFragment().apply {
                arguments = Bundle().apply {
                    putString("vin", vin)
                }
            }
    }
}
