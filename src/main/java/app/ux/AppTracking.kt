/*
 * Queues app events in memory and drains them on an IO coroutine that writes each one to the log.
 * Events enter through trackEvent from three sources: dispatcher subscriptions for cow requests
 * and responses, registered in onCreate, and the two public track overloads for UI events and
 * timings. The shared state is the pendingEvents flow. Producers append to it, and the collector
 * removes only the batch it has just logged, so events added meanwhile stay queued for the next
 * emission.
 */
package app.ux

import android.content.Context
import android.os.Build
import common.cow.misc.GenericEventResult
import common.data.PersistentBlackboard
import common.di.Component
import common.di.Cx
import common.ux.Tracking
import feature.base.CowRequest
import feature.base.CowResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.Concurrency
import lib.util.DirectDispatch
import lib.util.Dismissable
import lib.util.tryCatching

@Singleton
class AppTracking @Inject constructor(
    private val blackboard: PersistentBlackboard,
    private val dispatch: DirectDispatch,
    private val concurrency: Concurrency,
    internal val context: Context,
) : Component, Tracking, AutoCancelCx by AutoCancelCx("AppTracking") {

    /**
     * One queued event, with null parameters when it carries none. Equality is by value, so
     * removing a logged batch also removes every other queued event equal to one in that batch.
     */
    data class PendingEvent(val name: String, val parameters: Map<String, String>?)

    /**
     * Producers and the drain coroutine share this queue. Both change it through update, which
     * applies its function atomically and retries on contention, so appends and removals that run
     * at the same time don't lose each other's changes.
     */
    internal val pendingEvents = MutableStateFlow(emptyList<PendingEvent>())

    /**
     * trackEvent checks this gate. init sets it true only after the drain coroutine has been
     * launched.
     */
    override var enabled: Boolean = false

    init {
        // drains pending events; a failure is logged and collection starts over
        launch(Cx.IO) {
            // collect on a StateFlow never returns normally, so this loop only matters after a
            // failure. It restarts collection until the scope is cancelled.
            while (isActive) {
                tryCatching {
                    // A StateFlow conflates values, so several quick appends can arrive as one
                    // list. The first emission is the current value, which is empty at startup and
                    // is skipped.
                    pendingEvents.collect { events ->
                        if (events.isEmpty()) return@collect

                        Log.verbose { "processing " + events.size + " events" }
                        events.forEach {
                            Log.warn { "tracking context $context" }
                            Log.warn { "tracking app event ${it.name}" }
                            Log.warn { "tracking app event ${it.parameters}" }
                        }
                        // The logged batch is subtracted from the latest value, not the snapshot.
                        // For example, if [A, B] is logged while C is appended, the queue becomes
                        // [A, B, C] minus {A, B}, which is [C], and that new value triggers
                        // another pass.
                        pendingEvents.update { it - events.toSet() }
                    }
                }.onFailure {
                    Log.error("AppTracking failed - ignored: $it")
                }
            }
        }
        enabled = true
    }

    /**
     * A disabled tracker drops the event. Otherwise the event is appended as a new list, so
     * collectors see a changed value.
     */
    private fun trackEvent(name: String, parameters: Map<String, String>? = null) {
        if (!enabled) return
        pendingEvents.update { current -> current + PendingEvent(name, parameters) }
    }

    override fun onCreate() {
        // A missing username is sent as an empty string.
        val username: String? = blackboard[PersistentBlackboard.Key.UserName]
        val props = mapOf(
            "DEVICE" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "OS" to "${Build.VERSION.SDK_INT} ${Build.VERSION.CODENAME}",
            "USERNAME" to (username ?: ""),
            "VERSION_CODE" to "5126",
            "VERSION_NAME" to "10.2.50.5126-F4DD96FB0"
        )
        // AppStart is queued before any subscription exists, so it is always the first event from
        // onCreate.
        trackEvent("AppStart", props)
        trackCowRequests()
        trackCowResponses()
    }

    /**
     * Each subscription maps one request type to a fixed event name, adding a tag, action or
     * rental detail where the request has one. The handle returned is the one from the last
     * subscription.
     */
    private fun trackCowRequests(): Dismissable {
        dispatch.subscribe(CowRequest.FlashLights::class.java) {
            trackEvent("FlashLights")
        }
        dispatch.subscribe(CowRequest.TriggerReboot::class.java) {
            trackEvent("TriggerReboot")
        }
        dispatch.subscribe(CowRequest.EndEvaMode::class.java) {
            trackEvent("Evacuation.End")
        }
        dispatch.subscribe(CowRequest.StartEvaMode::class.java) {
            trackEvent("Evacuation.Start")
        }
        dispatch.subscribe(CowRequest.PairCardReader::class.java) {
            trackEvent("Pairing.PairCardReader")
        }
        dispatch.subscribe(CowRequest.UnpairCardReader::class.java) {
            trackEvent("Pairing.UnpairCardReader")
        }
        dispatch.subscribe(CowRequest.PairTag::class.java) { ev ->
            trackEvent("Pairing.PairTag", mapOf("TagType" to "${ev.tag.name}"))
        }
        dispatch.subscribe(CowRequest.UnpairTag::class.java) { ev ->
            trackEvent("Pairing.UnpairTag", mapOf("TagType" to "${ev.tag.name}"))
        }
        dispatch.subscribe(CowRequest.SetVehicleAttributes::class.java) { ev ->
            trackEvent("SetVehicleAttributes", mapOf("Action" to "${ev.action.name}"))
        }
        // listOfNotNull drops absent pairs. With no hardwareVersion but an outOfServiceReason, the
        // map holds only TargetOperationState and OutOfServiceReason.
        dispatch.subscribe(CowRequest.EndRental::class.java) { ev ->
            val attributes = listOfNotNull(
                "TargetOperationState" to "targetOperationState/" + ev.targetState,
                ev.hardwareVersion?.let { "HW" to it },
                ev.outOfServiceReason
                    ?.let { "OutOfServiceReason" to "${ev.outOfServiceReason}" }
            )
                .toMap()
            trackEvent("Rental.End", attributes)
        }
        // hardwareVersion goes into the map without null handling, so here it must be a non-null
        // String to fit the Map<String, String> parameter.
        return dispatch.subscribe(CowRequest.StartRental::class.java) { ev ->
            trackEvent("Rental.Start", mapOf("HW" to ev.hardwareVersion, "Channel" to "${ev.channel}"))
        }
    }

    /**
     * Response handlers split each result into a Success or Failure event, and failures carry the
     * string form of the errors.
     */
    private fun trackCowResponses(): Dismissable {
        dispatch.subscribe(CowResponse.EndRentalResult::class.java) { ev ->
            if (ev.errors.isEmpty()) trackEvent("Rental.End.Success")
            else trackEvent(
                "Rental.End.Failure",
                mapOf("errors" to "${ev.errors}")
            )
        }
        dispatch.subscribe(CowResponse.StartEvaFailed::class.java) { ev ->
            trackEvent(
                "Evacuation.Start.Failure",
                mapOf("errors" to "${ev.errors}")
            )
        }
        dispatch.subscribe(CowResponse.StartEvaSuccess::class.java) {
            trackEvent("Evacuation.Start.Success")
        }
        dispatch.subscribe(CowResponse.EndEvaFailed::class.java) { ev ->
            trackEvent(
                "Evacuation.End.Failure",
                mapOf("errors" to "${ev.errors}")
            )
        }
        dispatch.subscribe(CowResponse.EndEvaSuccess::class.java) {
            trackEvent("Evacuation.End.Success")
        }
        // Any result other than SUCCESS is counted as a failure.
        dispatch.subscribe(CowResponse.PairCardReaderResult::class.java) { ev ->
            if (ev.result == GenericEventResult.SUCCESS) {
                trackEvent("PairCardReader.Success")
            } else {
                trackEvent("PairCardReader.Failure")
            }
        }

        // An empty error list means the rental start succeeded.
        return dispatch.subscribe(CowResponse.StartRentUpdate::class.java) { ev ->
            if (ev.errors.isEmpty())
                trackEvent("Rental.Start.Success")
            else
                trackEvent(
                    "Rental.Start.Failure",
                    mapOf("errors" to "${ev.errors}")
                )

        }
    }

    /**
     * The caller must be on the main thread. The event name is the runtime class's simple name, so
     * a Login event is queued as "Login".
     */
    override fun track(event: Tracking.Event) {
        concurrency.ensureMainThread()

        val className = event.javaClass.simpleName
        //when-switch important to force exhaustive checking, need to declare 'when' expr.
        val props: Map<String, String> = when (event) {
            is Tracking.Event.HackFix ->
                mapOf("Context" to event.context)
            is Tracking.Event.Login ->
                mapOf("Username" to event.username)
            is Tracking.Event.LoginFailed ->
                mapOf("Cause" to event.cause)
            is Tracking.Event.Logout ->
                mapOf("Username" to event.username)
            is Tracking.Event.MapEvent ->
                mapOf(event.key to event.value)
            is Tracking.Event.Settings ->
                mapOf(event.key to event.value)
            is Tracking.Event.UserPermissionsSeen ->
                mapOf(
                    "Logging" to "${event.logging}",
                    "Tracking" to "${event.tracking}"
                )
        }

        trackEvent(className, props)
    }

    override fun track(timing: Tracking.Timing) {
        concurrency.ensureMainThread()
        // A timing's name is "Timing." followed by its class's simple name.
        val props = "Timing.${timing.javaClass.simpleName}"
        // Milliseconds are converted to whole seconds with roundToInt, so 1499 becomes 1.499 and
        // rounds to 1, while 1500 becomes 1.5 and rounds to 2.
        trackEvent(
            props,
            mapOf(

                "Duration (seconds)" to (timing.durationMillis / 1000F).roundToInt().toString()
            )
        )
    }
}
