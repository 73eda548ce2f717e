/*
 * Declares the method a component calls to inject a BaseTaskListFragment.
 */
package feature.tasklist;

public interface BaseTaskListFragment_GeneratedInjector {
  void injectBaseTaskListFragment(BaseTaskListFragment baseTaskListFragment);
}
