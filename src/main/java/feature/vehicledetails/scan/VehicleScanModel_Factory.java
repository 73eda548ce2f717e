/*
 * Builds VehicleScanModel instances from a BleScan provider and a VehicleDetailsRepository
 * provider. get() resolves both and forwards them to newInstance, which calls the constructor with
 * the BLE scanner first and the repository second.
 */
package feature.vehicledetails.scan;

import core.vehicles.VehicleDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleScanModel_Factory implements Factory<VehicleScanModel> {
  private final Provider<BleScan> bleScanProvider;

  private final Provider<VehicleDetailsRepository> detailsProvider;

  public VehicleScanModel_Factory(Provider<BleScan> bleScanProvider,
      Provider<VehicleDetailsRepository> detailsProvider) {
    this.bleScanProvider = bleScanProvider;
    this.detailsProvider = detailsProvider;
  }

  @Override
  public VehicleScanModel get() {
    // Both providers are resolved again on each call, so every call returns a distinct model.
    return newInstance(bleScanProvider.get(), detailsProvider.get());
  }

  public static VehicleScanModel_Factory create(Provider<BleScan> bleScanProvider,
      Provider<VehicleDetailsRepository> detailsProvider) {
    return new VehicleScanModel_Factory(bleScanProvider, detailsProvider);
  }

  /**
   * Usable directly with already-resolved values when no providers are involved; no null checks
   * are made.
   */
  public static VehicleScanModel newInstance(BleScan bleScan,
      VehicleDetailsRepository details) {
    return new VehicleScanModel(bleScan, details);
  }
}
