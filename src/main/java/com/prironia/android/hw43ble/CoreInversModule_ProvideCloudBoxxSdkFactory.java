/*
 * Dagger factory for CloudBoxxSdk: it holds the CoreInversModule instance and a Context provider,
 * and each get resolves a Context and calls the static provideCloudBoxxSdk.
 */
package com.prironia.android.hw43ble;

import android.content.Context;

import common.cloudboxxsdk.CloudBoxxSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreInversModule_ProvideCloudBoxxSdkFactory implements Factory<CloudBoxxSdk> {
  private final CoreInversModule module;

  private final Provider<Context> contextProvider;

  public CoreInversModule_ProvideCloudBoxxSdkFactory(CoreInversModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudBoxxSdk get() {
    return provideCloudBoxxSdk(module, contextProvider.get());
  }

  public static CoreInversModule_ProvideCloudBoxxSdkFactory create(CoreInversModule module,
      Provider<Context> contextProvider) {
    return new CoreInversModule_ProvideCloudBoxxSdkFactory(module, contextProvider);
  }

  // Delegates to the module's provideCloudBoxxSdk and throws NullPointerException through
  // checkNotNullFromProvides if that returns null, so a null SDK never reaches an injection site.
  public static CloudBoxxSdk provideCloudBoxxSdk(CoreInversModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudBoxxSdk(context));
  }
}
