/*
 * Hook through which Hilt's component injects a VehicleDataStatusFragment.
 */
package feature.vehicledetails.data;

public interface VehicleDataStatusFragment_GeneratedInjector {
  void injectVehicleDataStatusFragment(VehicleDataStatusFragment vehicleDataStatusFragment);
}
