/*
 * Serves as the click callback for one status entry of the drop-down. Invoking it writes three
 * shared Compose states in turn: the parsed status, the shown label and the menu flag, so the
 * screen recomposes with the new selection and a closed menu.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation

import androidx.compose.runtime.MutableState
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooEventStatus

/** Selects the clicked status entry of the status drop-down and closes the menu. */
internal class StatusItemClick(
    private val statusLabel: String,
    private val selectedStatus: MutableState<CarvalooEventStatus?>,
    private val selectedText: MutableState<String>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        selectedStatus.value = CarvalooEventStatus.fromStatus(statusLabel)
        selectedText.value = statusLabel
        expanded.value = false
    }
}
