/*
 * Dagger factory that builds a CxDispatch around a DirectDispatch obtained from the injected
 * provider.
 */
package lib.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CxDispatch_Factory implements Factory<CxDispatch> {
  private final Provider<DirectDispatch> dispatchProvider;

  public CxDispatch_Factory(Provider<DirectDispatch> dispatchProvider) {
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public CxDispatch get() {
    // The provider is asked anew on every get, so whether CxDispatch instances share one
    // DirectDispatch depends on how that provider is bound.
    return newInstance(dispatchProvider.get());
  }

  public static CxDispatch_Factory create(Provider<DirectDispatch> dispatchProvider) {
    return new CxDispatch_Factory(dispatchProvider);
  }

  public static CxDispatch newInstance(DirectDispatch dispatch) {
    return new CxDispatch(dispatch);
  }
}
