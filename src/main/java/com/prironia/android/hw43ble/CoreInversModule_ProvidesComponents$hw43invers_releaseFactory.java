/*
 * Dagger factory for a Set of Component values that CoreInversModule builds from a
 * BluetoothTokenUpdateSupervisor. Each get resolves the supervisor and passes it, with the held
 * module, to the static method, which calls the module and checks the result.
 */
package com.prironia.android.hw43ble;

import common.di.Component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreInversModule_ProvidesComponents$hw43invers_releaseFactory implements Factory<Set<Component>> {
  private final CoreInversModule module;

  private final Provider<BluetoothTokenUpdateSupervisor> supervisorProvider;

  public CoreInversModule_ProvidesComponents$hw43invers_releaseFactory(CoreInversModule module,
      Provider<BluetoothTokenUpdateSupervisor> supervisorProvider) {
    this.module = module;
    this.supervisorProvider = supervisorProvider;
  }

  @Override
  public Set<Component> get() {
    return providesComponents$hw43invers_release(module, supervisorProvider.get());
  }

  public static CoreInversModule_ProvidesComponents$hw43invers_releaseFactory create(
      CoreInversModule module,
      Provider<BluetoothTokenUpdateSupervisor> supervisorProvider) {
    return new CoreInversModule_ProvidesComponents$hw43invers_releaseFactory(module, supervisorProvider);
  }

  // The null check covers the Set itself, not its elements: an empty set passes, but a null set
  // throws NullPointerException.
  public static Set<Component> providesComponents$hw43invers_release(CoreInversModule instance,
      BluetoothTokenUpdateSupervisor supervisor) {
    return Preconditions.checkNotNullFromProvides(instance.providesComponents$hw43invers_release(supervisor));
  }
}
