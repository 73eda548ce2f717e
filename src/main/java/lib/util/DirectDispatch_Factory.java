/*
 * Dagger factory that builds a DirectDispatch from a Concurrency supplied by a provider; create
 * returns a new factory on each call.
 */
package lib.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectDispatch_Factory implements Factory<DirectDispatch> {
  private final Provider<Concurrency> concurrencyProvider;

  public DirectDispatch_Factory(Provider<Concurrency> concurrencyProvider) {
    this.concurrencyProvider = concurrencyProvider;
  }

  @Override
  public DirectDispatch get() {
    // Each get resolves the provider again and constructs a fresh DirectDispatch around the
    // result.
    return newInstance(concurrencyProvider.get());
  }

  public static DirectDispatch_Factory create(Provider<Concurrency> concurrencyProvider) {
    return new DirectDispatch_Factory(concurrencyProvider);
  }

  public static DirectDispatch newInstance(Concurrency concurrency) {
    return new DirectDispatch(concurrency);
  }
}
