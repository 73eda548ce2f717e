/*
 * Supplies DigitalFuellingWithQ8ResponseImpl objects to Dagger. Each get() call asks the held
 * provider for a CxDispatch and hands it to newInstance, so every call builds a new instance. The
 * static create and newInstance methods let callers build the factory or the object directly.
 */
package feature.digitalfueling.italy.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.CxDispatch;

public final class DigitalFuellingWithQ8ResponseImpl_Factory implements Factory<DigitalFuellingWithQ8ResponseImpl> {
  private final Provider<CxDispatch> dispatchProvider;

  public DigitalFuellingWithQ8ResponseImpl_Factory(Provider<CxDispatch> dispatchProvider) {
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public DigitalFuellingWithQ8ResponseImpl get() {
    return newInstance(dispatchProvider.get());
  }

  public static DigitalFuellingWithQ8ResponseImpl_Factory create(
      Provider<CxDispatch> dispatchProvider) {
    return new DigitalFuellingWithQ8ResponseImpl_Factory(dispatchProvider);
  }

  /**
   * Builds the object straight from a CxDispatch without going through any provider.
   */
  public static DigitalFuellingWithQ8ResponseImpl newInstance(CxDispatch dispatch) {
    return new DigitalFuellingWithQ8ResponseImpl(dispatch);
  }
}
