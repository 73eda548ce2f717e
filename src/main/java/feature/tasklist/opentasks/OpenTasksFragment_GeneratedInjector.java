/*
 * Declares the one method that injects members into an OpenTasksFragment.
 */
package feature.tasklist.opentasks;

public interface OpenTasksFragment_GeneratedInjector {
  void injectOpenTasksFragment(OpenTasksFragment openTasksFragment);
}
