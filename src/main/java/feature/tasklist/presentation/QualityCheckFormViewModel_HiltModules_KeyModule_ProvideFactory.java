/*
 * Supplies the QualityCheckFormViewModel key string as a Factory, through one shared lazily
 * created instance.
 */
package feature.tasklist.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QualityCheckFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QualityCheckFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide would be rejected by checkNotNullFromProvides rather than
    // passed on.
    return Preconditions.checkNotNullFromProvides(QualityCheckFormViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create call, so the instance is built on demand.
   */
  private static final class InstanceHolder {
    private static final QualityCheckFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QualityCheckFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
