/*
 * Exposes the current vehicle, or null, as a one-off read and as a flow.
 */
package common.rental

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.Flow

interface RentedVehicle {
  fun acquireCurrent(): Vehicle?
  fun observeCurrent(): Flow<Vehicle?>
}
