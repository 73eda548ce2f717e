/*
 * Gives Dagger a stateless factory for the KeyModule key string. create always returns the one
 * shared instance held in InstanceHolder. get and provide both call KeyModule.provide and pass the
 * result through a not-null check.
 */
package feature.rental.start;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartRentalActivityModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StartRentalActivityModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StartRentalActivityModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class on its first use in create, so the single instance is
   * built lazily and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final StartRentalActivityModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartRentalActivityModel_HiltModules_KeyModule_ProvideFactory();
  }
}
