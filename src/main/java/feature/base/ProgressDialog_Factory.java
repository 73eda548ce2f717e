/*
 * Builds a ProgressDialog from the Activities instance given by activitiesProvider; get() fetches
 * it and passes it to newInstance, which calls the constructor.
 */
package feature.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.ui.Activities;

public final class ProgressDialog_Factory implements Factory<ProgressDialog> {
  private final Provider<Activities> activitiesProvider;

  public ProgressDialog_Factory(Provider<Activities> activitiesProvider) {
    this.activitiesProvider = activitiesProvider;
  }

  @Override
  public ProgressDialog get() {
    // A new ProgressDialog is constructed on every call, so this factory by itself does not share
    // dialogs between consumers.
    return newInstance(activitiesProvider.get());
  }

  public static ProgressDialog_Factory create(Provider<Activities> activitiesProvider) {
    return new ProgressDialog_Factory(activitiesProvider);
  }

  public static ProgressDialog newInstance(Activities activities) {
    return new ProgressDialog(activities);
  }
}
