/*
 * Composables that bind the digital-charging screens to their Hilt view models. Each one reads its
 * view model's state flow as Compose state and passes it, with callbacks, to the screen it draws.
 * MapScreen forwards every callback from its caller, StepsScreen drives navigation itself through
 * navController, and StatusScreen leaves finishing to its caller.
 */
package feature.digitalcharging.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.android.gms.maps.model.LatLng
import feature.digitalcharging.data.model.ChargingStation
import feature.digitalcharging.data.model.DigitalChargingStation
import feature.digitalcharging.presentation.ui.screen.CHARGING_STATUS_ROUTE
import feature.digitalcharging.presentation.ui.screen.ChargingStationsMapScreen
import feature.digitalcharging.presentation.ui.screen.SessionStatus
import feature.digitalcharging.presentation.ui.screen.steps.StepsScreen
import feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel
import feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel
import feature.digitalcharging.presentation.viewmodel.StepsViewModel

/** The destinations of [DigitalChargingNavHost], each showing its screen with its view model. */
@Composable
internal fun MapScreen(
    onNavigateBack: () -> Unit,
    onNavigateToSteps: (String?) -> Unit,
    onOpenNavigation: (DigitalChargingStation?) -> Unit,
    onRetry: () -> Unit,
    onMapCenterChanged: (LatLng) -> Unit,
    onStationSelected: (ChargingStation) -> Unit,
) {
    // hiltViewModel() uses the nearest ViewModelStoreOwner, which inside a NavHost is the current
    // back-stack entry, so the view model lives as long as that entry.
    val viewModel: ChargingMapViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    ChargingStationsMapScreen(
        state = state,
        onChargingCancel = onNavigateBack,
        onStartCharging = onNavigateToSteps,
        onNavigate = onOpenNavigation,
        onRetry = onRetry,
        onSetMapCenter = onMapCenterChanged,
        onStationSelected = onStationSelected,
    )
}

@Composable
internal fun StepsScreen(navController: NavHostController) {
    val viewModel: StepsViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // Resolves to the imported screen, because explicit imports outrank this package's own
    // StepsScreen. It is not a recursive call.
    StepsScreen(
        state = state,
        onPortSelected = { viewModel.onPortSelected(it) },
        onActionButtonClicked = { navController.navigate(CHARGING_STATUS_ROUTE) },
        onBack = { navController.popBackStack() },
    )
}

@Composable
internal fun StatusScreen(onFinish: () -> Unit) {
    val viewModel: ChargingSessionViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    SessionStatus(
        state = state,
        onRetry = { viewModel.getSessionStatus() },
        onFinish = onFinish,
    )
}
