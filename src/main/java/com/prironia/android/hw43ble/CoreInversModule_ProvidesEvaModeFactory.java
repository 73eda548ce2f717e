/*
 * Dagger factory for EvaMode: the module's providesEvaMode derives it from a
 * BluetoothTokensRepository, which get resolves from inversProvider on each call.
 */
package com.prironia.android.hw43ble;

import common.vehicle.EvaMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreInversModule_ProvidesEvaModeFactory implements Factory<EvaMode> {
  // The module is held directly because providesEvaMode is an instance method on it.
  private final CoreInversModule module;

  private final Provider<BluetoothTokensRepository> inversProvider;

  public CoreInversModule_ProvidesEvaModeFactory(CoreInversModule module,
      Provider<BluetoothTokensRepository> inversProvider) {
    this.module = module;
    this.inversProvider = inversProvider;
  }

  @Override
  public EvaMode get() {
    return providesEvaMode(module, inversProvider.get());
  }

  public static CoreInversModule_ProvidesEvaModeFactory create(CoreInversModule module,
      Provider<BluetoothTokensRepository> inversProvider) {
    return new CoreInversModule_ProvidesEvaModeFactory(module, inversProvider);
  }

  // Static form that works with an existing module and repository; checkNotNullFromProvides throws
  // NullPointerException when the module returns null.
  public static EvaMode providesEvaMode(CoreInversModule instance,
      BluetoothTokensRepository invers) {
    return Preconditions.checkNotNullFromProvides(instance.providesEvaMode(invers));
  }
}
