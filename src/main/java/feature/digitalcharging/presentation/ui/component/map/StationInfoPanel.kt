/*
 * Shows a bottom panel for a charging station picked on a map. It switches between a spinner, an
 * error view with a retry button and the station details, based on StationInfoState. In the
 * success case it stacks a port summary, the name and address, a navigate button, and cancel and
 * start buttons, all fed the same station. The three plain functions at the end count ports and
 * pick a status color. The port summary and the start button both use them. The panel holds no
 * remembered state, and every user action leaves through a callback.
 */
package feature.digitalcharging.presentation.ui.component.map

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.sp

import core.compose.ConfirmActionButton
import core.compose.Fonts
import core.compose.colorAttr

import feature.digitalcharging.R
import feature.digitalcharging.data.model.DigitalChargingStation
import feature.digitalcharging.data.state.StationInfoState

/**
 * Only onNavigate receives the station. onCancel, onStartCharging and onRetry take no arguments,
 * so the caller must already know which station is selected to act on a start.
 */
@Composable
fun StationInfoPanel(
    onCancel: () -> Unit,
    onStartCharging: () -> Unit,
    onNavigate: (DigitalChargingStation?) -> Unit,
    onRetry: () -> Unit,
    stationInfoState: StationInfoState,
) {
    // Clip comes before background, so the fill follows the shape with only the top two corners
    // rounded, giving a sheet that rises from the bottom edge.
    Box(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = dimensionResource(id = R.dimen.size_2),
                    topEnd = dimensionResource(id = R.dimen.size_2)
                )
            )
            .background(colorAttr(R.attr.background)),
        contentAlignment = Alignment.TopStart
    ) {
        // The height is fixed at size_40, so all three states take the same space. ErrorPanel's
        // weighted Spacer depends on this bound. No scrolling is set up, so success content taller
        // than this is not scrolled into view.
        Column(
            modifier = Modifier
                .height(dimensionResource(R.dimen.size_40))
                .background(colorAttr(R.attr.background))
                .padding(dimensionResource(R.dimen.size_2))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each branch emits straight into this Column, so the success children are laid out
            // top to bottom in call order.
            when(stationInfoState) {
                is StationInfoState.Loading -> {
                    // Padding is applied after size, so the top padding eats into the size_6 box
                    // and shrinks the drawn ring instead of moving it down.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.size_6))
                            .padding(top = dimensionResource(R.dimen.size_3))
                            .align(Alignment.CenterHorizontally),
                        color = colorAttr(R.attr.colorSecondary),
                    )
                }
                is StationInfoState.Error -> {
                    ErrorPanel(onRetry)
                }
                is StationInfoState.Success -> {
                    AvailablePortCount(stationInfoState.station)
                    StationDetails(stationInfoState.station)
                    NavigationButton(stationInfoState.station, onNavigate)
                    ActionButtons(stationInfoState.station, onCancel, onStartCharging)
                }
            }
        }
    }
}

@Composable
@Suppress("MagicNumber")
fun AvailablePortCount(selectedStation: DigitalChargingStation?) {
    // The context is read so the plural label can be built through Android resources directly.
    val context = LocalContext.current
    // Both counts fall back to 0 for a null station or a null port list. The panel then shows "0",
    // hides the fast row and tints the icon with the error color.
    val availableCount = getAvailablePortCount(selectedStation)
    val fastCount = getFastPortCount(selectedStation)
    // fastCount is passed twice: once to choose the plural form and once as the format argument.
    // For example, 1 selects the singular entry and 3 the plural entry with 3 filled in. The label
    // is built even when the fast row is hidden.
    val fastChargerStr = context.resources.getQuantityString(R.plurals.fast_charger_label, fastCount, fastCount)

    // The background is given a shape and comes before padding, which makes a rounded gray card
    // with inner spacing around its content.
    Box(
        modifier = Modifier
            .background(
                color = colorAttr(R.attr.colorCircularGray),
                shape = RoundedCornerShape(dimensionResource(R.dimen.size_2p5))
            )
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.size_1p5)),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween keeps the text column at the left and pushes the charge icon to the far
        // right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The font size takes the dimension's numeric value and reads it as sp. If
                    // size_2 were 16dp, the text would be 16sp and so follow the user's font
                    // scale.
                    Text(
                        text = availableCount.toString(),
                        color = colorAttr(R.attr.colorAccent),
                        fontSize = dimensionResource(R.dimen.size_2).value.sp,
                        fontFamily = Fonts.robotoBold,
                    )
                    Spacer(Modifier.width(dimensionResource(R.dimen.size_1)))
                    Text(
                        text = stringResource(R.string.station_info_panel_available_ports),
                        color = colorAttr(R.attr.colorAccent),
                        fontSize = dimensionResource(R.dimen.size_2).value.sp,
                        fontFamily = Fonts.robotoBold,
                    )
                }
                // The fast-charger row appears only when at least one port has isFastCharger set,
                // whatever that port's status.
                if (fastCount > 0) {
                    Spacer(Modifier.height(dimensionResource(R.dimen.size_0p5)))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_fast_charger),
                            contentDescription = null,
                            modifier = Modifier.size(dimensionResource(R.dimen.size_2)),
                        )
                        Spacer(Modifier.width(dimensionResource(R.dimen.size_0p5)))
                        Text(
                            text = fastChargerStr,
                            color = colorAttr(R.attr.colorAccent),
                            fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                            fontFamily = Fonts.robotoRegular,
                        )
                    }
                }
            }
            // The tint comes from getChargingStatusColor, so the icon shows the confirm color when
            // any port is AVAILABLE and the error color otherwise.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_charge),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.size_4p5)),
                tint = colorAttr(getChargingStatusColor(selectedStation))
            )
        }
    }
}

@Composable
fun ErrorPanel(onRetry: () -> Unit) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.size_2)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // fillMaxWidth(0.8f) leaves about a fifth of the row for the icon. Setting minLines
            // and maxLines both to 2 fixes the text height, so short and long messages keep the
            // same layout.
            Text(
                text = stringResource(R.string.stations_loading_error),
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .align(Alignment.CenterVertically),
                color = colorAttr(R.attr.colorSecondary),
                fontSize = dimensionResource(R.dimen.size_3).value.sp,
                fontFamily = Fonts.robotoBold,
                maxLines = 2,
                minLines = 2,
            )
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_charging_error),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(dimensionResource(R.dimen.size_9)),
                tint = Color.Red
            )
        }
        // The weight takes whatever height the fixed-height panel Column leaves over, which pins
        // the retry button to the bottom of the panel.
        Spacer(modifier = Modifier.weight(1f))
        ConfirmActionButton(
            text = R.string.action_retry,
            isEnabled = true,
            onClick = onRetry
        )
    }
}

@Composable
fun StationDetails(selectedStation: DigitalChargingStation?) {
    // A null station or missing fields give empty text instead of failing, so the layout keeps its
    // shape.
    val name = selectedStation?.name ?: ""
    // The address is shown through its toString(), so its format is whatever that type produces.
    val address = selectedStation?.address?.toString() ?: ""

    // maxLines = 1 cuts a long name to one line. The address below has no line limit.
    Text(
        text = name,
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.size_0p5),
            vertical = dimensionResource(R.dimen.size_1)),
        color = colorAttr(R.attr.colorSecondary),
        fontSize = dimensionResource(id = R.dimen.size_2p5).value.sp,
        fontFamily = Fonts.robotoBold,
        maxLines = 1,
    )
    Text(
        text = address,
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.size_0p5)),
        color = colorAttr(R.attr.colorAccent),
        fontSize = dimensionResource(id = R.dimen.size_2).value.sp,
        fontFamily = Fonts.robotoRegular,
    )
}

@Composable
fun NavigationButton(
    selectedStation: DigitalChargingStation?,
    onNavigate: (DigitalChargingStation?) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.size_2),
                vertical = dimensionResource(R.dimen.size_2)
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // The click passes the station through unchanged, even when it is null, so onNavigate must
        // handle null. RoundedCornerShape(16) takes an Int, which is a percentage of the button's
        // size, unlike the dimension-based corners of the other buttons.
        OutlinedButton(
            onClick = { onNavigate(selectedStation) },
            modifier = Modifier.padding(start = dimensionResource(R.dimen.size_1)),
            shape = RoundedCornerShape(16),
            border = BorderStroke(
                width = dimensionResource(R.dimen.border_default),
                color = colorAttr(R.attr.colorAccent)
            ),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent
            ),
        ) {
            Text(
                text = stringResource(R.string.station_info_panel_navigate),
                color = colorAttr(R.attr.colorAccent),
                fontSize = dimensionResource(R.dimen.size_1p75).value.sp,
                fontFamily = Fonts.robotoMedium,
            )
        }
    }
}

@Composable
@Suppress("MaxLineLength")
fun ActionButtons(
    selectedStation: DigitalChargingStation?,
    onCancel: () -> Unit,
    onStartCharging: () -> Unit
) {
    // This spacer is emitted into the caller's Column, which separates the button row from the
    // navigate button above.
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_1)))
    // SpaceBetween puts cancel at the left edge and start at the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Cancel never receives the station. It only forwards the click.
        PanelCancelActionButton(onCancel)
        StartChargingActionButton(selectedStation, onStartCharging)
    }
}

@Composable
fun PanelCancelActionButton(onCancel: () -> Unit) {
    OutlinedButton(
        onClick = onCancel,
        modifier = Modifier.padding(top = dimensionResource(R.dimen.size_1)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.size_1)),
        border = BorderStroke(
            width = dimensionResource(R.dimen.border_default),
            color = colorAttr(R.attr.colorAccent)
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.size_6),
            vertical = dimensionResource(R.dimen.size_2),
        )
    ) {
        Text(
            text = stringResource(R.string.action_cancel),
            color = colorAttr(R.attr.colorAccent),
            fontSize = dimensionResource(R.dimen.size_1p75).value.sp,
            fontFamily = Fonts.robotoMedium,
        )
    }
}

@Composable
@Suppress("MaxLineLength")
fun StartChargingActionButton(
    selectedStation: DigitalChargingStation?,
    onStartCharging: () -> Unit
) {
    // Both the enabled flag and the background color call getAvailablePortCount, so they always
    // agree. For example, three ports with none whose status is AVAILABLE give a count of 0, and
    // the button is then disabled and gray.
    Button(
        onClick = onStartCharging,
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.size_3),
            top = dimensionResource(R.dimen.size_1)
        ),
        enabled = getAvailablePortCount(selectedStation) > 0,
        shape = RoundedCornerShape(dimensionResource(R.dimen.size_1)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor =
                if (getAvailablePortCount(selectedStation) > 0)
                    colorAttr(R.attr.colorAccent) else colorAttr(R.attr.colorCircularGray),
        ),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.size_4),
            vertical = dimensionResource(R.dimen.size_2),
        ),
    ) {
        // The label color stays colorPrimary whether or not the button is enabled. Only the
        // background changes.
        Text(
            text = stringResource(R.string.start_charging),
            color = colorAttr(R.attr.colorPrimary),
            fontSize = dimensionResource(R.dimen.size_1p75).value.sp,
            fontFamily = Fonts.robotoMedium,
        )
    }
}

/**
 * This returns a theme attribute id, not a resolved color. The caller passes it to colorAttr to
 * get the actual color.
 */
fun getChargingStatusColor(selectedStation: DigitalChargingStation?): Int {
    return if (getAvailablePortCount(selectedStation) > 0) R.attr.colorConfirm
        else R.attr.colorError
}

/**
 * The status must equal "AVAILABLE" exactly, and the match is case-sensitive. For example,
 * statuses AVAILABLE, available, AVAILABLE give 2. A null station or a null port list gives 0.
 */
fun getAvailablePortCount(selectedStation: DigitalChargingStation?): Int =
    selectedStation?.ports?.count { it.status == "AVAILABLE" }
        ?: 0

/**
 * This counts every port whose isFastCharger is true, whatever its status. A fast port that is in
 * use still counts toward the fast label, while it is not counted in the available number.
 */
fun getFastPortCount(selectedStation: DigitalChargingStation?): Int =
    selectedStation?.ports?.count { it.isFastCharger }
        ?: 0
