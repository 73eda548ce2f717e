/*
 * Dagger factory for AppLegacyActivityEvents. It stores providers for the activity tracker, the
 * direct dispatcher and the rental state. get() resolves all three in that order and passes them
 * to newInstance(), which builds a new instance on every call. The static create() is an
 * alternative to calling the constructor and works the same way.
 */
package app.ux;

import common.rental.RentalState;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;
import lib.util.ui.Activities;

public final class AppLegacyActivityEvents_Factory implements Factory<AppLegacyActivityEvents> {
  private final Provider<Activities> activitiesProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<RentalState> rentalStateProvider;

  public AppLegacyActivityEvents_Factory(Provider<Activities> activitiesProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<RentalState> rentalStateProvider) {
    this.activitiesProvider = activitiesProvider;
    this.dispatchProvider = dispatchProvider;
    this.rentalStateProvider = rentalStateProvider;
  }

  @Override
  public AppLegacyActivityEvents get() {
    // Resolution happens per call, so two get() calls can receive different dependency objects if
    // the bindings are unscoped.
    return newInstance(activitiesProvider.get(), dispatchProvider.get(), rentalStateProvider.get());
  }

  public static AppLegacyActivityEvents_Factory create(Provider<Activities> activitiesProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<RentalState> rentalStateProvider) {
    return new AppLegacyActivityEvents_Factory(activitiesProvider, dispatchProvider, rentalStateProvider);
  }

  /**
   * Direct construction from resolved dependencies. The parameter order mirrors the
   * AppLegacyActivityEvents constructor.
   */
  public static AppLegacyActivityEvents newInstance(Activities activities,
      DirectDispatch dispatch, RentalState rentalState) {
    return new AppLegacyActivityEvents(activities, dispatch, rentalState);
  }
}
