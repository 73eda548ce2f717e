/*
 * Hook through which Hilt's component injects a VehicleDataTechFragment.
 */
package feature.vehicledetails.data;

public interface VehicleDataTechFragment_GeneratedInjector {
  void injectVehicleDataTechFragment(VehicleDataTechFragment vehicleDataTechFragment);
}
