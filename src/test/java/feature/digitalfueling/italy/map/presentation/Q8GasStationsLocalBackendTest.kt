package feature.digitalfueling.italy.map.presentation

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.prironia.android.rentalapi.CurrentRentedVehicle
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleCoreDto
import feature.digitalfueling.FuelingTestSession
import feature.digitalfueling.italy.map.data.Q8GasStationsRepositoryImpl
import feature.digitalfueling.italy.map.domain.usecase.Q8GasStationsUseCase
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Q8 stations screen's model against the geo data replacement (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Q8GasStationsLocalBackendTest {

    private val session = FuelingTestSession().apply { standAt(45.4770, 9.1860) }
    private val vehicle = Vehicle(VehicleCoreDto(vin = "LOCALVIN000000003", fuelType = "DIESEL"))
    private val rented = object : CurrentRentedVehicle {
        override val rentedVehicleFlow = flowOf<Vehicle?>(vehicle)
        override fun acquire() = vehicle
    }
    private val model = Q8GasStationsViewModel(
        Q8GasStationsUseCase(Q8GasStationsRepositoryImpl(session.backend)),
        session.location,
        rented,
    )

    @Test
    fun theQ8StationsAreListedNearestFirstAndOneIsChosenForACode() {
        val states = mutableListOf<Q8GasStationsState>()
        model.viewModelScope.launch { model.state.collect { states += it } }
        session.awaitLooping { states.any { it is Q8GasStationsState.Success.ShowStations } }

        // Only the stations that take Q8 codes, by their Q8 station id.
        val stations = states.filterIsInstance<Q8GasStationsState.Success.ShowStations>().last().stations
        assertEquals(listOf("Q8-MI-0412", "Q8-MI-0418", "Q8-RM-0107"), stations.map { it.id })
        assertTrue(stations.first().distanceFromUser!! < 50)

        model.dispatch(Q8GasStationActions.ProceedWithTheSelectedGasStation("Q8-MI-0418"))
        session.awaitLooping { states.last() is Q8GasStationsState.Success.CanProceedToGenerateCode }
        val proceed = states.last() as Q8GasStationsState.Success.CanProceedToGenerateCode
        assertEquals("LOCALVIN000000003", proceed.vin)
        assertEquals("DIESEL", proceed.fuelType)
        assertEquals("Q8-MI-0418", proceed.stationId)
        assertEquals(45.4770, proceed.userLocation.latitude, 1e-6)
    }
}
