/*
 * Creates AppSaveInstanceState objects whose only dependency is a DirectDispatch, fetched from the
 * stored provider each time get() runs.
 */
package app.glue;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class AppSaveInstanceState_Factory implements Factory<AppSaveInstanceState> {
  private final Provider<DirectDispatch> dispatchProvider;

  public AppSaveInstanceState_Factory(Provider<DirectDispatch> dispatchProvider) {
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public AppSaveInstanceState get() {
    return newInstance(dispatchProvider.get());
  }

  public static AppSaveInstanceState_Factory create(Provider<DirectDispatch> dispatchProvider) {
    return new AppSaveInstanceState_Factory(dispatchProvider);
  }

  /**
   * Direct path for callers that already hold a dispatch; no provider is involved, and a new
   * object is returned each time.
   */
  public static AppSaveInstanceState newInstance(DirectDispatch dispatch) {
    return new AppSaveInstanceState(dispatch);
  }
}
