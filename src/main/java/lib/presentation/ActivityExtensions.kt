/*
 * Typed Activity view lookup; the block overload configures the found view, then returns it.
 */
package lib.presentation

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

fun <T : View> Activity.on(
    @IdRes id: Int
) : T =
    findViewById(id)

@Suppress("unused")
fun <T : View> Activity.on(
    @IdRes id: Int,
    block: T.() -> Unit
) : T =
    on<T>(id).also(block)
