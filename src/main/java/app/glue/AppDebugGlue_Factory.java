/*
 * Supplies AppDebugGlue objects built from the Activities helper, asking the provider for it anew
 * on each get(); create and newInstance let wiring code start from a provider or a ready value.
 */
package app.glue;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.ui.Activities;

public final class AppDebugGlue_Factory implements Factory<AppDebugGlue> {
  private final Provider<Activities> activitiesProvider;

  public AppDebugGlue_Factory(Provider<Activities> activitiesProvider) {
    this.activitiesProvider = activitiesProvider;
  }

  @Override
  public AppDebugGlue get() {
    return newInstance(activitiesProvider.get());
  }

  public static AppDebugGlue_Factory create(Provider<Activities> activitiesProvider) {
    return new AppDebugGlue_Factory(activitiesProvider);
  }

  public static AppDebugGlue newInstance(Activities activities) {
    return new AppDebugGlue(activities);
  }
}
