package feature.digitalfueling.shell

import common.ux.PersistentSettings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ResyncLoop(private val model: ShellFuelingModel) {
    // Only with the ShellDfFix toggle on: request a resync every 30 seconds while the scope is active.
    suspend fun run(scope: CoroutineScope) {
        // With the toggle off, this returns at once and the resync job completes.
        if (!model.settings.get(PersistentSettings.Toggle.ShellDfFix)) return
        while (scope.isActive) {
            // The delay comes first, so no resync is requested in the first 30 seconds.
            delay(30_000L)
            model.digitalFueling.requestResync()
        }
    }
}
