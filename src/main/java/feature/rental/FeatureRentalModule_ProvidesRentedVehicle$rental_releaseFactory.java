/*
 * Produces a RentedVehicle from a CurrentRentedVehicleProvider via the module method
 * providesRentedVehicle$rental_release. This takes the same input type as the CurrentRentedVehicle
 * factory but yields a different type. get resolves the provider argument, then calls the static
 * helper, which rejects a null result.
 */
package feature.rental;

import common.rental.RentedVehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureRentalModule_ProvidesRentedVehicle$rental_releaseFactory implements Factory<RentedVehicle> {
  private final FeatureRentalModule module;

  /**
   * Supplies the CurrentRentedVehicleProvider passed to the module method on each get.
   */
  private final Provider<CurrentRentedVehicleProvider> currentRentedVehicleProvider;

  public FeatureRentalModule_ProvidesRentedVehicle$rental_releaseFactory(FeatureRentalModule module,
      Provider<CurrentRentedVehicleProvider> currentRentedVehicleProvider) {
    this.module = module;
    this.currentRentedVehicleProvider = currentRentedVehicleProvider;
  }

  @Override
  public RentedVehicle get() {
    // Resolves the provider on every call; any reuse of one instance across calls depends on that
    // provider.
    return providesRentedVehicle$rental_release(module, currentRentedVehicleProvider.get());
  }

  public static FeatureRentalModule_ProvidesRentedVehicle$rental_releaseFactory create(
      FeatureRentalModule module,
      Provider<CurrentRentedVehicleProvider> currentRentedVehicleProvider) {
    return new FeatureRentalModule_ProvidesRentedVehicle$rental_releaseFactory(module, currentRentedVehicleProvider);
  }

  public static RentedVehicle providesRentedVehicle$rental_release(FeatureRentalModule instance,
      CurrentRentedVehicleProvider currentRentedVehicleProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // RentedVehicle from this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.providesRentedVehicle$rental_release(currentRentedVehicleProvider));
  }
}
