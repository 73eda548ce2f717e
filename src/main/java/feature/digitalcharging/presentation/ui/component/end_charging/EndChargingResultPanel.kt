/*
 * Builds the panel that reports whether ending a charge succeeded, using the success flag to
 * choose its texts, icon, icon size, tint and main button label. A row shows the title and
 * description beside the icon, and the action buttons sit at the bottom of a fixed-height column.
 * The main button runs onAction in both outcomes, and a second button that runs onCancel appears
 * only on failure.
 */
package feature.digitalcharging.presentation.ui.component.end_charging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import core.compose.ConfirmActionButton
import core.compose.Fonts
import core.compose.TransparentActionButton
import core.compose.colorAttr
import feature.digitalcharging.R

/**
 * The only state is the success flag, so the panel recomposes wholesale when it flips. onCancel
 * defaults to a no-op and is only reachable when success is false.
 */
@Composable
internal fun EndChargingResultPanel(
    success: Boolean,
    onAction: () -> Unit,
    onCancel: () -> Unit = {}
) {
    // The five values below all branch on the same flag. For example, success = false gives the
    // error texts, the error icon, the retry label and size_9 instead of size_5 for the icon.
    val title = if (success) R.string.end_charging_success_title else R.string.end_charging_error_title
    val description = if (success) R.string.end_charging_success_description else R.string.end_charging_error_description
    val iconRes = if (success) R.drawable.ic_end_charging_success else R.drawable.ic_charging_error
    val buttonText = if (success) R.string.action_done else R.string.action_retry
    val iconSize = if (success) R.dimen.size_5 else R.dimen.size_9

    // The height comes from size_35 and stays fixed, so the weighted spacer below has a bounded
    // space to fill. dimensionResource already returns a Dp, and .value.dp re-wraps the same
    // number.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.size_35).value.dp)
            .padding(vertical = dimensionResource(id = R.dimen.size_2).value.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.size_2).value.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The text column takes 70% of the row width. SpaceBetween pushes the icon to the far
            // end of the remaining 30%.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(title),
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_3).value.sp,
                    fontFamily = Fonts.robotoBold
                )

                Spacer(Modifier.height(dimensionResource(id = R.dimen.size_1).value.dp))

                Text(
                    text = stringResource(description),
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_2).value.sp,
                    fontFamily = Fonts.robotoRegular,
                    textAlign = TextAlign.Start
                )
            }

            // A null contentDescription leaves the icon out of accessibility announcements, so
            // only the texts describe the result.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(dimensionResource(id = iconSize).value.dp),
                tint = if (success) colorAttr(R.attr.colorConfirm) else colorAttr(R.attr.colorError)
            )
        }

        // The spacer takes whatever height is left in the fixed column, which pins the buttons to
        // its bottom.
        Spacer(Modifier.weight(1f))

        ConfirmActionButton(buttonText, true, onClick = { onAction() })

        if (!success) {
            TransparentActionButton(onCancel = { onCancel() })
        }
    }
}
