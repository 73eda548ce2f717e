/*
 * Supplies the TaskAddViewModel key string as a Factory, through one lazily built shared instance.
 */
package feature.tasklist.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskAddViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TaskAddViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null from KeyModule.provide into a failure.
    return Preconditions.checkNotNullFromProvides(TaskAddViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class delays creating the singleton until create is first called.
   */
  private static final class InstanceHolder {
    private static final TaskAddViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskAddViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
