/*
 * Creates QualityCheckFormReducer through its no-argument constructor, and shares one factory
 * instance.
 */
package feature.tasklist.presentation;

import dagger.internal.Factory;

public final class QualityCheckFormReducer_Factory implements Factory<QualityCheckFormReducer> {
  @Override
  public QualityCheckFormReducer get() {
    // Every get returns a new reducer; only the factory object is shared.
    return newInstance();
  }

  public static QualityCheckFormReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QualityCheckFormReducer newInstance() {
    return new QualityCheckFormReducer();
  }

  /**
   * The holder class initialises on first access, so the singleton needs no explicit
   * synchronisation.
   */
  private static final class InstanceHolder {
    private static final QualityCheckFormReducer_Factory INSTANCE = new QualityCheckFormReducer_Factory();
  }
}
