/*
 * Adds to Effects a "flow" channel of E: emitFlowEffect offers into it, and observeFlowEffects
 * subscribes a lifecycle owner.
 */
package lib.util

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

interface FlowEffects<E> : Effects, CoroutineScope {

    fun emitFlowEffect(it: E) = channel<E>("flow").offerOrLog(it)
    fun LifecycleOwner.observeFlowEffects(observer: (E) -> Unit) =
        this@FlowEffects.observe(this, channel("flow"), observer)
}
