/*
 * Builds StartRentalSupervisor objects for Dagger from providers of Activities, RentalState and
 * Screens. get resolves all three at call time and passes them to newInstance, which calls the
 * supervisor constructor. The static create wraps a set of providers in a new factory.
 */
package feature.rental.start;

import common.rental.RentalState;
import common.ux.Screens;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.ui.Activities;

public final class StartRentalSupervisor_Factory implements Factory<StartRentalSupervisor> {
  private final Provider<Activities> activitiesProvider;

  /**
   * RentalState is also a dependency of StartRentalActivityModel, so both the supervisor and the
   * model take this type.
   */
  private final Provider<RentalState> rentalStateProvider;

  private final Provider<Screens> screensProvider;

  public StartRentalSupervisor_Factory(Provider<Activities> activitiesProvider,
      Provider<RentalState> rentalStateProvider, Provider<Screens> screensProvider) {
    this.activitiesProvider = activitiesProvider;
    this.rentalStateProvider = rentalStateProvider;
    this.screensProvider = screensProvider;
  }

  @Override
  public StartRentalSupervisor get() {
    // Nothing is cached here. Each call returns a new supervisor built from whatever the three
    // providers return at that moment.
    return newInstance(activitiesProvider.get(), rentalStateProvider.get(), screensProvider.get());
  }

  public static StartRentalSupervisor_Factory create(Provider<Activities> activitiesProvider,
      Provider<RentalState> rentalStateProvider, Provider<Screens> screensProvider) {
    return new StartRentalSupervisor_Factory(activitiesProvider, rentalStateProvider, screensProvider);
  }

  public static StartRentalSupervisor newInstance(Activities activities, RentalState rentalState,
      Screens screens) {
    return new StartRentalSupervisor(activities, rentalState, screens);
  }
}
