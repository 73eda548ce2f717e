/*
 * Creates a CombinedPermissions from the Application supplied by applicationProvider; get()
 * fetches the Application and hands it to newInstance, which calls the constructor.
 */
package feature.base;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CombinedPermissions_Factory implements Factory<CombinedPermissions> {
  private final Provider<Application> applicationProvider;

  public CombinedPermissions_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CombinedPermissions get() {
    // Each call builds a new CombinedPermissions object and fetches the Application from the
    // provider again.
    return newInstance(applicationProvider.get());
  }

  public static CombinedPermissions_Factory create(Provider<Application> applicationProvider) {
    return new CombinedPermissions_Factory(applicationProvider);
  }

  public static CombinedPermissions newInstance(Application application) {
    return new CombinedPermissions(application);
  }
}
