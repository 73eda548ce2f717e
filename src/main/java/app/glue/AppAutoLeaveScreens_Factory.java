/*
 * Creates AppAutoLeaveScreens from the Activities helper and the rental state, pulling both from
 * their providers on every get(), so each call builds a separate object. create and newInstance
 * are the static entry points for provider-based and value-based wiring.
 */
package app.glue;

import common.rental.RentalState;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.ui.Activities;

public final class AppAutoLeaveScreens_Factory implements Factory<AppAutoLeaveScreens> {
  private final Provider<Activities> activitiesProvider;

  private final Provider<RentalState> rentalStateProvider;

  public AppAutoLeaveScreens_Factory(Provider<Activities> activitiesProvider,
      Provider<RentalState> rentalStateProvider) {
    this.activitiesProvider = activitiesProvider;
    this.rentalStateProvider = rentalStateProvider;
  }

  @Override
  public AppAutoLeaveScreens get() {
    return newInstance(activitiesProvider.get(), rentalStateProvider.get());
  }

  public static AppAutoLeaveScreens_Factory create(Provider<Activities> activitiesProvider,
      Provider<RentalState> rentalStateProvider) {
    return new AppAutoLeaveScreens_Factory(activitiesProvider, rentalStateProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers that already hold both
   * dependencies.
   */
  public static AppAutoLeaveScreens newInstance(Activities activities, RentalState rentalState) {
    return new AppAutoLeaveScreens(activities, rentalState);
  }
}
