/*
 * Immutable state for the end-rental flow, starting at setup with the first target state selected.
 * The body-level values (opState, isBlue, canConfirm) are computed once from the constructor
 * fields, so a copy() that changes those fields gets fresh values.
 */
package feature.rental.end

import common.cow.misc.IsaOperationState
import common.cow.vehicle.IsaVehicleDetailsDto
import feature.rental.BuildConfig
import lib.logging.Log

data class EndRentalState(
    val step: EndRentalStep = EndRentalStep.STEP_1_SETUP,
    val targetStates: List<TargetState> = TARGET_STATES,
    val selectedTargetState: TargetState = TARGET_STATES.first(),
    val erc: List<EndRentalCriteriaItem> = emptyList(),

    val allowEndRental: Boolean = false,
    val autoSwitchBlueOnce: Boolean = true,
    val oosReason: BlueReasons = BlueReasons.NOT_SELECTED,
    val oosComment: String = if (BuildConfig.IDE_RUN) "isa app development" else "",

    val executeInfo: Int? = null,


    val useBluetooth: Boolean = false,
    val showVcsModal: Boolean = false,
    val vehicle: IsaVehicleDetailsDto? = null,
    val bleStatusRefreshing: Boolean = false,
    val bleStatusRefreshFailed: Boolean = false,
) {
    val opState: IsaOperationState = selectedTargetState.operationState

    val isBlue = opState == IsaOperationState.BLUE

    /**
     * True only when the blue state is selected and at least one end-rental criteria item is
     * overwritable.
     */
    fun vcsAvailable(): Boolean {
        Log.warn { "vcsAvailable: $isBlue : isa erc : ${erc.map { it.id to it.overwritable }}" }
        return isBlue && erc.isNotEmpty() && erc.any { it.overwritable }
    }

    /**
     * Confirming is possible only in the input step. Example: with blue selected, a comment and a
     * chosen reason are both needed, and a blank comment keeps it false.
     */
    val canConfirm = when (step) {
        EndRentalStep.STEP_2_INPUT -> when {
            !allowEndRental -> false
            isBlue -> oosComment.isNotBlank() && oosReason != BlueReasons.NOT_SELECTED
            else -> true
        }

        else -> false
    }
}
