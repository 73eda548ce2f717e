/*
 * Builds QualityCheckFormViewModel instances. get pulls a reducer and a FleetRepository from the
 * stored providers and passes them to newInstance, which calls the constructor. create wraps the
 * two providers in a new factory.
 */
package feature.tasklist.presentation;

import core.fleet.data.FleetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QualityCheckFormViewModel_Factory implements Factory<QualityCheckFormViewModel> {
  private final Provider<QualityCheckFormReducer> reducerProvider;

  private final Provider<FleetRepository> repositoryProvider;

  /**
   * Stores the providers only; neither dependency is created here.
   */
  public QualityCheckFormViewModel_Factory(Provider<QualityCheckFormReducer> reducerProvider,
      Provider<FleetRepository> repositoryProvider) {
    this.reducerProvider = reducerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QualityCheckFormViewModel get() {
    // reducerProvider.get runs on every call, so whether view models share a reducer depends on
    // that provider.
    return newInstance(reducerProvider.get(), repositoryProvider.get());
  }

  public static QualityCheckFormViewModel_Factory create(
      Provider<QualityCheckFormReducer> reducerProvider,
      Provider<FleetRepository> repositoryProvider) {
    return new QualityCheckFormViewModel_Factory(reducerProvider, repositoryProvider);
  }

  /**
   * Arguments follow the constructor's order: reducer first, then repository.
   */
  public static QualityCheckFormViewModel newInstance(QualityCheckFormReducer reducer,
      FleetRepository repository) {
    return new QualityCheckFormViewModel(reducer, repository);
  }
}
