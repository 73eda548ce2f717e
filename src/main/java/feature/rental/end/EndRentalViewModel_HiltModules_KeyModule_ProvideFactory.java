/*
 * Exposes KeyModule.provide as a Factory of String, with one shared, stateless factory instance.
 */
package feature.rental.end;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EndRentalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EndRentalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so callers always receive a non-null key.
    return Preconditions.checkNotNullFromProvides(EndRentalViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the singleton only when create is first called.
   */
  private static final class InstanceHolder {
    private static final EndRentalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EndRentalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
