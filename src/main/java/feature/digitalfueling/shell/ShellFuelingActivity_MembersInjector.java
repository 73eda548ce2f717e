/*
 * Sets a ShellFuelingActivity's injected fields from two providers that are held since
 * construction. injectMembers asks each provider anew on every call, setting combined permissions
 * through the base activity's injector and then setting the dialogs field here.
 */
package feature.digitalfueling.shell;

import dagger.MembersInjector;

import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;

import javax.inject.Provider;

import lib.util.ui.Dialogs;

public final class ShellFuelingActivity_MembersInjector implements MembersInjector<ShellFuelingActivity> {
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<Dialogs> dialogsProvider;

  public ShellFuelingActivity_MembersInjector(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<Dialogs> dialogsProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<ShellFuelingActivity> create(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<Dialogs> dialogsProvider) {
    return new ShellFuelingActivity_MembersInjector(combinedPermissionsProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(ShellFuelingActivity instance) {
    // The inherited field goes through the base activity's injector rather than being written
    // here.
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the activity must stay in this package.
   */
  public static void injectDialogs(ShellFuelingActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
