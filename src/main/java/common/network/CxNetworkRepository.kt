/*
 * Serves values of T by merging a cache flow with a network flow and emitting only entries newer
 * than the last one emitted. Network data goes through the cache to get timestamped entries. Cache
 * restore and auto-persist run on an IO job, either explicitly or once on first collection.
 */
package common.network

import common.di.Cx
import common.storage.QuickCache

import core.network.NetworkResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import lib.logging.Log
import lib.util.ellipsized

class CxNetworkRepository<T : Any>(
    private val name: String,
    private val cache: QuickCache<T>,
    private val network: () -> Flow<NetworkResult<T>>,
) {
    /**
     * Scope used to run init when flow() is first collected; it is cleared before init runs, so
     * this happens only once.
     */
    private var autoInitOnFlow: CoroutineScope? = null

    fun autoInitOnFlow(scope: CoroutineScope) = apply {
        autoInitOnFlow = scope
    }

    /**
     * Without a scope, coroutineScope returns only after the launched restore job completes.
     */
    suspend fun init(
        scope: CoroutineScope? = null
    ): Job = scope?.let { initIn(it) } ?: coroutineScope {
        initIn(this)
    }

    private suspend fun initIn(scope: CoroutineScope): Job =
        scope.launch(Cx.IO) {
            cache.tryRestore()
            cache.autoPersistChanges()
        }

    fun flow(): Flow<T> {
        // Timestamp of the last emitted entry, shared by both branches: a cache entry at 100
        // followed by a network entry at 90 drops the network entry.
        var check = 0L
        val cacheFlow = cache.flow()
            .onStart { Log.verbose { "start on cache $name" } }
            .onEach { Log.verbose { "got via cache $name: ${it.ellipsized()}" } }
        // Catches only exceptions thrown while creating the network flow, turning them into a
        // single error result.
        val networkFlow = try {
            Log.verbose { "request network $name" }
            network.invoke()
        } catch (it: Throwable) {
            flowOf(NetworkResult.Error(it))
        }
            .onStart { Log.verbose { "start on network $name" } }
            .onEach { Log.verbose { "got via network $name: ${it.ellipsized()}" } }
            .onEach { it.onErrorLog() }
            .mapNotNull { it.data() }
            .map { cache.cached(it) }
            .onEach { Log.verbose { "got cached from network $name: ${it.ellipsized()}" } }
        // Only pass on entries newer than the last one emitted.
        return merge(cacheFlow, networkFlow)
            .filter { it.timestamp > check }
            .onEach { check = it.timestamp }
            .map { it.data }
            .onStart { autoInitOnFlow?.let { autoInitOnFlow = null; init(it) } }
    }
}
