/*
 * Builds a PeriodicStateSync from a DirectDispatch and a CowAliveState drawn from their providers
 * on every get. create stores the providers, and newInstance constructs the object directly from
 * ready values.
 */
package feature.rental;

import common.cow.CowAliveState;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class PeriodicStateSync_Factory implements Factory<PeriodicStateSync> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<CowAliveState> cowAliveStateProvider;

  public PeriodicStateSync_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<CowAliveState> cowAliveStateProvider) {
    this.dispatchProvider = dispatchProvider;
    this.cowAliveStateProvider = cowAliveStateProvider;
  }

  @Override
  public PeriodicStateSync get() {
    // Dispatch is fetched before cow alive state, and each get produces a new PeriodicStateSync.
    return newInstance(dispatchProvider.get(), cowAliveStateProvider.get());
  }

  public static PeriodicStateSync_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<CowAliveState> cowAliveStateProvider) {
    return new PeriodicStateSync_Factory(dispatchProvider, cowAliveStateProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the object without using providers.
   */
  public static PeriodicStateSync newInstance(DirectDispatch dispatch,
      CowAliveState cowAliveState) {
    return new PeriodicStateSync(dispatch, cowAliveState);
  }
}
