/*
 * Adapts the Q8RepositoryModule method that supplies a Q8GasStationsRepository into a Dagger
 * Factory. Each get() resolves a Backend from the provider and passes it, together with the held
 * module instance, to the static provideGasStationsRepository.
 */
package feature.digitalfueling.italy.di;

import common.network.Backend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feature.digitalfueling.italy.map.data.Q8GasStationsRepository;

import javax.inject.Provider;

public final class Q8RepositoryModule_ProvideGasStationsRepositoryFactory implements Factory<Q8GasStationsRepository> {
  private final Q8RepositoryModule module;

  private final Provider<Backend> backendProvider;

  public Q8RepositoryModule_ProvideGasStationsRepositoryFactory(Q8RepositoryModule module,
      Provider<Backend> backendProvider) {
    this.module = module;
    this.backendProvider = backendProvider;
  }

  @Override
  public Q8GasStationsRepository get() {
    // The Backend is fetched on every call, so its scope decides whether repositories share one
    // Backend.
    return provideGasStationsRepository(module, backendProvider.get());
  }

  public static Q8RepositoryModule_ProvideGasStationsRepositoryFactory create(
      Q8RepositoryModule module, Provider<Backend> backendProvider) {
    return new Q8RepositoryModule_ProvideGasStationsRepositoryFactory(module, backendProvider);
  }

  public static Q8GasStationsRepository provideGasStationsRepository(Q8RepositoryModule instance,
      Backend backend) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository fails here rather than later at its point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideGasStationsRepository(backend));
  }
}
