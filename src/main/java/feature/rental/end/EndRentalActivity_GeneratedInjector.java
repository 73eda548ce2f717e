/*
 * Declares the single method a Hilt component implements to inject EndRentalActivity.
 */
package feature.rental.end;

public interface EndRentalActivity_GeneratedInjector {
  void injectEndRentalActivity(EndRentalActivity endRentalActivity);
}
