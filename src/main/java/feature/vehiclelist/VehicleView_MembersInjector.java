/*
 * Sets VehicleView.dataFormatting from a Provider. injectMembers takes one value from the provider
 * on each call and passes it to the static injectDataFormatting. That static method can also be
 * called directly with a value the caller already holds.
 */
package feature.vehiclelist;

import common.ux.DataFormatting;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VehicleView_MembersInjector implements MembersInjector<VehicleView> {
  private final Provider<DataFormatting> dataFormattingProvider;

  public VehicleView_MembersInjector(Provider<DataFormatting> dataFormattingProvider) {
    this.dataFormattingProvider = dataFormattingProvider;
  }

  public static MembersInjector<VehicleView> create(Provider<DataFormatting> dataFormattingProvider) {
    return new VehicleView_MembersInjector(dataFormattingProvider);
  }

  @Override
  public void injectMembers(VehicleView instance) {
    // A new get() on every injection means each view receives whatever the provider returns at
    // that moment.
    injectDataFormatting(instance, dataFormattingProvider.get());
  }

  public static void injectDataFormatting(VehicleView instance, DataFormatting dataFormatting) {
    instance.dataFormatting = dataFormatting;
  }
}
