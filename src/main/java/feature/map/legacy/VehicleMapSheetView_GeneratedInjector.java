/*
 * Declares the one entry point that fills a VehicleMapSheetView's injected fields.
 */
package feature.map.legacy;

public interface VehicleMapSheetView_GeneratedInjector {
  void injectVehicleMapSheetView(VehicleMapSheetView vehicleMapSheetView);
}
