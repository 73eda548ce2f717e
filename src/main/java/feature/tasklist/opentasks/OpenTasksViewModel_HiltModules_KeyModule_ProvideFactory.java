/*
 * Supplies the OpenTasksViewModel key string as a Factory, using one shared factory instance.
 */
package feature.tasklist.opentasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OpenTasksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OpenTasksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Delegates to KeyModule.provide, and checkNotNullFromProvides fails if that ever returns
    // null.
    return Preconditions.checkNotNullFromProvides(OpenTasksViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create call, so the shared instance is built lazily
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final OpenTasksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OpenTasksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
