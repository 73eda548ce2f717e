/*
 * Tracks whether a messaging link is alive and runs its connect handshake. bind reads region
 * settings and a token from the blackboard and starts the service. Once the link is up, the
 * observer subscribes to topics and sends a connect payload. A state-sync message then marks the
 * link alive, or as lacking a service account. If no sync arrives, a timed job tears the service
 * down and reports a lost connection, waiting twice as long each round up to a cap; outgoing
 * payloads pass through a queue purged after each sync.
 */
package core.cow

import com.prironia.android.base.configuration.Environment
import common.cow.CowAliveState
import common.cow.CowAliveState.AliveState
import common.cow.MqttMessaging
import core.cow.CowEnvironment.Companion.toCowEnvironment
import common.data.PersistentBlackboard
import common.data.PersistentBlackboard.Key.AccessToken
import common.data.PersistentBlackboard.Key.LocationId
import common.data.PersistentBlackboard.Key.RegionPort
import common.data.PersistentBlackboard.Key.RegionTopic
import common.data.PersistentBlackboard.Key.RegionUri
import common.di.Component
import common.misc.VersionInfo
import common.net.Connectivity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.Concurrency
import lib.util.DirectDispatch
import lib.util.ellipsized

@Singleton
class CowConnection @Inject constructor(
    private val dispatch: DirectDispatch,
    private val service: CowService,
    private val concurrency: Concurrency,
    private val versionInfo: VersionInfo,
    private val blackboard: PersistentBlackboard
) : Component, CowAliveState, AutoCancelCx by AutoCancelCx("CowConnection"){
    /**
     * Read by now() and flow(); tryEmit on a MutableStateFlow always succeeds, and emitting a
     * state equal to the current one does not notify collectors.
     */
    private val cowAliveState = MutableStateFlow<AliveState>(AliveState.Offline)

    /**
     * Built on first use, which can be the first outgoing payload, a sync, or unbind with clear.
     */
    private val queue by lazy { QueuedCow(service) }
    
    private val connectionHandler = object : MqttMessaging.ConnectionObserver {
        override fun connectionEstablished() {
            cowAliveState.tryEmit(AliveState.Connecting)
            launch {
                // A null job from either call only logs a warning; the handshake still goes on to
                // the timeout below.
                service.subscribeTopics()?.join() ?: Log.warn("null subscription - ignored")
                service.send(ISA2SPayload.ISA_CONNECT)?.join() ?: Log.warn("null send - ignored")

                // no sync arrived in time: tear down and retry with a doubled timeout
                delay(retryConnectMillis)
                Log.trackedError("connectionEstablished TIMEOUT after ${retryConnectMillis}ms - AUTO RETRYING")
                // Doubling from the seeded 2000 gives 4000, 8000, then 16000, where it stays.
                retryConnectMillis = (retryConnectMillis * 2).coerceAtMost(MAX_RETRY_MILLIS)
                service.onDestroy()
                // Reuses this observer's failure path, so the state drops to Offline and a
                // ConnectionLost intent is published.
                connectionFailed(MqttMessaging.FailureReason.ConnectionLost)
            }.autoCancel("connectionEstablished")
        }

        override fun connectionFailed(reason: MqttMessaging.FailureReason) {
            cowAliveState.tryEmit(AliveState.Offline)
            // Maps each messaging failure reason onto the matching connectivity reason.
            val intent = when (reason) {
                MqttMessaging.FailureReason.ConnectionLost ->
                    Connectivity.ConnectionFailed(Connectivity.ConnectionFailed.Reason.ConnectionLost)
                MqttMessaging.FailureReason.FailedAuthentication ->
                    Connectivity.ConnectionFailed(Connectivity.ConnectionFailed.Reason.AuthenticationFailed)
                MqttMessaging.FailureReason.NotAuthorized ->
                    Connectivity.ConnectionFailed(Connectivity.ConnectionFailed.Reason.NotAuthorized)
                MqttMessaging.FailureReason.Other ->
                    Connectivity.ConnectionFailed(Connectivity.ConnectionFailed.Reason.ConnectionFailed)
            }
            dispatch.publish(intent)
        }
    }
    
    /**
     * Zero means no timeout is set yet; cancelAutoConnect seeds it with 2000.
     */
    private var retryConnectMillis = 0L

    override fun now() = cowAliveState.value
    override fun flow(): Flow<AliveState> = cowAliveState

    override fun onCreate() {
        service.attach(connectionHandler)
        
        // Each sync message ends the pending timeout and sets the alive state.
        dispatch.subscribe<S2ISA.ISA_STATE_SYNC> {
            onSyncSuccessful(it.isaConnectionState)
        }
        
        // Outgoing payloads are sent or held in the queue depending on its own state.
        dispatch.subscribe<ISA2S> { 
            queue.sendOrQueue(it.payload)
        }

        launch {
            flow().collectLatest {
                Log.info("cow alive state now: $it")
            }
        }
    }
    
    private fun onSyncSuccessful(isaConnectionState: String?) {
        // A null or any other string counts as Alive.
        val state = if (isaConnectionState == "NO_SERVICE_ACCOUNT"){
            AliveState.NoServiceAccount
        } else {
            AliveState.Alive
        }
        cowAliveState.tryEmit(state)

        Log.verbose { "onSyncSuccessful - purging pending messages" }
        // Cancelling the tagged job stops the teardown from firing, and the wait restarts at 2000
        // for the next connect.
        cancelAutoConnect(alsoResetTimeout = true)
        
        concurrency.ensureMainThread()
        queue.purgePending()
    }
    
    private fun cancelAutoConnect(alsoResetTimeout: Boolean = false) {
        cancelJob(tag = "connectionEstablished")
        // Without a reset, a nonzero doubled wait carries over, so a bind after several timeouts
        // keeps the longer wait.
        if (alsoResetTimeout || retryConnectMillis == 0L) {
            retryConnectMillis = 2000L
        }
    }

    fun bind(environment: Environment) {
        // Starting again while active is refused and only logged.
        if (service.active) {
            Log.error("service already active - bailing out - check lifecycle")
            return
        }
        
        cancelAutoConnect()

        Log.verbose { "bindCow ${environment.toString().ellipsized()}" }
        // A missing location falls back to 0; a missing port, uri, region or token throws
        // IllegalStateException before the service is started.
        val cowEnvironment: CowEnvironment = environment.toCowEnvironment(
            locationId = blackboard[LocationId] ?: 0L,
            port = checkNotNull(blackboard[RegionPort]) { "null port" },
            uri = checkNotNull(blackboard[RegionUri]) { "null uri" },
            region = checkNotNull(blackboard[RegionTopic]) { "null region" }
        )
        val keycloakToken = checkNotNull(blackboard[AccessToken]) { "null token" }
        
        service.onCreate(
            env = cowEnvironment,
            version = versionInfo.plainVersionName,
            jwt = keycloakToken
        )
    }

    fun unbind(clear: Boolean = false) {
        Log.verbose("unbind clear=$clear")
        cancelAutoConnect(alsoResetTimeout = clear)

        cowAliveState.tryEmit(AliveState.Offline)

        // Only a clearing unbind drops queued payloads; otherwise they wait for the next
        // successful sync.
        if (clear) {
            queue.clear()
        }

        service.onDestroy()
    }
    
    private companion object {
        /**
         * Upper bound for the doubled handshake timeout.
         */
        const val MAX_RETRY_MILLIS = 16_000L
    }
}
