/*
 * Runs CarvalooEventsViewModel on a LocalFleetSession, so its loads and status changes go to the
 * local back end. The test reads the view model's state flow until the expected state appears.
 * Main dispatchers are swapped to unconfined before each test and restored after it.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation

import android.app.Application
import com.prironia.android.serviceapp.feature.fleet.LocalFleetSession
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooEventStatus
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooEventsState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A vehicle's Carvaloo sensor events and their review status, against the damage service replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarvalooEventsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = LocalFleetSession.useUnconfinedMain()

    @After
    fun tearDown() = LocalFleetSession.resetMain()

    /**
     * Waits at most 10 seconds for the first state whose carvalooEventsState matches and returns
     * that inner state; a timeout fails the test with TimeoutCancellationException.
     */
    private suspend fun CarvalooEventsViewModel.await(predicate: (CarvalooEventsState) -> Boolean) =
        withTimeout(10_000) { state.first { predicate(it.carvalooEventsState) } }.carvalooEventsState

    @Test
    fun theEventsOfAVehicleAreListedAndANewOneIsReviewed() = runBlocking<Unit> {
        val session = LocalFleetSession(app)
        val model = CarvalooEventsViewModel(session.carvaloo, session.connectivity, session.cowAliveState)

        // Setting the vin alone starts the first load; nothing else is called before Success is
        // awaited.
        model.setCurrentVin("LOCALVIN000000001")

        val events = (model.await { it is CarvalooEventsState.Success } as CarvalooEventsState.Success).list
        // The back end's events for this vin, in this order; the first one is still NEW.
        assertEquals(listOf("cv-1001", "cv-1002"), events.map { it.eventId })
        val new = events.first()
        assertEquals(CarvalooEventStatus.NEW, CarvalooEventStatus.fromName(new.additionalInfo.status))
        assertEquals("Alexanderplatz 1", new.address.street)

        // Moves the event to READY_FOR_CLAIMS_REVIEW; the view model then reports Updated with the
        // changed event.
        model.changeCarvalooEventStatus(new, CarvalooEventStatus.READY_FOR_CLAIMS_REVIEW)

        val updated = (model.await { it is CarvalooEventsState.Updated } as CarvalooEventsState.Updated).event
        assertEquals("cv-1001", updated.eventId)
        assertEquals("READY_FOR_CLAIMS_REVIEW", updated.additionalInfo.status)
        // the screen fetches the list again after an update: the change has stayed
        model.getCarvalooEvents()
        // The state is Updated at this point, so this waits for the new Success that the refetch
        // produces.
        val again = (model.await { it is CarvalooEventsState.Success } as CarvalooEventsState.Success).list
        assertEquals("READY_FOR_CLAIMS_REVIEW", again.first { it.eventId == "cv-1001" }.additionalInfo.status)
    }
}
