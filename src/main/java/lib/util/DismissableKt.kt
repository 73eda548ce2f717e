@file:JvmName("DismissableKt")

package lib.util

import android.app.Dialog

/**
 * Dismisses in argument order. An exception skips the remaining ones.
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
