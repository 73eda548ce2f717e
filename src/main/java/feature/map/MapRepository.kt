/*
 * Serves three kinds of map data (gas stations, operation areas, parking spots), each held in its
 * own MutableStateFlow that acts as an in-memory cache. Every public getter goes through items(),
 * which returns the cached value unless it is empty or at least a minute old, and otherwise
 * fetches from the backend for the current location, times the request, stores the result and
 * stamps the time. The timestamps map is shared by all three caches and is wiped whenever the
 * location or environment changes, so the next call of each getter refetches.
 */
package feature.map

import com.prironia.android.base.model.gson.gasstation.GasStations
import com.prironia.android.base.model.gson.homearea.OperationAreas
import com.prironia.android.base.model.gson.parking.ParkingSpots
import common.data.PersistentBlackboard
import common.data.PersistentBlackboard.Key
import common.network.Backend
import common.ux.Tracking
import common.ux.Tracking.Timing
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import lib.logging.Log
import lib.util.Clock
import lib.util.ioError
import lib.util.measured
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Singleton
class MapRepository @Inject constructor(
    private val clock: Clock,
    private val backend: Backend,
    private val blackboard: PersistentBlackboard,
    private val tracking: Tracking
) {
    /**
     * Keyed by the MutableStateFlow instance itself, so each data kind keeps its own fetch time;
     * an absent entry means never fetched or invalidated.
     */
    private val timestamps: MutableMap<Any, Instant> = mutableMapOf()
    private val gasStations = MutableStateFlow(GasStations())
    private val operationArea = MutableStateFlow(OperationAreas())
    private val parkingSpots = MutableStateFlow(ParkingSpots())

    /**
     * Clearing every timestamp on a location or environment change forces all three data kinds to
     * refetch, since the cached values belong to the old location.
     */
    init {
        blackboard.subscribe(Key.LocationName) {
            timestamps.clear()
        }

        blackboard.subscribe(Key.EnvironmentName) {
            timestamps.clear()
        }
    }

    // Missing timestamps and ones at least a minute old count as outdated.
    private fun Instant?.isOutdated() = this == null || clock.durationFrom(this).toMinutes() > 0

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> MutableStateFlow<T>.items(
        track: (Duration) -> Unit,
        fetch: suspend (Api, String, String) -> Response<T>,
        ignoreCacheIf: (T) -> Boolean
    ) : T {
        val data = value
        // Example: placemarks fetched 30 seconds ago and non-empty returns the cached value; after
        // 90 seconds toMinutes() is 1, so it refetches; an empty result always refetches.
        if(!ignoreCacheIf(data) && !timestamps[this].isOutdated()) {
            Log.info("cached data")
            return data
        } else {
            Log.info("fresh data")
        }

        val items = backend.envAware {
            val api = backend.nonAuth(Api::class.java, it.free2moveHost)
            measured(clock, track) {
                // A missing location name becomes an empty string rather than null, and names are
                // lowercased before being sent.
                val name = blackboard[Key.LocationName]?.lowercase().orEmpty()
                fetch(api, name, it.oauthKey)
            }
        }.first().run {
            // A response with no body raises an IO error carrying the status code, message and
            // error body, so the stored value and timestamp stay as they were.
            body() ?: ioError("${code()} ${message()} ${errorBody() ?: ""}")
        }

        // The timestamp is written only after a successful fetch, so a failed call leaves the data
        // marked outdated for the next attempt.
        tryEmit(items)
        timestamps[this] = clock.instant()
        return items
    }

    /**
     * An empty placemark list is treated as no data, so the cache is bypassed until a non-empty
     * result arrives.
     */
    suspend fun gasStations() = gasStations.items(
        { tracking.track(Timing.LoadGasStations(it.toMillis())) },
        Api::gasStations,
        { it.placemarks.isEmpty() }
    )

    suspend fun operationArea() = operationArea.items(
        { tracking.track(Timing.LoadHomeArea(it.toMillis())) },
        Api::operationAreas,
        { it.placemarks.isEmpty() }
    )

    /**
     * Parking spots are checked for emptiness on the whole response, not on a placemarks list.
     */
    suspend fun parkingSpots() = parkingSpots.items(
        { tracking.track(Timing.LoadParkingSpots(it.toMillis())) },
        Api::parkingSpots,
        { it.isEmpty() }
    )

    interface Api {
        @GET("api/geo/legacy/gasstations?format=json")
        suspend fun gasStations(@Query("loc") locationName: String, @Query("oauth_consumer_key") authKey: String) : Response<GasStations>

        @GET("api/geo/legacy/operationareas?format=json")
        suspend fun operationAreas(@Query("loc") locationName: String, @Query("oauth_consumer_key") authKey: String) : Response<OperationAreas>

        // Unlike the other two endpoints, the location name goes into the URL path instead of a
        // query parameter.
        @GET("api/geo/legacy/parkinglots/{loc}?format=json")
        suspend fun parkingSpots(@Path("loc") locationName: String, @Query("oauth_consumer_key") authKey: String) : Response<ParkingSpots>
    }
}
