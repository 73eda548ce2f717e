/*
 * Fills a VehicleMasterFragment's fragments, screens and dataFormatting fields from three stored
 * providers. injectMembers takes one value from each provider in a fixed order and hands it to a
 * static setter. The same setters can also be called directly with values already in hand,
 * skipping the providers.
 */
package feature.vehicledetails.master;

import common.ux.DataFormatting;
import common.ux.Fragments;
import common.ux.Screens;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleMasterFragment_MembersInjector implements MembersInjector<VehicleMasterFragment> {
  private final Provider<Fragments> fragmentsProvider;

  private final Provider<Screens> screensProvider;

  private final Provider<DataFormatting> dataFormattingProvider;

  public VehicleMasterFragment_MembersInjector(Provider<Fragments> fragmentsProvider,
      Provider<Screens> screensProvider, Provider<DataFormatting> dataFormattingProvider) {
    this.fragmentsProvider = fragmentsProvider;
    this.screensProvider = screensProvider;
    this.dataFormattingProvider = dataFormattingProvider;
  }

  public static MembersInjector<VehicleMasterFragment> create(
      Provider<Fragments> fragmentsProvider, Provider<Screens> screensProvider,
      Provider<DataFormatting> dataFormattingProvider) {
    return new VehicleMasterFragment_MembersInjector(fragmentsProvider, screensProvider, dataFormattingProvider);
  }

  @Override
  public void injectMembers(VehicleMasterFragment instance) {
    // Values are fetched from the providers at injection time, not when the injector is built, so
    // one injector can serve many fragment instances.
    injectFragments(instance, fragmentsProvider.get());
    injectScreens(instance, screensProvider.get());
    injectDataFormatting(instance, dataFormattingProvider.get());
  }

  /**
   * Writes the field directly, so the field must be reachable from this package; no null check is
   * made on the value.
   */
  public static void injectFragments(VehicleMasterFragment instance, Fragments fragments) {
    instance.fragments = fragments;
  }

  public static void injectScreens(VehicleMasterFragment instance, Screens screens) {
    instance.screens = screens;
  }

  public static void injectDataFormatting(VehicleMasterFragment instance,
      DataFormatting dataFormatting) {
    instance.dataFormatting = dataFormatting;
  }
}
