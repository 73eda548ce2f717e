/*
 * Holds the current rental: the rented vehicle, the driver accounts, and whether a rental is
 * active. Every default stream is derived from rentedVehicle(), so an implementation only supplies
 * that flow. A Snapshot captures the state and restore puts it back.
 */
package common.rental

import common.cow.driver.Account
import common.cow.misc.IsaKeyCardHolderDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleCoreDto
import common.cow.vehicle.VehicleState
import common.cow.vehicle.VehicleStatusDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import lib.util.Dismissable

interface RentalState {
  val currentRentedVehicle: Vehicle
  val currentRentedVin: String
    get() = currentRentedVehicle.vin
  val currentRentedHw: String
    get() = currentRentedVehicle.hardwareVersion
  var driverAccounts: List<Account>
  /**
   * Vehicles without a key card holder status are skipped rather than emitted, so collectors see
   * only real holders.
   */
  fun cards(): Flow<UpdateCards> =
    rentedVehicle().mapNotNull { vehicle ->
      vehicle.isaKeyCardHolderStatus?.let { holder -> UpdateCards(holder) }
    }

  data class UpdateCards(val holder: IsaKeyCardHolderDto)

  fun rentedVehicle(): Flow<Vehicle>
  /**
   * A blank VIN is treated as "no rented vehicle" and becomes null.
   */
  fun rentedVehicleOrNull(): Flow<Vehicle?> = rentedVehicle().map { vehicle -> if (vehicle.vin.isBlank()) null else vehicle }
  /**
   * The leading "" gives collectors a value at once, and distinctUntilChanged drops repeats:
   * vehicles with VINs "", "A", "A" yield just "" then "A".
   */
  fun rentedVin(): Flow<String> = rentedVehicle().map { vehicle -> vehicle.vin }.onStart { emit("") }.distinctUntilChanged()
  fun onRentalUpdate(vehicleCoreData: VehicleCoreDto? = null, vehicleStatus: VehicleStatusDto? = null, isaKeyCardHolderDto: IsaKeyCardHolderDto? = null, rentalStartTimestamp: Long? = null, state: VehicleState? = null)
  fun onRentalUpdate(vehicleDetailsDto: IsaVehicleDetailsDto)
  fun clearRental()
  val isInRental: Boolean
  fun inRental(): Flow<Boolean>
  fun notifyInRental()
  fun subscribeInRental(onChange: (Boolean) -> Unit): Dismissable
  /**
   * Derived on each read from the current vehicle's state, with no separate flag kept.
   */
  val startRentalPending: Boolean
    get() = (currentRentedVehicle.state == VehicleState.SERVICE_INUSESTARTRENTALPENDING)
  fun restore(snapshot: Snapshot)
  /**
   * Each field is nullable, so a snapshot can omit any of the three parts.
   */
  data class Snapshot(val vehicle: Vehicle?, val inRental: Boolean?, val driverAccounts: List<Account>?)
  fun snapshot(): Snapshot
}
