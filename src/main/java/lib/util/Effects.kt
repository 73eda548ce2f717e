package lib.util

import kotlinx.coroutines.channels.Channel

interface Effects {
    /**
     * The same topic returns the same channel; the caller chooses E.
     */
    fun <E> channel(topic: String): Channel<E>
}
