/*
 * Supplies Clock objects for Dagger. create returns one shared factory from the lazily loaded
 * InstanceHolder, and each get builds a new Clock through newInstance, which needs no
 * dependencies.
 */
package feature.tasklist.util;

import dagger.internal.Factory;

public final class Clock_Factory implements Factory<Clock> {
  @Override
  public Clock get() {
    return newInstance();
  }

  public static Clock_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock newInstance() {
    return new Clock();
  }

  private static final class InstanceHolder {
    private static final Clock_Factory INSTANCE = new Clock_Factory();
  }
}
