package common.network

import common.di.Cx
import common.storage.QuickCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.ellipsized

class CxLocalRepository<T: Any>(val name: String, private val cache: QuickCache<T>) {
    val value get() = cache.value
    private var autoInitOnFlow: CoroutineScope? = null

    fun autoInitOnFlow(scope: CoroutineScope): CxLocalRepository<T> {
        autoInitOnFlow = scope
        return this
    }

    /**
     * Without a scope, coroutineScope waits for the launched restore job; with one, this returns
     * right after launching.
     */
    suspend fun init(scope: CoroutineScope? = null) =
            scope?.let { initIn(it) } ?: coroutineScope { initIn(this) }

    private suspend fun initIn(scope: CoroutineScope) = scope.launch(Cx.IO) {
        cache.tryRestore()
        cache.autoPersistChanges()
    }

    fun flow(): Flow<T> {
        // skip entries that are not newer than the last one processed
        var check = 0L
        // check is shared by every collector of the returned Flow.
        return cache.flow()
                .onStart {
                    Log.verbose { "start on cache $name" }
                }
                .onEach {
                    Log.verbose { "got via cache $name: ${it.ellipsized()}" }
                }
                .filter { it.timestamp > check }
                .onEach { check = it.timestamp }
                .map { it.data }
                .onStart {
                    // Cleared before init so only the first collection, across all flows, triggers
                    // init; later collectors skip it.
                    autoInitOnFlow?.also {
                        autoInitOnFlow = null
                        // we purposely launch only on demand of flow
                        init(it)
                    }
                }
    }

    /**
     * defaultValue stands in only for a null current value.
     */
    fun update(defaultValue: T, modify: T?.() -> T) = cache.update { (it ?: defaultValue).modify() }?.data
}
