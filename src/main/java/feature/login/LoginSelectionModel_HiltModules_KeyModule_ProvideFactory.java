/*
 * Supplies KeyModule's class-name string as a Dagger Factory, shared through one instance created
 * lazily in InstanceHolder.
 */
package feature.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginSelectionModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginSelectionModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the provides method returns null, so get() never hands out
   * null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginSelectionModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoginSelectionModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginSelectionModel_HiltModules_KeyModule_ProvideFactory();
  }
}
