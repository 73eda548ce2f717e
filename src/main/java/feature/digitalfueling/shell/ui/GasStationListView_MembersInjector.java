/*
 * Fills a GasStationListView's dataFormatting field: injectMembers calls get() on the provider
 * each time and hands the value to the static injectDataFormatting, which only assigns it.
 */
package feature.digitalfueling.shell.ui;

import common.ux.DataFormatting;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GasStationListView_MembersInjector implements MembersInjector<GasStationListView> {
  // Asked once per injectMembers call.
  private final Provider<DataFormatting> dataFormattingProvider;

  public GasStationListView_MembersInjector(Provider<DataFormatting> dataFormattingProvider) {
    this.dataFormattingProvider = dataFormattingProvider;
  }

  public static MembersInjector<GasStationListView> create(
      Provider<DataFormatting> dataFormattingProvider) {
    return new GasStationListView_MembersInjector(dataFormattingProvider);
  }

  @Override
  public void injectMembers(GasStationListView instance) {
    injectDataFormatting(instance, dataFormattingProvider.get());
  }

  public static void injectDataFormatting(GasStationListView instance,
      DataFormatting dataFormatting) {
    // Written directly as a field, so the field cannot be private to the view.
    instance.dataFormatting = dataFormatting;
  }
}
