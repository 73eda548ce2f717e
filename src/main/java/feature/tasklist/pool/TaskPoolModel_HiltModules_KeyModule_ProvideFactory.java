/*
 * Exposes the TaskPoolModel key string as a Factory, backed by one lazily created shared instance.
 */
package feature.tasklist.pool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskPoolModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TaskPoolModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null from KeyModule.provide.
    return Preconditions.checkNotNullFromProvides(TaskPoolModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays building the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final TaskPoolModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskPoolModel_HiltModules_KeyModule_ProvideFactory();
  }
}
