/*
 * Caches vehicle details per VIN in a persisted local repository and asks for new data by
 * publishing requests on the dispatch bus. Callers read through flow, which maps each cache
 * emission to one VIN's details and may request a refresh when collection starts. Responses only
 * reach the cache through the subscription set up in onCreate. A refresh is skipped while the
 * stored entry is under 60 seconds old, unless it is forced. Entries 24 hours old or older are
 * pruned only when the cache is written.
 */
package core.vehicles

import com.google.gson.reflect.TypeToken

import common.cow.vehicle.IsaVehicleDetailsDto
import common.di.Component
import common.network.CxLocalRepository
import common.network.CxRepositoryFactory

import feature.base.CowRequest
import feature.base.CowResponse

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.Clock
import lib.util.DirectDispatch

import org.threeten.bp.Instant

@Singleton
class VehicleDetailsRepository @Inject internal constructor(
    private val repositoryFactory: CxRepositoryFactory,
    private val vehicles: CowVehicles,
    private val dispatch: DirectDispatch,
    private val clock: Clock,
) : Component, AutoCancelCx by AutoCancelCx("VehicleDetailsRepository") {

    private val cache: CxLocalRepository<Map<String, Cached>> by lazy {
        // Gson loses generic types at runtime, so the Map<String, Cached> type is built explicitly
        // for the local repository to deserialize with.
        val type = TypeToken.getParameterized(Map::class.java, String::class.java, Cached::class.java).type
        checkNotNull(type)
        repositoryFactory.local<Map<String, Cached>>(
            name = "VehicleDetailsRepository",
            type = type,
        ).autoInitOnFlow(scope)
    }

    /** Requests a refresh for the given VIN; with [force] the throttling of recent requests is ignored. */
    fun refresh(vin: String, force: Boolean = false) {
        triggerRefresh(vin, force)
    }

    /** Returns a flow of details for the given vehicle if available and optionally triggers a refresh. */
    fun flow(
        vin: String,
        refresh: Boolean = true,
    ): Flow<IsaVehicleDetailsDto> = cache.flow()
        .mapNotNull { it[vin]?.details }
        .onStart {
            // The request goes out before the first cached value is emitted, so a collector may
            // first see stale details and then the refreshed ones.
            if (refresh) triggerRefresh(vin, false)
        }

    private fun triggerRefresh(vin: String, force: Boolean) {
        Log.verbose("triggerRefresh $vin force=$force")

        val cached = cache.value?.get(vin)
        // Only an existing entry under 60 seconds old throttles a request. A missing VIN or an
        // empty cache always leads to a request.
        val isThrottled = cached?.isStillFresh() == true

        if (isThrottled && !force) {
            Log.verbose("refresh throttled")
            return
        }

        dispatch.publish(
            CowRequest.RequestVehicleDetails(
                vin = vin,
                hardwareVersion = vehicles.byVin(vin)?.hardwareVersion,
            )
        )
    }

    override fun onCreate() {
        dispatch.subscribe<CowResponse.VehicleDetails> {
            updateCache(it.details)
        }
    }

    private fun updateCache(value: IsaVehicleDetailsDto) {
        cache.update(mapOf()) {
            val oldValue = (it[value.vin])?.details
            // Returning the map unchanged keeps the earlier timestamp, so an identical response
            // neither extends the freshness window nor prunes old entries.
            if (oldValue == value) it // no update
            else (it + (value.vin to Cached(
                details = value,
                timestamp = clock.instant(),
            ))).withOutdatedDropped()
        }
    }

    private fun Map<String, Cached>.withOutdatedDropped() = filterValues {
        it.isStillUseful()
    }

    private data class Cached(val details: IsaVehicleDetailsDto, val timestamp: Instant)

    private fun Cached.isStillFresh(): Boolean {
        /**
         * Duration.seconds truncates, so an entry stored 59.9 s ago counts as 59 and is fresh,
         * while one stored 60 s ago is not.
         */
        return clock.durationFrom(timestamp).seconds < 60
    }

    private fun Cached.isStillUseful(): Boolean {
        // toHours truncates, so an entry 23h59m old is kept and one 24h old is dropped.
        return clock.durationFrom(timestamp).toHours() < 24
    }
}
