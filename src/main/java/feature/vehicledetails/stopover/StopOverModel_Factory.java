/*
 * Builds StopOverModel instances from providers of a clock, the rented vehicle, stopover execution
 * and screens. get() resolves all four providers on each call and passes them to newInstance, the
 * one place the constructor is invoked. The arguments go in clock, vehicle, stopover, screens
 * order. create() simply wraps the providers in a new factory.
 */
package feature.vehicledetails.stopover;

import common.rental.RentedVehicle;
import common.rental.StopoverExecution;
import common.ux.Screens;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;

public final class StopOverModel_Factory implements Factory<StopOverModel> {
  private final Provider<Clock> clockProvider;

  private final Provider<RentedVehicle> rentedVehicleProvider;

  private final Provider<StopoverExecution> stopoverProvider;

  private final Provider<Screens> screensProvider;

  public StopOverModel_Factory(Provider<Clock> clockProvider,
      Provider<RentedVehicle> rentedVehicleProvider, Provider<StopoverExecution> stopoverProvider,
      Provider<Screens> screensProvider) {
    this.clockProvider = clockProvider;
    this.rentedVehicleProvider = rentedVehicleProvider;
    this.stopoverProvider = stopoverProvider;
    this.screensProvider = screensProvider;
  }

  @Override
  public StopOverModel get() {
    // Because providers are resolved per call, a model built later receives whatever RentedVehicle
    // the provider returns at that moment.
    return newInstance(clockProvider.get(), rentedVehicleProvider.get(), stopoverProvider.get(), screensProvider.get());
  }

  public static StopOverModel_Factory create(Provider<Clock> clockProvider,
      Provider<RentedVehicle> rentedVehicleProvider, Provider<StopoverExecution> stopoverProvider,
      Provider<Screens> screensProvider) {
    return new StopOverModel_Factory(clockProvider, rentedVehicleProvider, stopoverProvider, screensProvider);
  }

  /**
   * Performs no null checks; the arguments go straight to the constructor in the same order.
   */
  public static StopOverModel newInstance(Clock clock, RentedVehicle rentedVehicle,
      StopoverExecution stopover, Screens screens) {
    return new StopOverModel(clock, rentedVehicle, stopover, screens);
  }
}
