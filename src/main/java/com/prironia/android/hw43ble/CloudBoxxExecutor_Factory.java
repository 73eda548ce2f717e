/*
 * Dagger factory for CloudBoxxExecutor: each get resolves a BluetoothTokensRepository and an
 * Android Context from the stored providers and passes them to newInstance, which calls the
 * constructor.
 */
package com.prironia.android.hw43ble;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudBoxxExecutor_Factory implements Factory<CloudBoxxExecutor> {
  private final Provider<BluetoothTokensRepository> tokensProvider;

  private final Provider<Context> contextProvider;

  public CloudBoxxExecutor_Factory(Provider<BluetoothTokensRepository> tokensProvider,
      Provider<Context> contextProvider) {
    this.tokensProvider = tokensProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudBoxxExecutor get() {
    return newInstance(tokensProvider.get(), contextProvider.get());
  }

  public static CloudBoxxExecutor_Factory create(Provider<BluetoothTokensRepository> tokensProvider,
      Provider<Context> contextProvider) {
    return new CloudBoxxExecutor_Factory(tokensProvider, contextProvider);
  }

  // Works directly with existing objects; the repository comes first and the Context second, as
  // the constructor expects.
  public static CloudBoxxExecutor newInstance(BluetoothTokensRepository tokens, Context context) {
    return new CloudBoxxExecutor(tokens, context);
  }
}
