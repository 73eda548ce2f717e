/*
 * Opens the steps route for a selected station id, for example "42" gives "steps/42". A null id
 * does nothing.
 */
package feature.digitalcharging.navigation

import androidx.navigation.NavHostController

internal class NavigateToStepsAction(
    private val navController: NavHostController,
) : (String?) -> Unit {
    override fun invoke(selectedStationId: String?) {
        selectedStationId?.let {
            navController.navigate("steps/$selectedStationId")
        }
    }
}
