/*
 * Turns one IsaVehicleDetailsDto into the ordered rows of a vehicle status screen. The rows cover
 * operation state, active flag, four doors, lock, trunk, immobilizer and ignition, then optional
 * mileage, range and an RFID section. Every row is built eagerly, and each optional one is turned
 * into null by takeIf, so listOfNotNull drops it while keeping the order of the rest. The Boolean
 * helpers map flags to localized text through getString, so the list can only be built while the
 * fragment can resolve resources. The companion holds the operation-state check behind the first
 * two rows' flag and a factory that stores the VIN in the arguments Bundle.
 */
package feature.vehicledetails.data

import android.os.Bundle
import common.cow.misc.IsaOperationState
import common.cow.vehicle.IsaVehicleDetailsDto
import dagger.hilt.android.AndroidEntryPoint
import feature.base.label
import feature.vehicledetails.R
import kotlin.collections.listOfNotNull

@AndroidEntryPoint
class VehicleDataStatusFragment : Hilt_VehicleDataStatusFragment() {

    /**
     * Runs with the DTO as receiver, so bare names like vehicleStatus, operationState and rfidTags
     * are read from it. The third KeyValue argument of each row is a Boolean chosen per row. For
     * doors, trunk and ignition it is simply the open or on flag.
     */
    override fun IsaVehicleDetailsDto.createDataList(): List<VehicleDataItem> {
        val status = vehicleStatus

        // A row with takeIf becomes null when its source is missing and is removed here. The lock
        // row is inverted: an unlocked vehicle reads as open and gets a true flag. The immobilizer
        // row gets a true flag when the immobilizer is off. Mileage and range are formatted before
        // takeIf checks them for null. The RFID header and its three rows share the same rfidTags
        // != null test, so they appear or vanish together. If rfidTags is present but a card is
        // absent, that card shows as missing with a true flag.
        return listOfNotNull(
            // KEY_VALUE
            VehicleDataItem.KeyValue(
                getString(R.string.miVehicleState),
                getString(operationState.label),
                operationState.getShouldHighlight(),
                iconId = R.drawable.ic_car_sideways
            ),

            // KEY_VALUE
            VehicleDataItem.KeyValue(
                getString(R.string.key_vehicle_active),
                isActive.toYesOrNo(),
                operationState.getShouldHighlight(),
                iconId = R.drawable.ic_car_sideways
            ),
            // KEY_VALUE
            VehicleDataItem.KeyValue(
                getString(R.string.miDoorDriverState),
                status.doorDriverOpen.toClosedOrOpen(),
                status.doorDriverOpen,
                iconId = R.drawable.ic_erc_door_left
            ),

            // KEY_VALUE
            VehicleDataItem.KeyValue(
                getString(R.string.miDoorPassengerState),
                status.doorPassengerOpen.toClosedOrOpen(),
                status.doorPassengerOpen,
                iconId = R.drawable.ic_erc_door_right
            ),

            /* KEY_VALUE */
            VehicleDataItem.KeyValue(
                getString(R.string.miDoorDriverRearState),
                status.doorDriverRearOpen.toClosedOrOpen(),
                status.doorDriverRearOpen,
                iconId = R.drawable.ic_erc_door_left
            ),

            // KEY_VALUE
            VehicleDataItem.KeyValue(
                getString(R.string.miDoorPassengerRearState),
                status.doorPassengerRearOpen.toClosedOrOpen(),
                status.doorPassengerRearOpen,
                iconId = R.drawable.ic_erc_door_right
            ),

            /* KEY_VALUE */
            VehicleDataItem.KeyValue(
                getString(R.string.miLockState),
                (!status.locked).toClosedOrOpen(),
                !status.locked,
                iconId = if (status.locked) R.drawable.ic_lock_closed else R.drawable.ic_lock_open
            ),

            // KEY_VALUE
            VehicleDataItem.KeyValue(
                getString(R.string.miTrunkState),
                status.doorRearOpen.toClosedOrOpen(),
                status.doorRearOpen,
                iconId = R.drawable.ic_erc_trunk
            ),

            // KEY_VALUE
            VehicleDataItem.KeyValue(
                getString(R.string.miImmobilizerState),
                getString(if (status.immobilizerOn) R.string.state_immobilizer_on else R.string.state_immobilizer_off),
                !status.immobilizerOn,
                iconId = R.drawable.ic_engine
            ),

            // KEY_VALUE
            VehicleDataItem.KeyValue(
                getString(R.string.miIgnitionState),
                getString(if (status.ignitionOn) R.string.state_ignition_on else R.string.state_ignition_off),
                status.ignitionOn,
                iconId = R.drawable.ic_erc_ignition
            ),

            // KEY_VALUE (optional)
            VehicleDataItem.KeyValue(
                getString(R.string.fuelingMilage),
                formatting.formatKilometers(status.mileageKm),
                false,
                iconId = R.drawable.ic_erc_mileage
            ).takeIf { status.mileageKm != null },

            VehicleDataItem.KeyValue(
                getString(R.string.drivingRange),
                formatting.formatKilometers(status.drivingRange),
                false,
                iconId = R.drawable.ic_erc_mileage
            ).takeIf { status.drivingRange != null },
            // Header (optional)
            VehicleDataItem.Header(getString(R.string.key_cards_title))
                .takeIf { rfidTags != null },

            // KEY_VALUE (optional)
            VehicleDataItem.KeyValue(
                getString(R.string.miRfidKey),
                getRfidKeyPresent(this).toPresentOrMissing(),
                !getRfidKeyPresent(this),
                iconId = R.drawable.ic_key
            ).takeIf { rfidTags != null },
            // KEY_VALUE (optional)
            VehicleDataItem.KeyValue(
                getString(R.string.miRfidFuelCard),
                getFuelCardPresent(this).toPresentOrMissing(),
                !getFuelCardPresent(this),
                iconId = R.drawable.ic_erc_fuelcard
            ).takeIf { rfidTags != null },
            // KEY_VALUE (optional)
            VehicleDataItem.KeyValue(
                getString(R.string.miRfidParkingCard),
                getParkingCardPresent(this).toPresentOrMissing(),
                !getParkingCardPresent(this),
                iconId = R.drawable.ic_parking_card
            ).takeIf { rfidTags != null },
        )
    }

    /**
     * True maps to open, so callers pass a flag that means open. For the lock row that flag is
     * !locked.
     */
    private fun Boolean.toClosedOrOpen() =
        if (this) getString(R.string.state_open) else getString(R.string.state_closed)

    /**
     * Used for the RFID holder checks, where true means the tag sits in its holder.
     */
    private fun Boolean.toPresentOrMissing() =
        if (this) getString(R.string.state_tag_present) else getString(R.string.state_tag_missing)

    private fun Boolean.toYesOrNo() =
        if (this) getString(R.string.yes) else getString(R.string.no)

    /**
     * A null rfidTags, a null card or a null inHolder all give false, because only an exact true
     * passes the == true comparison. The parking-card and key checks below follow the same rule.
     */
    private fun getFuelCardPresent(vehicleDetails: IsaVehicleDetailsDto) =
        vehicleDetails.rfidTags?.fuelingCard?.inHolder == true

    private fun getParkingCardPresent(vehicleDetails: IsaVehicleDetailsDto) =
        vehicleDetails.rfidTags?.parkingCard?.inHolder == true

    private fun getRfidKeyPresent(vehicleDetails: IsaVehicleDetailsDto) =
        vehicleDetails.rfidTags?.key?.inHolder == true

    companion object {
        /**
         * Returns true only for RED and GRAY, and false for every other state. It supplies the
         * flag for both the vehicle-state row and the active row, so isActive itself never sets
         * that flag.
         */
        private fun IsaOperationState.getShouldHighlight() =
            when (this) {
                IsaOperationState.RED, IsaOperationState.GRAY -> true
                else -> false
            }

        /**
         * Lets callers write VehicleDataStatusFragment(vin) while the no-argument constructor
         * stays available for the framework to recreate the fragment. The VIN travels in the
         * arguments Bundle under the key "vin".
         */
        operator fun invoke(vin: String): VehicleDataStatusFragment =
            VehicleDataStatusFragment().apply {
                arguments = Bundle().apply {
                    putString("vin", vin)
                }
            }
    }
}
