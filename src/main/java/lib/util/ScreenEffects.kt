/*
 * Lets an implementer emit values of type E onto the channel named "screen" and lets a
 * LifecycleOwner observe that channel.
 */
package lib.util

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

interface ScreenEffects<E>: Effects, CoroutineScope {
    fun emitScreenEffect(it: E) {
        channel<E>("screen").offerOrLog(it)
    }

    fun LifecycleOwner.observeScreenEffects(observer: (action: E) -> Unit) =
        observe(this, channel<E>("screen"), observer)
}
