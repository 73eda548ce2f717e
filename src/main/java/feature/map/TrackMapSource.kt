/*
 * Keeps a persisted map-source choice in step with the top-level screen while the auto-source
 * setting is on, with a coroutine that watches both flows.
 */
package feature.map

import common.data.PersistentBlackboard
import common.di.Component
import common.ux.Fragments
import common.ux.Navigation
import common.ux.PersistentSettings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import lib.util.AutoCancelCx

@Singleton
class TrackMapSource
@Inject
constructor(
    private val settings: PersistentSettings,
    private val navigation: Navigation,
    private val blackboard: PersistentBlackboard,
) : Component, AutoCancelCx by AutoCancelCx("TrackMapSource") {
    override fun onCreate() {
        launch {
            // collectLatest cancels the inner navigation collection whenever the toggle emits
            // again, so switching it off stops all writes until it is switched back on.
            settings.flow(PersistentSettings.Toggle.MapAutoSource).collectLatest {
                if (it) {
                    // Remember which vehicles the map should show, based on the top-level screen.
                    navigation.topLevelFragment()
                        .mapNotNull { it?.target }
                        .collect {
                            // Unmapped screens give null and write nothing, so leaving MyTasks for
                            // another screen keeps MyVehicles stored.
                            when (it) {
                                Fragments.Target.TaskPool,
                                Fragments.Target.VehicleList -> MapSource.PoolVehicles

                                Fragments.Target.MyTasks -> MapSource.MyVehicles

                                else -> null
                            }?.also {
                                // The enum's name string is stored, not the enum itself.
                                blackboard.set(PersistentBlackboard.Key.MapSource, it.name)
                            }
                        }
                }
            }
        }
    }
}
