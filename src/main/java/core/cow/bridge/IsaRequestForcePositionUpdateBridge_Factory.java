/*
 * Supplies IsaRequestForcePositionUpdateBridge instances for Dagger, each built around a
 * DirectDispatch taken from a single provider. create and the public constructor only store the
 * provider, and nothing is resolved until get() runs and calls newInstance.
 */
package core.cow.bridge;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class IsaRequestForcePositionUpdateBridge_Factory implements Factory<IsaRequestForcePositionUpdateBridge> {
  private final Provider<DirectDispatch> dispatchProvider;

  public IsaRequestForcePositionUpdateBridge_Factory(Provider<DirectDispatch> dispatchProvider) {
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public IsaRequestForcePositionUpdateBridge get() {
    return newInstance(dispatchProvider.get());
  }

  public static IsaRequestForcePositionUpdateBridge_Factory create(
      Provider<DirectDispatch> dispatchProvider) {
    return new IsaRequestForcePositionUpdateBridge_Factory(dispatchProvider);
  }

  public static IsaRequestForcePositionUpdateBridge newInstance(DirectDispatch dispatch) {
    return new IsaRequestForcePositionUpdateBridge(dispatch);
  }
}
