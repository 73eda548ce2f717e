/*
 * Exposes the TaskActionsViewModel key string as a Factory, backed by one shared instance.
 */
package feature.tasklist.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskActionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TaskActionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Delegates to KeyModule.provide, and checkNotNullFromProvides fails on a null result.
    return Preconditions.checkNotNullFromProvides(TaskActionsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates the shared factory only when create is first called.
   */
  private static final class InstanceHolder {
    private static final TaskActionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskActionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
