/*
 * Dagger factory that supplies the string key from Q8RequestCodeViewModel_HiltModules.KeyModule
 * and checks it for null on the way.
 */
package feature.digitalfueling.RequestCode.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Q8RequestCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static Q8RequestCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so create always returns one shared instance, made when
    // InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(Q8RequestCodeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final Q8RequestCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Q8RequestCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
