/*
 * Dagger module that merges every injected StopoverExecution into one singleton, which sends each
 * call to the first implementation that supports the vehicle.
 */
package core.vehicleaccess

import common.cow.vehicle.Vehicle
import common.rental.StopoverExecution
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StopoverExecutionModule {
    @Provides
    @Singleton
    @JvmName("providesStopoverExecution\$vehicles_release")
    internal fun providesStopoverExecution(
        implementations: Set<@JvmSuppressWildcards StopoverExecution>,
    ): StopoverExecution = object : StopoverExecution {
        // Reports support when at least one implementation supports the vehicle.
        override fun supportedBy(vehicle: Vehicle): Boolean = implementations.any { it.supportedBy(vehicle) }

        // If no implementation supports the vehicle, requireNotNull throws
        // IllegalArgumentException with an empty message; endStopover works the same way.
        override suspend fun startStopover(vehicle: Vehicle): Boolean =
            requireNotNull(implementations.find { it.supportedBy(vehicle) }) { "" }.startStopover(vehicle)

        override suspend fun endStopover(vehicle: Vehicle): Boolean =
            requireNotNull(implementations.find { it.supportedBy(vehicle) }) { "" }.endStopover(vehicle)
    }
}
