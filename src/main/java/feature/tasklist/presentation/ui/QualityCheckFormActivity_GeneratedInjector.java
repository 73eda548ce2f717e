/*
 * Declares the Hilt entry method that injects a QualityCheckFormActivity's fields.
 */
package feature.tasklist.presentation.ui;

public interface QualityCheckFormActivity_GeneratedInjector {
  void injectQualityCheckFormActivity(QualityCheckFormActivity qualityCheckFormActivity);
}
