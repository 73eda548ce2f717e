/*
 * Builds AppAskLogAndTrackPermission objects from a build config, a persistent blackboard and the
 * Activities helper, each taken from its Provider at the moment get() runs. The static create and
 * newInstance methods let wiring code start from either providers or ready values.
 */
package app.glue;

import common.AppBuildConfig;
import common.data.PersistentBlackboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.ui.Activities;

public final class AppAskLogAndTrackPermission_Factory implements Factory<AppAskLogAndTrackPermission> {
  private final Provider<AppBuildConfig> buildConfigProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<Activities> activitiesProvider;

  public AppAskLogAndTrackPermission_Factory(Provider<AppBuildConfig> buildConfigProvider,
      Provider<PersistentBlackboard> blackboardProvider, Provider<Activities> activitiesProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.blackboardProvider = blackboardProvider;
    this.activitiesProvider = activitiesProvider;
  }

  @Override
  public AppAskLogAndTrackPermission get() {
    // The order is build config, then blackboard, then activities; if an earlier provider fails,
    // the later ones are never asked and no object is built.
    return newInstance(buildConfigProvider.get(), blackboardProvider.get(), activitiesProvider.get());
  }

  public static AppAskLogAndTrackPermission_Factory create(
      Provider<AppBuildConfig> buildConfigProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<Activities> activitiesProvider) {
    return new AppAskLogAndTrackPermission_Factory(buildConfigProvider, blackboardProvider, activitiesProvider);
  }

  public static AppAskLogAndTrackPermission newInstance(AppBuildConfig buildConfig,
      PersistentBlackboard blackboard, Activities activities) {
    return new AppAskLogAndTrackPermission(buildConfig, blackboard, activities);
  }
}
