/*
 * Builds an EndRentalCriteriaFlow from a CurrentRentedVehicle and a CxDispatch. get pulls fresh
 * values from both providers and passes them to newInstance, which calls the constructor.
 */
package feature.rental.end;

import com.prironia.android.rentalapi.CurrentRentedVehicle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.CxDispatch;

public final class EndRentalCriteriaFlow_Factory implements Factory<EndRentalCriteriaFlow> {
  private final Provider<CurrentRentedVehicle> vehicleProvider;

  private final Provider<CxDispatch> dispatchProvider;

  public EndRentalCriteriaFlow_Factory(Provider<CurrentRentedVehicle> vehicleProvider,
      Provider<CxDispatch> dispatchProvider) {
    this.vehicleProvider = vehicleProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public EndRentalCriteriaFlow get() {
    // No caching here: each get() call constructs a new EndRentalCriteriaFlow.
    return newInstance(vehicleProvider.get(), dispatchProvider.get());
  }

  public static EndRentalCriteriaFlow_Factory create(
      Provider<CurrentRentedVehicle> vehicleProvider, Provider<CxDispatch> dispatchProvider) {
    return new EndRentalCriteriaFlow_Factory(vehicleProvider, dispatchProvider);
  }

  /**
   * Despite its name, vehicleProvider here is the CurrentRentedVehicle instance itself, handed on
   * unchanged.
   */
  public static EndRentalCriteriaFlow newInstance(CurrentRentedVehicle vehicleProvider,
      CxDispatch dispatch) {
    return new EndRentalCriteriaFlow(vehicleProvider, dispatch);
  }
}
