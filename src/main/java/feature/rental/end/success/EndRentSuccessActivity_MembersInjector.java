/*
 * Fills the two injectable fields of an EndRentSuccessActivity from stored providers.
 * injectMembers sets the CombinedPermissions field through the BaseActivity injector first, then
 * the FindVehicle field through injectVehicleProvider. The static helper can also set that one
 * field without any provider.
 */
package feature.rental.end.success;

import common.vehicle.FindVehicle;

import dagger.MembersInjector;

import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;

import javax.inject.Provider;

public final class EndRentSuccessActivity_MembersInjector implements MembersInjector<EndRentSuccessActivity> {
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<FindVehicle> vehicleProvider;

  public EndRentSuccessActivity_MembersInjector(Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<FindVehicle> vehicleProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.vehicleProvider = vehicleProvider;
  }

  public static MembersInjector<EndRentSuccessActivity> create(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<FindVehicle> vehicleProvider) {
    return new EndRentSuccessActivity_MembersInjector(combinedPermissionsProvider, vehicleProvider);
  }

  @Override
  public void injectMembers(EndRentSuccessActivity instance) {
    // Fields declared on the base activity are set through the base class's own injector rather
    // than being repeated here.
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectVehicleProvider(instance, vehicleProvider.get());
  }

  public static void injectVehicleProvider(EndRentSuccessActivity instance,
      FindVehicle vehicleProvider) {
    // Assigns the field directly, so the activity's vehicleProvider field must not be private. It
    // holds a FindVehicle value, not a Provider.
    instance.vehicleProvider = vehicleProvider;
  }
}
