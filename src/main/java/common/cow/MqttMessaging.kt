/*
 * Wraps one Paho MqttClient behind a coroutine scope. The public calls connect, subscribe,
 * publish, unsubscribe and disconnect return at once and do their work in coroutines started with
 * launch on the scope supplied by the delegate. configure stores the settings in an
 * AtomicReference, and they are read when a client is created and each time it connects. The
 * client exists from createClient in connect until releaseClient sets it back to null. Broker
 * events and the results of operations reach two listener sets through notify; listeners are added
 * with attach and removed with the Dismissable that attach returns.
 */
package common.cow

import common.di.Cx
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.CxResult
import lib.util.Dismissable
import lib.util.SafeSingleScope
import lib.util.getMessageOrName
import lib.util.tryCatching
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class MqttMessaging: AutoCancelCx {

    /**
     * Supplies coroutineContext and scope, and every cancel method forwards to it, so each launch
     * in this class runs in its context.
     */
    private val delegate = AutoCancelCx(SafeSingleScope("MqttMessaging"))

    /**
     * Non-null only between createClient and releaseClient; connect creates a client only when
     * this is null.
     */
    internal var client: MqttClient? = null
    /**
     * Copy-on-write sets let a listener attach or dismiss while notify is iterating, because
     * iteration runs over a snapshot. Adding the same instance twice keeps one entry.
     */
    internal val statusListeners = CopyOnWriteArraySet<ConnectionObserver>()
    internal val inboxListeners = CopyOnWriteArraySet<Listener>()
    private val config = AtomicReference<MqttConfig>()
    /**
     * Records what the observer registered in init last saw, not the client's live state;
     * releaseClient also clears it.
     */
    private val isConnected = AtomicBoolean(false)
    // topic suffixes whose publish payloads are not logged in full
    internal val lessVerbose = setOf("/AUDIT", "/REQUESTVEHICLEDETAILS", "/REQUESTVEHICLES")
    /**
     * Set on each new client in createClient and removed in releaseClient. Each callback launches
     * a coroutine, so the Paho thread returns at once and listeners run through notify.
     */
    private val mqttCallback = object : MqttCallback {
        override fun connectionLost(cause: Throwable) {
            launch {
                Log.error(cause)
                // An MqttException cause maps by its reason code; any other cause maps to Other.
                notify(statusListeners) { connectionFailed(cause.toReason()) }
            }
        }
        override fun messageArrived(topic: String, message: MqttMessage) {
            launch {
                Log.verbose { "messageArrived topic=$topic" }
                notify(inboxListeners) { onMessage(topic, message.payload) }
            }
        }
        override fun deliveryComplete(token: IMqttDeliveryToken) {
            launch {
                notify(inboxListeners) {
                    // topics may be null, and then no listener is called. Otherwise each listener
                    // gets one onConfirm for each topic on the token.
                    token.topics?.forEach { topic -> onConfirm(topic) }
                }
            }
        }
    }

    /**
     * Thrown by createClient when a client already exists. As an object, the same instance is
     * thrown every time.
     */
    object ClientAlreadyCreated: IllegalStateException()

    object CannotConnectWithoutConfiguration: IllegalStateException()

    /**
     * Added when the object is built, so it is in the set before any observer attached later. It
     * keeps isConnected in step with connect results and lost connections.
     */
    init {
        statusListeners.add(object: ConnectionObserver {
            override fun connectionEstablished() {
                isConnected.set(true)
            }
            override fun connectionFailed(reason: FailureReason) {
                isConnected.set(false)
            }
        })
    }

    // listeners are always called on the main context
    internal suspend fun <T> notify(
        listeners: Collection<T>,
        call: T.() -> Unit,
    ): CxResult<Unit> = withContext(Cx.main) {
        tryCatching {
            // If one listener throws, forEach stops, so the listeners after it miss that event.
            listeners.forEach { it.call() }
        }
    }

    /**
     * Because the set holds each instance once, attaching it twice and dismissing once removes it
     * completely.
     */
    fun attach(it: ConnectionObserver): Dismissable {
        statusListeners.add(it)
        return Dismissable {
            statusListeners.remove(it)
        }
    }

    fun attach(it: Listener): Dismissable {
        inboxListeners.add(it)
        return Dismissable {
            inboxListeners.remove(it)
        }
    }

    sealed interface FailureReason {
        object Other : FailureReason
        object NotAuthorized : FailureReason
        object FailedAuthentication : FailureReason
        object ConnectionLost : FailureReason
    }

    interface Listener {
        fun onMessage(
            topic: String,
            data: ByteArray,
        )

        fun onConfirm(
            topic: String,
        )
    }

    interface ConnectionObserver {
        fun connectionEstablished()
        fun connectionFailed(reason: FailureReason)
    }

    /**
     * qos goes unchanged to MqttClient.publish, and json is sent as its UTF-8 bytes.
     */
    data class Packet(
        val qos: Int,
        val topic: String,
        val json: String,
    )

    fun configure(config: MqttConfig) {
        Log.verbose {
            "configure mqtt"
        }
        /**
         * The config is stored before the launch, so any connect that starts later reads the new
         * value.
         */
        this@MqttMessaging.config.set(config)
        /**
         * An existing client is replaced by one with the new config: reconnected if it is
         * connected, else released for the next connect() (configureRetry).
         */
        launch {
            when (client) {
                // With no client, only the stored config changes, and the next connect uses it.
                null -> Unit
                else -> tryCatching {
                    configureRetry()
                }.onFailure {
                    Log.error(it)
                }
            }
        }
    }

    fun isConnected(): Boolean = isConnected.get()

    fun connect() {
        Log.verbose {
            "connect __mqtt"
        }
        launch {
            try {
                when (client) {
                    null -> createClient()
                }
                client?.let {
                    // Options are read on every connect, so a configure between calls changes the
                    // options used to reconnect. The endpoint and clientId stay as they were when
                    // the client was created.
                    val options = config.get()?.options
                        ?: throw CannotConnectWithoutConfiguration
                    // A client that is already connected is kept as it is.
                    if (!it.isConnected) it.connect(options)
                }
                // Also reached when the client was already connected, so observers get
                // connectionEstablished again.
                notify(statusListeners) { connectionEstablished() }
            } catch (e: MqttException) {
                // The MqttException branch comes first so that its reason code can choose the
                // FailureReason. Any other throwable, such as CannotConnectWithoutConfiguration,
                // maps to Other. In both branches the client is dropped, so the next connect
                // builds a new one.
                Log.error(e.cause, "connect failed: ${e.reasonCode} ${e.message}")
                releaseClient(false)
                notify(statusListeners) { connectionFailed(e.toReason()) }
            } catch (t: Throwable) {
                Log.error(t, "connect failed: ${t.getMessageOrName()}")
                releaseClient(false)
                notify(statusListeners) { connectionFailed(FailureReason.Other) }
            }
        }
    }

    /**
     * softDisconnect chooses disconnect() over disconnectForcibly(). An error from either is
     * logged, and the release then goes on to remove the callback, close the client and clear it.
     */
    internal suspend fun releaseClient(softDisconnect: Boolean = false) {
        if (client?.isConnected == true) {
            client?.run {
                Log.info("releaseClient softDisconnect=${softDisconnect}")
                if (softDisconnect) tryCatching {
                    disconnect()
                }.onFailure(Log::error) else tryCatching {
                    disconnectForcibly()
                }.onFailure(Log::error)
            }
        }
        client?.setCallback(null)
        client?.close()
        client = null
        // Cleared directly; observers are not notified.
        isConnected.set(false)
    }

    @Throws(MqttException::class)
    private fun createClient() {
        if (client != null) {
            throw ClientAlreadyCreated
        }
        val config = this@MqttMessaging.config.get()
            ?: throw CannotConnectWithoutConfiguration
        Log.verbose {
            "createClient endpoint=${config.endpoint} clientId=${config.clientId}"
        }
        // With MemoryPersistence, in-flight QoS state exists only in memory and is lost once the
        // client is closed.
        client = MqttClient(config.endpoint, config.clientId, MemoryPersistence())
        client?.setCallback(mqttCallback)
    }

    fun disconnect(sendLastWill: Boolean = true) {
        Log.verbose { "disconnect sendLastWill=$sendLastWill" }
        launch {
            tryCatching {
                // A failure while sending the will is logged and does not stop the release below.
                if (sendLastWill) sendLastWill()
            }.onFailure {
                Log.error(it)
            }
            releaseClient(true)
            Log.verbose { "disconnect done" }
        }
    }

    /**
     * Publishes the configured will topic and message over the live connection. This happens only
     * when the client is connected and both the destination and the message are set.
     */
    internal fun sendLastWill() {
        client?.takeIf {
            it.isConnected
        }?.run {
            config.get()?.options?.willDestination?.let { topic ->
                config.get()?.options?.willMessage?.let { message ->
                    publish(topic, message)
                }
            }
        }
    }

    /**
     * Without a client, checkNotNull throws and the failure is logged. On success, inbox listeners
     * get onConfirm(topic), the same callback used for delivery confirmations. The returned Job
     * lets a caller wait for the result.
     */
    fun subscribe(topic: String, qos: Int): Job = launch {
        tryCatching {
            Log.verbose {"subscribe topic=$topic"}
            checkNotNull(client) { "no client" }.subscribe(topic, qos)
            Log.verbose {"subscribe topic=$topic success"}
            notify(inboxListeners) {
                onConfirm(topic)
            }
        }.onFailure {
            Log.error(it, "subscribe failed topic=$topic")
        }
    }

    fun unsubscribe(topic: String) {
        Log.info("unsubscribe $topic")
        launch {
            when (client?.isConnected == true) {
                true -> client?.unsubscribe(topic)
                false -> Log.warn("client not connected - unsubscribe $topic dropped")
            }
        }
    }

    fun publish(
        json: String,
        topic: String,
        qos: Int,
    ): Job = publish { Packet(qos, topic, json) }

    /**
     * compute runs inside the coroutine, so building the packet happens later, and any exception
     * it throws is caught and logged. Messages are not retained. When client is null, nothing is
     * sent and no failure is logged.
     */
    fun publish(compute: () -> Packet): Job = launch {
        tryCatching {
            compute().let {
                Log.verbose {
                    when {
                        // Example: the topic "fleet/AUDIT" ends with "/AUDIT", so only the topic
                        // and qos are logged, not the json.
                        lessVerbose.any { suffix -> it.topic.endsWith(suffix) } ->
                            "publish topic=${it.topic} qos=${it.qos}"
                        else ->
                            "publish topic=${it.topic} qos=${it.qos} json=${it.json}"
                    }
                }
                client?.publish(it.topic, it.json.toByteArray(), it.qos, false)
                Log.verbose {
                    "publish success"
                }
            }
        }.onFailure {
            Log.error(it, "publish failed")
        }
    }

    /**
     * The Int reasonCode is narrowed to Short to compare with Paho's reason-code constants. Any
     * unlisted code gives Other.
     */
    internal fun MqttException.toReason(): FailureReason =
        when(this.reasonCode.toShort()) {
            MqttException.REASON_CODE_NOT_AUTHORIZED ->
                FailureReason.NotAuthorized
            MqttException.REASON_CODE_FAILED_AUTHENTICATION ->
                FailureReason.FailedAuthentication
            MqttException.REASON_CODE_CONNECTION_LOST ->
                FailureReason.ConnectionLost
            else -> FailureReason.Other
        }

    /**
     * Inside the MqttException branch the smart cast selects the more specific
     * MqttException.toReason, so the call does not recurse into this function.
     */
    internal fun Throwable.toReason(): FailureReason =
        when(this) {
            is MqttException -> toReason()
            else -> FailureReason.Other
        }

    /**
     * Tagging and all cancellation go to the delegate that owns the scope.
     */
    override fun Job.autoCancel(tag: String) {
        with(delegate) {
            autoCancel(tag)
        }
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun cancelChildren() {
        delegate.cancelChildren()
    }

    override fun cancelJob(tag: String) {
        delegate.cancelJob(tag)
    }

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext

    override val scope: CoroutineScope
        get() = delegate.scope
}
