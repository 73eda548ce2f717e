/*
 * Wraps the cancel callback as a no-argument function that forwards each call.
 */
package feature.digitalcharging.presentation.ui.screen

private class ChargingCancelAction(private val onChargingCancel: () -> Unit) : () -> Unit {
    override fun invoke() = onChargingCancel()
}
