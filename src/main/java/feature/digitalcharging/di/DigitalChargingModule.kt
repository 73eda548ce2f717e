/*
 * Wires the digital charging feature into Dagger, with each of the four bindings scoped as
 * @Singleton. Charging locations are built over the persistent blackboard and the stations
 * repository over the backend. That one repository is then passed to both the session provider and
 * the stations provider, so they share the same instance.
 */
package feature.digitalcharging.di

import com.prironia.android.rentalapi.CurrentRentedVehicle

import common.data.PersistentBlackboard
import common.network.Backend
import common.rental.RentalState

import dagger.Module
import dagger.Provides

import feature.digitalcharging.data.domain.location.ChargingLocations
import feature.digitalcharging.data.domain.location.ChargingLocationsImpl
import feature.digitalcharging.data.domain.providers.ChargingSessionProvider
import feature.digitalcharging.data.domain.providers.ChargingStationsProvider
import feature.digitalcharging.data.repository.ChargingStationsRepository
import feature.digitalcharging.data.repository.ChargingStationsRepositoryImpl

import javax.inject.Singleton

/**
 * Declared as an object, so Dagger can call the provider functions without creating a module
 * instance.
 */
@Module
object DigitalChargingModule {

    @Provides
    @Singleton
    fun provideChargingLocations(blackboard: PersistentBlackboard): ChargingLocations {
        return ChargingLocationsImpl(
            blackboard = blackboard
        )
    }

    @Provides
    @Singleton
    fun provideChargingStationsRepository(backend: Backend): ChargingStationsRepository =
        ChargingStationsRepositoryImpl(backend)

    @Provides
    @Singleton
    fun provideChargingSessionProvider(
        currentRentedVehicle: CurrentRentedVehicle,
        rentalState: RentalState,
        repository: ChargingStationsRepository,
    ): ChargingSessionProvider {
        return ChargingSessionProvider(
            currentRentedVehicle,
            rentalState,
            repository
        )
    }

    @Provides
    @Singleton
    fun provideGetChargingStationsListUseCase(
        repository: ChargingStationsRepository
    ) = ChargingStationsProvider(repository)
}
