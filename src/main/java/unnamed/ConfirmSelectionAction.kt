/*
 * Callable that commits the pending port to the label state and the callback, then closes the
 * sheet.
 */
package unnamed

import androidx.compose.runtime.MutableState
import feature.digitalcharging.data.model.Port

class ConfirmSelectionAction(
    private val currentSelection: MutableState<Port?>,
    private val onPortSelected: (Port) -> Unit,
    private val selectedText: MutableState<String>,
    private val showSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With no pending port it does nothing, so the sheet stays open.
        currentSelection.value?.let {
            selectedText.value = it.name
            onPortSelected(it)
            showSheet.value = false
        }
    }
}
