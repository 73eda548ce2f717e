package feature.digitalcharging

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import backend.LocalBackend
import com.google.android.gms.maps.model.LatLng
import com.prironia.android.rentalapi.CurrentRentedVehicle
import common.auth.Authentication
import common.auth.KeycloakApi
import common.auth.KeycloakStorage
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleCoreDto
import common.data.MemoryBlackboard
import common.di.Cx
import common.location.UserLocation
import common.network.Backend
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import common.rental.RentalState
import core.domain.CoreCurrentEnvironment
import core.domain.CoreDomainModule
import feature.digitalcharging.data.domain.providers.ChargingSessionProvider
import feature.digitalcharging.data.domain.providers.ChargingStationsProvider
import feature.digitalcharging.data.repository.ChargingStationsRepositoryImpl
import feature.digitalcharging.data.state.ChargingMapState
import feature.digitalcharging.data.state.DigitalChargingSessionState
import feature.digitalcharging.data.state.EndChargingState
import feature.digitalcharging.data.state.StartSessionState
import feature.digitalcharging.data.state.StationInfoState
import feature.digitalcharging.data.state.StatusPageState
import feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel
import feature.digitalcharging.presentation.viewmodel.StepsViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Digital charging (job 29) against the charging service replacement (stubs/backend): find the
 * stations near the user, pick a port on the steps screen (which starts the session), follow the
 * session status and end it, through the feature's own providers and view models.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DigitalChargingLocalBackendTest {

    private val blackboard = MemoryBlackboard()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var repository: ChargingStationsRepositoryImpl

    private val rented = Vehicle(vehicleCoreDto = VehicleCoreDto(vin = "WDD1760121J000001"))
    private val currentRentedVehicle = object : CurrentRentedVehicle {
        override val rentedVehicleFlow: Flow<Vehicle?> = MutableStateFlow(rented)
        override fun acquire(): Vehicle = rented
    }

    /** Only the vehicle stream is read, and only for sessions the back end reports as pending. */
    private val rentalState = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(RentalState::class.java)
    ) { _, method, _ ->
        if (method.name == "rentedVehicle") emptyFlow<Vehicle>() else throw UnsupportedOperationException(method.name)
    } as RentalState

    @Before
    fun signIn() = runBlocking {
        Cx.main = Dispatchers.Unconfined
        Cx.mainImmediate = Dispatchers.Unconfined
        LocalBackend.start()
        val environment = CoreCurrentEnvironment(blackboard, CoreDomainModule().providesEnvironments(app))
        val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo), app, environment)
        val storage = KeycloakStorage(blackboard, DirectDispatch(Concurrency()), Clock())
        storage.saveLogin(
            "service@example.com",
            KeycloakApi(backend, storage, environment, TestVersionInfo)
                .login(Authentication.Credentials("service@example.com", "service-pass"))
        )
        repository = ChargingStationsRepositoryImpl(backend)
    }

    @After
    fun restoreDispatchers() {
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main.immediate
    }

    @Test
    fun findStationsThenStartAndEndAChargingSession() = runBlocking {
        val stations = ChargingStationsProvider(repository)
        val sessions = ChargingSessionProvider(currentRentedVehicle, rentalState, repository)

        // The map: Berlin's stations, nearest to the map centre first, with the distance to the user.
        val map = stations.fetchChargingStations(1L, LatLng(52.5096, 13.3760), LatLng(52.5200, 13.4100)).last()
        val found = (map as ChargingMapState.Success).stations
        assertEquals(listOf("BER-0002", "BER-0001"), found.map { it.id })
        assertEquals(listOf(false, true), found.map { it.arePortsAvailable })
        assertTrue(found[1].distanceToUser in 150f..350f)

        // The steps: the chosen station's ports; picking a free one starts the session.
        val steps = StepsViewModel(
            SavedStateHandle(mapOf("stationId" to "BER-0001")), UserLocation(app), currentRentedVehicle, stations, sessions
        )
        val station = withTimeout(10_000) { steps.state.first { it.selectedStation != null } }.selectedStation!!
        assertEquals(listOf("BER-0001-1", "BER-0001-2"), station.ports.map { it.id })
        steps.onPortSelected(station.ports.first())
        val started = withTimeout(10_000) { steps.state.first { it.startSessionState != StartSessionState.Loading } }
        assertEquals(StartSessionState.Success, started.startSessionState)
        assertEquals("WDD1760121J000001", started.startChargingRequest.vin)

        // The port is taken now, and a second start is refused.
        val taken = (stations.fetchSingleChargingStation("BER-0001").last() as StationInfoState.Success).station!!
        assertEquals(listOf("CHARGING", "AVAILABLE"), taken.ports.map { it.status })
        assertTrue(sessions.startChargingSession(started.startChargingRequest).last() is StartSessionState.Error)

        // The status page sees the session charging; ending it frees the port, ending again finds none.
        val status = ChargingSessionViewModel(sessions)
        assertEquals(StatusPageState.Success, status.await { it.chargingStatusState != StatusPageState.Loading }.chargingStatusState)
        status.endSession()
        assertEquals(EndChargingState.Success, status.await { it.endChargingState !in listOf(EndChargingState.Idle, EndChargingState.Loading) }.endChargingState)
        status.endSession()
        assertEquals(EndChargingState.Error.NoActiveSession, status.await { it.endChargingState is EndChargingState.Error }.endChargingState)
    }

    /** This view model works on the main looper (its viewModelScope), which the test thread runs. */
    private fun ChargingSessionViewModel.await(condition: (DigitalChargingSessionState) -> Boolean): DigitalChargingSessionState {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition(state.value)) {
            check(System.currentTimeMillis() < deadline) { "no such state in time: ${state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state.value
    }
}
