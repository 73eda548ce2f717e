/*
 * Immutable snapshot of the fueling flow. Its defaults describe a fresh start at station
 * selection, with nothing loaded, selected or failed.
 */
package feature.digitalfueling.shell

import common.cow.digitalfueling.shell.DigitalFuelingRestoredState

data class ShellFuelingState(
    val vin: String = "",
    val fuelType: String? = null,
    val step: ShellFuelingStep = ShellFuelingStep.STEP_1_SELECT_STATION,
    val loading: Boolean = false,
    val stations: List<ShellStationData> = emptyList(),
    val selected: ShellStationData? = null,
    val fueling: DigitalFuelingRestoredState? = null,
    val error: ShellFuelingError? = null
)
