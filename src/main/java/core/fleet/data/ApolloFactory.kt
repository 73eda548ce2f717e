/*
 * Builds Apollo GraphQL clients and publishes a new one each time the current backend environment
 * changes. The lazy autoEnvClient flow starts a coroutine in feed on first access. That coroutine
 * collects environment changes, wraps the backend's authenticated OkHttp client with a locale
 * interceptor, builds a client for that environment's gateway and emits it. Every client built
 * this way reuses the same lazily created cache factory chain and cache key resolver.
 */
package core.fleet.data

import android.content.Context

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.CacheKeyResolver
import com.apollographql.apollo.cache.normalized.NormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCache
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.CacheKey
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.fetcher.ApolloResponseFetchers

import common.auth.CurrentEnvironment
import common.network.Backend
import common.network.UserLocaleInterceptor

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import lib.logging.Log
import lib.util.AutoCancelCx

@Singleton
class ApolloFactory @Inject constructor(
    private val environment: CurrentEnvironment,
    private val backend: Backend,
    private val context: Context
) : AutoCancelCx by AutoCancelCx("ApolloFactory") {

    /**
     * A client that automatically matches the currently selected backend env
     */
    val autoEnvClient: Flow<ApolloClient> by lazy {
        // Replay of one gives late collectors the newest client, and DROP_OLDEST keeps emit from
        // ever suspending.
        MutableSharedFlow<ApolloClient>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).also {
            feed(it)
        }
    }

    /**
     * The in-memory LRU layer sits in front of the SQL layer, and context is not touched until the
     * first client is built.
     */
    private val cacheFactory: NormalizedCacheFactory<LruNormalizedCache> by lazy {
        LruNormalizedCacheFactory(EvictionPolicy.builder().maxSizeBytes(APOLLO_CACHE_MAX_SIZE_BYTES).build())
            .chain(SqlNormalizedCacheFactory(context))
    }

    /**
     * Vehicles are keyed by VIN, task types are not normalized, other records use their string id
     */
    private val resolver = object : CacheKeyResolver() {
        // Returning NO_KEY means field arguments never map straight to a cached record.
        override fun fromFieldArguments(field: ResponseField, variables: Operation.Variables): CacheKey {
            return CacheKey.NO_KEY
        }

        override fun fromFieldRecordSet(field: ResponseField, recordSet: Map<String, Any>): CacheKey {
            return when {
                // Branch order matters: a Vehicle with a vin is keyed by it even if it also has an
                // id, so {"__typename":"Vehicle","vin":"X","id":"7"} becomes key "X". A Vehicle
                // without a vin falls through to the id check.
                recordSet["__typename"] == "Vehicle" && recordSet["vin"] != null ->
                    CacheKey.from(recordSet["vin"].toString())

                recordSet["__typename"] == "TaskType" -> {
                    CacheKey.NO_KEY
                }
                // Only string ids give a key, so a numeric id ends in NO_KEY.
                recordSet["id"] is String -> {
                    CacheKey.from(recordSet["id"] as String)
                }
                else -> {
                    CacheKey.NO_KEY
                }
            }
        }
    }

    private fun feed(sink: MutableSharedFlow<ApolloClient>) = launch {
        // collectLatest cancels an unfinished build for an older environment as soon as a newer
        // one arrives.
        environment.flow().collectLatest { env ->
            Log.info("auto-provide ApolloClient for ${env.name}")
            val fmmClient = backend.defaultAuthClient

            val fmmClientWithLocale = fmmClient.newBuilder()
                .addInterceptor(UserLocaleInterceptor())
                .build()

            val apolloClient = ApolloClient.builder()
                .serverUrl(env.fmmGraphQLGatewayUrl + "/graphql")
                .okHttpClient(fmmClientWithLocale)
                .normalizedCache(cacheFactory, resolver, true)
                .defaultResponseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                .build()
            sink.emit(apolloClient)
        }
    }

    private companion object {
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes, which is 10 MiB.
         */
        const val APOLLO_CACHE_MAX_SIZE_BYTES = 10L * 1024L * 1024L
    }
}
