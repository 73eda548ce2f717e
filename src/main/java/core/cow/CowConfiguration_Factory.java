/*
 * Supplies CowConfiguration through its no-argument constructor. The stateless factory itself is
 * shared through create.
 */
package core.cow;

import dagger.internal.Factory;

public final class CowConfiguration_Factory implements Factory<CowConfiguration> {
  @Override
  public CowConfiguration get() {
    return newInstance();
  }

  public static CowConfiguration_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CowConfiguration newInstance() {
    return new CowConfiguration();
  }

  /**
   * INSTANCE is built when create first touches this holder class, and the JVM runs that class
   * initialisation only once.
   */
  private static final class InstanceHolder {
    private static final CowConfiguration_Factory INSTANCE = new CowConfiguration_Factory();
  }
}
