/*
 * Fills the tracking, settings and blackboard fields of an existing UserPermissionDialog instead
 * of constructing one. injectMembers resolves the three providers in that order and hands each
 * value to its own static setter, and those setters can also be called alone with ready values.
 * The fields are assigned directly, so they must stay visible to this package.
 */
package app.glue;

import common.data.PersistentBlackboard;
import common.ux.PersistentSettings;
import common.ux.Tracking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppAskLogAndTrackPermission_UserPermissionDialog_MembersInjector implements MembersInjector<AppAskLogAndTrackPermission.UserPermissionDialog> {
  private final Provider<Tracking> trackingProvider;

  private final Provider<PersistentSettings> settingsProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  public AppAskLogAndTrackPermission_UserPermissionDialog_MembersInjector(
      Provider<Tracking> trackingProvider, Provider<PersistentSettings> settingsProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    this.trackingProvider = trackingProvider;
    this.settingsProvider = settingsProvider;
    this.blackboardProvider = blackboardProvider;
  }

  public static MembersInjector<AppAskLogAndTrackPermission.UserPermissionDialog> create(
      Provider<Tracking> trackingProvider, Provider<PersistentSettings> settingsProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    return new AppAskLogAndTrackPermission_UserPermissionDialog_MembersInjector(trackingProvider, settingsProvider, blackboardProvider);
  }

  @Override
  public void injectMembers(AppAskLogAndTrackPermission.UserPermissionDialog instance) {
    injectTracking(instance, trackingProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectBlackboard(instance, blackboardProvider.get());
  }

  public static void injectTracking(AppAskLogAndTrackPermission.UserPermissionDialog instance,
      Tracking tracking) {
    // This is a plain assignment with no null check, so a null tracking value is stored as is.
    instance.tracking = tracking;
  }

  public static void injectSettings(AppAskLogAndTrackPermission.UserPermissionDialog instance,
      PersistentSettings settings) {
    instance.settings = settings;
  }

  public static void injectBlackboard(AppAskLogAndTrackPermission.UserPermissionDialog instance,
      PersistentBlackboard blackboard) {
    instance.blackboard = blackboard;
  }
}
