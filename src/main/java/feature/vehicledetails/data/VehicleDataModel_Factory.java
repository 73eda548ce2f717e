/*
 * Builds a VehicleDataModel for Dagger from a VehicleDetailsRepository provider. The repository is
 * resolved anew on every get(), and newInstance builds the model from an already-resolved
 * repository.
 */
package feature.vehicledetails.data;

import core.vehicles.VehicleDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleDataModel_Factory implements Factory<VehicleDataModel> {
  private final Provider<VehicleDetailsRepository> detailsProvider;

  public VehicleDataModel_Factory(Provider<VehicleDetailsRepository> detailsProvider) {
    this.detailsProvider = detailsProvider;
  }

  @Override
  public VehicleDataModel get() {
    // Each call yields a new model.
    return newInstance(detailsProvider.get());
  }

  public static VehicleDataModel_Factory create(
      Provider<VehicleDetailsRepository> detailsProvider) {
    return new VehicleDataModel_Factory(detailsProvider);
  }

  public static VehicleDataModel newInstance(VehicleDetailsRepository details) {
    return new VehicleDataModel(details);
  }
}
