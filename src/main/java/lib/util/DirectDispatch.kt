package lib.util

import javax.inject.Inject
import javax.inject.Singleton

import lib.logging.Log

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
