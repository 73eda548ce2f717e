/*
 * Declares the Hilt entry method that injects a TaskActionsActivity's fields.
 */
package feature.tasklist.presentation.ui;

public interface TaskActionsActivity_GeneratedInjector {
  void injectTaskActionsActivity(TaskActionsActivity taskActionsActivity);
}
