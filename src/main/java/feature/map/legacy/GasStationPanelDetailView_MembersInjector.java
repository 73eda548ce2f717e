/*
 * Supplies a GasStationPanelDetailView with its DataFormatting by pulling one from a Provider and
 * writing it straight into the view's field.
 */
package feature.map.legacy;

import common.ux.DataFormatting;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GasStationPanelDetailView_MembersInjector implements MembersInjector<GasStationPanelDetailView> {
  private final Provider<DataFormatting> dataFormattingProvider;

  public GasStationPanelDetailView_MembersInjector(Provider<DataFormatting> dataFormattingProvider) {
    this.dataFormattingProvider = dataFormattingProvider;
  }

  public static MembersInjector<GasStationPanelDetailView> create(
      Provider<DataFormatting> dataFormattingProvider) {
    return new GasStationPanelDetailView_MembersInjector(dataFormattingProvider);
  }

  @Override
  public void injectMembers(GasStationPanelDetailView instance) {
    // The provider is asked again on every injection, so whether instances are shared depends on
    // how it is bound.
    injectDataFormatting(instance, dataFormattingProvider.get());
  }

  public static void injectDataFormatting(GasStationPanelDetailView instance,
      DataFormatting dataFormatting) {
    // Works only because the field is protected and this class is in the same package.
    instance.dataFormatting = dataFormatting;
  }
}
