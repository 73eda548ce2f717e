/*
 * Supplies the SelectionModel key string through a single shared factory instance. get and provide
 * both return KeyModule's string after a null check.
 */
package feature.tasklist.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectionModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectionModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so callers never receive
    // a null key.
    return Preconditions.checkNotNullFromProvides(SelectionModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization of this holder creates INSTANCE the first time create runs, and later
   * calls return that same instance.
   */
  private static final class InstanceHolder {
    private static final SelectionModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectionModel_HiltModules_KeyModule_ProvideFactory();
  }
}
