/*
 * Provides Dagger components and a FindVehicle that looks up vehicles by VIN through
 * CachedCowVehicles.
 */
package core.vehicles

import common.cow.misc.IsaVehicleDto
import common.di.Component
import common.vehicle.FindVehicle

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Module
class CoreVehiclesModule {

	@Provides
	@ElementsIntoSet
	fun providesComponents(
		isaVehicleDetailsBridge: IsaVehicleDetailsBridge,
		vehicleDetailsRepository: VehicleDetailsRepository,
	): Set<Component> {
		// Adds both objects to the shared Set<Component> multibinding without replacing entries
		// from other modules.
		return setOf(isaVehicleDetailsBridge, vehicleDetailsRepository)
	}

	@Provides
	@Singleton
	fun provideFindVehicle(
		it: CachedCowVehicles,
	): FindVehicle {
		val cachedCowVehicles = it
		// Exposes only the flow-based VIN lookup of CachedCowVehicles through the FindVehicle
		// interface.
		return object : FindVehicle {
			override fun byVin(vin: Vin): Flow<IsaVehicleDto?> {
				return cachedCowVehicles.findByVin(vin)
			}
		}
	}
}
