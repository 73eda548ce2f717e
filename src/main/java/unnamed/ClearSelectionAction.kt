/*
 * Callable that hides the sheet by setting its visibility state to false and clears the pending
 * port to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import feature.digitalcharging.data.model.Port

class ClearSelectionAction(
    private val showSheet: MutableState<Boolean>,
    private val currentSelection: MutableState<Port?>,
) : () -> Unit {
    override fun invoke() {
        showSheet.value = false
        currentSelection.value = null
    }
}
