package lib.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable
import lib.logging.Log

/**
 * Disposables of RxJava
 */
interface AutoDisposeRx {

  companion object {

    inline operator fun invoke(concurrency: Concurrency = Concurrency()): AutoDisposeRx =
      object : AutoDisposeRx {

        val disposables = mutableMapOf<String, Disposable>()

        override fun Disposable.autoDispose(tag: String): Disposable {
          concurrency.ensureMainThread()
          Log.verboseDev { "autoDispose $tag | ${disposables.keys}" }
          // The previous Disposable under this tag is disposed before it is replaced. Here it is
          // not first checked with isDisposed.
          disposables[tag]?.dispose()
          disposables[tag] = this
          return this
        }

        override fun dispose(tag: String) {
          concurrency.ensureMainThread()
          Log.verboseDev { "dispose $tag | ${disposables.keys}" }
          // An unknown tag is a no-op, and an already disposed entry is only removed.
          disposables.remove(tag)?.takeUnless(Disposable::isDisposed)?.dispose()
        }

        override fun disposeAll() {
          concurrency.ensureMainThread()
          Log.verboseDev { "dispose ${disposables.keys}" }
          // filterNot builds a separate list, so disposing does not iterate the map directly.
          disposables.values
            .filterNot(Disposable::isDisposed)
            .forEach(Disposable::dispose)
          disposables.clear()
        }
      }

    /**
     * @return constructed [AutoDisposeRx],
     *         also installed into the given [activity] to
     *         disposes the [Disposable]s automatically on activity destroy
     */
    inline operator fun invoke(activity: ComponentActivity): AutoDisposeRx {
      val autoDisposeRx: AutoDisposeRx = invoke()
      Log.info("AutoDisposeRx installed into ${activity.javaClass.simpleName}")
      // Everything registered is disposed when the activity is destroyed.
      activity.lifecycle.addObserver(
        object : DefaultLifecycleObserver {
          override fun onDestroy(owner: LifecycleOwner) {
            autoDisposeRx.disposeAll()
          }
        }
      )
      return autoDisposeRx
    }
  }

  /**
   * Put the [Disposable] into collection and override existing if any
   *
   * @return the [Disposable] as it was given
   */
  fun Disposable.autoDispose(tag: String): Disposable

  /**
   * Removes the [Disposable] of given [tag] from collection and disposes it,
   * if it's not the case already
   */
  fun dispose(tag: String)

  /**
   * Removes all [Disposable]s from collection and disposes them,
   * if it's not the case already
   */
  fun disposeAll()
}
