/*
 * Clears the view model's status after execution finishes, ignoring the Unit argument.
 */
package feature.toolbox

private suspend fun EvaModeViewModel.onExecuteDone(
    ignoredUnit: Unit
) {
    setStatus(null)
}
