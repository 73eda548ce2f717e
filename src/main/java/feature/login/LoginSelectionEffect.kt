/*
 * One-off login selection events: open a screen, show an error, report failed region loading, or
 * confirm switching to the closest region.
 */
package feature.login

import com.prironia.android.base.configuration.Region

import common.ux.Screens

import lib.util.ui.Message

sealed interface LoginSelectionEffect {
    data class Launch(val target: Screens.Target) : LoginSelectionEffect
    data class ShowError(val message: Message) : LoginSelectionEffect
    object LoadRegionsFailed : LoginSelectionEffect
    data class ConfirmLocationSwitch(val closest: Region) : LoginSelectionEffect
}
