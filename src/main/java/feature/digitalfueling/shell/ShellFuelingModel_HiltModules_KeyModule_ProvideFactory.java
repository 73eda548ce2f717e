/*
 * Exposes KeyModule's string as a Dagger factory. Both get() and the static provide() return it
 * after checkNotNullFromProvides, which throws on null.
 */
package feature.digitalfueling.shell;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShellFuelingModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShellFuelingModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShellFuelingModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization builds the shared instance once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ShellFuelingModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShellFuelingModel_HiltModules_KeyModule_ProvideFactory();
  }
}
