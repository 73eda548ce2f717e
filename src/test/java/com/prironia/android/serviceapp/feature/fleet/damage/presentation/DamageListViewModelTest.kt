/*
 * Runs DamageListViewModel on a LocalFleetSession, switching online and cowAlive through the
 * session and reading the data state flow. Each test builds its own session and logs in again. The
 * last test also reads the back end through session.damages to confirm that a closed damage
 * reached it.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import android.app.Application
import com.prironia.android.serviceapp.feature.fleet.LocalFleetSession
import common.cow.CowAliveState.AliveState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The damages tab's rules the job test (DamagesTest) does not reach: offline or without the
 * vehicle server link, a user without a fleet account, the last damage closed from its card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DamageListViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = LocalFleetSession.useUnconfinedMain()

    @After
    fun tearDown() = LocalFleetSession.resetMain()

    /**
     * Waits at most 10 seconds for the first data value whose issuesState matches and returns that
     * state.
     */
    private suspend fun DamageListViewModel.await(predicate: (DamageIssuesState) -> Boolean) =
        withTimeout(10_000) { data.first { predicate(it.issuesState) } }.issuesState

    @Test
    fun nothingIsFetchedWhileOfflineOrWithoutTheCowLinkAndAllIsFetchedWhenBothAreBack() = runBlocking<Unit> {
        val session = LocalFleetSession(app)
        // Both switches are off before the view model is created, so it starts unable to fetch.
        session.online.value = false
        session.cowAlive.value = AliveState.Connecting
        val model = DamageListViewModel(session.damages, session.connectivity, session.cowAliveState)
        model.setCurrentVin("LOCALVIN000000002")

        model.fetchAllDamages()
        // An explicit fetch is refused while either condition fails, and the state stays Empty.
        assertFalse(model.data.value.canFetchData)
        assertEquals(DamageIssuesState.Empty, model.data.value.issuesState)

        session.online.value = true
        // Being online is not enough; the COW link must be Alive as well.
        assertFalse(model.data.value.canFetchData)
        session.cowAlive.value = AliveState.Alive
        // Once both hold, a fetch runs without another call and ends in Success.
        model.await { it is DamageIssuesState.Success }
    }

    @Test
    fun aUserWithoutFleetAccountIsOfferedToConnectOne() = runBlocking<Unit> {
        // Per the test name, this user has no fleet account on the local back end.
        val session = LocalFleetSession(app, "driver@example.com", "driver-pass")
        val model = DamageListViewModel(session.damages, session.connectivity, session.cowAliveState)

        model.setCurrentVin("LOCALVIN000000002")

        model.await { it == DamageIssuesState.OfferConnectAccountState }
    }

    @Test
    fun closingTheLastDamageLeavesTheListEmpty() = runBlocking<Unit> {
        val session = LocalFleetSession(app)
        val model = DamageListViewModel(session.damages, session.connectivity, session.cowAliveState)
        model.setCurrentVin("LOCALVIN000000003")
        model.await { it is DamageIssuesState.Success }

        // d-3001 is the only open damage of this vin, so removing it must leave the list Empty.
        model.removeDamage("LOCALVIN000000003", "d-3001")

        model.await { it == DamageIssuesState.Empty }
        // closed at the back end too
        assertEquals(emptyList<Any>(), session.damages.getOpenIssues("LOCALVIN000000003").first().data())
    }
}
