/*
 * Makes AppIsaAuthenticationFailed objects that depend only on a DirectDispatch, which get()
 * resolves from its provider on every call, so each call returns a fresh instance.
 */
package app.glue;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class AppIsaAuthenticationFailed_Factory implements Factory<AppIsaAuthenticationFailed> {
  private final Provider<DirectDispatch> dispatchProvider;

  public AppIsaAuthenticationFailed_Factory(Provider<DirectDispatch> dispatchProvider) {
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public AppIsaAuthenticationFailed get() {
    return newInstance(dispatchProvider.get());
  }

  public static AppIsaAuthenticationFailed_Factory create(
      Provider<DirectDispatch> dispatchProvider) {
    return new AppIsaAuthenticationFailed_Factory(dispatchProvider);
  }

  /**
   * Builds from an already resolved dispatch without using the provider.
   */
  public static AppIsaAuthenticationFailed newInstance(DirectDispatch dispatch) {
    return new AppIsaAuthenticationFailed(dispatch);
  }
}
