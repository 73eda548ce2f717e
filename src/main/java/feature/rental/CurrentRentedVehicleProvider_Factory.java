/*
 * Dagger factory that builds a new CurrentRentedVehicleProvider from a RentalState and a
 * CxDispatch. create stores the two providers. get draws one value from each and passes them to
 * newInstance, which calls the constructor directly.
 */
package feature.rental;

import common.rental.RentalState;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.CxDispatch;

public final class CurrentRentedVehicleProvider_Factory implements Factory<CurrentRentedVehicleProvider> {
  private final Provider<RentalState> rentalStateProvider;

  private final Provider<CxDispatch> dispatchProvider;

  public CurrentRentedVehicleProvider_Factory(Provider<RentalState> rentalStateProvider,
      Provider<CxDispatch> dispatchProvider) {
    this.rentalStateProvider = rentalStateProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public CurrentRentedVehicleProvider get() {
    // Each get asks both providers anew. Whether those values are shared or fresh depends on the
    // providers, not on this factory.
    return newInstance(rentalStateProvider.get(), dispatchProvider.get());
  }

  public static CurrentRentedVehicleProvider_Factory create(Provider<RentalState> rentalStateProvider,
      Provider<CxDispatch> dispatchProvider) {
    return new CurrentRentedVehicleProvider_Factory(rentalStateProvider, dispatchProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the object without going through
   * providers.
   */
  public static CurrentRentedVehicleProvider newInstance(RentalState rentalState,
      CxDispatch dispatch) {
    return new CurrentRentedVehicleProvider(rentalState, dispatch);
  }
}
