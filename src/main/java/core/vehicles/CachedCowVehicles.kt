/*
 * Keeps one observable cache of the vehicle list for the user's location, fed by server messages
 * and saved when the instance state is saved. refresh publishes a list request at most once per
 * throttle window and arms a timeout that stamps the cache if no answer comes. ISA_VEHICLES
 * replaces the whole list, while ISA_VEHICLE_DETAILS messages are merged into single entries after
 * a short per-vin wait. Every read (acquire, byVin, flow, findByVin) derives from the same
 * MutableStateFlow holding a timestamp and the list.
 */
package core.vehicles

import common.cow.misc.IsaVehicleDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.data.PersistentBlackboard
import common.di.Cx
import common.storage.QuickStorage
import common.ux.Tracking
import core.cow.S2ISA
import feature.base.CowRequest
import feature.base.UiEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.Clock
import lib.util.DirectDispatch
import lib.util.SuperIoScope
import org.threeten.bp.Instant

@Singleton
class CachedCowVehicles @Inject constructor(
    private val dispatch: DirectDispatch,
    private val clock: Clock,
    private val blackboard: PersistentBlackboard,
    private val storage: QuickStorage,
    private val tracking: Tracking
) : CowVehicles, AutoCancelCx by AutoCancelCx(SuperIoScope("VehicleProviderImpl")) {

    /**
     * A null timestamp means nothing has stamped the cache yet. A null list means no list is
     * known, which differs from the empty list set on login.
     */
    private val cache = MutableStateFlow(Update())
    private val now: Instant
        get() = clock.instant()

    /**
     * Each nullable detail field replaces the cached value only when it is non-null, but isActive
     * and operationState are always taken from the details.
     */
    private fun IsaVehicleDto.withFreshDetails(details: IsaVehicleDetailsDto) = copy(
        vehicleState = details.vehicleState ?: vehicleState,
        vehicleCode = details.vehicleCode ?: vehicleCode,
        address = details.address ?: address,
        attributes = details.attributes ?: attributes,
        batteryAbsolute = details.batteryAbsolute ?: batteryAbsolute,
        batteryLevel = details.batteryLevel ?: batteryLevel,
        geoCoordinate = details.geoCoordinate ?: geoCoordinate,
        infleetMode = details.infleetMode ?: infleetMode,
        installationMode = details.installationMode ?: installationMode,
        isActive = details.isActive,
        isDigitalCardActive = details.isDigitalCardActive ?: isDigitalCardActive,
        macAddress = details.macAddress ?: macAddress,
        operationState = details.operationState,
        parkingId = details.parkingId ?: parkingId
    )

    override fun refresh() {
        // For example, with the last update at 10:00:00 and now at 10:00:01, 1 s is under the 2 s
        // minimum, so the call is ignored. The new timestamp makes the StateFlow emit again, so
        // flow() collectors get the unchanged list, and the throttle window restarts.
        if (now.isBefore(lastUpdate.plusSeconds(MIN_REFRESH_INTERVAL_SECONDS))) {
            Log.info("refresh ignored")
            cache.tryEmit(cache.value.copy(timestamp = now))
            return
        }
        // The timeout is armed even when the location is null, so the cache is still stamped after
        // the timeout.
        triggerRefreshTimeout()
        val locationId = userLocationId
        if (locationId != null) {
            dispatch.publish(CowRequest.RequestVehicleList(locationId = locationId))
        } else {
            Log.error("RequestVehicleList failed - null location id")
        }
    }

    override fun acquire(): List<IsaVehicleDto>? = cache.value.data

    /**
     * Collectors wait until a list exists, and they receive the same list again whenever only the
     * timestamp changes.
     */
    override fun flow(): Flow<List<IsaVehicleDto>> =
        cache.mapNotNull { it.data }

    /**
     * Never emits and never completes while the vin is absent. distinctUntilChanged hides
     * timestamp-only changes.
     */
    override fun findByVin(vin: String): Flow<IsaVehicleDto> =
        cache.map { it.data }
            .map { vehicles -> vehicles?.firstOrNull { it.vin == vin } }
            .filterNotNull()
            .distinctUntilChanged()

    /**
     * Because of filterNotNull, the callback only ever receives a match. Cancelling the returned
     * Job stops the wait.
     */
    override fun findByVin(vin: String, callback: (IsaVehicleDto?) -> Unit): Job =
        scope.launch { findByVin(vin).take(1).collect(callback) }

    override fun byVin(vin: String): IsaVehicleDto? =
        cache.value.data?.firstOrNull { it.vin == vin }

    /**
     * With no timestamp, the last update counts as 4 s ago. That is past the 2 s minimum, so the
     * first refresh always goes through.
     */
    private val lastUpdate: Instant
        get() = cache.value.timestamp ?: now.minusSeconds(REFRESH_TIMEOUT_SECONDS)

    // stamps the cache if no vehicle list arrives within the timeout
    private fun triggerRefreshTimeout() {
        launch(Cx.main) {
            // 1000 * 4 = 4000 ms.
            delay(1000 * REFRESH_TIMEOUT_SECONDS)
            cache.tryEmit(cache.value.copy(timestamp = now))
        }.autoCancel(REFRESH_TIMEOUT)
    }

    init {
        // restore the stored list unless fresh data has arrived in the meantime
        launch {
            // Uses the same key as the store on SaveInstanceState. The check is repeated inside
            // update, so data that arrives during the read is not overwritten.
            storage.restore("CachedVehicles", Update::class.java)
                ?.takeIf { cache.value.timestamp == null }
                ?.let { restored -> cache.update { old -> if (old.timestamp != null) old else restored } }
        }

        dispatch.subscribe<S2ISA.ISA_VEHICLES> {
            Log.info("vehicles locationId=${it.locationId} vehicles=${it.vehicles.size}")
            // A mismatched list is dropped without cancelling the timeout, which will still stamp
            // the cache.
            if (userLocationId != it.locationId) {
                val msgText =
                    "ISA_VEHICLES location mismatch: expected=$userLocationId actual=${it.locationId}"
                tracking.track(Tracking.Event.HackFix(msgText))
                Log.error(msgText)
                return@subscribe
            }
            // A reply that arrives in time cancels the pending timeout stamp.
            cancelJob(REFRESH_TIMEOUT)
            cache.tryEmit(Update(timestamp = now, data = it.vehicles))
        }

        // merge incoming vehicle details into the cached list
        launch {
            // the newest pending merge per vin; a newer message for the same vin replaces it
            val pendingDetails = mutableMapOf<String?, Job>()
            callbackFlow<S2ISA.ISA_VEHICLE_DETAILS> {
                val subscription = dispatch.subscribe(S2ISA.ISA_VEHICLE_DETAILS::class.java) {
                    trySend(it)
                }
                awaitClose { subscription.dismiss() }
            }
                .flowOn(Cx.main)
                .map { it.isaVehicleDetails }
                .collect { info ->
                    pendingDetails.put(info.vin, launch {
                        // If a newer detail message for the same vin arrives within this 200 ms,
                        // put returns this job and it is cancelled, so only the last message is
                        // merged.
                        delay(200)
                        // Reads the cache when the wait ends, not when the message arrived.
                        val old = cache.value.data?.firstOrNull { it.vin == info.vin }
                        // Null when the vin is not cached.
                        val updated = old?.withFreshDetails(info)
                        // Also returns when the vin is unknown, since both sides are null, so updated!!
                        // below cannot fail.
                        if (old == updated) return@launch
                        // Reapplies the change to the current list inside update. A null list
                        // stays null.
                        cache.update { cur ->
                            cur.copy(
                                timestamp = now,
                                data = cur.data?.map { if (it.vin == updated!!.vin) updated else it }
                            )
                        }
                    })?.cancel()
                }
        }

        // Stores a snapshot of both timestamp and list.
        dispatch.subscribe<UiEvent.SaveInstanceState> {
            launch { storage.store("CachedVehicles", cache.value) }
                .autoCancel("SaveInstanceState")
        }

        // reset the vehicles on every new login request
        dispatch.subscribe<UiEvent.UserLoginRequest> {
            // An empty list rather than null, so flow() collectors see the reset.
            cache.tryEmit(Update(timestamp = now, data = emptyList()))
        }
    }

    private val userLocationId: Long?
        get() = blackboard.get(PersistentBlackboard.Key.LocationId) as Long?

    private data class Update(
        val timestamp: Instant? = null,
        val data: List<IsaVehicleDto>? = null
    )

    private companion object {
        // Compared against the cache timestamp, not the time of the last request.
        const val MIN_REFRESH_INTERVAL_SECONDS = 2L
        const val REFRESH_TIMEOUT = "REFRESH_TIMEOUT"
        const val REFRESH_TIMEOUT_SECONDS = 4L
    }
}
