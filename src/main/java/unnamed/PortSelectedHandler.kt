/*
 * Records a tapped port as the pending selection, then logs a warning whose message is built from
 * that same state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import feature.digitalcharging.data.model.Port
import lib.logging.Log

class PortSelectedHandler(
    private val currentSelection: MutableState<Port?>,
) : (Port) -> Unit {
    override fun invoke(it: Port) {
        currentSelection.value = it
        Log.warn(CurrentSelectionMessage(currentSelection))
    }
}
