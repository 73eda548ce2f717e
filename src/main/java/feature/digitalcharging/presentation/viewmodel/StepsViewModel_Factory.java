/*
 * Creates StepsViewModel from a SavedStateHandle, the user location, the current rented vehicle,
 * and both the charging stations and charging session providers. The five Providers are stored at
 * construction and unwrapped together in get, then passed to newInstance in the constructor's
 * order. The SavedStateHandle comes through a provider like the others, so each get receives
 * whatever handle that binding supplies at that moment. This class caches nothing.
 */
package feature.digitalcharging.presentation.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.prironia.android.rentalapi.CurrentRentedVehicle;

import common.location.UserLocation;

import dagger.internal.Factory;

import feature.digitalcharging.data.domain.providers.ChargingSessionProvider;
import feature.digitalcharging.data.domain.providers.ChargingStationsProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StepsViewModel_Factory implements Factory<StepsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserLocation> userLocationProvider;

  private final Provider<CurrentRentedVehicle> currentRentedVehicleProvider;

  private final Provider<ChargingStationsProvider> chargingStationsProvider;

  private final Provider<ChargingSessionProvider> chargingSessionProvider;

  public StepsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserLocation> userLocationProvider,
      Provider<CurrentRentedVehicle> currentRentedVehicleProvider,
      Provider<ChargingStationsProvider> chargingStationsProvider,
      Provider<ChargingSessionProvider> chargingSessionProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userLocationProvider = userLocationProvider;
    this.currentRentedVehicleProvider = currentRentedVehicleProvider;
    this.chargingStationsProvider = chargingStationsProvider;
    this.chargingSessionProvider = chargingSessionProvider;
  }

  @Override
  public StepsViewModel get() {
    // Each get call unwraps one level only: chargingStationsProvider.get() yields the
    // ChargingStationsProvider domain object, not another javax Provider, and likewise for
    // chargingSessionProvider.
    return newInstance(savedStateHandleProvider.get(), userLocationProvider.get(), currentRentedVehicleProvider.get(), chargingStationsProvider.get(), chargingSessionProvider.get());
  }

  public static StepsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserLocation> userLocationProvider,
      Provider<CurrentRentedVehicle> currentRentedVehicleProvider,
      Provider<ChargingStationsProvider> chargingStationsProvider,
      Provider<ChargingSessionProvider> chargingSessionProvider) {
    return new StepsViewModel_Factory(savedStateHandleProvider, userLocationProvider, currentRentedVehicleProvider, chargingStationsProvider, chargingSessionProvider);
  }

  // newInstance forwards the five values straight to the constructor, so callers that already hold
  // the dependencies can build a StepsViewModel without providers.
  public static StepsViewModel newInstance(SavedStateHandle savedStateHandle,
      UserLocation userLocationProvider, CurrentRentedVehicle currentRentedVehicle,
      ChargingStationsProvider chargingStationsProvider,
      ChargingSessionProvider chargingSessionProvider) {
    return new StepsViewModel(savedStateHandle, userLocationProvider, currentRentedVehicle, chargingStationsProvider, chargingSessionProvider);
  }
}
