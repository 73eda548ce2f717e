/*
 * Declares the hook through which a Q8RequestCodeActivity receives its injected members.
 */
package feature.digitalfueling.RequestCode.presentation;

public interface Q8RequestCodeActivity_GeneratedInjector {
  void injectQ8RequestCodeActivity(Q8RequestCodeActivity q8RequestCodeActivity);
}
