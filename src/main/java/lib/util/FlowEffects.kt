package lib.util

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

interface FlowEffects<E> : Effects, CoroutineScope {

    /**
     * Emitter and observer connect only through the shared "flow" channel name.
     */
    fun emitFlowEffect(it: E) = offerOrLog(channel("flow"), it)
    fun LifecycleOwner.observeFlowEffects(observer: (E) -> Unit) =
        observe(this@FlowEffects, this, channel("flow"), observer)
}
