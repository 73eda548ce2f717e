package lib.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/**
 * The current time; open so that tests can set it.
 */
open class Clock {
    open fun instant(): Instant = Instant.now()

    fun instant(epochMillis: Long): Instant = Instant.ofEpochMilli(epochMillis)

    fun durationFrom(start: Instant): Duration = Duration.between(start, instant())

    /** Emits the current time at once, then once a second. */
    fun second(): Flow<Instant> = flow {
        while (true) {
            emit(instant())
            delay(1000)
        }
    }
}

/** Milliseconds since the epoch. */
fun Clock.getCurrentTime(): Long = instant().toEpochMilli()
