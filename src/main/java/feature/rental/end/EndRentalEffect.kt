/*
 * Sealed set of end-rental effects: two carry no data, the success effect carries an optional
 * target operation state and the VIN, and the error effect carries the error list.
 */
package feature.rental.end

import common.cow.error.CowAppErrorDto
import common.cow.misc.IsaOperationState

sealed interface EndRentalEffect {
    object Finish : EndRentalEffect

    object ConfirmCancel : EndRentalEffect

    data class ShowSuccess(
        val targetState: IsaOperationState?,
        val vin: String
    ) : EndRentalEffect

    data class ShowError(val errors: List<CowAppErrorDto>) : EndRentalEffect
}
