/*
 * Creates DamageDetailViewModel objects for Dagger from a stored DamageRepository Provider;
 * create() and the constructor only keep the provider, and the repository is fetched later, when
 * get() runs.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation;

import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DamageDetailViewModel_Factory implements Factory<DamageDetailViewModel> {
  private final Provider<DamageRepository> repositoryProvider;

  public DamageDetailViewModel_Factory(Provider<DamageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DamageDetailViewModel get() {
    // The repository is resolved on each call, and newInstance always uses new, so every get()
    // builds a fresh view model.
    return newInstance(repositoryProvider.get());
  }

  public static DamageDetailViewModel_Factory create(
      Provider<DamageRepository> repositoryProvider) {
    return new DamageDetailViewModel_Factory(repositoryProvider);
  }

  public static DamageDetailViewModel newInstance(DamageRepository repository) {
    return new DamageDetailViewModel(repository);
  }
}
