/*
 * Builds VehicleMasterModel instances from six dependency providers. get() resolves each provider
 * on every call and passes the results by position to newInstance, the one place the model
 * constructor is invoked. create() only wraps the providers in a new factory. The argument order
 * (details, rental state, dispatch, find-vehicle, user location, build series) must match the
 * model constructor's parameter order, because values are passed purely by position.
 */
package feature.vehicledetails.master;

import common.location.UserLocation;
import common.rental.RentalState;
import common.vehicle.FindBuildSeries;
import common.vehicle.FindVehicle;

import core.vehicles.VehicleDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class VehicleMasterModel_Factory implements Factory<VehicleMasterModel> {
  private final Provider<VehicleDetailsRepository> detailsProvider;

  private final Provider<RentalState> rentalStateProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<FindVehicle> findVehicleProvider;

  private final Provider<UserLocation> userLocationProvider;

  private final Provider<FindBuildSeries> findBuildSeriesProvider;

  public VehicleMasterModel_Factory(Provider<VehicleDetailsRepository> detailsProvider,
      Provider<RentalState> rentalStateProvider, Provider<DirectDispatch> dispatchProvider,
      Provider<FindVehicle> findVehicleProvider, Provider<UserLocation> userLocationProvider,
      Provider<FindBuildSeries> findBuildSeriesProvider) {
    this.detailsProvider = detailsProvider;
    this.rentalStateProvider = rentalStateProvider;
    this.dispatchProvider = dispatchProvider;
    this.findVehicleProvider = findVehicleProvider;
    this.userLocationProvider = userLocationProvider;
    this.findBuildSeriesProvider = findBuildSeriesProvider;
  }

  @Override
  public VehicleMasterModel get() {
    // The factory keeps no model, so each call builds a new one; any sharing is left to whoever
    // holds the result.
    return newInstance(detailsProvider.get(), rentalStateProvider.get(), dispatchProvider.get(), findVehicleProvider.get(), userLocationProvider.get(), findBuildSeriesProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly; the providers are stored without any check.
   */
  public static VehicleMasterModel_Factory create(
      Provider<VehicleDetailsRepository> detailsProvider,
      Provider<RentalState> rentalStateProvider, Provider<DirectDispatch> dispatchProvider,
      Provider<FindVehicle> findVehicleProvider, Provider<UserLocation> userLocationProvider,
      Provider<FindBuildSeries> findBuildSeriesProvider) {
    return new VehicleMasterModel_Factory(detailsProvider, rentalStateProvider, dispatchProvider, findVehicleProvider, userLocationProvider, findBuildSeriesProvider);
  }

  /**
   * Lets a caller build the model from values already resolved, with no providers involved; get()
   * routes through here too.
   */
  public static VehicleMasterModel newInstance(VehicleDetailsRepository details,
      RentalState rentalState, DirectDispatch dispatch, FindVehicle findVehicle,
      UserLocation userLocation, FindBuildSeries findBuildSeries) {
    return new VehicleMasterModel(details, rentalState, dispatch, findVehicle, userLocation, findBuildSeries);
  }
}
