/*
 * Builds AppClearStorage from a DirectDispatch and a QuickStorage, fetching each from its provider
 * whenever get() is called.
 */
package app.glue;

import common.storage.QuickStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class AppClearStorage_Factory implements Factory<AppClearStorage> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<QuickStorage> storageProvider;

  public AppClearStorage_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<QuickStorage> storageProvider) {
    this.dispatchProvider = dispatchProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AppClearStorage get() {
    // No instance is kept, so each call returns a new AppClearStorage even if the providers hand
    // back the same storage object.
    return newInstance(dispatchProvider.get(), storageProvider.get());
  }

  public static AppClearStorage_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<QuickStorage> storageProvider) {
    return new AppClearStorage_Factory(dispatchProvider, storageProvider);
  }

  /**
   * Takes ready values and skips the providers.
   */
  public static AppClearStorage newInstance(DirectDispatch dispatch, QuickStorage storage) {
    return new AppClearStorage(dispatch, storage);
  }
}
