/*
 * Builds a log message from the pending port, reading the state when invoked rather than when
 * constructed.
 */
package unnamed

import androidx.compose.runtime.MutableState
import feature.digitalcharging.data.model.Port

class CurrentSelectionMessage(
    private val currentSelection: MutableState<Port?>,
) : () -> String {
    override fun invoke(): String = "current selected ${currentSelection.value}"
}
