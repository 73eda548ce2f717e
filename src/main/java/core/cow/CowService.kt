/*
 * Owns one MQTT connection: onCreate, which must run on the main thread, builds an MqttMessaging,
 * attaches the message listener and connection observer, configures it from CowConfiguration and
 * then connects. It also subscribes to AccessTokenUpdate so that each new token reconfigures the
 * connection. Incoming messages are decoded in a launched coroutine, then switched to Cx.main,
 * turned into responses and published through DirectDispatch. onDestroy dismisses every
 * registration and clears the state, so onCreate can run again.
 */
package core.cow

import common.auth.AccessTokenUpdate
import common.cow.MqttConfig
import common.cow.MqttMessaging
import common.di.Cx
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.AutoDismissBx
import lib.util.Concurrency
import lib.util.DirectDispatch
import lib.util.Dismissable
import lib.util.SafeSingleScope
import lib.util.reduced
import lib.util.safelyForEach

@Singleton
class CowService @Inject constructor(
  private val concurrency: Concurrency,
  private val config: CowConfiguration,
  internal val dispatch: DirectDispatch,
  internal val messages: CowMessages
) : AutoCancelCx by AutoCancelCx(SafeSingleScope("CowService")),
  AutoDismissBx by AutoDismissBx() {
  
  private var messaging: MqttMessaging? = null
  val active get() = initialized
  private var initialized = false
  val customerId get() = config.customerId
  private val topics get() = config.topicFactory
  internal var connectionEstablished = false
  
  // ENTRY/EXIT
  fun onCreate(env: CowEnvironment, version: String, jwt: String) {
    concurrency.ensureMainThread()
    // A second onCreate returns here before any messaging is created or replaced.
    if (!initialized) {
      Log.info("onCreate $env")
      connectionEstablished = false
    } else {
      Log.error("cow already initialized - bailing out - check lifecycle")
      return
    }
    
    // A leftover instance is disconnected before it is overwritten.
    messaging.let {
      if (it != null) {
        Log.trackedError("existing MqttMessaging in onCreate")
        it.disconnect()
      }
    }
    messaging = MqttMessaging().apply {
      // The handles are stored by autoDismiss so onDestroy's dismissAll detaches them; `?.` skips
      // the call if attach returns null.
      attach(dispatchMessage)?.autoDismiss("dispatchMessage")
      attach(connectionObserver)?.autoDismiss("connectionObserver")
    }
    // This must follow the assignment above, because configureConnection configures the current
    // messaging instance and only logs a warning when it is null.
    configureConnection(env, version, jwt)
    dispatch.subscribe(AccessTokenUpdate::class.java) {
      // Only the jwt changes here; the default arguments reuse the environment and version stored
      // in config.
      configureConnection(jwt = it.keycloakAccessToken)
    }.autoDismiss("AccessTokenUpdate")
    messaging?.connect()
    initialized = true
    Log.info("cow initialized - waiting for established connection")
  }
  
  private fun configureConnection(
    endpoint: CowEnvironment = config.environment,
    version: String = config.version,
    jwt: String = config.jwt
  ) {
    Log.info("configureConnection")
    // config is updated first so the MqttConfig below reads the new values.
    config.init(endpoint, version, jwt)
    MqttConfig(
      config.customerUuid,
      config.endpoint,
      config.customerUuid,
      config.jwt
    ).apply {
      // The last-will message is set before the config reaches MqttMessaging.
      updateLastWill(messages.lastWill())
      val mqttMessaging = messaging
      if (mqttMessaging != null) {
        mqttMessaging.configure(this)
      } else {
        Log.warn("null MqttMessaging")
      }
    }
  }
  
  fun subscribeTopics() = messaging?.subscribe(
    topics.incoming,
    SUBSCRIPTION_QOS
  )
  
  fun canSend(): Boolean {
    concurrency.ensureMainThread()
    // The transport must be connected, and the service must also have seen an ISA_STATE_SYNC
    // message or a confirmed CONNECT publish.
    return messaging?.isConnected() == true && connectionEstablished
  }
  
  /**
   * Returns null when there is no messaging or it is not connected. It does not check
   * connectionEstablished, so ISA_CONNECT can go out before the service counts as established.
   */
  fun send(payload: Any): Job? {
    concurrency.ensureMainThread()
    return messaging
      ?.takeIf { it.isConnected() }
      ?.publish {
        MqttMessaging.Packet(
          if (payload is ISA2SPayload.ISA_CONNECT) CONNECT_QOS else DEFAULT_QOS,
          messages.topicFrom(payload),
          messages.jsonFrom(payload)
        )
      }
  }
  
  fun onDestroy() {
    Log.verbose { "cow shutdown" }
    // Token and listener registrations are removed before the disconnect.
    dismissAll()
    messaging?.disconnect()
    messaging = null
    connectionEstablished = false
    initialized = false
  }
  
  companion object {
    const val DEFAULT_QOS = 2
    const val SUBSCRIPTION_QOS = 1
    const val CONNECT_QOS = 1
  }
  
  /**
   * Observers added through attach; being a set, a repeated add of the same observer keeps one
   * entry, and the Dismissable removes it.
   */
  private val delegates = mutableSetOf<MqttMessaging.ConnectionObserver>()
  fun attach(it: MqttMessaging.ConnectionObserver) =
    delegates.add(it).let { _ ->
      Dismissable { delegates.remove(it) }
    }
  
  private val connectionObserver = object : MqttMessaging.ConnectionObserver {
    override fun connectionEstablished() {
      Log.info("mqtt connection established - sending ISA_CONNECT")
      delegates.safelyForEach { connectionEstablished() }
    }
    
    override fun connectionFailed(reason: MqttMessaging.FailureReason) {
      delegates.safelyForEach { connectionFailed(reason) }
    }
  }
  
  private val dispatchMessage = object : MqttMessaging.Listener {
    override fun onMessage(topic: String, data: ByteArray) {
      concurrency.ensureMainThread()
      launch {
        val payload = messages.payLoadFrom(topic, data)
        val eventType = messages.eventTypeFrom(payload)
        
        if (BuildConfig.FAKE_DROP_SYNC) {
          if (eventType == "ISA_STATE_SYNC") {
            // With FAKE_DROP_SYNC on, a random value above 0.4 drops the message, so about 60% of
            // ISA_STATE_SYNC messages are discarded.
            if (Math.random() > .4) {
              Log.warn("FAKE DROP ISA_STATE_SYNC")
              return@launch
            }
          }
        }
        
        Log.info { "onMessage $eventType" }
        // Sync and vehicle payloads are logged in reduced form; other payloads are logged in full,
        // except in IDE runs.
        if (eventType == "ISA_STATE_SYNC") {
          Log.info(payload.reduced())
        } else if (eventType == "ISA_VEHICLES") {
          if (BuildConfig.IDE_RUN)
            Log.verbose(payload.reduced())
          else
            Log.info(payload.reduced())
        } else {
          if (BuildConfig.IDE_RUN) {
            Log.verbose(payload.reduced())
          } else {
            Log.info(payload)
          }
        }
        
        withContext(Cx.main) {
          if (eventType == "ISA_STATE_SYNC") {
            // The first ISA_STATE_SYNC marks the connection as usable for canSend.
            connectionEstablished = true
          }
          val message = messages.responseFrom(eventType, payload)
          if (message != null) {
            dispatch.publish(message)
          } else {
            Log.warn("unsupported event type: $eventType")
          }
        }
      }
    }
    
    override fun onConfirm(topic: String) {
      concurrency.ensureMainThread()
      // A confirmed publish to a topic ending in "/CONNECT" also marks the connection established.
      if (topic.endsWith("/CONNECT")) {
        connectionEstablished = true
      }
    }
  }
  
}
