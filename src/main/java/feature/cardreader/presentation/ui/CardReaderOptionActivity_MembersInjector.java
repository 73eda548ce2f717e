/*
 * Fills three members of a CardReaderOptionActivity from providers, in the order
 * CombinedPermissions, Screens, Barcodes. injectMembers sends the CombinedPermissions value to
 * BaseActivity_MembersInjector.injectCombinedPermissions, so the base injector owns that
 * assignment. It sets screens and barcodes through this class's static setters, which callers can
 * also use on their own. Each provider is asked for a value on every injectMembers call.
 */
package feature.cardreader.presentation.ui;

import common.misc.Barcodes;
import common.ux.Screens;

import dagger.MembersInjector;

import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CardReaderOptionActivity_MembersInjector implements MembersInjector<CardReaderOptionActivity> {
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<Screens> screensProvider;

  private final Provider<Barcodes> barcodesProvider;

  public CardReaderOptionActivity_MembersInjector(
      Provider<CombinedPermissions> combinedPermissionsProvider, Provider<Screens> screensProvider,
      Provider<Barcodes> barcodesProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.screensProvider = screensProvider;
    this.barcodesProvider = barcodesProvider;
  }

  public static MembersInjector<CardReaderOptionActivity> create(
      Provider<CombinedPermissions> combinedPermissionsProvider, Provider<Screens> screensProvider,
      Provider<Barcodes> barcodesProvider) {
    return new CardReaderOptionActivity_MembersInjector(combinedPermissionsProvider, screensProvider, barcodesProvider);
  }

  @Override
  public void injectMembers(CardReaderOptionActivity instance) {
    // Runs the base injector's setter first, so CombinedPermissions is in place before the
    // activity's own fields are assigned; dropping this call would leave it unset.
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectScreens(instance, screensProvider.get());
    injectBarcodes(instance, barcodesProvider.get());
  }

  public static void injectScreens(CardReaderOptionActivity instance, Screens screens) {
    instance.screens = screens;
  }

  public static void injectBarcodes(CardReaderOptionActivity instance, Barcodes barcodes) {
    instance.barcodes = barcodes;
  }
}
