/*
 * Maps each IsaOperationState to a colour resource, a filled-circle drawable and an explanation
 * string. All three are exhaustive when-expressions with no else branch, so adding a state to the
 * type stops compilation until every mapping covers it.
 */
package feature.base

import common.cow.misc.IsaOperationState

/**
 * Gives resource ids, not resolved colours, so callers must still resolve them through a Context.
 */
val IsaOperationState.color get() = when(this) {
    IsaOperationState.BLUE -> R.color.opBlue
    IsaOperationState.WHITE -> R.color.opWhite
    IsaOperationState.GREEN -> R.color.opGreen
    IsaOperationState.BLACK -> R.color.opBlack
    IsaOperationState.GRAY -> R.color.opGray
    IsaOperationState.YELLOW -> R.color.opYellow
    IsaOperationState.ORANGE -> R.color.opOrange
    IsaOperationState.RED -> R.color.opRed
}

val IsaOperationState.drawable get() = when(this) {
    IsaOperationState.BLUE -> R.drawable.ic_circle_filled_blue_32
    IsaOperationState.WHITE -> R.drawable.ic_circle_filled_white_32
    IsaOperationState.GREEN -> R.drawable.ic_circle_filled_green_32
    IsaOperationState.BLACK -> R.drawable.ic_circle_filled_black_32
    IsaOperationState.GRAY -> R.drawable.ic_circle_filled_gray_32
    IsaOperationState.YELLOW -> R.drawable.ic_circle_filled_yellow_32
    IsaOperationState.ORANGE -> R.drawable.ic_circle_filled_orange_32
    IsaOperationState.RED -> R.drawable.ic_circle_filled_red_32
}

val IsaOperationState.label get() = when(this) {
    IsaOperationState.BLUE -> R.string.blue_rental_state_explanation
    IsaOperationState.WHITE -> R.string.white_rental_state_explanation
    IsaOperationState.GREEN -> R.string.green_rental_state_explanation
    IsaOperationState.BLACK -> R.string.black_rental_state_explanation
    // GRAY maps to the resource spelled grey.
    IsaOperationState.GRAY -> R.string.grey_rental_state_explanation
    IsaOperationState.YELLOW -> R.string.yellow_rental_state_explanation
    IsaOperationState.ORANGE -> R.string.orange_rental_state_explanation
    IsaOperationState.RED -> R.string.red_rental_state_explanation
}
