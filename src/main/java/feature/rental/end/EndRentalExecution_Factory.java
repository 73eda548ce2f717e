/*
 * Builds an EndRentalExecution from a CurrentRentedVehicle, a VehicleAccessProvider and a
 * DirectDispatch. get pulls one value from each provider in constructor order and passes them to
 * newInstance. The static newInstance lets callers build one from values they already hold.
 */
package feature.rental.end;

import com.prironia.android.rentalapi.CurrentRentedVehicle;

import core.vehicleaccess.VehicleAccessProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class EndRentalExecution_Factory implements Factory<EndRentalExecution> {
  private final Provider<CurrentRentedVehicle> vehicleProvider;

  private final Provider<VehicleAccessProvider> vehicleAccessProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  public EndRentalExecution_Factory(Provider<CurrentRentedVehicle> vehicleProvider,
      Provider<VehicleAccessProvider> vehicleAccessProvider,
      Provider<DirectDispatch> dispatchProvider) {
    this.vehicleProvider = vehicleProvider;
    this.vehicleAccessProvider = vehicleAccessProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public EndRentalExecution get() {
    // Returns a new EndRentalExecution on every call; any sharing comes from how the three
    // providers are scoped.
    return newInstance(vehicleProvider.get(), vehicleAccessProvider.get(), dispatchProvider.get());
  }

  public static EndRentalExecution_Factory create(Provider<CurrentRentedVehicle> vehicleProvider,
      Provider<VehicleAccessProvider> vehicleAccessProvider,
      Provider<DirectDispatch> dispatchProvider) {
    return new EndRentalExecution_Factory(vehicleProvider, vehicleAccessProvider, dispatchProvider);
  }

  /**
   * Arguments must follow the constructor's order: vehicle, access, dispatch.
   */
  public static EndRentalExecution newInstance(CurrentRentedVehicle vehicleProvider,
      VehicleAccessProvider vehicleAccess, DirectDispatch dispatch) {
    return new EndRentalExecution(vehicleProvider, vehicleAccess, dispatch);
  }
}
