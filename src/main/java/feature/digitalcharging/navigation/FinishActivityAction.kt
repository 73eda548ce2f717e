/*
 * Wraps the activity-closing lambda as the map screen's back callback.
 */
package feature.digitalcharging.navigation

internal class FinishActivityAction(
    private val finishActivity: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        finishActivity()
    }
}
