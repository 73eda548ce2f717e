/*
 * Dagger factory for BluetoothTokensRepository: create keeps providers for a DirectDispatch, a
 * QuickStorage and a Clock, and each get resolves those three and builds a new repository through
 * newInstance.
 */
package com.prironia.android.hw43ble;

import common.storage.QuickStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;
import lib.util.DirectDispatch;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothTokensRepository_Factory implements Factory<BluetoothTokensRepository> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<QuickStorage> storageProvider;

  private final Provider<Clock> clockProvider;

  public BluetoothTokensRepository_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<QuickStorage> storageProvider, Provider<Clock> clockProvider) {
    this.dispatchProvider = dispatchProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public BluetoothTokensRepository get() {
    // Each call resolves all three providers again, so a provider that creates new objects gives
    // the repository new collaborators each time.
    return newInstance(dispatchProvider.get(), storageProvider.get(), clockProvider.get());
  }

  public static BluetoothTokensRepository_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<QuickStorage> storageProvider, Provider<Clock> clockProvider) {
    return new BluetoothTokensRepository_Factory(dispatchProvider, storageProvider, clockProvider);
  }

  // Static constructor wrapper taking dispatch, storage and clock in the constructor's order, with
  // no null checks.
  public static BluetoothTokensRepository newInstance(DirectDispatch dispatch, QuickStorage storage,
      Clock clock) {
    return new BluetoothTokensRepository(dispatch, storage, clock);
  }
}
