package feature.vehiclelist;

/**
 * Entry point through which a VehicleView receives its injected members.
 */
public interface VehicleView_GeneratedInjector {
  void injectVehicleView(VehicleView vehicleView);
}
