/*
 * Tests whether a vehicle supports stopovers, and suspends to start or end one, returning a
 * Boolean.
 */
package common.rental

import common.cow.vehicle.Vehicle

interface StopoverExecution {
  fun supportedBy(vehicle: Vehicle): Boolean
  suspend fun startStopover(vehicle: Vehicle): Boolean
  suspend fun endStopover(vehicle: Vehicle): Boolean
}
