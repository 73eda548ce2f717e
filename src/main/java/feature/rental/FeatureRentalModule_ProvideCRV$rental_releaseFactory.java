/*
 * Supplies CurrentRentedVehicle by passing a CurrentRentedVehicleProvider to the module method
 * provideCRV$rental_release. get pulls the provider argument from its Provider and calls the
 * static helper. The helper turns a null result from the module into an exception.
 */
package feature.rental;

import com.prironia.android.rentalapi.CurrentRentedVehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureRentalModule_ProvideCRV$rental_releaseFactory implements Factory<CurrentRentedVehicle> {
  /**
   * The module instance whose method produces the value. The same instance serves every get call.
   */
  private final FeatureRentalModule module;

  private final Provider<CurrentRentedVehicleProvider> currentRentedVehicleProvider;

  public FeatureRentalModule_ProvideCRV$rental_releaseFactory(FeatureRentalModule module,
      Provider<CurrentRentedVehicleProvider> currentRentedVehicleProvider) {
    this.module = module;
    this.currentRentedVehicleProvider = currentRentedVehicleProvider;
  }

  @Override
  public CurrentRentedVehicle get() {
    return provideCRV$rental_release(module, currentRentedVehicleProvider.get());
  }

  public static FeatureRentalModule_ProvideCRV$rental_releaseFactory create(
      FeatureRentalModule module,
      Provider<CurrentRentedVehicleProvider> currentRentedVehicleProvider) {
    return new FeatureRentalModule_ProvideCRV$rental_releaseFactory(module, currentRentedVehicleProvider);
  }

  public static CurrentRentedVehicle provideCRV$rental_release(FeatureRentalModule instance,
      CurrentRentedVehicleProvider currentRentedVehicleProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // value returned from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideCRV$rental_release(currentRentedVehicleProvider));
  }
}
