package feature.digitalfueling.RequestCode.presentation

import android.app.Application
import android.location.Location
import android.os.Looper
import androidx.lifecycle.viewModelScope
import common.cow.digitalfueling.q8.PaymentCodeStatus
import core.cow.S2ISA
import feature.digitalfueling.FuelingTestSession
import feature.digitalfueling.RequestCode.data.Q8CodeRepositoryImpl
import feature.digitalfueling.RequestCode.domain.usecase.Q8CodeUsecase
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuellingState
import feature.digitalfueling.italy.data.DigitalFuellingWithQ8ResponseImpl
import kotlinx.coroutines.launch
import lib.util.CxDispatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Q8 payment code screen's model against the payment-code replacement (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Q8RequestCodeLocalBackendTest {

    private val session = FuelingTestSession()
    private val model = Q8RequestCodeViewModel(
        Q8CodeUsecase(DigitalFuellingWithQ8ResponseImpl(CxDispatch(session.dispatch)), Q8CodeRepositoryImpl(session.backend))
    )
    private val states = mutableListOf<Q8CodeFuellingState>()

    private fun requestCodeStandingAt(latitude: Double, longitude: Double) {
        model.viewModelScope.launch { model.state.collect { states += it } }
        shadowOf(Looper.getMainLooper()).idle()
        val location = Location("gps").apply { this.latitude = latitude; this.longitude = longitude; accuracy = 8f }
        model.dispatch(Q8CodeFuelingActions.RequestCode("Q8-MI-0412", location, VIN))
    }

    @Test
    fun aCodeIsShownWithItsTimeLeftUntilItIsUsedAtThePump() {
        requestCodeStandingAt(45.4772, 9.1858)
        session.awaitLooping { states.any { it is Q8CodeFuellingState.Success.UpdateTimer } }

        assertEquals(Q8CodeFuellingState.Loading, states.first())
        val code = states.filterIsInstance<Q8CodeFuellingState.Success.ShowCode>().single().response
        assertTrue(code.paymentCode.matches(Regex("\\d{8}")))
        val timer = states.last() as Q8CodeFuellingState.Success.UpdateTimer
        assertTrue(timer.remainingTime, timer.remainingTime in setOf("05:00", "04:59", "04:58"))

        // Back on the screen: the service still has the code as created, so nothing changes.
        model.dispatch(Q8CodeFuelingActions.RequestCodeStatus)
        val asked = System.currentTimeMillis()
        session.awaitLooping { System.currentTimeMillis() - asked > 1000 }
        assertTrue(states.last() is Q8CodeFuellingState.Success)

        // The vehicle server reports the code used at the pump.
        session.dispatch.publish(
            S2ISA.ISA_Q8_DIGITAL_FUELING_STATUS_UPDATE(code.authPartnerCode, code.paymentCode, PaymentCodeStatus.USED)
        )
        session.awaitLooping { states.last() == Q8CodeFuellingState.Done }
    }

    @Test
    fun noCodeIsGivenAwayFromTheStation() {
        requestCodeStandingAt(41.8955, 12.4823)
        session.awaitLooping { states.last() is Q8CodeFuellingState.Failure }
        assertEquals(Q8CodeFuellingState.Failure.UserTooFar, states.last())
    }

    private companion object {
        const val VIN = "LOCALVIN000000003"
    }
}
