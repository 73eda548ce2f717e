/*
 * Dagger bindings that supply ApolloFleetRepository for FleetRepository and VehicleQueryPipeline
 * for Vehicles, each scoped as a Singleton.
 */
package core.fleet

import core.fleet.data.ApolloFleetRepository
import core.fleet.data.FleetRepository
import core.vehicles.Vehicles
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class FleetModuleBinds {
    @Singleton
    @Binds
    internal abstract fun providesFleetRepository(
        it: ApolloFleetRepository
    ): FleetRepository

    @Singleton
    @Binds
    internal abstract fun providesVehicles(
        it: VehicleQueryPipeline
    ): Vehicles
}
