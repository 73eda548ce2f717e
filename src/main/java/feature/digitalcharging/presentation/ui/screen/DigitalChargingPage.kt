/*
 * Entry composable for the digital charging feature; it builds the navigation host and passes the
 * finish callback through.
 */
package feature.digitalcharging.presentation.ui.screen

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import feature.digitalcharging.navigation.DigitalChargingNavHost

@Composable
fun DigitalChargingPage(onFinish: () -> Unit) {
    // rememberNavController keeps the same controller across recompositions.
    val navController = rememberNavController()
    DigitalChargingNavHost(navController, onFinish)
}
