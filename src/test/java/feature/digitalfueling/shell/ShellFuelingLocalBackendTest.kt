package feature.digitalfueling.shell

import android.app.Application
import android.content.Intent
import com.google.gson.Gson
import common.cow.digitalfueling.shell.DigitalFuelingRestoredState
import common.cow.digitalfueling.shell.FuelingStatusDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleCoreDto
import common.rental.RentalState
import common.storage.MetaPreferences
import common.ux.PersistentSettings
import common.ux.Screens
import core.cow.AuditReporting
import core.cow.S2ISA
import feature.digitalfueling.FuelingTestSession
import feature.digitalfueling.FuelingTestSettings
import feature.digitalfueling.IsaStateSyncDigitalFueling
import feature.digitalfueling.shell.model.ShellFuelingResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import lib.util.Clock
import lib.util.ui.Activities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Shell digital fueling through ShellFuelingModel and ShellFuelingLogic against the fueling
 * service replacement (stubs/backend), with the vehicle server's events on the app's dispatch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShellFuelingLocalBackendTest {

    private val session = FuelingTestSession().apply { standAt(52.5207, 13.4180) }
    private val gson = Gson()
    private val settings = FuelingTestSettings().apply { set(PersistentSettings.Toggle.ShellDfBlacklisting, true) }
    private val blacklist = ShellFuelingBlacklist(settings, MetaPreferences(session.app, gson), Clock())
    private val logic = ShellFuelingLogic(session.backend, gson, session.location, session.dispatch)
    private val launched = mutableListOf<Screens.Target>()
    private val screens = object : Screens {
        override fun intentFor(target: Screens.Target) = Intent()
        override fun launch(target: Screens.Target) { launched += target }
        override fun launchForResult(target: Screens.Target, requestCode: Int) { launched += target }
    }
    private val sync = IsaStateSyncDigitalFueling(session.dispatch, blacklist, Activities(session.app), screens)
    private val rentalState = object : RentalState by unused() {
        override fun rentedVehicle() = flowOf(Vehicle(VehicleCoreDto(vin = VIN, hardwareVersion = "HW43", fuelType = "PETROL")))
    }
    private val model = ShellFuelingModel(rentalState, sync, gson, logic, blacklist, AuditReporting(session.dispatch), settings)

    @After
    fun closeOpenTransaction() {
        runCatching { runBlocking { logic.finalizeTransaction() } }
    }

    private fun fuelAtPump(pump: String): ShellStationData {
        model.init(null)
        session.awaitLooping { model.data.value.stations.isNotEmpty() }
        val nearest = model.data.value.stations.first()
        model.selectFromList(nearest)
        model.startFueling(nearest, pump)
        session.awaitLooping { !model.data.value.loading }
        return nearest
    }

    private fun awaitEffect(): ShellFuelingEffect {
        var effect: ShellFuelingEffect? = null
        session.awaitLooping { effect = model.channel<ShellFuelingEffect>("screen").tryReceive().getOrNull(); effect != null }
        return effect!!
    }

    @Test
    fun fuelingAtTheNearestShellStationIsPaidAndShowsSuccess() {
        val station = fuelAtPump("2")

        // Stations within reach, nearest first, with their distance from the device.
        assertEquals(listOf("DE-SHELL-10001", "DE-SHELL-10002", "DE-SHELL-10003"), model.data.value.stations.map { it.id })
        assertTrue(station.distance < 50f)
        val state = model.data.value
        assertEquals(ShellFuelingStep.STEP_3_FUELING, state.step)
        assertEquals("2", state.fueling?.pumpNumber)
        assertEquals("DE-SHELL-10001", state.fueling?.stationId)
        assertEquals("PETROL", state.fueling?.fuelType)

        model.finalizeTransaction()
        assertEquals(ShellFuelingEffect.ShowResult(ShellFuelingResult.SUCCESS), awaitEffect())
    }

    @Test
    fun aPumpWithoutDigitalPaymentIsRefusedWithTheServicesCode() {
        fuelAtPump("6")

        val state = model.data.value
        assertEquals(ShellFuelingStep.STEP_2_ENTER_PUMP_NUMBER, state.step)
        assertNull(state.fueling)
        assertEquals("0000020", state.error?.dto?.code)
    }

    @Test
    fun theVehicleServersEventsEndTheWait() {
        fuelAtPump("3")
        val timedOut = model.data.value.fueling!!.transactionId
        session.dispatch.publish(S2ISA.ISA_DIGITAL_FUELING_TIMEOUT)
        session.awaitLooping { model.data.value.step == ShellFuelingStep.STEP_2_ENTER_PUMP_NUMBER }
        // A pump timeout drops the fueling and asks for the pump again.
        assertNull(model.data.value.fueling)
        assertEquals("1000001", model.data.value.error?.dto?.code)
        // As the service does with a timed-out pump.
        runBlocking { logic.stopPumping(timedOut) }

        model.startFueling(model.data.value.selected!!, "4")
        session.awaitLooping { model.data.value.step == ShellFuelingStep.STEP_3_FUELING }
        // A result the app does not know counts as failed.
        session.dispatch.publish(S2ISA.ISA_DIGITAL_FUELING_PAYMENT_RESULT("DECLINED"))
        assertEquals(ShellFuelingEffect.ShowResult(ShellFuelingResult.FAILED), awaitEffect())
    }

    @Test
    fun aTransactionThatCannotBeStoppedIsBlacklistedOnCancelAndNotResumed() {
        val station = fuelAtPump("1")
        val transactionId = model.data.value.fueling!!.transactionId
        sync.onCreate()

        // The service settles the transaction meanwhile, so stopping it is refused.
        runBlocking { logic.finalizeTransaction() }
        model.stopFueling()
        session.awaitLooping { model.data.value.error != null }
        val error = model.data.value.error!!
        assertEquals("0000008", error.dto.code)
        assertEquals(CancelMode.BlacklistOnCancel, error.cancel)

        model.onErrorCancel(error.cancel)
        assertEquals(ShellFuelingEffect.Finish, awaitEffect())
        assertTrue(blacklist.isBlacklisted(transactionId))

        // A state sync still naming the blacklisted transaction opens nothing; another one opens
        // the Shell flow where it stands.
        session.dispatch.publish(stateSync(FuelingStatusDto("Shell", transactionId, "1", station.id)))
        assertEquals(emptyList<Screens.Target>(), launched)
        session.dispatch.publish(stateSync(FuelingStatusDto("Shell", "other-transaction", "5", station.id)))
        assertEquals(
            listOf(Screens.Target.DigitalFueling(VIN, "HW43", Screens.Target.DigitalFueling.Type.Shell,
                DigitalFuelingRestoredState("Shell", "other-transaction", "5", station.id, "PETROL"))),
            launched,
        )
    }

    private fun stateSync(fueling: FuelingStatusDto) = S2ISA.ISA_STATE_SYNC(
        fuelingStatusDto = fueling,
        rentedVehicle = VIN,
        vehicleCoreData = VehicleCoreDto(vin = VIN, hardwareVersion = "HW43", fuelType = "PETROL"),
    )

    private companion object {
        const val VIN = "LOCALVIN000000001"

        inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T
    }
}
