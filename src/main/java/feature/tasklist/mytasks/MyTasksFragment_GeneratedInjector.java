/*
 * Declares one method that takes a MyTasksFragment to have its dependencies injected.
 */
package feature.tasklist.mytasks;

public interface MyTasksFragment_GeneratedInjector {
  void injectMyTasksFragment(MyTasksFragment myTasksFragment);
}
