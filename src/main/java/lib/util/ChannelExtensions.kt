/*
 * Pushes a value into a channel without suspending, logging any exception the attempt throws
 * unless it is a cancellation.
 */
package lib.util

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.SendChannel
import lib.logging.Log

fun <T> SendChannel<T>.offerOrLog(it: T) {
  // Only exceptions thrown by trySend reach onFailure, and CancellationException is filtered out
  // so cancellation is never logged as an error.
  runCatching { trySend(it) }
    .onFailure { exception -> if (exception !is CancellationException) Log.error(exception) { "failed offering: $exception" } }
}

fun <T> BroadcastChannel<T>.offerOrLog(it: T) {
  runCatching { trySend(it) }
    .onFailure { exception -> if (exception !is CancellationException) Log.error(exception) { "failed offering: $exception" } }
}
