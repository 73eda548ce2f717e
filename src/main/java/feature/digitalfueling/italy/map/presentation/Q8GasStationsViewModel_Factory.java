/*
 * Supplies Q8GasStationsViewModel objects to Dagger. Three providers are held: the gas-station use
 * case, the user's location, and the currently rented vehicle. Each get() resolves all three and
 * passes them in constructor order to newInstance, which builds a fresh view model. Hilt reaches
 * this factory through the string key bound in Q8GasStationsViewModel_HiltModules.
 */
package feature.digitalfueling.italy.map.presentation;

import com.prironia.android.rentalapi.CurrentRentedVehicle;

import common.location.UserLocation;

import dagger.internal.Factory;

import feature.digitalfueling.italy.map.domain.usecase.Q8GasStationsUseCase;

import javax.inject.Provider;

public final class Q8GasStationsViewModel_Factory implements Factory<Q8GasStationsViewModel> {
  private final Provider<Q8GasStationsUseCase> q8GasStationsUseCaseProvider;

  private final Provider<UserLocation> userLocationProvider;

  private final Provider<CurrentRentedVehicle> rentedVehicleProvider;

  public Q8GasStationsViewModel_Factory(Provider<Q8GasStationsUseCase> q8GasStationsUseCaseProvider,
      Provider<UserLocation> userLocationProvider,
      Provider<CurrentRentedVehicle> rentedVehicleProvider) {
    this.q8GasStationsUseCaseProvider = q8GasStationsUseCaseProvider;
    this.userLocationProvider = userLocationProvider;
    this.rentedVehicleProvider = rentedVehicleProvider;
  }

  @Override
  public Q8GasStationsViewModel get() {
    // Argument order must match the view model constructor: use case, then location, then rented
    // vehicle. All three are resolved at the moment the view model is created.
    return newInstance(q8GasStationsUseCaseProvider.get(), userLocationProvider.get(), rentedVehicleProvider.get());
  }

  public static Q8GasStationsViewModel_Factory create(
      Provider<Q8GasStationsUseCase> q8GasStationsUseCaseProvider,
      Provider<UserLocation> userLocationProvider,
      Provider<CurrentRentedVehicle> rentedVehicleProvider) {
    return new Q8GasStationsViewModel_Factory(q8GasStationsUseCaseProvider, userLocationProvider, rentedVehicleProvider);
  }

  public static Q8GasStationsViewModel newInstance(Q8GasStationsUseCase q8GasStationsUseCase,
      UserLocation userLocation, CurrentRentedVehicle rentedVehicle) {
    // Static creation path for callers that already hold the three dependencies.
    return new Q8GasStationsViewModel(q8GasStationsUseCase, userLocation, rentedVehicle);
  }
}
