package feature.map

import android.app.Application
import com.prironia.android.base.model.gson.parking.ParkingSpot
import common.cow.misc.IsaOperationState
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard
import common.network.Backend
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import common.ux.PersistentSettings
import common.ux.Tracking
import core.domain.CoreCurrentEnvironment
import core.domain.CoreDomainModule
import core.vehicles.VehicleData
import feature.map.legacy.ClusteredParkingSpot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import lib.util.Clock
import lib.util.Dismissable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The map's markers (job 22): vehicles at a parking spot are clustered there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapMarkersTest {

    private val app = RuntimeEnvironment.getApplication()
    /** The repository only listens for location and environment changes, which never come here. */
    private val blackboard = object : PersistentBlackboard by MemoryBlackboard() {
        // Every subscription returns a handle whose dismiss does nothing, so no listener is ever
        // called; all other members delegate to MemoryBlackboard.
        override fun <T> subscribe(key: PersistentBlackboard.Key<T>, onChange: (T) -> Unit) = object : Dismissable {
            override fun dismiss() = Unit
        }
    }
    private val tracking = object : Tracking {
        // Tracking is off, and both track overloads discard their argument.
        override var enabled = false
        override fun track(event: Tracking.Event) = Unit
        override fun track(timing: Tracking.Timing) = Unit
    }

    /** The settings the markers read: toggles only; gas stations and empty spots stay off. */
    private val settings = object : PersistentSettings {
        // Each toggle gets its own MutableStateFlow on first use by get, set or flow. All three
        // then share one value, so a set is seen by later gets and by collectors.
        val toggles = mutableMapOf<PersistentSettings.Toggle, MutableStateFlow<Boolean>>()
        private fun toggle(toggle: PersistentSettings.Toggle) = toggles.getOrPut(toggle) { MutableStateFlow(false) }
        override fun get(toggle: PersistentSettings.Toggle) = toggle(toggle).value
        override fun set(toggle: PersistentSettings.Toggle, value: Boolean) { toggle(toggle).value = value }
        override fun flow(toggle: PersistentSettings.Toggle): Flow<Boolean> = toggle(toggle)
        // Nothing else changes: flow() gives an empty flow, and get(key) gives null for any key.
        override fun flow(): Flow<String> = flowOf()
        override fun get(key: String): Any? = null
        override var darkMode = PersistentSettings.DarkMode.System
        override var distanceUnit = PersistentSettings.DistanceUnit.Kilometers
        override var featureToggles = emptySet<String>()
        override var mapType = PersistentSettings.MapType.Normal
    }

    /**
     * Real Clock and Backend instances fill the constructors, but the test only calls mergeSpots.
     */
    private val markers = MapMarkers(
        settings,
        MapRepository(
            Clock(),
            Backend(blackboard, UserAgentInterceptor(TestVersionInfo), app,
                CoreCurrentEnvironment(blackboard, CoreDomainModule().providesEnvironments(app))),
            blackboard,
            tracking
        ),
        app,
        tracking
    )

    /**
     * Vehicles default to fleet managed and GREEN. Plate and code are built from the VIN, so each
     * vehicle differs from the others.
     */
    private fun vehicle(vin: String, latitude: Double?, longitude: Double?, state: IsaOperationState? = IsaOperationState.GREEN) =
        VehicleData(fmm = true, plate = "B-$vin", vin = vin, vehicleCode = "code-$vin",
            latitude = latitude, longitude = longitude, operationState = state)

    @Test
    fun vehiclesAtAParkingSpotAreClusteredThere() {
        val parked = vehicle("WVW1", 52.52, 13.40)
        val loose = vehicle("WVW2", 52.51, 13.38)
        // taken has the same coordinates as parked, so parked belongs to it. empty matches no
        // vehicle's coordinates.
        val taken = ParkingSpot(latitude = 52.52, longitude = 13.40, name = "Mitte", capacity = 4)
        val empty = ParkingSpot(latitude = 52.50, longitude = 13.30, name = "West", capacity = 2)

        val merged = markers.mergeSpots(
            MapMarkers.Items(vehicles = listOf(parked, loose), stations = emptyList(), spots = listOf(taken, empty))
        )

        // A clustered vehicle leaves the vehicle list; loose remains there alone.
        assertEquals(listOf(loose), merged.vehicles)
        assertEquals(listOf(ClusteredParkingSpot(taken, listOf(parked))), merged.parkings)
        // A spot with no vehicle at it stays in spots, not in parkings.
        assertEquals(listOf(empty), merged.spots)
    }
}
