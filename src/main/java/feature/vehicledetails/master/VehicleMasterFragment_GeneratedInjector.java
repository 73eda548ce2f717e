/*
 * Declares how a VehicleMasterFragment instance receives its injected dependencies.
 */
package feature.vehicledetails.master;

public interface VehicleMasterFragment_GeneratedInjector {
  void injectVehicleMasterFragment(VehicleMasterFragment vehicleMasterFragment);
}
