/*
 * Exercises BluetoothTokensRepository, persisted in QuickStorage, against a clock the test moves
 * by hand. It also covers BluetoothTokenUpdateSupervisor, which drops tokens when rental results
 * are published on a DirectDispatch. Each token is built for one BluetoothTokenUsage and its token
 * string names that usage, so assertions can tell which one came back.
 */
package com.prironia.android.hw43ble

import android.app.Application
import com.google.gson.Gson
import com.prironia.android.hw43ble.data.BluetoothTokenUsage
import com.prironia.android.rentalapi.CurrentRentedVehicle
import common.cow.error.CowAppErrorCategory
import common.cow.error.CowAppErrorDto
import common.cow.rental.BluetoothTokenDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleCoreDto
import common.di.Cx
import common.storage.QuickStorage
import feature.base.CowResponse
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import lib.util.Clock
import lib.util.Concurrency
import lib.util.CxDispatch
import lib.util.DirectDispatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BluetoothTokensRepositoryTest {

    private val vin = "WVWZZZ1JZ3W000003"
    /**
     * Epoch milliseconds read by the clock below; tests advance it to step across token end dates.
     */
    private var now = 1_000_000L
    private val clock = object : Clock() {
        override fun instant(): Instant = Instant.ofEpochMilli(now)
    }
    private lateinit var dispatch: DirectDispatch
    private lateinit var tokens: BluetoothTokensRepository

    @Before
    fun setUp() {
        // Unconfined main, so coroutines the repository or supervisor start on Cx.main run at once
        // on the test thread.
        Cx.main = Dispatchers.Unconfined
        dispatch = DirectDispatch(Concurrency())
        tokens = BluetoothTokensRepository(dispatch, QuickStorage(RuntimeEnvironment.getApplication(), Gson()), clock)
    }

    /**
     * Valid from the epoch until validUntil; the usage name is both the usage field and the suffix
     * of the token and key strings.
     */
    private fun token(usage: BluetoothTokenUsage, validUntil: Long) =
        BluetoothTokenDto(vin, "token-$usage", "key-$usage", Date(0), Date(validUntil), usage.name)

    @Test
    fun aTokenIsValidUpToItsLastMillisecondAndAnExpiredOneIsOnlyHandedOutUnchecked() {
        // SERVICE_DRIVE ends exactly at now (1,000,000) and EVA one millisecond later; at now both
        // count as valid, and getAnyToken returns SERVICE_DRIVE.
        tokens.putToken(token(BluetoothTokenUsage.SERVICE_DRIVE, validUntil = now))
        tokens.putToken(token(BluetoothTokenUsage.EVA, validUntil = now + 1))

        assertEquals("token-SERVICE_DRIVE", tokens.getAnyToken(vin)?.token)

        // At 1,000,001 SERVICE_DRIVE has expired: the checked lookup gives null, the unchecked one
        // still returns it, and EVA is the only valid token left.
        now += 1
        assertNull(tokens.getToken(vin, BluetoothTokenUsage.SERVICE_DRIVE))
        assertEquals("token-SERVICE_DRIVE", tokens.getToken(vin, BluetoothTokenUsage.SERVICE_DRIVE, checkValidity = false)?.token)
        assertEquals("token-EVA", tokens.getAnyToken(vin)?.token)

        // At 1,000,002 EVA has expired too, so no valid token remains.
        now += 1
        assertNull(tokens.getAnyToken(vin))
    }

    @Test
    fun aCleanEndOfRentalDropsTheRentalsTokensButKeepsEvaUntilEvaEnds() {
        val rented = Vehicle(VehicleCoreDto(vin = vin))
        // onCreate subscribes the supervisor to the dispatch; its rented vehicle has the same vin
        // as the stored tokens.
        BluetoothTokenUpdateSupervisor(
            tokens,
            object : CurrentRentedVehicle {
                override val rentedVehicleFlow = flowOf(rented)
                override fun acquire() = rented
            },
            CxDispatch(dispatch),
        ).onCreate()
        BluetoothTokenUsage.values().forEach { tokens.putToken(token(it, validUntil = Long.MAX_VALUE)) }
        fun held() = BluetoothTokenUsage.values().filter { tokens.getToken(vin, it) != null }

        // An end-rental result that carries an error leaves every token in place.
        dispatch.publish(CowResponse.EndRentalResult(listOf(CowAppErrorDto(CowAppErrorCategory.VEHICLE_FAILURE))))
        assertEquals(BluetoothTokenUsage.values().toList(), held())

        // A result without errors removes every token except EVA; only EndEvaSuccess for this vin
        // removes that one.
        dispatch.publish(CowResponse.EndRentalResult())
        assertEquals(listOf(BluetoothTokenUsage.EVA), held())

        dispatch.publish(CowResponse.EndEvaSuccess(vin))
        assertEquals(emptyList<BluetoothTokenUsage>(), held())
    }
}
