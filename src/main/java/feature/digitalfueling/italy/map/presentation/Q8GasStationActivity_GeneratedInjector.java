/*
 * Declares the hook Hilt calls to inject Q8GasStationActivity's fields.
 */
package feature.digitalfueling.italy.map.presentation;

public interface Q8GasStationActivity_GeneratedInjector {
  void injectQ8GasStationActivity(Q8GasStationActivity q8GasStationActivity);
}
