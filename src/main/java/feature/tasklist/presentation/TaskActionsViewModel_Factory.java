/*
 * Builds TaskActionsViewModel instances from a single FleetRepository provider. get fetches the
 * repository and passes it to newInstance, which calls the constructor. create wraps the provider
 * in a new factory.
 */
package feature.tasklist.presentation;

import core.fleet.data.FleetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskActionsViewModel_Factory implements Factory<TaskActionsViewModel> {
  private final Provider<FleetRepository> repositoryProvider;

  public TaskActionsViewModel_Factory(Provider<FleetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TaskActionsViewModel get() {
    // The provider is asked again on each call, and every call returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static TaskActionsViewModel_Factory create(
      Provider<FleetRepository> repositoryProvider) {
    return new TaskActionsViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model without a provider.
   */
  public static TaskActionsViewModel newInstance(FleetRepository repository) {
    return new TaskActionsViewModel(repository);
  }
}
