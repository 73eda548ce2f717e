/*
 * Keeps the latest device location in a state flow, fed by a user location flow only from
 * lifecycle resume until stop. Callers read it directly, getting null before any fix, or suspend
 * until one exists; log output is throttled by distance.
 */
package common.location

import android.location.Location
import androidx.core.util.Consumer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.base.Optional
import common.di.Component
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.AutoCancelCx

@Singleton
class FusedTrackedLocation @Inject constructor(
    private val lifecycle: Lifecycle,
    private val userLocation: UserLocation,
) : Component,
    TrackedLocation,
    AutoCancelCx by AutoCancelCx("FusedTrackedLocation") {

    private var loggedLocation: Location? = null

    private val currentLocation = MutableStateFlow<Optional<Location>>(Optional.absent())

    override fun onCreate() {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Tagged "update" so that onStop cancels this same job.
                startUpdate().autoCancel("update")
            }

            override fun onStop(owner: LifecycleOwner) {
                cancelJob("update")
            }
        })
    }

    private fun startUpdate() = launch {
        userLocation.flow(60_000L).collectLatest { update(it) }
    }

    private fun update(location: Location) {
        // A state flow never suspends, so this emit always succeeds and replaces the current
        // value.
        currentLocation.tryEmit(Optional.of(location))
        logLocationChanges(location)
    }

    private fun logLocationChanges(location: Location) {
        val check = loggedLocation ?: location
        // The first fix is always logged; later fixes are logged only if they are more than 500 m
        // from the last logged one. For example, a fix 300 m away is skipped, while one 600 m away
        // is logged and becomes the new reference.
        if (loggedLocation == null || check.distanceTo(location) > 500) {
            Log.verbose { "LocationListener ${location.latitude} ${location.longitude}" }
            loggedLocation = location
        }
    }

    override fun getLatest(): Location? = currentLocation.value.orNull()

    override suspend fun acquire(): Location =
        currentLocation.mapNotNull { it.orNull() }.first()

    /**
     * Calls onResult inside the launched coroutine once a fix exists; cancelling the returned Job
     * means the callback is never called.
     */
    override fun acquire(onResult: Consumer<Location>): Job = launch {
        onResult.accept(acquire())
    }

}
