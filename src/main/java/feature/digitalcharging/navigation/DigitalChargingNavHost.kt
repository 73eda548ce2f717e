/*
 * Builds the charging flow's navigation graph: a map start screen, a steps screen keyed by station
 * id, and a status screen. The map screen's callbacks are small action objects. Each one moves the
 * nav controller, calls into the map view model, or closes the hosting activity through
 * finishActivity.
 */
package feature.digitalcharging.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel

@Composable
fun DigitalChargingNavHost(
    navController: NavHostController,
    finishActivity: () -> Unit,
) {
    // Forward moves slide the new screen in from the right and the old one out to the left. Back
    // moves slide the screens toward the right instead.
    NavHost(
        navController = navController,
        startDestination = "map",
        enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
        exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, initialOffset = { it }) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, targetOffset = { it }) },
    ) {
        composable("map") {
            // hiltViewModel here is scoped to the map back-stack entry, so every map action shares
            // this one view model instance.
            val viewModel: ChargingMapViewModel = hiltViewModel()
            MapScreen(
                onNavigateBack = FinishActivityAction(finishActivity),
                onNavigateToSteps = NavigateToStepsAction(navController),
                onOpenNavigation = OpenNavigationAction(navController),
                onRetry = ReloadStationsAction(viewModel),
                onMapCenterChanged = SetMapCenterAction(viewModel),
                onStationSelected = SetSelectedStationAction(viewModel),
            )
        }

        // The stationId segment is read as a string and must match the "steps/<id>" path that
        // NavigateToStepsAction builds.
        composable(
            route = "steps/{stationId}",
            arguments = listOf(navArgument("stationId") { type = NavType.StringType }),
        ) {
            StepsScreen(navController = navController)
        }

        // Ending the status screen closes the whole activity rather than popping back to the map.
        composable("status") {
            StatusScreen(
                onFinish = finishActivity,
            )
        }
    }
}
