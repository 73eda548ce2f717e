/*
 * Holds small extension helpers for the rest of the program: lifecycle events as coroutine flows,
 * receiver registration, byte and hex conversion, log formatting, and wrappers that log failures
 * instead of throwing. The flow function bridges lifecycle observer callbacks into a flow, and
 * foregroundFlow narrows that flow to start and stop events.
 */
package lib.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import common.di.Cx
import java.io.IOException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import lib.logging.Log
import okio.ByteString

/**
 * Keeps only ON_START and ON_STOP, so collectors see entries into and exits from the started
 * state.
 */
fun Lifecycle.foregroundFlow(): Flow<Lifecycle.Event> = flow(this)
    .filter { it == Lifecycle.Event.ON_START || it == Lifecycle.Event.ON_STOP }

/**
 * Emits each event of [lifecycle] from now on, the events that led to its current state first.
 */
fun flow(lifecycle: Lifecycle): Flow<Lifecycle.Event> = callbackFlow {
    val observer = LifecycleEventObserver { _, event -> trySend(event) }
    lifecycle.addObserver(observer)
    // Suspends until the collector cancels, then detaches the observer so the lifecycle stops
    // holding and calling it.
    awaitClose { lifecycle.removeObserver(observer) }
}.flowOn(Cx.main)

fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_EXPORTED)

/**
 * Copies the first length bytes and fills any remaining slots with b, so [1,2].pad(4) gives
 * [1,2,0,0] while [1,2,3].pad(2) truncates to [1,2].
 */
fun ByteArray.pad(length: Int, b: Byte = 0): ByteArray {
    val ret = ByteArray(length)
    for (i in ret.indices) {
        ret[i] = getOrNull(i) ?: b
    }
    return ret
}

/**
 * Requires a non-empty array, because copyOfRange(1, 0) throws.
 */
fun ByteArray.dropFirstByte(): ByteArray = copyOfRange(1, size)

fun ByteArray.toHexString(delimiter: String = "") =
    joinToString(delimiter) { String.format("%02x", it) }

/**
 * Reads characters in pairs from even indexes and drops a trailing odd character, so "a1f" gives
 * one byte, 0xa1; "ff" becomes -1 after toByte, and a non-hex pair throws NumberFormatException.
 */
fun String.hexToByteArray(): ByteArray {
    return mapIndexedNotNull { index, _ ->
        if (index + 1 < length && (index % 2) == 0) "${get(index)}${get(index + 1)}" else null
    }.map { it.toInt(16).toByte() }.toByteArray()
}

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Nested arrays and lists are formatted recursively, so byte arrays anywhere inside them print as
 * hex.
 */
fun Any?.toLog(): String {
    return when (this) {
        is ByteArray -> toHexString()
        is Array<*> -> toLog().toString()
        is List<*> -> map { it.toLog() }.toString()
        else -> this.toString()
    }
}

fun Array<*>.toLog() = toList().map { it.toLog() }

operator fun ByteString.plus(it: ByteString) = this.toByteArray() + it.toByteArray()

operator fun <T> Set<T>.get(it: T) = contains(it)

inline fun <T> List<T>.ifNotEmpty(convert: (List<T>) -> List<T>): List<T> =
    if (isEmpty()) this else convert(this)

infix fun <T> List<T>.prepend(item: T) = listOf(item) + this

infix fun Boolean.ifTrue(doThat: () -> Unit): Boolean = this.also { if (this) doThat() }

fun ioError(it: String): Nothing = throw IOException(it)

fun nop(): Unit {}

/**
 * A null result can mean either a failure or a block that returned null.
 */
inline fun <R> runSafely(block: () -> R): R? {
    return runCatching { block() }
        .onFailure { Log.error(it) }
        .getOrNull()
}

/**
 * A throwing element is logged and the loop moves on, so later elements still run.
 */
inline fun <L> Collection<L>.safelyForEach(block: L.() -> Unit) {
    for (element in this)
        runCatching { element.block() }.onFailure { Log.error(it, "listener failed - ignored") }
}

val Throwable.messageOrName: String
    get() = if (message.isNullOrBlank()) javaClass.simpleName else message!!

/**
 * Only a null message is omitted, so a blank message still yields "Name: ".
 */
fun Throwable.toSimpleString(): String =
    if (message == null) javaClass.simpleName else "${javaClass.simpleName}: $message"

/**
 * Elements whose mapping throws are logged with their input and dropped, as are null results, so
 * the output can be shorter than the input.
 */
inline fun <T, R> List<T>.tryMap(map: (T) -> R): List<R> = mapNotNull { input ->
        runCatching {
            map(input)
        }.onFailure {
            Log.error(it, input.toString())
        }.getOrNull()
    }
