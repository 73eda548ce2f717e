/*
 * Lists the operation states an end-rental can target, each paired with label and icon resources,
 * and names a shortcut for each entry.
 */
package feature.rental.end

import common.cow.misc.IsaOperationState
import feature.rental.R
import lib.presentation.AdapterId

data class TargetState(
    val operationState: IsaOperationState,
    val labelId: Int,
    val icon: Int,
) : AdapterId {
    /**
     * The adapter id reuses the label resource id, so entries with distinct labels get distinct
     * ids.
     */
    override val id: Long = labelId.toLong()
}

/**
 * The first entry, GREEN, is the default selection in EndRentalState.
 */
val TARGET_STATES = listOf(
    TargetState(
        operationState = IsaOperationState.GREEN,
        labelId = R.string.op_state_green_available,
        icon = R.drawable.ic_op_green
    ),
    TargetState(
        operationState = IsaOperationState.BLUE,
        labelId = R.string.op_state_blue_out_of_service,
        icon = R.drawable.ic_op_blue
    ),
    TargetState(
        operationState = IsaOperationState.BLACK,
        labelId = R.string.op_state_black_workshop,
        icon = R.drawable.ic_op_black
    )
)

/**
 * Each first lookup throws NoSuchElementException if the state is missing from the list.
 */
val GREEN = TARGET_STATES.first { it.operationState == IsaOperationState.GREEN }
val BLUE = TARGET_STATES.first { it.operationState == IsaOperationState.BLUE }
val BLACK = TARGET_STATES.first { it.operationState == IsaOperationState.BLACK }
