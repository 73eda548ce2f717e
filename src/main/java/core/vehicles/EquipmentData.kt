package core.vehicles

/**
 * Data class that represents the equipment data of a fleet vehicle.
 *
 * This class is used to store information about the devices and tracking devices associated with a fleet vehicle.
 *
 * @property devices The list of devices on the fleet vehicle.
 * @property trackingDevice The tracking device associated with the fleet vehicle.
 */
data class EquipmentData(
    val devices: List<String>,
    val trackingDevice: String?,
)
