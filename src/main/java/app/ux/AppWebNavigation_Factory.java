/*
 * Dagger factory for AppWebNavigation, whose only dependency is a Context. get() resolves it and
 * constructs a new navigation object on every call.
 */
package app.ux;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppWebNavigation_Factory implements Factory<AppWebNavigation> {
  private final Provider<Context> contextProvider;

  public AppWebNavigation_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppWebNavigation get() {
    return newInstance(contextProvider.get());
  }

  public static AppWebNavigation_Factory create(Provider<Context> contextProvider) {
    return new AppWebNavigation_Factory(contextProvider);
  }

  public static AppWebNavigation newInstance(Context context) {
    return new AppWebNavigation(context);
  }
}
