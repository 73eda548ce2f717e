/*
 * Declares the single entry point for injecting a GasStationMapActivity's members.
 */
package feature.digitalfueling.shell.map;

public interface GasStationMapActivity_GeneratedInjector {
  void injectGasStationMapActivity(GasStationMapActivity activity);
}
