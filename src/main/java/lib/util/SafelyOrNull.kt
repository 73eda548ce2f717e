/*
 * Runs call; any Throwable is logged and turned into null.
 */
package lib.util

import lib.logging.Log

inline fun <T> safelyOrNull(call: () -> T?) = try {
    call()
} catch (ex: Throwable) {
    Log.error(ex, "ignored safely - returning null")
    null
}
