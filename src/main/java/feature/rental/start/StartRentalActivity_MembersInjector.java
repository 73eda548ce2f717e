/*
 * Fills the five injectable fields of a StartRentalActivity from stored providers. injectMembers
 * first sets the CombinedPermissions field through the BaseActivity injector. It then sets
 * environment, dialogs, shared UI and screens through the static inject methods, pulling each
 * value from its provider at that moment. Each static setter can also be called alone to set one
 * field from a value the caller already holds.
 */
package feature.rental.start;

import common.auth.CurrentEnvironment;
import common.ux.Screens;

import dagger.MembersInjector;

import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;
import feature.base.CommonUi;

import javax.inject.Provider;

import lib.util.ui.Dialogs;

public final class StartRentalActivity_MembersInjector implements MembersInjector<StartRentalActivity> {
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<CurrentEnvironment> environmentProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<CommonUi> sharedUiProvider;

  private final Provider<Screens> screensProvider;

  public StartRentalActivity_MembersInjector(Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<CurrentEnvironment> environmentProvider, Provider<Dialogs> dialogsProvider,
      Provider<CommonUi> sharedUiProvider, Provider<Screens> screensProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.environmentProvider = environmentProvider;
    this.dialogsProvider = dialogsProvider;
    this.sharedUiProvider = sharedUiProvider;
    this.screensProvider = screensProvider;
  }

  public static MembersInjector<StartRentalActivity> create(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<CurrentEnvironment> environmentProvider, Provider<Dialogs> dialogsProvider,
      Provider<CommonUi> sharedUiProvider, Provider<Screens> screensProvider) {
    return new StartRentalActivity_MembersInjector(combinedPermissionsProvider, environmentProvider, dialogsProvider, sharedUiProvider, screensProvider);
  }

  @Override
  public void injectMembers(StartRentalActivity instance) {
    // The base-activity field goes through BaseActivity_MembersInjector, so that field list is
    // kept in one place. The four subclass fields follow in the order the providers are declared.
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectSharedUi(instance, sharedUiProvider.get());
    injectScreens(instance, screensProvider.get());
  }

  /**
   * This setter and the three below assign the activity field directly, so those fields must not
   * be private. None of them checks for null.
   */
  public static void injectEnvironment(StartRentalActivity instance, CurrentEnvironment environment) {
    instance.environment = environment;
  }

  public static void injectDialogs(StartRentalActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectSharedUi(StartRentalActivity instance, CommonUi sharedUi) {
    instance.sharedUi = sharedUi;
  }

  /**
   * Screens is also a constructor argument of StartRentalSupervisor, so both the activity and the
   * supervisor depend on this type.
   */
  public static void injectScreens(StartRentalActivity instance, Screens screens) {
    instance.screens = screens;
  }
}
