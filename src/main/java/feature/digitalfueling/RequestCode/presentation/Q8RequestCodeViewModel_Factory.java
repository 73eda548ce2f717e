/*
 * Dagger factory for Q8RequestCodeViewModel, whose only dependency is a Q8CodeUsecase taken from
 * the held provider.
 */
package feature.digitalfueling.RequestCode.presentation;

import dagger.internal.Factory;

import feature.digitalfueling.RequestCode.domain.usecase.Q8CodeUsecase;

import javax.inject.Provider;

public final class Q8RequestCodeViewModel_Factory implements Factory<Q8RequestCodeViewModel> {
  private final Provider<Q8CodeUsecase> usecaseProvider;

  public Q8RequestCodeViewModel_Factory(Provider<Q8CodeUsecase> usecaseProvider) {
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public Q8RequestCodeViewModel get() {
    // Builds a fresh view model around a use case fetched on this call, so this factory keeps no
    // cached instance between calls.
    return newInstance(usecaseProvider.get());
  }

  public static Q8RequestCodeViewModel_Factory create(Provider<Q8CodeUsecase> usecaseProvider) {
    return new Q8RequestCodeViewModel_Factory(usecaseProvider);
  }

  public static Q8RequestCodeViewModel newInstance(Q8CodeUsecase usecase) {
    return new Q8RequestCodeViewModel(usecase);
  }
}
