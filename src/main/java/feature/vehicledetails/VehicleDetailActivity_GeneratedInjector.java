/*
 * Hook through which Hilt's component fills the injected fields of a VehicleDetailActivity.
 */
package feature.vehicledetails;

public interface VehicleDetailActivity_GeneratedInjector {
  void injectVehicleDetailActivity(VehicleDetailActivity vehicleDetailActivity);
}
