/*
 * Supplies Q8GasStationsRepositoryImpl objects to Dagger. Each get() call takes a Backend from the
 * provider and constructs a new repository with it through newInstance.
 */
package feature.digitalfueling.italy.map.data;

import common.network.Backend;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Q8GasStationsRepositoryImpl_Factory implements Factory<Q8GasStationsRepositoryImpl> {
  private final Provider<Backend> backendProvider;

  public Q8GasStationsRepositoryImpl_Factory(Provider<Backend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public Q8GasStationsRepositoryImpl get() {
    return newInstance(backendProvider.get());
  }

  public static Q8GasStationsRepositoryImpl_Factory create(Provider<Backend> backendProvider) {
    return new Q8GasStationsRepositoryImpl_Factory(backendProvider);
  }

  /**
   * Creates the repository directly from a Backend that is already in hand, skipping the provider.
   */
  public static Q8GasStationsRepositoryImpl newInstance(Backend backend) {
    return new Q8GasStationsRepositoryImpl(backend);
  }
}
