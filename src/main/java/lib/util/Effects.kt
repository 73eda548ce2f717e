/*
 * Provides a registry that keeps one channel per topic, and helpers that observe the "flow" and
 * "screen" topics for a lifecycle owner.
 */
package lib.util

import kotlinx.coroutines.channels.Channel
import androidx.lifecycle.LifecycleOwner

interface Effects {
    fun <E> channel(topic: String): Channel<E>
}

/** Creates an [Effects] that lazily keeps one channel per topic. */
fun Effects(): Effects =
    object : Effects {
        private val channels = mutableMapOf<String, Channel<*>>()

        // A capacity of -1 is Channel.CONFLATED, so each channel keeps only its latest unreceived
        // element. The cast is unchecked, so asking for one topic with different element types
        // returns the same channel.
        override fun <E> channel(topic: String): Channel<E> =
            channels.getOrPut(topic) { Channel<E>(-1) } as Channel<E>
    }

fun <E> FlowEffects<E>.observeFlowEffects(
    owner: LifecycleOwner,
    observer: (E) -> Unit
) {
    observe(owner, channel("flow"), observer)
}
fun <E> ScreenEffects<E>.observeScreenEffects(
    owner: LifecycleOwner,
    observer: (E) -> Unit
) {
    observe(owner, channel("screen"), observer)
}
