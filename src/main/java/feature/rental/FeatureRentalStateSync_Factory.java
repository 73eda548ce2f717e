/*
 * Creates a FeatureRentalStateSync from a DirectDispatch, a RentalState, a Tracking and a Clock.
 * get pulls each of the four from its provider. create keeps the providers for later calls to get,
 * while newInstance builds at once from values the caller already has.
 */
package feature.rental;

import common.rental.RentalState;
import common.ux.Tracking;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;
import lib.util.DirectDispatch;

public final class FeatureRentalStateSync_Factory implements Factory<FeatureRentalStateSync> {
  /**
   * The four providers map one-to-one, in declaration order, onto the constructor parameters.
   */
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<RentalState> rentalStateProvider;

  private final Provider<Tracking> trackingProvider;

  private final Provider<Clock> clockProvider;

  public FeatureRentalStateSync_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<RentalState> rentalStateProvider, Provider<Tracking> trackingProvider,
      Provider<Clock> clockProvider) {
    this.dispatchProvider = dispatchProvider;
    this.rentalStateProvider = rentalStateProvider;
    this.trackingProvider = trackingProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public FeatureRentalStateSync get() {
    // The provider calls run left to right: dispatch, rental state, tracking, then clock. get does
    // no null checks on their results.
    return newInstance(dispatchProvider.get(), rentalStateProvider.get(), trackingProvider.get(), clockProvider.get());
  }

  public static FeatureRentalStateSync_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<RentalState> rentalStateProvider, Provider<Tracking> trackingProvider,
      Provider<Clock> clockProvider) {
    return new FeatureRentalStateSync_Factory(dispatchProvider, rentalStateProvider, trackingProvider, clockProvider);
  }

  /**
   * Calls the constructor directly with ready values and bypasses the providers.
   */
  public static FeatureRentalStateSync newInstance(DirectDispatch dispatch, RentalState rentalState,
      Tracking tracking, Clock clock) {
    return new FeatureRentalStateSync(dispatch, rentalState, tracking, clock);
  }
}
