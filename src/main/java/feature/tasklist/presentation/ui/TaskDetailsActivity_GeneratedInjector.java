/*
 * Declares the Hilt entry method that injects a TaskDetailsActivity's fields.
 */
package feature.tasklist.presentation.ui;

public interface TaskDetailsActivity_GeneratedInjector {
  void injectTaskDetailsActivity(TaskDetailsActivity taskDetailsActivity);
}
