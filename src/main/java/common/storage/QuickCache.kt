/*
 * Holds one timestamped value of T in a state flow, restores it from QuickStorage under name and
 * writes later changes back. Restored and new entries pass through store, which keeps the previous
 * entry unless isAfter accepts the new one. autoPersistChanges must run in its own coroutine,
 * since collecting a state flow never completes. flow emits only entries whose timestamp is above
 * zero.
 */
package common.storage

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import lib.logging.Log
import lib.util.Clock
import lib.util.ellipsized
import lib.util.getCurrentTime
import org.threeten.bp.Instant

class QuickCache<T : Any> (
    val name: String,
    private val clock: Clock,
    private val type: Type,
    private val storage: QuickStorage,
    private val cache: MutableStateFlow<Cached<T>?> = MutableStateFlow(null),
) {

    /**
     * Built lazily so the storage gets the parameterized Cached type for T, not a raw one.
     */
    private val cachedType: TypeToken<*> by lazy {
        TypeToken.getParameterized(Cached::class.java, type)
    }

    /**
     * A missing entry is shown as the instant for zero.
     */
    private fun getInstant(it : Cached<T>?) : Instant =
        clock.instant(it?.timestamp ?: 0L)


    val value
        get() = cache.value?.data

    suspend fun tryRestore() {
        Log.verbose { "init $name" }
        // The cast is unchecked, so a stored entry holding some other data type is not caught
        // here.
        val restored = storage.restore(name, cachedType) as? Cached<T>

        if (restored != null && restored.data != null) {
            Log.verbose("restored cached data for $name: ${restored.timestamp} ${getInstant(restored)}")
            store(restored)
        }
        else {
            Log.verbose("no cached data for $name")
        }
    }

    suspend fun autoPersistChanges() {
        cache
            .filterNotNull()
            .filterNot { it.timestamp == 0L }
            .collect {
                Log.verbose("update cache for $name: ${getInstant(it)}")
                storage.store(name, it)
            }
    }

    fun flow() = cache
        .onEach { Log.verbose { "got via cache $name: ${it?.timestamp}" } }
        .mapNotNull {
            if (it != null && it.timestamp > 0) it else null
        }
        .onEach { Log.verbose { "actual $name: ${it.ellipsized()}" } }

    fun cached(it: T) = Cached(it, clock.getCurrentTime()).also { store(it) }

    private fun store(update: Cached<T>) {
        cache.update { prev ->
            if (update.isAfter(prev)) {
                Log.verbose { "update accepted" }
                update
            } else {
                Log.verbose { "update rejected\nnew: ${update.ellipsized()}\ncached: ${prev.ellipsized()}" }
                prev
            }
        }
    }

    fun update(modify: (T?) -> T): Cached<T>? {
        val current = cache.value
        val modified = modify(current?.data)
        // Equal data returns the current entry with no new timestamp, so nothing is emitted or
        // stored again.
        return when (modified) {
            current?.data -> current
            else -> cached(modified)
        }
    }

}

/**
 * Passes T's raw class, so type arguments of a generic T are lost.
 */
inline fun <reified T: Any> QuickCache(
    name: String,
    clock: Clock,
    storage: QuickStorage,
) = QuickCache<T>(name, clock, T::class.java, storage)
