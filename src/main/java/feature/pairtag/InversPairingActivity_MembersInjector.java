/*
 * Fills the injectable fields of an InversPairingActivity after it has been constructed.
 * injectMembers takes one value from each of four providers and hands it to a static setter. The
 * permissions value goes through BaseActivity_MembersInjector because that field is set through
 * the base class's injector. The other three values are written straight into fields of the
 * activity, and each static setter can also be called alone to set one field.
 */
package feature.pairtag;

import common.AppBuildConfig;
import common.misc.Barcodes;

import dagger.MembersInjector;

import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;

import javax.inject.Provider;

import lib.util.ui.Dialogs;

public final class InversPairingActivity_MembersInjector implements MembersInjector<InversPairingActivity> {
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<AppBuildConfig> buildConfigProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<Barcodes> barcodesProvider;

  /**
   * The providers are only stored here, and none is invoked until injectMembers runs.
   */
  public InversPairingActivity_MembersInjector(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<AppBuildConfig> buildConfigProvider, Provider<Dialogs> dialogsProvider,
      Provider<Barcodes> barcodesProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.dialogsProvider = dialogsProvider;
    this.barcodesProvider = barcodesProvider;
  }

  public static MembersInjector<InversPairingActivity> create(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<AppBuildConfig> buildConfigProvider, Provider<Dialogs> dialogsProvider,
      Provider<Barcodes> barcodesProvider) {
    return new InversPairingActivity_MembersInjector(combinedPermissionsProvider, buildConfigProvider, dialogsProvider, barcodesProvider);
  }

  @Override
  public void injectMembers(InversPairingActivity instance) {
    // The base-class field is set first, then this class's fields, and each provider is queried
    // again on every injection.
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectBuildConfig(instance, buildConfigProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectBarcodes(instance, barcodesProvider.get());
  }

  public static void injectBuildConfig(InversPairingActivity instance, AppBuildConfig buildConfig) {
    // This is a direct field assignment, so the field must stay visible to this package and must
    // not be private.
    instance.buildConfig = buildConfig;
  }

  public static void injectDialogs(InversPairingActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectBarcodes(InversPairingActivity instance, Barcodes barcodes) {
    instance.barcodes = barcodes;
  }
}
