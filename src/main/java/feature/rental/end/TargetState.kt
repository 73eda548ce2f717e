package feature.rental.end

import common.cow.misc.IsaOperationState
import lib.presentation.AdapterId

data class TargetState(
    val operationState: IsaOperationState,
    val labelId: Int,
    val icon: Int,
) : AdapterId {
    /**
     * Adapter id comes from the label, so each target state needs a distinct labelId.
     */
    override val id: Long = labelId.toLong()
}
