/*
 * Injects a MyTasksFragment into its component at most once: inject() sets the injected flag, then
 * hands this fragment, cast to MyTasksFragment, to the component's injector.
 */
package feature.tasklist.mytasks;

import dagger.hilt.internal.UnsafeCasts;
import feature.tasklist.BaseTaskListFragment;

public abstract class Hilt_MyTasksFragment extends BaseTaskListFragment {
  private boolean injected = false;

  Hilt_MyTasksFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyTasksFragment_GeneratedInjector) this.generatedComponent()).injectMyTasksFragment(UnsafeCasts.<MyTasksFragment>unsafeCast(this));
    }
  }
}
