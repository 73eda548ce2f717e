/*
 * Declares the single method through which the component injects an InversPairingActivity.
 */
package feature.pairtag;

public interface InversPairingActivity_GeneratedInjector {
  void injectInversPairingActivity(InversPairingActivity inversPairingActivity);
}
