/*
 * Builds AutoOfflineVehicles objects for Dagger from an FmmAccount and a Vehicles instance. Each
 * get() resolves the account provider first and the vehicles provider second, then constructs a
 * new AutoOfflineVehicles through newInstance. create and the constructor only store the
 * providers, so nothing is resolved before the first get().
 */
package core.fleet;

import core.fmm.FmmAccount;
import core.vehicles.Vehicles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoOfflineVehicles_Factory implements Factory<AutoOfflineVehicles> {
  private final Provider<FmmAccount> fmmAccountProvider;

  private final Provider<Vehicles> vehiclesProvider;

  public AutoOfflineVehicles_Factory(Provider<FmmAccount> fmmAccountProvider,
      Provider<Vehicles> vehiclesProvider) {
    this.fmmAccountProvider = fmmAccountProvider;
    this.vehiclesProvider = vehiclesProvider;
  }

  @Override
  public AutoOfflineVehicles get() {
    return newInstance(fmmAccountProvider.get(), vehiclesProvider.get());
  }

  public static AutoOfflineVehicles_Factory create(Provider<FmmAccount> fmmAccountProvider,
      Provider<Vehicles> vehiclesProvider) {
    return new AutoOfflineVehicles_Factory(fmmAccountProvider, vehiclesProvider);
  }

  public static AutoOfflineVehicles newInstance(FmmAccount fmmAccount, Vehicles vehicles) {
    return new AutoOfflineVehicles(fmmAccount, vehicles);
  }
}
