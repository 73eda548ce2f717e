/*
 * Builds an EndRentalViewModel from six dependencies: the criteria flow, the end-rental execution,
 * the rented vehicle, persistent settings, a dispatch and a BLE vehicle-status use case. get
 * resolves every provider at call time and passes the values in constructor order to newInstance.
 * Because EndRentalCriteriaFlow and EndRentalExecution come from providers, each view model gets
 * whatever instances those bindings yield, possibly ones built by their own factories.
 */
package feature.rental.end;

import com.prironia.android.rentalapi.CurrentRentedVehicle;

import common.ux.PersistentSettings;

import dagger.internal.Factory;

import feature.rental.end.bleSync.ObserveBleVehicleStatusUseCase;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class EndRentalViewModel_Factory implements Factory<EndRentalViewModel> {
  /**
   * Supplies the criteria flow that newInstance passes as erc.
   */
  private final Provider<EndRentalCriteriaFlow> ercProvider;

  private final Provider<EndRentalExecution> endRentalProvider;

  private final Provider<CurrentRentedVehicle> vehicleProvider;

  private final Provider<PersistentSettings> settingsProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<ObserveBleVehicleStatusUseCase> observeBleVehicleStatusProvider;

  public EndRentalViewModel_Factory(Provider<EndRentalCriteriaFlow> ercProvider,
      Provider<EndRentalExecution> endRentalProvider,
      Provider<CurrentRentedVehicle> vehicleProvider, Provider<PersistentSettings> settingsProvider,
      Provider<DirectDispatch> dispatchProvider,
      Provider<ObserveBleVehicleStatusUseCase> observeBleVehicleStatusProvider) {
    this.ercProvider = ercProvider;
    this.endRentalProvider = endRentalProvider;
    this.vehicleProvider = vehicleProvider;
    this.settingsProvider = settingsProvider;
    this.dispatchProvider = dispatchProvider;
    this.observeBleVehicleStatusProvider = observeBleVehicleStatusProvider;
  }

  @Override
  public EndRentalViewModel get() {
    // Every provider is queried on each call, so two view models can receive different dependency
    // instances unless a provider is scoped.
    return newInstance(ercProvider.get(), endRentalProvider.get(), vehicleProvider.get(), settingsProvider.get(), dispatchProvider.get(), observeBleVehicleStatusProvider.get());
  }

  public static EndRentalViewModel_Factory create(Provider<EndRentalCriteriaFlow> ercProvider,
      Provider<EndRentalExecution> endRentalProvider,
      Provider<CurrentRentedVehicle> vehicleProvider, Provider<PersistentSettings> settingsProvider,
      Provider<DirectDispatch> dispatchProvider,
      Provider<ObserveBleVehicleStatusUseCase> observeBleVehicleStatusProvider) {
    return new EndRentalViewModel_Factory(ercProvider, endRentalProvider, vehicleProvider, settingsProvider, dispatchProvider, observeBleVehicleStatusProvider);
  }

  /**
   * Parameter order matches the EndRentalViewModel constructor exactly; reordering either breaks
   * the call.
   */
  public static EndRentalViewModel newInstance(EndRentalCriteriaFlow erc,
      EndRentalExecution endRental, CurrentRentedVehicle vehicleProvider,
      PersistentSettings settings, DirectDispatch dispatch,
      ObserveBleVehicleStatusUseCase observeBleVehicleStatus) {
    return new EndRentalViewModel(erc, endRental, vehicleProvider, settings, dispatch, observeBleVehicleStatus);
  }
}
