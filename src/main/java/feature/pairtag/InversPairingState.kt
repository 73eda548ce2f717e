/*
 * Immutable snapshot of the pairing flow's state: vehicle identifiers, the current stage, busy
 * flags, scanned and in-progress CloudBoxx devices, tags and vehicle configurations. The defaults
 * describe the start: LOADING stage, not busy, with nothing scanned or selected.
 */
package feature.pairtag

import com.prironia.android.configuration.VehicleConfig

import common.cloudboxxsdk.CloudBoxx
import common.cow.misc.IsaTagDto
import common.cow.misc.TagType

data class InversPairingState(
    val licensePlate: String? = null,
    val qnr: String? = null,
    val vin: String? = null,
    val status: String? = null,
    val error: String? = null,
    val stage: InversPairingStage = InversPairingStage.LOADING,
    val busy: Boolean = false,
    val busyTag: TagType? = null,
    val scanned: List<CloudBoxx> = emptyList(),
    val pairing: CloudBoxx? = null,
    val tags: List<IsaTagDto> = emptyList(),
    val singleTagWarning: Boolean = false,
    val mockScan: Boolean = false,
    val configurations: List<VehicleConfig> = emptyList(),
    val selectedConfiguration: VehicleConfig? = null
) {
    /**
     * Set only when both conditions hold. Because it is computed in the class body, each copy()
     * evaluates it again from the new stage and flag.
     */
    val showSingleTagWarning = stage == InversPairingStage.KEY_TAG_PAIRING && singleTagWarning
}
