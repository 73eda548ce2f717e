/*
 * Creates ChargingMapViewModel instances from five dependencies: the persistent blackboard, the
 * charging stations provider, the user location, the current rented vehicle and connectivity. Each
 * is held as a Provider and resolved only inside get. get passes them to newInstance in the
 * constructor's parameter order. Because newInstance calls the constructor directly, it can build
 * a view model from ready-made dependencies without any providers.
 */
package feature.digitalcharging.presentation.viewmodel;

import com.prironia.android.rentalapi.CurrentRentedVehicle;

import common.data.PersistentBlackboard;
import common.location.UserLocation;
import common.net.Connectivity;

import dagger.internal.Factory;

import feature.digitalcharging.data.domain.providers.ChargingStationsProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChargingMapViewModel_Factory implements Factory<ChargingMapViewModel> {
  // All five fields are set once in the constructor and never reassigned, so the same providers
  // serve every get.
  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<ChargingStationsProvider> chargingStationsProvider;

  private final Provider<UserLocation> userLocationProvider;

  private final Provider<CurrentRentedVehicle> currentRentedVehicleProvider;

  private final Provider<Connectivity> connectivityProvider;

  public ChargingMapViewModel_Factory(Provider<PersistentBlackboard> blackboardProvider,
      Provider<ChargingStationsProvider> chargingStationsProvider,
      Provider<UserLocation> userLocationProvider,
      Provider<CurrentRentedVehicle> currentRentedVehicleProvider,
      Provider<Connectivity> connectivityProvider) {
    this.blackboardProvider = blackboardProvider;
    this.chargingStationsProvider = chargingStationsProvider;
    this.userLocationProvider = userLocationProvider;
    this.currentRentedVehicleProvider = currentRentedVehicleProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public ChargingMapViewModel get() {
    // Every get builds a new view model with freshly requested dependencies. The five parameter
    // types all differ, so putting arguments in the wrong order fails to compile rather than
    // passing a value into the wrong slot.
    return newInstance(blackboardProvider.get(), chargingStationsProvider.get(), userLocationProvider.get(), currentRentedVehicleProvider.get(), connectivityProvider.get());
  }

  public static ChargingMapViewModel_Factory create(
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<ChargingStationsProvider> chargingStationsProvider,
      Provider<UserLocation> userLocationProvider,
      Provider<CurrentRentedVehicle> currentRentedVehicleProvider,
      Provider<Connectivity> connectivityProvider) {
    return new ChargingMapViewModel_Factory(blackboardProvider, chargingStationsProvider, userLocationProvider, currentRentedVehicleProvider, connectivityProvider);
  }

  // No injection happens here; the five values go unchanged into the ChargingMapViewModel
  // constructor.
  public static ChargingMapViewModel newInstance(PersistentBlackboard blackboard,
      ChargingStationsProvider chargingStationsProvider, UserLocation userLocationProvider,
      CurrentRentedVehicle currentRentedVehicle, Connectivity connectivity) {
    return new ChargingMapViewModel(blackboard, chargingStationsProvider, userLocationProvider, currentRentedVehicle, connectivity);
  }
}
