/*
 * Fills the dependency fields of a LoginActivity for Dagger. It keeps one provider per dependency,
 * and injectMembers takes a value from each and hands it to a static setter. The base activity's
 * CombinedPermissions goes in first through BaseActivity_MembersInjector, then the six
 * LoginActivity fields in a fixed order. The static setters write the fields directly, so those
 * fields cannot be private in LoginActivity.
 */
package feature.login;

import common.data.PersistentBlackboard;
import common.location.LocationPermissions;
import common.misc.SupportLogs;
import common.ux.Screens;
import common.ux.WebNavigation;

import dagger.MembersInjector;

import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;

import javax.inject.Provider;

import lib.util.ui.Dialogs;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Feeds the CombinedPermissions field declared on the base activity, not on LoginActivity.
   */
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<LocationPermissions> permissionsProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<Screens> screensProvider;

  private final Provider<WebNavigation> webNavigationProvider;

  private final Provider<SupportLogs> supportLogsProvider;

  private final Provider<Dialogs> dialogsProvider;

  public LoginActivity_MembersInjector(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<LocationPermissions> permissionsProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<Screens> screensProvider,
      Provider<WebNavigation> webNavigationProvider,
      Provider<SupportLogs> supportLogsProvider,
      Provider<Dialogs> dialogsProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.permissionsProvider = permissionsProvider;
    this.blackboardProvider = blackboardProvider;
    this.screensProvider = screensProvider;
    this.webNavigationProvider = webNavigationProvider;
    this.supportLogsProvider = supportLogsProvider;
    this.dialogsProvider = dialogsProvider;
  }

  /**
   * Does the same as the constructor and returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<LocationPermissions> permissionsProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<Screens> screensProvider,
      Provider<WebNavigation> webNavigationProvider,
      Provider<SupportLogs> supportLogsProvider,
      Provider<Dialogs> dialogsProvider) {
    return new LoginActivity_MembersInjector(combinedPermissionsProvider, permissionsProvider, blackboardProvider, screensProvider, webNavigationProvider, supportLogsProvider, dialogsProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so whether two activities share an instance
   * depends on how each binding is scoped, not on this class. Base-class injection runs before the
   * subclass fields.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectPermissions(instance, permissionsProvider.get());
    injectBlackboard(instance, blackboardProvider.get());
    injectScreens(instance, screensProvider.get());
    injectWebNavigation(instance, webNavigationProvider.get());
    injectSupportLogs(instance, supportLogsProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  /**
   * Each static setter assigns one field without checks, so a null argument is stored as null.
   */
  public static void injectPermissions(LoginActivity instance, LocationPermissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectBlackboard(LoginActivity instance, PersistentBlackboard blackboard) {
    instance.blackboard = blackboard;
  }

  public static void injectScreens(LoginActivity instance, Screens screens) {
    instance.screens = screens;
  }

  public static void injectWebNavigation(LoginActivity instance, WebNavigation webNavigation) {
    instance.webNavigation = webNavigation;
  }

  public static void injectSupportLogs(LoginActivity instance, SupportLogs supportLogs) {
    instance.supportLogs = supportLogs;
  }

  public static void injectDialogs(LoginActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
