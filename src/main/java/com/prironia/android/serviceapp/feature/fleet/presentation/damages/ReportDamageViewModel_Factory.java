/*
 * Creates ReportDamageViewModel objects for Dagger from a stored DamageRepository Provider; the
 * constructor and create() only keep the provider, and the repository is obtained later, when
 * get() runs.
 */
package com.prironia.android.serviceapp.feature.fleet.presentation.damages;

import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportDamageViewModel_Factory implements Factory<ReportDamageViewModel> {
  private final Provider<DamageRepository> repositoryProvider;

  public ReportDamageViewModel_Factory(Provider<DamageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReportDamageViewModel get() {
    // The repository is fetched on each call, and newInstance always uses new, so every get()
    // yields a separate view model.
    return newInstance(repositoryProvider.get());
  }

  public static ReportDamageViewModel_Factory create(
      Provider<DamageRepository> repositoryProvider) {
    return new ReportDamageViewModel_Factory(repositoryProvider);
  }

  public static ReportDamageViewModel newInstance(DamageRepository repository) {
    return new ReportDamageViewModel(repository);
  }
}
