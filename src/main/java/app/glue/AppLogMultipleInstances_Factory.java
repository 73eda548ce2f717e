/*
 * Supplies AppLogMultipleInstances objects that need only the Activities helper, resolving it from
 * its provider on each get(); create and newInstance offer provider-based and value-based
 * construction.
 */
package app.glue;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.ui.Activities;

public final class AppLogMultipleInstances_Factory implements Factory<AppLogMultipleInstances> {
  private final Provider<Activities> activitiesProvider;

  public AppLogMultipleInstances_Factory(Provider<Activities> activitiesProvider) {
    this.activitiesProvider = activitiesProvider;
  }

  @Override
  public AppLogMultipleInstances get() {
    // Returns a new instance on every call; whether the Activities object is shared depends on the
    // provider.
    return newInstance(activitiesProvider.get());
  }

  public static AppLogMultipleInstances_Factory create(Provider<Activities> activitiesProvider) {
    return new AppLogMultipleInstances_Factory(activitiesProvider);
  }

  public static AppLogMultipleInstances newInstance(Activities activities) {
    return new AppLogMultipleInstances(activities);
  }
}
