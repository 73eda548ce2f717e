/*
 * Supplies TriggerRebootTimeout instances for Dagger from a DirectDispatch provider. Each get()
 * fetches the dispatch and passes it to newInstance, which callers holding a DirectDispatch can
 * also use directly.
 */
package core.cow.glue;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class TriggerRebootTimeout_Factory implements Factory<TriggerRebootTimeout> {
  private final Provider<DirectDispatch> dispatchProvider;

  public TriggerRebootTimeout_Factory(Provider<DirectDispatch> dispatchProvider) {
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public TriggerRebootTimeout get() {
    return newInstance(dispatchProvider.get());
  }

  public static TriggerRebootTimeout_Factory create(Provider<DirectDispatch> dispatchProvider) {
    return new TriggerRebootTimeout_Factory(dispatchProvider);
  }

  public static TriggerRebootTimeout newInstance(DirectDispatch dispatch) {
    return new TriggerRebootTimeout(dispatch);
  }
}
