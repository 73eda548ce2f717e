package lib.util

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import lib.logging.Log

/**
 * Dismissables in BindX
 */
interface AutoDismissBx {

  companion object {

    inline operator fun invoke(concurrency: Concurrency = Concurrency()): AutoDismissBx =
      object : AutoDismissBx {

        val dismissables = mutableMapOf<String, Dismissable>()

        override fun Dismissable.autoDismiss(tag: String): Dismissable {
          // The map is not synchronized, so every access is kept on the main thread.
          concurrency.ensureMainThread()
          Log.verboseDev { "autoDismiss $tag | $dismissables" }
          // Any entry already under this tag is dismissed before it is replaced, so each tag holds
          // at most one live Dismissable. Registering the same instance again dismisses it first.
          dismissables[tag]?.dismiss()
          dismissables[tag] = this
          return this
        }

        override fun dismiss(tag: String) {
          concurrency.ensureMainThread()
          Log.verboseDev { "dismiss $tag | ${dismissables.keys}" }
          // An unknown tag is a no-op.
          dismissables.remove(tag)?.dismiss()
        }

        override fun dismissAll() {
          concurrency.ensureMainThread()
          Log.verboseDev { "dismiss ${dismissables.keys}" }
          dismissables.values.forEach(Dismissable::dismiss)
          // Cleared after dismissing, so a later dismiss(tag) finds nothing and does not dismiss
          // twice.
          dismissables.clear()
        }
      }

    /**
     * @return constructed [AutoDismissBx],
     *         also installed into the given [activity] to
     *         dismiss the [Dismissable]s automatically on activity destroy
     */
    inline operator fun invoke(activity: ComponentActivity): AutoDismissBx {
      // Uses a default Concurrency, so the main-thread check applies.
      val autoDismissBx: AutoDismissBx = invoke()
      Log.info("AutoDismissBx installed into ${activity.javaClass.simpleName}")
      // Everything registered is dismissed when the activity is destroyed.
      activity.lifecycle.addObserver(
        object : DefaultLifecycleObserver {
          override fun onDestroy(owner: LifecycleOwner) {
            autoDismissBx.dismissAll()
          }
        }
      )
      return autoDismissBx
    }

    /**
     * Casts the given [context] to [AutoDismissBx] and passes it to [call],
     * fails if the [context] is not an [AutoDismissBx]
     */
    inline fun <R> from(
      context: Context,
      call: (AutoDismissBx) -> R
    ): R =
      if (context is AutoDismissBx) {
        call(context)
      } else {
        // Throws IllegalStateException when the context does not implement AutoDismissBx.
        error("AutoDismissBx not found in ${context.javaClass.simpleName}")
      }
  }

  /**
   * Put the [Dismissable] into collection and override existing if any
   *
   * @return the [Dismissable] as it was given
   */
  fun Dismissable.autoDismiss(tag: String): Dismissable

  /**
   * Removes the [Dismissable] of given [tag] from collection and dismisses it
   */
  fun dismiss(tag: String)

  /**
   * Removes all [Dismissable]s from collection and dismisses them
   */
  fun dismissAll()
}
