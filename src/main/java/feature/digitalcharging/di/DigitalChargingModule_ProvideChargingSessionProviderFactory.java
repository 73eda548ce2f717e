/*
 * Builds a ChargingSessionProvider from three dependencies: the currently rented vehicle, the
 * rental state and the charging stations repository. Each is held as a Provider and resolved only
 * when get runs. get unwraps them in parameter order and forwards them to
 * provideChargingSessionProvider. That method delegates to DigitalChargingModule.INSTANCE and
 * rejects a null result. create does exactly what the public constructor does.
 */
package feature.digitalcharging.di;

import com.prironia.android.rentalapi.CurrentRentedVehicle;

import common.rental.RentalState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feature.digitalcharging.data.domain.providers.ChargingSessionProvider;
import feature.digitalcharging.data.repository.ChargingStationsRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DigitalChargingModule_ProvideChargingSessionProviderFactory implements Factory<ChargingSessionProvider> {
  // Providers are stored rather than instances, so none of the three dependencies is resolved
  // until a session provider is requested.
  private final Provider<CurrentRentedVehicle> currentRentedVehicleProvider;

  private final Provider<RentalState> rentalStateProvider;

  private final Provider<ChargingStationsRepository> repositoryProvider;

  public DigitalChargingModule_ProvideChargingSessionProviderFactory(
      Provider<CurrentRentedVehicle> currentRentedVehicleProvider,
      Provider<RentalState> rentalStateProvider,
      Provider<ChargingStationsRepository> repositoryProvider) {
    this.currentRentedVehicleProvider = currentRentedVehicleProvider;
    this.rentalStateProvider = rentalStateProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChargingSessionProvider get() {
    // Every call asks all three providers again and invokes the module method again; this class
    // keeps no result between calls.
    return provideChargingSessionProvider(currentRentedVehicleProvider.get(), rentalStateProvider.get(), repositoryProvider.get());
  }

  public static DigitalChargingModule_ProvideChargingSessionProviderFactory create(
      Provider<CurrentRentedVehicle> currentRentedVehicleProvider,
      Provider<RentalState> rentalStateProvider,
      Provider<ChargingStationsRepository> repositoryProvider) {
    return new DigitalChargingModule_ProvideChargingSessionProviderFactory(currentRentedVehicleProvider, rentalStateProvider, repositoryProvider);
  }

  public static ChargingSessionProvider provideChargingSessionProvider(
      CurrentRentedVehicle currentRentedVehicle, RentalState rentalState,
      ChargingStationsRepository repository) {
    // A null from the module method becomes a NullPointerException here instead of an injected
    // null.
    return Preconditions.checkNotNullFromProvides(DigitalChargingModule.INSTANCE.provideChargingSessionProvider(currentRentedVehicle, rentalState, repository));
  }
}
