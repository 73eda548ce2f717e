/*
 * Supplies Q8GasStationsUseCase objects to Dagger, wiring in whatever Q8GasStationsRepository the
 * graph binds. The repository provider is resolved anew on each get() call. newInstance then
 * constructs the use case, so every call returns a separate use case object.
 */
package feature.digitalfueling.italy.map.domain.usecase;

import dagger.internal.Factory;

import feature.digitalfueling.italy.map.data.Q8GasStationsRepository;

import javax.inject.Provider;

public final class Q8GasStationsUseCase_Factory implements Factory<Q8GasStationsUseCase> {
  private final Provider<Q8GasStationsRepository> gasStationsRepositoryProvider;

  public Q8GasStationsUseCase_Factory(
      Provider<Q8GasStationsRepository> gasStationsRepositoryProvider) {
    this.gasStationsRepositoryProvider = gasStationsRepositoryProvider;
  }

  @Override
  public Q8GasStationsUseCase get() {
    // Which repository arrives here depends on the graph's binding, such as the one
    // Q8RepositoryModule provides.
    return newInstance(gasStationsRepositoryProvider.get());
  }

  public static Q8GasStationsUseCase_Factory create(
      Provider<Q8GasStationsRepository> gasStationsRepositoryProvider) {
    return new Q8GasStationsUseCase_Factory(gasStationsRepositoryProvider);
  }

  public static Q8GasStationsUseCase newInstance(Q8GasStationsRepository gasStationsRepository) {
    return new Q8GasStationsUseCase(gasStationsRepository);
  }
}
