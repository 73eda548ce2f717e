/*
 * Builds a vehicle-access object for Dagger from three injected providers: a token repository, the
 * Application and a DirectDispatch. create only stores the providers, so nothing is resolved until
 * get, which reads each provider once per call and hands the values to newInstance, which always
 * constructs a new object; whether the dependencies themselves are shared depends on how their
 * providers are scoped.
 */
package com.prironia.android.hw43ble;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class InversVehicleAccess_Factory implements Factory<InversVehicleAccess> {
  private final Provider<BluetoothTokensRepository> tokensProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  public InversVehicleAccess_Factory(Provider<BluetoothTokensRepository> tokensProvider,
      Provider<Application> applicationProvider, Provider<DirectDispatch> dispatchProvider) {
    this.tokensProvider = tokensProvider;
    this.applicationProvider = applicationProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public InversVehicleAccess get() {
    return newInstance(tokensProvider.get(), applicationProvider.get(), dispatchProvider.get());
  }

  public static InversVehicleAccess_Factory create(
      Provider<BluetoothTokensRepository> tokensProvider,
      Provider<Application> applicationProvider, Provider<DirectDispatch> dispatchProvider) {
    return new InversVehicleAccess_Factory(tokensProvider, applicationProvider, dispatchProvider);
  }

  /**
   * newInstance bypasses the providers, so a caller that already holds all three dependencies can
   * build the object directly.
   */
  public static InversVehicleAccess newInstance(BluetoothTokensRepository tokens,
      Application application, DirectDispatch dispatch) {
    return new InversVehicleAccess(tokens, application, dispatch);
  }
}
