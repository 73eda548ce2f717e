package feature.vehiclelist;

/**
 * Entry point through which a VehicleListFragment receives its injected members.
 */
public interface VehicleListFragment_GeneratedInjector {
  void injectVehicleListFragment(VehicleListFragment vehicleListFragment);
}
