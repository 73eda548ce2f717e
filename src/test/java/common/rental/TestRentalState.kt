package common.rental

import common.cow.vehicle.Vehicle
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * A [RentalState] for tests (the app's own lives in feature/rental): the rented vehicle is
 * [rented], a blank vehicle when nothing is rented. Other members are not served.
 */
fun testRentalState(rented: MutableStateFlow<Vehicle>): RentalState =
    Proxy.newProxyInstance(RentalState::class.java.classLoader, arrayOf(RentalState::class.java)) { _, method, _ ->
        when (method.name) {
            "rentedVehicle" -> rented
            "rentedVehicleOrNull" -> rented.map { if (it.vin.isBlank()) null else it }
            "getCurrentRentedVehicle" -> rented.value
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RentalState
