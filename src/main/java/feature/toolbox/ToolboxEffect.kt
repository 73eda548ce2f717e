package feature.toolbox

import common.ux.Screens

/**
 * Because it is sealed, a when expression over effects must cover all three cases.
 */
sealed interface ToolboxEffect {

    /** The cloudboxx unpair menu has been clicked. */
    object ConfirmUnpair : ToolboxEffect

    /** Shows end charging. */
    object ShowEndCharging : ToolboxEffect

    /** Launches a certain screen. */
    data class Launch(val target: Screens.Target) : ToolboxEffect
}
