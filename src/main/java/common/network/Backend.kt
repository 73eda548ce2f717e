/*
 * Builds the app's HTTP stack: three lazily created OkHttp clients share one logging interceptor,
 * and the Retrofit factories turn an API interface and base URL into a proxy bound to one of those
 * clients. The authenticated client is derived from the cached unauthenticated one and adds two
 * interceptors. The envAware helpers rebuild a value each time the current environment flow emits.
 */
package common.network

import android.app.Application
import com.prironia.android.base.configuration.Environment
import common.auth.CurrentEnvironment
import common.data.PersistentBlackboard
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import lib.logging.Log
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class Backend @Inject constructor(
    blackboard: PersistentBlackboard,
    userAgentInterceptor: UserAgentInterceptor,
    private val application: Application,
    private val environment: CurrentEnvironment,
) {
    
    companion object {
        private const val DEFAULT_TIMEOUT_SECONDS = 20L
    }

    /**
     * Routes BASIC-level log lines to severities. The status checks come before the generic arrow
     * check, so "<-- 404 Not Found ..." is logged as an error, not verbose. Request lines such as
     * "--> GET ..." are logged as verbose. Lines matching nothing are verbose in IDE runs and info
     * otherwise.
     */
    private val log by lazy {
        HttpLoggingInterceptor {
            when {
                it.startsWith("<-- 3") -> Log.warn(it)
                it.startsWith("<-- 4") -> Log.error(it)
                it.startsWith("<-- 5") -> Log.error(it)
                it.startsWith("--> ") ||
                        it.startsWith("<-- ") -> Log.verbose(it)
                BuildConfig.IDE_RUN -> Log.verbose { it }
                    else -> Log.info(it)
            }
        }.apply { level = HttpLoggingInterceptor.Level.BASIC }
    }

    /**
     * Response cache in the app cache directory, capped at 1,000,000 bytes. Only clients built
     * from defaultNonAuthClient use it.
     */
    private val cache by lazy { Cache(application.cacheDir, 1000000) }
    val defaultNonAuthClient: OkHttpClient by lazy {
        OkHttpClient
            .Builder()
            .cache(cache)
            .addInterceptor(log)
            .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Matches the default client without a cache, so responses are neither stored nor served from
     * cache.
     */
    private val nonCachedNonAuthClient: OkHttpClient by lazy {
        OkHttpClient
            .Builder()
            .addInterceptor(log)
            .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    /**
     * newBuilder keeps the parent's cache, logging and timeouts. The auth and user-agent
     * interceptors are added after logging.
     */
    val defaultAuthClient: OkHttpClient by lazy {
        defaultNonAuthClient
            .newBuilder()
            .withKeycloakAuth(blackboard)
            .addInterceptor(userAgentInterceptor)
            .build()
    }

    fun <T> nonAuth(api: Class<T>, baseUrl: String) =
        Retrofit.Builder()
            .client(defaultNonAuthClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
            .also { Log.verbose { "created api ${api.simpleName} # $baseUrl" } }

    fun <T> nonAuthNonCached(api: Class<T>, baseUrl: String) =
        Retrofit.Builder()
            .client(nonCachedNonAuthClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
            .also { Log.verbose { "created api ${api.simpleName} # $baseUrl" } }

    /**
     * The builder lambda runs after the client and base URL are set. The default only adds a Gson
     * converter, so a caller passing its own lambda must add any converter it needs.
     */
    fun <T> auth(
        api: Class<T>,
        baseUrl: String,
        builder: Retrofit.Builder.() -> Retrofit.Builder = {
            addConverterFactory(GsonConverterFactory.create())
        }
    ) =
        Retrofit.Builder()
            .client(defaultAuthClient)
            .baseUrl(baseUrl)
            .builder()
            .build()
            .create(api)
            .also { Log.verbose { "created api ${api.simpleName} # $baseUrl" } }

    /**
     * mapLatest cancels a provide that is still running when the environment emits again.
     */
    fun <R> envAware(provide: suspend (env: Environment) -> R): Flow<R> {
        return environment
            .flow()
            .mapLatest(provide)
    }

    /**
     * Creates a new authenticated API for each environment, pointed at that environment's host.
     */
    inline fun <reified T> envAwareAuth(): Flow<T> {
        return envAware {
            auth(T::class.java, it.free2moveHost)
        }
    }

    /**
     * call receives the environment and an unauthenticated API built for its host.
     */
    inline fun <reified T, R> envAwareNonAuth(crossinline call: suspend (env: Environment, api: T) -> R): Flow<R> {
        return envAware {
            call(it, nonAuth(T::class.java, it.free2moveHost))
        }
    }
}
