/*
 * Shows a fixed-height panel for when no charging session is active: a title and description sit
 * beside a decorative error icon, and a transparent action button is pinned to the bottom.
 * Pressing the button calls the caller's onCancel.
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
import core.compose.Fonts
import core.compose.TransparentActionButton
import core.compose.colorAttr
import feature.digitalcharging.R

@Composable
fun NoActiveChargingPanel(
    onCancel: () -> Unit
) {
    // The height is fixed from size_35 so that the weighted spacer below has a bounded space to
    // fill. `.value.dp` turns the Dp into a Float and back, so the size is unchanged.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.size_35).value.dp)
            .padding(vertical = dimensionResource(R.dimen.size_2).value.dp)
    ) {
        // The Top alignment is overridden per child, because both the text column and the icon
        // align themselves to CenterVertically.
        Row(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.size_2).value.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The text takes 80% of the row width. SpaceBetween then pushes the icon to the far
            // end of the remaining 20%.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    text = stringResource(R.string.no_active_charging_title),
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_3).value.sp,
                    fontFamily = Fonts.robotoBold
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_1).value.dp))

                Text(
                    text = stringResource(R.string.no_active_charging_description),
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_2).value.sp,
                    fontFamily = Fonts.robotoRegular,
                    textAlign = TextAlign.Start
                )
            }

            // The null contentDescription marks the icon as decorative, so screen readers skip it.
            Icon(
                painter = painterResource(R.drawable.ic_charging_error),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(dimensionResource(R.dimen.size_9).value.dp),
                tint = colorAttr(R.attr.colorError)
            )
        }

        // The spacer takes all height left after the row, which keeps the button at the bottom of
        // the panel.
        Spacer(modifier = Modifier.weight(1f))

        TransparentActionButton(
            onCancel = { onCancel() }
        )
    }
}
