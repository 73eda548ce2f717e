/*
 * Shows a dialog for ending a charging session, with a Compose panel chosen from the view model's
 * end-charging state. The fragment collects that state, picks the matching panel, and hands each
 * panel dismiss or endSession as its callbacks, so the UI follows the view model with no state of
 * its own.
 */
package feature.digitalcharging.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import core.compose.composeOnce
import dagger.hilt.android.AndroidEntryPoint
import feature.digitalcharging.data.state.EndChargingState
import feature.digitalcharging.presentation.ui.component.end_charging.EndChargingPanel
import feature.digitalcharging.presentation.ui.component.end_charging.EndChargingResultPanel
import feature.digitalcharging.presentation.ui.component.end_charging.NoActiveChargingPanel
import feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel

@AndroidEntryPoint
internal class EndChargingFragment() : Hilt_EndChargingFragment() {

    @Composable
    private fun EndChargingMenu(viewModel: ChargingSessionViewModel = hiltViewModel()) {
        val viewState by viewModel.state.collectAsState()
        // Idle and Loading share one panel. A generic error offers a retry that calls endSession
        // again, which starts the flow anew. Any state not listed renders nothing.
        when (viewState.endChargingState) {
            EndChargingState.Idle,
            is EndChargingState.Loading -> EndChargingPanel(
                viewState,
                viewModel,
                this::dismiss
            )

            is EndChargingState.Success -> EndChargingResultPanel(
                success = true,
                onAction = { dismiss() })

            is EndChargingState.Error.Generic ->
                EndChargingResultPanel(
                    success = false,
                    onAction = viewModel::endSession,
                    onCancel = { dismiss() })

            is EndChargingState.Error.NoActiveSession -> NoActiveChargingPanel(this::dismiss)

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The view is a ComposeView that hosts the menu rather than an inflated layout, so the
        // inflater and container go unused.
        return composeOnce { EndChargingMenu() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A tap outside the dialog cancels it, just as a dismiss from a panel would.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    companion object {

        /**
         * The tag is the simple class name, "EndChargingFragment".
         */
        val TAG = EndChargingFragment::class.java.simpleName

        fun newInstance(): EndChargingFragment {
            return EndChargingFragment()
        }
    }
}
