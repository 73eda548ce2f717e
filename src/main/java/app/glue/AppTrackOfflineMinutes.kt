/*
 * Measures how long the CowAliveState stays Offline while the app is in the foreground and
 * connectivity is up, and reports the whole minutes to tracking. Foreground events, connectivity
 * booleans and alive states are merged into one stream. reduce folds that stream into a
 * TrackingState and, when a period ends, also returns the prior state. trackOfflineMinutes turns
 * that prior state into a timing event.
 */
package app.glue

import androidx.lifecycle.Lifecycle
import common.cow.CowAliveState
import common.di.Component
import common.net.Connectivity
import common.ux.Tracking
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.Clock
import lib.util.foregroundFlow
import org.threeten.bp.Duration
import org.threeten.bp.Instant

@Singleton
class AppTrackOfflineMinutes @Inject constructor(
    private val lifecycle: Lifecycle,
    private val connectivity: Connectivity,
    private val cowAliveState: CowAliveState,
    private val clock: Clock,
    private val tracking: Tracking,
) : Component, AutoCancelCx by AutoCancelCx("AppTrackOfflineMinutes") {

    override fun onCreate() {
        trackOfflineMinutes()
    }

    @Suppress("unused")
    private fun trackOfflineMinutes() = launch() {
        // Each source is deduplicated separately, so a value repeated within one flow is dropped,
        // but the same value can pass again after another source emits.
        merge(
            lifecycle.foregroundFlow().distinctUntilChanged(),
            connectivity.flow().distinctUntilChanged(),
            cowAliveState.flow().distinctUntilChanged(),
        )
            .scan(TrackingState()) { state, event ->
                val (result, effect) = reduce(state, event)
                // The ended period is reported inside scan using the clock at the moment the
                // ending event arrives.
                trackOfflineMinutes(effect)
                result
            }
            .collect()
    }

    // Returns the next state and, when a tracked period ends, the state to report.
    private fun reduce(state: TrackingState, event: Any?): Pair<TrackingState, TrackingState?> =
        when {
            // A timer starts on foreground only if the last connectivity was online and the last
            // alive state was Offline; otherwise any earlier start is discarded.
            event == Lifecycle.Event.ON_START -> state.copy(
                track = true,
                offlineSince = if (state.online && state.state == CowAliveState.AliveState.Offline) clock.instant() else null,
            ) to null
            // Leaving the foreground returns the state from before the stop, so an open offline
            // period is reported up to now.
            event == Lifecycle.Event.ON_STOP  -> state.copy(track = false, offlineSince = null) to state
            // Connectivity changes only set the flag; a running timer keeps running.
            event is Boolean                  ->
                state.copy(online = event) to null
            event is CowAliveState.AliveState -> {
                if (state.track) {
                    when (event) {
                        CowAliveState.AliveState.Offline    ->
                            when {
                                // The timer starts only on a transition into Offline while online;
                                // a repeated Offline keeps the existing offlineSince.
                                state.online && state.state != CowAliveState.AliveState.Offline ->
                                    state.copy(state = event, offlineSince = clock.instant()) to null
                                else                                                            ->
                                    state.copy(state = event) to null
                            }
                        // Alive ends the period and hands back the Offline state for reporting.
                        CowAliveState.AliveState.Alive      ->
                            state.copy(state = event, offlineSince = null) to state
                        // The state is left unchanged, so an Offline timer keeps counting.
                        CowAliveState.AliveState.Connecting ->
                            state to null
                        CowAliveState.AliveState.NoServiceAccount ->
                            state to null
                    }
                } else if (event == CowAliveState.AliveState.Offline || event == CowAliveState.AliveState.Alive) {
                    // While not tracking, the state is still recorded so a later ON_START can
                    // decide whether to start a timer.
                    state.copy(state = event) to null
                } else {
                    state to null
                }
            }
            else                              -> {
                // Other lifecycle events and unexpected values leave the state as is.
                Log.warn("unhandled: state=${state} event=${event}")
                state to null
            }
        }

    private fun trackOfflineMinutes(trackingState: TrackingState?) {
        if (trackingState == null || !trackingState.track) return
        if (trackingState.state != CowAliveState.AliveState.Offline) return
        val offlineSince = trackingState.offlineSince ?: return
        // toMinutes truncates. For example, 10:00:00 to 10:03:30 gives 3 minutes, sent as 180000
        // ms, while under a minute gives 0 and nothing is sent.
        val minutes = Duration.between(offlineSince, clock.instant()).toMinutes()
        if (minutes > 0) {
            Log.info("offline minutes: $minutes")
            tracking.track(
                Tracking.Timing.RentalOfflineMinutes(
                    Duration.ofMinutes(minutes).toMillis()
                )
            )
        }
    }

    private data class TrackingState(
        val track: Boolean = false,
        val online: Boolean = false,
        val state: CowAliveState.AliveState? = null,
        val offlineSince: Instant? = null,
    )
}
