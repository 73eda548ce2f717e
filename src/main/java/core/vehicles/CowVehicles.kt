package core.vehicles

import common.cow.misc.IsaVehicleDto

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * The callback form of findByVin returns a Job so callers can cancel a pending lookup. The Flow
 * form and byVin return their results directly: byVin answers at once and the Flow emits.
 */
interface CowVehicles {
	/**
	 * Retrieves a flow that emits a list of `IsaVehicleDto` instances and updates with change
	 * @return A flow of the current list of `IsaVehicleDto` instances and their updates
	 */
	fun flow(): Flow<List<IsaVehicleDto>>

	/**
	 * Retrieves a snapshot of the current list of cowVehicles.
	 *
	 * This does not update, when changes happen by other parties, aka the backend.
	 * Use [flow] for updates
	 */
	fun acquire(): List<IsaVehicleDto>?

	/**
	 * Finds a vehicle by its VIN at the cows.
	 *
	 * @param vin The VIN number to search for.
	 */
	fun findByVin(vin: Vin, callback: (IsaVehicleDto?) -> Unit): Job

	/**
	 * Finds a vehicle by its VIN at the cow vehicles in cache.
	 *
	 * @param vin The VIN of the vehicle to search for.
	 * @return A Flow that emits the found IsaVehicleDto or null if no match is found.
	 */
	fun findByVin(vin: Vin): Flow<IsaVehicleDto?>

	/**
	 * Finds a vehicle by its VIN in the list of cow vehicles. This method searches for a vehicle with the given VIN
	 * and returns it if found. If no vehicle with the specified VIN is found, the method returns null.
	 *
	 * @param vin The VIN of the vehicle to search for.
	 * @return The found IsaVehicleDto or null if no match is found.
	 */
	fun byVin(vin: Vin): IsaVehicleDto?

	fun refresh()
}
