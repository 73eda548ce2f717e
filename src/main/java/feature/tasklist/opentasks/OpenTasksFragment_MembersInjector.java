/*
 * Fills three fields of an OpenTasksFragment from providers. injectMembers takes one value from
 * each provider and passes it to a static setter that assigns the field directly. The static
 * setters can also be called alone to set a single field. Because they write the fields without
 * accessors, those fields have to stay visible within this package.
 */
package feature.tasklist.opentasks;

import core.vehicles.DefaultVehicleActions;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.util.DirectDispatch;
import lib.util.ui.Dialogs;

public final class OpenTasksFragment_MembersInjector implements MembersInjector<OpenTasksFragment> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<DefaultVehicleActions> actionsProvider;

  private final Provider<Dialogs> dialogsProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public OpenTasksFragment_MembersInjector(Provider<DirectDispatch> dispatchProvider,
      Provider<DefaultVehicleActions> actionsProvider, Provider<Dialogs> dialogsProvider) {
    this.dispatchProvider = dispatchProvider;
    this.actionsProvider = actionsProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<OpenTasksFragment> create(
      Provider<DirectDispatch> dispatchProvider, Provider<DefaultVehicleActions> actionsProvider,
      Provider<Dialogs> dialogsProvider) {
    return new OpenTasksFragment_MembersInjector(dispatchProvider, actionsProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(OpenTasksFragment instance) {
    // The order is dispatch, then actions, then dialogs; each provider's get runs once per
    // injection, so instance sharing depends on that provider.
    injectDispatch(instance, dispatchProvider.get());
    injectActions(instance, actionsProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  /**
   * Overwrites any value already in the field.
   */
  public static void injectDispatch(OpenTasksFragment instance, DirectDispatch dispatch) {
    instance.dispatch = dispatch;
  }

  public static void injectActions(OpenTasksFragment instance, DefaultVehicleActions actions) {
    instance.actions = actions;
  }

  public static void injectDialogs(OpenTasksFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
