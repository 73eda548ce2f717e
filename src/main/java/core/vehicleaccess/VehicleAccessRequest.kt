/*
 * Describes a vehicle to access, with flags derived from vehicleCode and hwVersion.
 */
package core.vehicleaccess

import core.domain.isHw43
import core.domain.isHw4x

data class VehicleAccessRequest(
    val vin: String,
    val hwVersion: String,
    val macAddress: String? = null,
    val vehicleCode: String? = null,
    val evaMode: Boolean = false,
    val useBluetooth: Boolean = false,
    val checkRssi: Boolean = true,
) {
    /**
     * A null vehicleCode becomes empty, so isMock is false; "MCK12" gives true.
     */
    val isMock: Boolean get() = vehicleCode.orEmpty().startsWith("MCK")
    val isInvers: Boolean get() = hwVersion.isHw43()
    val isHw4x: Boolean get() = hwVersion.isHw4x()
    val isHw43: Boolean get() = hwVersion.isHw43()
}
