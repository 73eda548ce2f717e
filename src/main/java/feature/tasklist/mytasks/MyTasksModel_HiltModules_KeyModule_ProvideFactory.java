/*
 * Supplies the MyTasksModel key string through a single shared factory instance. get and provide
 * both return KeyModule's string after a null check.
 */
package feature.tasklist.mytasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyTasksModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyTasksModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(MyTasksModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created during class initialization of this holder, the first time create runs,
   * and every later create call returns it.
   */
  private static final class InstanceHolder {
    private static final MyTasksModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyTasksModel_HiltModules_KeyModule_ProvideFactory();
  }
}
