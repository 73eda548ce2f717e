/*
 * Supplies the WorkshopsViewModel key string as a Dagger Factory. Both get and provide call
 * KeyModule.provide and pass the result through checkNotNullFromProvides, which throws if the
 * module method returns null. create always returns one shared instance.
 */
package feature.tasklist.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkshopsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WorkshopsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WorkshopsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE only when create first touches this holder, and class initialisation
   * is thread-safe.
   */
  private static final class InstanceHolder {
    private static final WorkshopsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkshopsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
