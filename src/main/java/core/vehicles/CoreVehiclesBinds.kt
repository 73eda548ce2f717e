/*
 * Binds CowVehicles to one shared CachedCowVehicles instance through Dagger.
 */
package core.vehicles

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class CoreVehiclesBinds {
	@Binds
	@Singleton
	internal abstract fun bindsCowVehicles(cachedCowVehicles: CachedCowVehicles): CowVehicles
}
