/*
 * Supplies a VehicleMapSheetView with a DataFormatting and a DefaultVehicleActions, each pulled
 * from its own Provider and written straight into the view's fields. The static inject methods can
 * also be called on their own to set a single field.
 */
package feature.map.legacy;

import common.ux.DataFormatting;

import core.vehicles.DefaultVehicleActions;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VehicleMapSheetView_MembersInjector implements MembersInjector<VehicleMapSheetView> {
  private final Provider<DataFormatting> formattingProvider;

  private final Provider<DefaultVehicleActions> actionsProvider;

  public VehicleMapSheetView_MembersInjector(Provider<DataFormatting> formattingProvider,
      Provider<DefaultVehicleActions> actionsProvider) {
    this.formattingProvider = formattingProvider;
    this.actionsProvider = actionsProvider;
  }

  public static MembersInjector<VehicleMapSheetView> create(
      Provider<DataFormatting> formattingProvider,
      Provider<DefaultVehicleActions> actionsProvider) {
    return new VehicleMapSheetView_MembersInjector(formattingProvider, actionsProvider);
  }

  @Override
  public void injectMembers(VehicleMapSheetView instance) {
    // Sets formatting first and then actions; each provider is asked again on every call, so
    // instance sharing depends on the bindings.
    injectFormatting(instance, formattingProvider.get());
    injectActions(instance, actionsProvider.get());
  }

  public static void injectFormatting(VehicleMapSheetView instance, DataFormatting formatting) {
    // Direct field assignment, so the field must be reachable from this package.
    instance.formatting = formatting;
  }

  public static void injectActions(VehicleMapSheetView instance, DefaultVehicleActions actions) {
    // Same direct assignment for the actions field.
    instance.actions = actions;
  }
}
