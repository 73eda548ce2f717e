package lib.util

import javax.inject.Inject
import javax.inject.Singleton
import lib.logging.Log
import common.di.Cx
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

/** Event data bus allowing unordered decoupled agents to work together. */
@Singleton
class DirectDispatch @Inject constructor(
  private val concurrency: Concurrency,
) : AutoCancelCx by AutoCancelCx(SuperIoScope("DirectDispatch")) {
  /**
   * Keyed by exact class, with listeners stored erased to (Any) -> Unit. The map is only touched
   * on the main thread.
   */
  private val subscriptions = mutableMapOf<Class<*>, MutableSet<(Any) -> Unit>>()
  inline fun <reified T : Any> subscribe(noinline callback: (T) -> Unit): Dismissable =
    subscribe(T::class.java, callback)
  fun <T> subscribe(type: Class<T>, listener: (T) -> Unit): Dismissable {
    concurrency.ensureMainThread()
    if (type !in subscriptions) subscriptions[type] = mutableSetOf()
    subscriptions[type]?.run { add(listener as (Any) -> Unit) }
    return Dismissable { subscriptions[type]?.remove(listener as (Any) -> Unit) }
  }
  /**
   * Dispatches by runtime class, so subscribers to a supertype or interface are not reached.
   */
  fun <T: Any> publish(item: T) = publish(item, item.javaClass)
  fun <T: Any> publish(item: T, type: Class<T>) {
    val key = type.simpleName
    if (key == "ISA_VEHICLES") {
      // vehicle payloads are only logged in full for IDE runs
      if (BuildConfig.IDE_RUN) Log.verbose("publish $key ${item.toString().ellipsized()}")
      else Log.verbose("publish $key")
    } else {
      Log.verbose("publish $key ${item.toString().ellipsized()}")
    }
    concurrency.ensureMainThread()
    // A throwing subscriber is logged and skipped while the rest still run. Types never subscribed
    // are logged and dropped.
    subscriptions[type]?.toList()?.forEach { fn ->
      runCatching { fn(item) }.onFailure { e -> Log.error(e, "subscriber $fn failed - ignored: $e") }
    } ?: Log.log(if (BuildConfig.IDE_RUN) Log.Level.ERROR else Log.Level.INFO,
      "no subscription(s) for ${type.simpleName } - dropped: ${item.toString().ellipsized()}"
    )
  }
}

/**
 * Suspends until an event of type [T] is received, with a [timeoutMillis] in milliseconds.
 *
 * @param timeoutMillis  specifies the time allowed for this block to run before throwing a [TimeoutCancellationException]
 * @param afterRegistration provides an opportunity to run any code and notify after the component has been subscribed to, but before it has been dispatched.
 */
suspend inline fun <reified T> DirectDispatch.await(
    timeoutMillis: Long = 10000L,
    noinline afterRegistration: DirectDispatch.() -> Unit = { }
) = withTimeout(timeoutMillis) {
    callbackFlow<T> {
        // trySend never suspends, so the callback can hand over its event without
        // blocking.
        val c = subscribe(T::class.java) { trySend(it) }
        // Runs only after the subscription exists, so an event this block triggers cannot be
        // missed.
        afterRegistration(this@await)
        // Holds the subscription until first() or the timeout cancels the flow, then dismisses it.
        awaitClose { c.dismiss() }
    }.flowOn(Cx.main).first()
}

/**
 * A version of [await] that returns `null` on timeout instead of throwing.
 *
 * See [await] for usage details
 */
suspend inline fun <reified T> DirectDispatch.awaitOrNull(
    timeoutMillis: Long = 10000L,
    noinline afterRegistration: DirectDispatch.() -> Unit = { }
) = withTimeoutOrNull(timeoutMillis) {
    callbackFlow<T> {
        val c = subscribe(T::class.java) { trySend(it) }
        // Called after subscribing, so a triggered event is caught.
        afterRegistration(this@awaitOrNull)
        awaitClose { c.dismiss() }
    }.flowOn(Cx.main).first()
}

/**
 * Emits every event of type [T] until the collector stops; the subscription is dismissed on close.
 */
inline fun <reified T> DirectDispatch.flow(noinline afterRegistration: DirectDispatch.() -> Unit = {}): Flow<T> =
    callbackFlow<T> {
        val c = subscribe(T::class.java) { trySend(it) }
        afterRegistration(this@flow)
        // Dismissed once the collector stops.
        awaitClose { c.dismiss() }
    }.flowOn(Cx.main)
