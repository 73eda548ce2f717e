/*
 * Dagger factory that constructs Activities from the Application taken from an injected provider.
 */
package lib.util.ui;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Activities_Factory implements Factory<Activities> {
  private final Provider<Application> applicationProvider;

  public Activities_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Activities get() {
    return newInstance(applicationProvider.get());
  }

  public static Activities_Factory create(Provider<Application> applicationProvider) {
    return new Activities_Factory(applicationProvider);
  }

  /**
   * Skips the provider, for callers that already hold an Application; get resolves the provider on
   * each call and always builds a new Activities.
   */
  public static Activities newInstance(Application application) {
    return new Activities(application);
  }
}
