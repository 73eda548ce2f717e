package lib.util

import org.threeten.bp.Duration

/** Runs [block] and reports how long it took on [clock]; returns what the block returns. */
inline fun <T> measured(clock: Clock, report: (Duration) -> Unit, block: () -> T): T {
    val start = clock.instant()
    return block().also { report(clock.durationFrom(start)) }
}
