/*
 * Dagger factory for CloudBoxxAccess built by a CoreInversModule instance. The module is held as
 * an object, not behind a provider, and each get passes it together with a freshly resolved
 * Context to the static provideCloudBoxxAccess.
 */
package com.prironia.android.hw43ble;

import android.content.Context;

import common.cloudboxxsdk.CloudBoxxAccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreInversModule_ProvideCloudBoxxAccessFactory implements Factory<CloudBoxxAccess> {
  private final CoreInversModule module;

  private final Provider<Context> contextProvider;

  public CoreInversModule_ProvideCloudBoxxAccessFactory(CoreInversModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudBoxxAccess get() {
    return provideCloudBoxxAccess(module, contextProvider.get());
  }

  public static CoreInversModule_ProvideCloudBoxxAccessFactory create(CoreInversModule module,
      Provider<Context> contextProvider) {
    return new CoreInversModule_ProvideCloudBoxxAccessFactory(module, contextProvider);
  }

  // Calls the module's instance method and rejects a null result through checkNotNullFromProvides,
  // which throws NullPointerException.
  public static CloudBoxxAccess provideCloudBoxxAccess(CoreInversModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudBoxxAccess(context));
  }
}
