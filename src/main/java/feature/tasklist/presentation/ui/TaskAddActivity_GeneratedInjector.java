/*
 * Declares the Hilt entry method that injects a TaskAddActivity's fields.
 */
package feature.tasklist.presentation.ui;

public interface TaskAddActivity_GeneratedInjector {
  void injectTaskAddActivity(TaskAddActivity taskAddActivity);
}
