/*
 * Injects a DataFormatting into a VehicleDataBaseFragment. injectMembers pulls one value from the
 * provider per call. It hands that value to the static injectFormatting, which writes the
 * fragment's field directly.
 */
package feature.vehicledetails.data;

import common.ux.DataFormatting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleDataBaseFragment_MembersInjector implements MembersInjector<VehicleDataBaseFragment> {
  private final Provider<DataFormatting> formattingProvider;

  public VehicleDataBaseFragment_MembersInjector(Provider<DataFormatting> formattingProvider) {
    this.formattingProvider = formattingProvider;
  }

  public static MembersInjector<VehicleDataBaseFragment> create(
      Provider<DataFormatting> formattingProvider) {
    return new VehicleDataBaseFragment_MembersInjector(formattingProvider);
  }

  @Override
  public void injectMembers(VehicleDataBaseFragment instance) {
    injectFormatting(instance, formattingProvider.get());
  }

  public static void injectFormatting(VehicleDataBaseFragment instance,
      DataFormatting formatting) {
    // This is a direct field write, so formatting in VehicleDataBaseFragment must remain
    // non-private and non-final.
    instance.formatting = formatting;
  }
}
