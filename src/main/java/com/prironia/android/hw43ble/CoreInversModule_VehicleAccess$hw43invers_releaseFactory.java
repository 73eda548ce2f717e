/*
 * Dagger factory that turns an InversVehicleAccess into a VehicleAccess binding: each get resolves
 * the InversVehicleAccess and passes it, with the held CoreInversModule, to the static
 * vehicleAccess$hw43invers_release.
 */
package com.prironia.android.hw43ble;

import core.vehicleaccess.VehicleAccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreInversModule_VehicleAccess$hw43invers_releaseFactory implements Factory<VehicleAccess> {
  private final CoreInversModule module;

  private final Provider<InversVehicleAccess> vehicleAccessProvider;

  public CoreInversModule_VehicleAccess$hw43invers_releaseFactory(CoreInversModule module,
      Provider<InversVehicleAccess> vehicleAccessProvider) {
    this.module = module;
    this.vehicleAccessProvider = vehicleAccessProvider;
  }

  @Override
  public VehicleAccess get() {
    return vehicleAccess$hw43invers_release(module, vehicleAccessProvider.get());
  }

  public static CoreInversModule_VehicleAccess$hw43invers_releaseFactory create(
      CoreInversModule module, Provider<InversVehicleAccess> vehicleAccessProvider) {
    return new CoreInversModule_VehicleAccess$hw43invers_releaseFactory(module, vehicleAccessProvider);
  }

  // Delegates to the module method of the same name and throws NullPointerException through
  // checkNotNullFromProvides if it returns null; whether the result is the argument itself is
  // decided by the module.
  public static VehicleAccess vehicleAccess$hw43invers_release(CoreInversModule instance,
      InversVehicleAccess vehicleAccess) {
    return Preconditions.checkNotNullFromProvides(instance.vehicleAccess$hw43invers_release(vehicleAccess));
  }
}
