/*
 * Builds AppIsaStateSync from four dependencies: a DirectDispatch, CowVehicles, Authentication and
 * CommonUi. The providers are stored at construction, and each get() resolves all four in that
 * order before calling newInstance, so every call yields a separate object. create wraps
 * providers, and newInstance accepts ready values.
 */
package app.glue;

import common.auth.Authentication;

import core.vehicles.CowVehicles;

import dagger.internal.Factory;

import feature.base.CommonUi;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class AppIsaStateSync_Factory implements Factory<AppIsaStateSync> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<CowVehicles> vehiclesProvider;

  private final Provider<Authentication> authenticationProvider;

  private final Provider<CommonUi> commonUiProvider;

  public AppIsaStateSync_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<CowVehicles> vehiclesProvider, Provider<Authentication> authenticationProvider,
      Provider<CommonUi> commonUiProvider) {
    this.dispatchProvider = dispatchProvider;
    this.vehiclesProvider = vehiclesProvider;
    this.authenticationProvider = authenticationProvider;
    this.commonUiProvider = commonUiProvider;
  }

  @Override
  public AppIsaStateSync get() {
    // If a provider fails, the chain stops there: the later providers are not queried and no
    // object is built.
    return newInstance(dispatchProvider.get(), vehiclesProvider.get(), authenticationProvider.get(), commonUiProvider.get());
  }

  public static AppIsaStateSync_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<CowVehicles> vehiclesProvider, Provider<Authentication> authenticationProvider,
      Provider<CommonUi> commonUiProvider) {
    return new AppIsaStateSync_Factory(dispatchProvider, vehiclesProvider, authenticationProvider, commonUiProvider);
  }

  /**
   * Argument order matches the constructor, and passing values here avoids any provider lookup.
   */
  public static AppIsaStateSync newInstance(DirectDispatch dispatch, CowVehicles vehicles,
      Authentication authentication, CommonUi commonUi) {
    return new AppIsaStateSync(dispatch, vehicles, authentication, commonUi);
  }
}
