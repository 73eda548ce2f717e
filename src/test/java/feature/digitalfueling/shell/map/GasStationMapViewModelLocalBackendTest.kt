package feature.digitalfueling.shell.map

import android.app.Application
import android.location.Location
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import feature.digitalfueling.FuelingTestSession
import feature.digitalfueling.shell.ShellFuelingLogic
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Picking a Shell station on the map: the stations the fueling logic loaded from the replacement (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GasStationMapViewModelLocalBackendTest {

    private val session = FuelingTestSession().apply { standAt(53.5450, 10.0140) }
    private val logic = ShellFuelingLogic(session.backend, Gson(), session.location, session.dispatch)

    @Test
    fun theMapShowsTheLoadedStationsAndPicksTheTappedOne() {
        var loaded = false
        val model = GasStationMapViewModel(logic)
        model.viewModelScope.launch { logic.refreshGasStations(); loaded = true }
        session.awaitLooping { loaded }
        val states = mutableListOf<GasStationMapState>()
        model.viewModelScope.launch { model.state.collect { states += it } }

        // Repeated until the state's collector (on the IO dispatcher) has subscribed to the events.
        session.awaitLooping {
            model.dispatch(GasStationMapEvent.FetchNearbyStations(Location("gps")))
            states.isNotEmpty()
        }
        val shown = (states.last() as GasStationMapState.ShowStations).stations
        assertEquals(listOf("DE-SHELL-20001"), shown.map { it.id })

        model.dispatch(GasStationMapEvent.MarkerClickEvent("DE-SHELL-20001"))
        session.awaitLooping { states.last() is GasStationMapState.SelectStation }
        assertEquals(GasStationMapState.SelectStation(shown.single()), states.last())
    }
}
