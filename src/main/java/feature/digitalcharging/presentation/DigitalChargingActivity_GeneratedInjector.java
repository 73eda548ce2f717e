/*
 * Declares the single method through which a DigitalChargingActivity receives its injected
 * members.
 */
package feature.digitalcharging.presentation;

public interface DigitalChargingActivity_GeneratedInjector {
  void injectDigitalChargingActivity(DigitalChargingActivity digitalChargingActivity);
}
