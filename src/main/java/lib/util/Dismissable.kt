/*
 * Gives one dismiss call to a lambda, a group of handles or a dialog, and can tie a handle to a
 * lifecycle so it ends at the next pause.
 */
package lib.util

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface Dismissable {
  fun dismiss()
}

/**
 * Dismisses in the order given; if one throws, the rest are skipped.
 */
fun Dismissable(vararg dismissables: Dismissable): Dismissable = object: Dismissable {
  override fun dismiss() { dismissables.forEach { it.dismiss() } }
}
fun Dismissable(onDismiss: () -> Unit): Dismissable = object: Dismissable {
  override fun dismiss() { onDismiss() }
}

fun Dialog.dismissable(): Dismissable = object: Dismissable {
  override fun dismiss() = this@dismissable.dismiss()
}

/**
 * Dismisses this when [lifecycle] next pauses.
 */
fun Dismissable.autoDismissOnPause(lifecycle: Lifecycle): Dismissable = also {
  lifecycle.addObserver(object : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
      // Removing the observer first makes this fire on the first pause only.
      lifecycle.removeObserver(this)
      dismiss()
    }
  })
}
