/*
 * Injects a TaskPoolFragment into its component at most once: inject() sets the injected flag,
 * then hands this fragment, cast to TaskPoolFragment, to the component's injector.
 */
package feature.tasklist.pool;

import dagger.hilt.internal.UnsafeCasts;
import feature.tasklist.BaseTaskListFragment;

public abstract class Hilt_TaskPoolFragment extends BaseTaskListFragment {
  private boolean injected = false;

  Hilt_TaskPoolFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TaskPoolFragment_GeneratedInjector) this.generatedComponent()).injectTaskPoolFragment(UnsafeCasts.<TaskPoolFragment>unsafeCast(this));
    }
  }
}
