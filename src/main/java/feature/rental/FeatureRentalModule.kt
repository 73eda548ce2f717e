/*
 * Dagger module that binds the rental feature's classes to shared interfaces. FeatureRentalState
 * is exposed as RentalState. One singleton CurrentRentedVehicleProvider backs both
 * CurrentRentedVehicle and a RentedVehicle adapter, so observing and acquiring the vehicle read
 * from the same provider. Four background pieces join the multibound Component set.
 */
package feature.rental

import com.prironia.android.rentalapi.CurrentRentedVehicle

import common.cow.vehicle.Vehicle
import common.di.Component
import common.rental.RentalState
import common.rental.RentedVehicle

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import feature.rental.start.StartRentalSupervisor

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Module
class FeatureRentalModule {

    @Provides
    @JvmName("providesRentalState\$rental_release")
    internal fun providesRentalState(state: FeatureRentalState): RentalState = state

    @Provides
    @Singleton
    @JvmName("provideCRV\$rental_release")
    internal fun provideCRV(provider: CurrentRentedVehicleProvider): CurrentRentedVehicle = provider

    @Provides
    @Singleton
    @JvmName("providesRentedVehicle\$rental_release")
    internal fun providesRentedVehicle(provider: CurrentRentedVehicleProvider): RentedVehicle = object : RentedVehicle {
        override fun observeCurrent(): Flow<Vehicle?> = provider.rentedVehicleFlow
        override fun acquireCurrent(): Vehicle? = provider.acquire()
    }

    @Provides
    @ElementsIntoSet
    @JvmName("providesComponents\$rental_release")
    internal fun providesComponents(
        periodicStateSync: PeriodicStateSync,
        rentalStatePersistence: RentalStatePersistence,
        rentalStateSync: FeatureRentalStateSync,
        startRentalSupervisor: StartRentalSupervisor
    ): Set<@JvmSuppressWildcards Component> = setOf(
            periodicStateSync,
            rentalStatePersistence,
            rentalStateSync,
            startRentalSupervisor,
    )
}
