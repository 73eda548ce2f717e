/*
 * Builds CowRequestBridge objects for Dagger from a DirectDispatch and a Clock, each drawn from
 * its own Provider. get() resolves both providers at call time and hands them to newInstance, so
 * the factory keeps no built bridge and any sharing of the inputs depends on how the providers
 * behave.
 */
package core.cow.bridge;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;
import lib.util.DirectDispatch;

public final class CowRequestBridge_Factory implements Factory<CowRequestBridge> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<Clock> clockProvider;

  public CowRequestBridge_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<Clock> clockProvider) {
    this.dispatchProvider = dispatchProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CowRequestBridge get() {
    return newInstance(dispatchProvider.get(), clockProvider.get());
  }

  public static CowRequestBridge_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<Clock> clockProvider) {
    return new CowRequestBridge_Factory(dispatchProvider, clockProvider);
  }

  public static CowRequestBridge newInstance(DirectDispatch dispatch, Clock clock) {
    return new CowRequestBridge(dispatch, clock);
  }
}
