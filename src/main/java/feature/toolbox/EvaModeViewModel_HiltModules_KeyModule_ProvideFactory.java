/*
 * Supplies the EvaModeViewModel key string as a Dagger Factory. get and provide both read
 * KeyModule.provide, and checkNotNullFromProvides throws if that returns null. create hands out a
 * single instance held lazily by InstanceHolder.
 */
package feature.toolbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvaModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EvaModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EvaModeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EvaModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EvaModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
