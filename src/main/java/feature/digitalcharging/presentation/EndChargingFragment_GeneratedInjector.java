/*
 * Declares the single method through which an EndChargingFragment receives its injected members.
 */
package feature.digitalcharging.presentation;

public interface EndChargingFragment_GeneratedInjector {
  void injectEndChargingFragment(EndChargingFragment endChargingFragment);
}
