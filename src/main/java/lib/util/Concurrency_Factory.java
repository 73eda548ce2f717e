/*
 * Dagger factory for Concurrency, which has no dependencies; one shared factory instance serves
 * all callers, yet each get builds a new Concurrency.
 */
package lib.util;

import dagger.internal.Factory;

public final class Concurrency_Factory implements Factory<Concurrency> {
  @Override
  public Concurrency get() {
    return newInstance();
  }

  public static Concurrency_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Concurrency newInstance() {
    return new Concurrency();
  }

  /**
   * The holder class delays creating the factory until create first runs, and class initialization
   * makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final Concurrency_Factory INSTANCE = new Concurrency_Factory();
  }
}
