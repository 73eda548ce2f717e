/*
 * Declares the single method through which a StartRentalActivity receives its dependencies.
 */
package feature.rental.start;

public interface StartRentalActivity_GeneratedInjector {
  void injectStartRentalActivity(StartRentalActivity startRentalActivity);
}
