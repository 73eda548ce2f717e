/*
 * Fills the injected fields of an EndRentalActivity from six providers. injectMembers pulls one
 * value from each provider and assigns it to the activity. The combined-permissions value goes
 * through BaseActivity_MembersInjector, since that field belongs to the base activity; the other
 * five use this class's static setters. Each call asks the providers again, so whether two
 * activities share an instance depends on how each provider is scoped.
 */
package feature.rental.end;

import common.misc.ErrorMessages;
import common.misc.ImageLoader;
import common.rental.RentalState;
import common.ux.Screens;

import dagger.MembersInjector;

import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;

import javax.inject.Provider;

import lib.util.ui.Dialogs;

public final class EndRentalActivity_MembersInjector implements MembersInjector<EndRentalActivity> {
  /**
   * Consumed through BaseActivity_MembersInjector rather than a setter in this class.
   */
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<ErrorMessages> errorMessagesProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<Screens> screensProvider;

  private final Provider<ImageLoader> imagesProvider;

  private final Provider<RentalState> rentalStateProvider;

  public EndRentalActivity_MembersInjector(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<ErrorMessages> errorMessagesProvider, Provider<Dialogs> dialogsProvider,
      Provider<Screens> screensProvider, Provider<ImageLoader> imagesProvider,
      Provider<RentalState> rentalStateProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.errorMessagesProvider = errorMessagesProvider;
    this.dialogsProvider = dialogsProvider;
    this.screensProvider = screensProvider;
    this.imagesProvider = imagesProvider;
    this.rentalStateProvider = rentalStateProvider;
  }

  public static MembersInjector<EndRentalActivity> create(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<ErrorMessages> errorMessagesProvider, Provider<Dialogs> dialogsProvider,
      Provider<Screens> screensProvider, Provider<ImageLoader> imagesProvider,
      Provider<RentalState> rentalStateProvider) {
    return new EndRentalActivity_MembersInjector(combinedPermissionsProvider, errorMessagesProvider, dialogsProvider, screensProvider, imagesProvider, rentalStateProvider);
  }

  @Override
  public void injectMembers(EndRentalActivity instance) {
    // The base-class field is set first, before any of EndRentalActivity's own fields.
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectErrorMessages(instance, errorMessagesProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectScreens(instance, screensProvider.get());
    injectImages(instance, imagesProvider.get());
    injectRentalState(instance, rentalStateProvider.get());
  }

  /**
   * These static setters write the activity's fields directly, so those fields cannot be private;
   * they are also usable without building an injector.
   */
  public static void injectErrorMessages(EndRentalActivity instance, ErrorMessages errorMessages) {
    instance.errorMessages = errorMessages;
  }

  public static void injectDialogs(EndRentalActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectScreens(EndRentalActivity instance, Screens screens) {
    instance.screens = screens;
  }

  public static void injectImages(EndRentalActivity instance, ImageLoader images) {
    instance.images = images;
  }

  public static void injectRentalState(EndRentalActivity instance, RentalState rentalState) {
    instance.rentalState = rentalState;
  }
}
