/*
 * Dagger factory for Q8CodeUsecase, which is built from a DigitalFuellingWithQ8ResponseImpl state
 * object and a Q8CodeRepository. The repository is requested by its interface type, so whichever
 * binding the graph maps to Q8CodeRepository is the one used.
 */
package feature.digitalfueling.RequestCode.domain.usecase;

import dagger.internal.Factory;

import feature.digitalfueling.RequestCode.data.Q8CodeRepository;
import feature.digitalfueling.italy.data.DigitalFuellingWithQ8ResponseImpl;

import javax.inject.Provider;

public final class Q8CodeUsecase_Factory implements Factory<Q8CodeUsecase> {
  private final Provider<DigitalFuellingWithQ8ResponseImpl> stateProvider;

  private final Provider<Q8CodeRepository> q8CodeRepositoryProvider;

  public Q8CodeUsecase_Factory(Provider<DigitalFuellingWithQ8ResponseImpl> stateProvider,
      Provider<Q8CodeRepository> q8CodeRepositoryProvider) {
    this.stateProvider = stateProvider;
    this.q8CodeRepositoryProvider = q8CodeRepositoryProvider;
  }

  @Override
  public Q8CodeUsecase get() {
    // On each call the state is resolved before the repository, and a new use case is returned.
    return newInstance(stateProvider.get(), q8CodeRepositoryProvider.get());
  }

  public static Q8CodeUsecase_Factory create(Provider<DigitalFuellingWithQ8ResponseImpl> stateProvider,
      Provider<Q8CodeRepository> q8CodeRepositoryProvider) {
    return new Q8CodeUsecase_Factory(stateProvider, q8CodeRepositoryProvider);
  }

  /**
   * The argument order matches the Q8CodeUsecase constructor: state first, then repository.
   */
  public static Q8CodeUsecase newInstance(DigitalFuellingWithQ8ResponseImpl state,
      Q8CodeRepository q8CodeRepository) {
    return new Q8CodeUsecase(state, q8CodeRepository);
  }
}
