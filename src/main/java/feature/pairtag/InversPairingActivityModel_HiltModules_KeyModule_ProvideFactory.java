/*
 * Exposes KeyModule.provide as a Dagger factory of the model's key string, and shares one
 * stateless instance of the factory.
 */
package feature.pairtag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InversPairingActivityModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Delegates to the static provide, so each call returns the same key string.
    return provide();
  }

  public static InversPairingActivityModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null, so a null key never reaches the
    // set.
    return Preconditions.checkNotNullFromProvides(InversPairingActivityModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only on the first call to create, and only once even when
   * callers run concurrently, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final InversPairingActivityModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InversPairingActivityModel_HiltModules_KeyModule_ProvideFactory();
  }
}
