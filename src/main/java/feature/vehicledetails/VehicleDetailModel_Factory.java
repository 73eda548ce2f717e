/*
 * Builds VehicleDetailModel instances for Dagger from seven providers. The constructor and
 * create() only store the providers, so nothing is resolved until get() runs. get() then asks
 * every provider for one value and passes the seven values to newInstance, which calls the model's
 * constructor directly. Each get() yields a new model, and the factory itself keeps no cache.
 */
package feature.vehicledetails;

import common.rental.RentalState;
import common.rental.StopoverExecution;
import common.ux.Screens;
import common.vehicle.EvaMode;
import common.vehicle.FindVehicle;

import core.vehicles.VehicleDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;

public final class VehicleDetailModel_Factory implements Factory<VehicleDetailModel> {
  private final Provider<FindVehicle> findVehicleProvider;

  private final Provider<VehicleDetailsRepository> detailsProvider;

  private final Provider<RentalState> rentalStateProvider;

  private final Provider<EvaMode> evaModeProvider;

  private final Provider<StopoverExecution> stopoverProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Screens> screensProvider;

  public VehicleDetailModel_Factory(Provider<FindVehicle> findVehicleProvider,
      Provider<VehicleDetailsRepository> detailsProvider,
      Provider<RentalState> rentalStateProvider, Provider<EvaMode> evaModeProvider,
      Provider<StopoverExecution> stopoverProvider, Provider<Clock> clockProvider,
      Provider<Screens> screensProvider) {
    this.findVehicleProvider = findVehicleProvider;
    this.detailsProvider = detailsProvider;
    this.rentalStateProvider = rentalStateProvider;
    this.evaModeProvider = evaModeProvider;
    this.stopoverProvider = stopoverProvider;
    this.clockProvider = clockProvider;
    this.screensProvider = screensProvider;
  }

  @Override
  public VehicleDetailModel get() {
    // Values are pulled in constructor order: findVehicle, details, rentalState, evaMode,
    // stopover, clock, screens. All seven types differ, so a reordering here would fail to compile
    // rather than silently mix arguments.
    return newInstance(findVehicleProvider.get(), detailsProvider.get(), rentalStateProvider.get(), evaModeProvider.get(), stopoverProvider.get(), clockProvider.get(), screensProvider.get());
  }

  public static VehicleDetailModel_Factory create(Provider<FindVehicle> findVehicleProvider,
      Provider<VehicleDetailsRepository> detailsProvider,
      Provider<RentalState> rentalStateProvider, Provider<EvaMode> evaModeProvider,
      Provider<StopoverExecution> stopoverProvider, Provider<Clock> clockProvider,
      Provider<Screens> screensProvider) {
    // Only wraps the providers; no provider is called until get().
    return new VehicleDetailModel_Factory(findVehicleProvider, detailsProvider, rentalStateProvider, evaModeProvider, stopoverProvider, clockProvider, screensProvider);
  }

  public static VehicleDetailModel newInstance(FindVehicle findVehicle,
      VehicleDetailsRepository details, RentalState rentalState, EvaMode evaMode,
      StopoverExecution stopover, Clock clock, Screens screens) {
    // Takes already-resolved values rather than providers, so a model can be built from plain
    // objects without any Provider wrapping.
    return new VehicleDetailModel(findVehicle, details, rentalState, evaMode, stopover, clock, screens);
  }
}
