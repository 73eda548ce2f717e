/*
 * Periodically reads the rented vehicle's current state through the CloudBoxx executor and passes
 * its status and GPS to the BLE state publisher, exposing refresh progress and error through a
 * StateFlow. startObserving launches a loop that calls refreshOnce. Each refresh checks
 * eligibility, acquires the vehicle, queries it under a timeout and publishes only when the result
 * differs from the last one published. All calls share the last published status and the
 * consecutive failure count, and reset clears both.
 */
package feature.rental.end.bleSync

import com.prironia.android.hw43ble.CloudBoxxExecutor
import com.prironia.android.hw43ble.VehicleBleStatePublisher
import com.prironia.android.rentalapi.CurrentRentedVehicle
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import lib.logging.Log
import lib.util.tryCatching

class ObserveBleVehicleStatusUseCase @Inject constructor(
    private val vehicleProvider: CurrentRentedVehicle,
    private val cloudBoxxExecutor: CloudBoxxExecutor,
    private val bleStatePublisher: VehicleBleStatePublisher,
) {
    private val _state = MutableStateFlow(BleRefreshState())
    val state: StateFlow<BleRefreshState> = _state.asStateFlow()

    private var lastPublishedBleStatus: LastPublishedBleStatus? = null
    private var consecutiveFailures = 0

    fun startObserving(
        scope: CoroutineScope,
        shouldRefreshBleState: () -> Boolean,
        refreshIntervalMs: Long = 15_000,
    ): Job {
        return scope.launch {
            // Only this first refresh sets isRefreshing in the UI; the periodic ones that follow
            // run silently.
            refreshOnce(showRefreshingInUi = true, shouldRefreshBleState)
            while (isActive) {
                // The delay starts after each refresh finishes, so cycles never overlap and each
                // one can take up to the query timeout longer than the interval.
                delay(refreshIntervalMs)
                refreshOnce(showRefreshingInUi = false, shouldRefreshBleState)
            }
        }
    }

    suspend fun refreshOnce(
        showRefreshingInUi: Boolean,
        shouldRefreshBleState: () -> Boolean,
    ) {
        // An ineligible cycle changes neither the state nor the failure count.
        if (!shouldRefreshBleState()) {
            Log.verbose { "Skipping BLE refresh: not eligible" }
            return
        }
        
        val vehicle = vehicleProvider.acquire()
        if (vehicle == null) {
            Log.verbose { "No vehicle to refresh from BLE" }
            return
        }

        if (showRefreshingInUi) {
            _state.value = _state.value.copy(isRefreshing = true)
        }

        tryCatching {
            // A query running past 10 seconds throws TimeoutCancellationException, which the
            // onFailure branch below counts as a failure.
            val carState = withTimeout(10_000) {
                cloudBoxxExecutor.queryCurrentState(vehicle)
            }
            val status1 = carState.carInformation.status1
            if (status1 == null) {
                Log.warn { "CloudBoxx null status1: ${vehicle.vin}" }
                onFailure()
                return@tryCatching
            }
            
            val gps1 = carState.carInformation.gps1
            val statusUpdate = LastPublishedBleStatus(
                vin = vehicle.vin,
                status1 = status1,
                gps1 = gps1,
            )
            
            // Equal to the last published status means no publish, but the failure count and error
            // state are cleared just as on success.
            if (lastPublishedBleStatus == statusUpdate) {
                Log.verbose { "Skipping BLE publish, status unchanged: ${vehicle.vin}" }
                consecutiveFailures = 0
                _state.value = BleRefreshState(isRefreshing = false, hasError = false)
                return@tryCatching
            }
            
            bleStatePublisher.publish(
                vehicle = vehicle,
                status = status1,
                gps1 = gps1,
            )
            // The status is recorded only after publish returns, so if publish throws, the next
            // cycle tries again.
            lastPublishedBleStatus = statusUpdate
            consecutiveFailures = 0
            Log.info("BLE status refresh successful for ${vehicle.vin}")
            _state.value = BleRefreshState(isRefreshing = false, hasError = false)
        }.onFailure { e ->
            if (e is TimeoutCancellationException) {
                Log.error { "BLE status refresh timed out for ${vehicle.vin}" }
            } else {
                Log.error { "BLE status refresh failed for ${vehicle.vin}: ${e.message}" }
            }
            onFailure()
        }
    }

    private fun onFailure() {
        // For example, two failures keep hasError false and the third sets it; any success in
        // between resets the count to zero.
        consecutiveFailures++
        // The error is only surfaced after three failures in a row.
        val hasError = consecutiveFailures >= 3
        _state.value = BleRefreshState(isRefreshing = false, hasError = hasError)
    }

    fun reset() {
        // Clearing this makes the next refresh publish even when the status is unchanged.
        lastPublishedBleStatus = null
        consecutiveFailures = 0
        _state.value = BleRefreshState()
    }
}
