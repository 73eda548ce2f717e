/*
 * Lists the toolbox menu entries, each pairing a drawable icon resource with a string label
 * resource; several entries share one icon and differ only by their label.
 */
package feature.toolbox

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class ToolboxAction(@DrawableRes val icon: Int, @StringRes val label: Int, val directAction: Boolean = false) {
    DIGITAL_CHARGING_START(R.drawable.ic_digital_charging, R.string.digital_charging),
    DIGITAL_CHARGING_END(R.drawable.ic_digital_charging, R.string.end_digital_charging),
    DIGITAL_FUELLING(R.drawable.ic_gas_station, R.string.digital_fuelling),
    DIGITAL_FUELLING_Q8(R.drawable.ic_gas_station, R.string.digital_fuelling_q8),
    INVERS_END_EVA(R.drawable.ic_evac, R.string.menu_end_eva_mode),
    INVERS_SHOW_EVA(R.drawable.ic_evac, R.string.menu_show_eva_mode),
    INVERS_START_EVA(R.drawable.ic_evac, R.string.menu_start_eva_mode),
    /**
     * The only entry that passes true for directAction; every other entry keeps the false default.
     */
    INVERS_UNPAIR_CLOUDBOXX(R.drawable.ic_refresh, R.string.unpair_cloudboxx, true),
    PAIRING(R.drawable.ic_toolbox, R.string.pairing)
}
