/*
 * Shows a fixed-height panel asking the user to confirm ending a charging session. It reads
 * progress only from the passed-in state and sends the end request through the view model.
 * Cancelling is left to the caller through onCancel, so closing the panel is handled outside it.
 */
package feature.digitalcharging.presentation.ui.component.end_charging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import core.compose.colorAttr
import core.compose.ConfirmActionButton
import core.compose.Fonts
import core.compose.TransparentActionButton

import feature.digitalcharging.R
import feature.digitalcharging.data.state.DigitalChargingSessionState
import feature.digitalcharging.data.state.EndChargingState
import feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel

@Composable
fun EndChargingPanel(
    state: DigitalChargingSessionState,
    model: ChargingSessionViewModel,
    onCancel: () -> Unit,
) {
    // The fixed height leaves room below the title for the weighted spacer.
    Column(modifier = Modifier
        .fillMaxWidth()
        .height(dimensionResource(R.dimen.size_30))
        .padding(vertical = dimensionResource(R.dimen.size_3)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = stringResource(id = R.string.end_charging_title),
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.size_2)),
            color = colorAttr(id = R.attr.colorSecondary),
            fontSize = dimensionResource(R.dimen.size_2p5).value.sp,
            fontFamily = Fonts.robotoBold)

        // Takes all leftover height, pushing both buttons to the bottom of the panel.
        Spacer(modifier = Modifier.weight(1f))

        ConfirmActionButton(text = R.string.confirm,
            isLoading = state.endChargingState == EndChargingState.Loading,
            onClick = { model.endSession() })

        TransparentActionButton(onCancel = { onCancel() })
    }
}
