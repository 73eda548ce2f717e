/*
 * Declares the single method through which an EndRentSuccessActivity receives its dependencies.
 */
package feature.rental.end.success;

public interface EndRentSuccessActivity_GeneratedInjector {
  void injectEndRentSuccessActivity(EndRentSuccessActivity endRentSuccessActivity);
}
