/*
 * Declares the one method that injects members into a TaskPoolFragment.
 */
package feature.tasklist.pool;

public interface TaskPoolFragment_GeneratedInjector {
  void injectTaskPoolFragment(TaskPoolFragment taskPoolFragment);
}
