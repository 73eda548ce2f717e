package feature.digitalcharging.presentation.ui.component.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import core.compose.Fonts
import core.compose.colorAttr
import feature.digitalcharging.R

/**
 * Each button's content is held once here as a val, so the same lambda instance is reused on every
 * recomposition. All three labels turn the R.dimen.size_2 dp value into sp by number alone: a 14dp
 * dimension gives 14sp text, which then scales with the user's font size setting.
 */
// Named apart from the ComposableSingletons$StationInfoPanelKt class that the Compose compiler
// makes for StationInfoPanel.kt, which would clash with this one.
object StationInfoPanelSingletons {
    /** Content of the "navigate" outlined button: label followed by an icon. */
    internal val navigateButtonContent: @Composable RowScope.() -> Unit = {
        Text(
                stringResource(
                        R.string.station_info_panel_navigate
                ),
                color = colorAttr(
                        R.attr.colorAccent
                ),
                fontSize = dimensionResource(
                        R.dimen.size_2
                ).value.sp,
                fontFamily = Fonts.robotoBold,
        )
        Icon(
                ImageVector.vectorResource(id = R.drawable.ic_info_panel_navigate),
                contentDescription = null,
                tint = colorAttr(
                        R.attr.colorAccent
                ),
                modifier = Modifier.padding(start = 4.dp)
        )
    }

    /** Content of the "cancel charging" outlined button. */
    internal val cancelChargingButtonContent: @Composable RowScope.() -> Unit = {
        Text(
                stringResource(
                        R.string.action_cancel_charging
                ),
                color = colorAttr(
                        R.attr.colorAccent
                ),
                fontSize = dimensionResource(
                        R.dimen.size_2
                ).value.sp,
                fontFamily = Fonts.robotoBold,
        )
    }

    /** Content of the "start charging" button, kept to a single line. */
    internal val startChargingButtonContent: @Composable RowScope.() -> Unit = {
        Text(
                stringResource(
                        R.string.action_start_charging
                ),
                color = colorAttr(
                        R.attr.background
                ),
                fontSize = dimensionResource(
                        R.dimen.size_2
                ).value.sp,
                fontFamily = Fonts.robotoBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
        )
    }
}
