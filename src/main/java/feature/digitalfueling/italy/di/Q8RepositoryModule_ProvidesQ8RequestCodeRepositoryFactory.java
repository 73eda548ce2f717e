/*
 * Turns Q8RepositoryModule.providesQ8RequestCodeRepository into a Dagger Factory for
 * Q8CodeRepository. The module instance is fixed at construction. A Backend is resolved from its
 * provider on each get() call, and both go through the static helper, which rejects a null result.
 */
package feature.digitalfueling.italy.di;

import common.network.Backend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feature.digitalfueling.RequestCode.data.Q8CodeRepository;

import javax.inject.Provider;

public final class Q8RepositoryModule_ProvidesQ8RequestCodeRepositoryFactory implements Factory<Q8CodeRepository> {
  private final Q8RepositoryModule module;

  private final Provider<Backend> backendProvider;

  public Q8RepositoryModule_ProvidesQ8RequestCodeRepositoryFactory(Q8RepositoryModule module,
      Provider<Backend> backendProvider) {
    this.module = module;
    this.backendProvider = backendProvider;
  }

  @Override
  public Q8CodeRepository get() {
    return providesQ8RequestCodeRepository(module, backendProvider.get());
  }

  public static Q8RepositoryModule_ProvidesQ8RequestCodeRepositoryFactory create(
      Q8RepositoryModule module, Provider<Backend> backendProvider) {
    return new Q8RepositoryModule_ProvidesQ8RequestCodeRepositoryFactory(module, backendProvider);
  }

  public static Q8CodeRepository providesQ8RequestCodeRepository(Q8RepositoryModule instance,
      Backend backend) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null into the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesQ8RequestCodeRepository(backend));
  }
}
