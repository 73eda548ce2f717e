/*
 * Builds ShellFuelingLogic objects from providers of the backend, a Gson instance, the user
 * location and a DirectDispatch. The providers are fixed at construction, either by the
 * constructor or by create(). Each get() call pulls one value from all four and passes them, in
 * constructor order, to newInstance.
 */
package feature.digitalfueling.shell;

import com.google.gson.Gson;

import common.location.UserLocation;
import common.network.Backend;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class ShellFuelingLogic_Factory implements Factory<ShellFuelingLogic> {
  private final Provider<Backend> backendProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserLocation> locationProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  public ShellFuelingLogic_Factory(Provider<Backend> backendProvider, Provider<Gson> gsonProvider,
      Provider<UserLocation> locationProvider, Provider<DirectDispatch> dispatchProvider) {
    this.backendProvider = backendProvider;
    this.gsonProvider = gsonProvider;
    this.locationProvider = locationProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public ShellFuelingLogic get() {
    // Providers are read in the order backend, gson, location, dispatch. A provider that throws
    // stops the build before the later ones are asked.
    return newInstance(backendProvider.get(), gsonProvider.get(), locationProvider.get(), dispatchProvider.get());
  }

  public static ShellFuelingLogic_Factory create(Provider<Backend> backendProvider,
      Provider<Gson> gsonProvider, Provider<UserLocation> locationProvider,
      Provider<DirectDispatch> dispatchProvider) {
    return new ShellFuelingLogic_Factory(backendProvider, gsonProvider, locationProvider, dispatchProvider);
  }

  /**
   * Calls the constructor directly, so each call yields a new ShellFuelingLogic.
   */
  public static ShellFuelingLogic newInstance(Backend backend, Gson gson, UserLocation location,
      DirectDispatch dispatch) {
    return new ShellFuelingLogic(backend, gson, location, dispatch);
  }
}
