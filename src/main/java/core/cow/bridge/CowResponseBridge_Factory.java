/*
 * Builds CowResponseBridge objects for Dagger from a DirectDispatch and a RentalState. The factory
 * holds only the two providers, and each get() call asks both providers again, dispatch first,
 * then passes the results to newInstance.
 */
package core.cow.bridge;

import common.rental.RentalState;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class CowResponseBridge_Factory implements Factory<CowResponseBridge> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<RentalState> rentalStateProvider;

  public CowResponseBridge_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<RentalState> rentalStateProvider) {
    this.dispatchProvider = dispatchProvider;
    this.rentalStateProvider = rentalStateProvider;
  }

  @Override
  public CowResponseBridge get() {
    return newInstance(dispatchProvider.get(), rentalStateProvider.get());
  }

  public static CowResponseBridge_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<RentalState> rentalStateProvider) {
    return new CowResponseBridge_Factory(dispatchProvider, rentalStateProvider);
  }

  /**
   * newInstance skips the providers, so callers can build a bridge from a dispatch and rental
   * state they already hold.
   */
  public static CowResponseBridge newInstance(DirectDispatch dispatch, RentalState rentalState) {
    return new CowResponseBridge(dispatch, rentalState);
  }
}
