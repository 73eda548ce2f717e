/*
 * One-off screen effects: a refresh request or a fetch error message.
 */
package feature.tasklist.opentasks

sealed interface OpenTasksEffect {
    object Refresh : OpenTasksEffect
    data class FetchVehicleError(val message: String) : OpenTasksEffect
}
