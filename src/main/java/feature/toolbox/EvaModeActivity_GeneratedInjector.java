/*
 * Declares the Hilt entry method that injects an EvaModeActivity's fields.
 */
package feature.toolbox;

public interface EvaModeActivity_GeneratedInjector {
  void injectEvaModeActivity(EvaModeActivity evaModeActivity);
}
