/*
 * Runs a Shell digital fueling session against the backend and the app's event dispatcher.
 * refreshGasStations fetches stations near the user's current location and caches them with
 * distances. startPumping returns a response whose mock form carries the id that stopPumping
 * checks, and finalizeTransaction takes no arguments. awaitResult suspends until a timeout, a
 * payment result or a qualifying state sync arrives. VINs starting with MCK and the mock
 * transaction id skip the network after one second, and the FAKE_SHELL_ERRORS build flag adds
 * random extra requests.
 */
package feature.digitalfueling.shell

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import common.di.Cx
import common.location.UserLocation
import common.network.Backend

import core.cow.S2ISA

import feature.base.UiEvent
import feature.digitalfueling.BuildConfig
import feature.digitalfueling.shell.api.ShellFueling
import feature.digitalfueling.shell.api.ShellStations
import feature.digitalfueling.shell.model.EnablePumpForFuelingRequest
import feature.digitalfueling.shell.model.PreparePumpForFuelingResponse
import feature.digitalfueling.shell.model.ShellFuelingResult
import feature.digitalfueling.util.distanceTo
import feature.digitalfueling.util.unwrap

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update

import lib.logging.Log
import lib.util.DirectDispatch

/**
 * The enum constant whose name equals the event's result string is returned. Any unknown string
 * becomes FAILED.
 */
internal fun S2ISA.ISA_DIGITAL_FUELING_PAYMENT_RESULT.toResult() =
    ShellFuelingResult.values().find { it.name == result } ?: ShellFuelingResult.FAILED

@Singleton
class ShellFuelingLogic @Inject constructor(
    backend: Backend,
    private val gson: Gson,
    private val location: UserLocation,
    private val dispatch: DirectDispatch
) {
    /**
     * Both clients are flows tied to the environment, and each call takes first() to get the
     * current one.
     */
    private val stations = backend.envAware {
        backend.auth(ShellStations::class.java, it.free2moveHost)
    }
    private val fueling = backend.envAware {
        backend.auth(ShellFueling::class.java, it.free2moveHost)
    }

    private val cachedStations = MutableStateFlow(emptyList<ShellStationData>())
    fun cachedStations() = cachedStations.value

    suspend fun refreshGasStations(): List<ShellStationData> {
        // Optionally provokes a failing request to simulate backend errors
        if (BuildConfig.FAKE_SHELL_ERRORS && Math.random() > 0.7) {
            // With FAKE_SHELL_ERRORS, about 30% of calls (random above 0.7) first fetch at
            // coordinate 500, outside the valid latitude range. Its unwrapped result is discarded,
            // so it can only change the outcome by throwing.
            gson.unwrap(stations.first().fetch(500.0, 500.0))
        }

        // This suspends until the location flow emits once.
        val locationData = location.flow().first()
        val latLng = LatLng(locationData.latitude, locationData.longitude)
        val data = gson.unwrap(stations.first()
            .fetch(latLng.latitude, latLng.longitude))
        // Each station gets its distance to the user's position. The cache is replaced before
        // returning, so cachedStations() then returns the same list.
        val result = data.data.asPresentationData().map { it.copy(distance = it.distanceTo(latLng)) }
        cachedStations.update { result }
        return cachedStations.value
    }

    private fun ShellStationData.distanceTo(other: LatLng): Float = latLng.distanceTo(other)

    suspend fun startPumping(
        vin: String,
        station: ShellStationData,
        pumpId: String
    ): PreparePumpForFuelingResponse {
        // A 20% fake error (random above 0.8) sends even an MCK VIN to the real backend.
        val fakeError = BuildConfig.FAKE_SHELL_ERRORS && Math.random() > 0.8
        if (vin.startsWith("MCK") && !fakeError) {
            delay(1000)
            return PreparePumpForFuelingResponse("MOCKED_TRANSACTION_ID", null)
        }

        val locationData = location.flow().first()

        // The request carries the user's position, not the station's.
        return gson.unwrap(fueling.first().startFueling(
            EnablePumpForFuelingRequest(
                siteCountry = station.siteCountry,
                latitude = locationData.latitude,
                longitude = locationData.longitude,
                stationId = station.id,
                pumpId = pumpId,
                vin = vin
            )
        ))
    }

    suspend fun stopPumping(transactionId: String) {
        val fakeError = BuildConfig.FAKE_SHELL_ERRORS && Math.random() > 0.7
        // This is the id the mocked startPumping returns, so mocked sessions never reach the
        // backend unless the 30% fake error fires.
        if (transactionId == "MOCKED_TRANSACTION_ID" && !fakeError) {
            delay(1000)
            return
        }

        // The body is read as a string only so it can be logged.
        val result = gson.unwrap(fueling.first().stopFueling(transactionId)).string()
        Log.verbose { result }
    }

    suspend fun finalizeTransaction() {
        val result = gson.unwrap(fueling.first().finalizeTransaction()).string()
        Log.verbose { result }
    }

    fun requestResync() {
        // If an ISA_STATE_SYNC without fueling status is published while awaitResult waits, that
        // call ends with SUCCESS.
        dispatch.publish(UiEvent.RequestIsaSync())
    }

    /**
     * Three dispatcher subscriptions are merged, each made on Cx.main, and first() takes whichever
     * result comes first. Completing then cancels the merge, and awaitClose dismisses every
     * subscription. A timeout event maps to TIMEOUT, and a payment result maps through toResult. A
     * state sync counts only when fuelingStatusDto is null and then means SUCCESS; syncs that
     * still carry a status are skipped.
     */
    suspend fun awaitResult(): ShellFuelingResult {
        val flows = arrayOf<Flow<ShellFuelingResult>>(
            callbackFlow {
                val subscription = dispatch.subscribe(S2ISA.ISA_DIGITAL_FUELING_TIMEOUT::class.java) {
                    trySend(it)
                }
                awaitClose { subscription.dismiss() }
            }.flowOn(Cx.main).map { ShellFuelingResult.TIMEOUT },
            callbackFlow {
                val subscription = dispatch.subscribe(S2ISA.ISA_DIGITAL_FUELING_PAYMENT_RESULT::class.java) {
                    trySend(it)
                }
                awaitClose { subscription.dismiss() }
            }.flowOn(Cx.main).map { it.toResult() },
            callbackFlow {
                val subscription = dispatch.subscribe(S2ISA.ISA_STATE_SYNC::class.java) {
                    trySend(it)
                }
                awaitClose { subscription.dismiss() }
            }.flowOn(Cx.main).filter {
                it.fuelingStatusDto == null
            }.map {
                ShellFuelingResult.SUCCESS
            }
        )

        return merge(*flows).first()
    }

    fun sendReport(state: ShellFuelingState) {
        // The report text is the state's toString output.
        dispatch.publish(UiEvent.ErrorReport(state.toString()))
    }
}
