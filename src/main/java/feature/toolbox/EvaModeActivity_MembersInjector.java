/*
 * Fills the injectable fields of an EvaModeActivity. The CombinedPermissions value from its
 * provider goes to BaseActivity_MembersInjector for the inherited field. A Dialogs value is then
 * written into the activity's dialogs field.
 */
package feature.toolbox;

import dagger.MembersInjector;

import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;

import javax.inject.Provider;

import lib.util.ui.Dialogs;

public final class EvaModeActivity_MembersInjector implements MembersInjector<EvaModeActivity> {
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<Dialogs> dialogsProvider;

  public EvaModeActivity_MembersInjector(
      Provider<CombinedPermissions> combinedPermissionsProvider, Provider<Dialogs> dialogsProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<EvaModeActivity> create(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<Dialogs> dialogsProvider) {
    return new EvaModeActivity_MembersInjector(combinedPermissionsProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(EvaModeActivity instance) {
    // The base-class field comes first, then the subclass field. Each provider is asked once per
    // injectMembers call.
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  /**
   * Static, so the dialogs field can be set on its own. The plain assignment needs that field to
   * be non-private.
   */
  public static void injectDialogs(EvaModeActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
