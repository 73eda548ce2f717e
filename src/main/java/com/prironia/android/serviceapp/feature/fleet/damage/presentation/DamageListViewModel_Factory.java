/*
 * Produces DamageListViewModel objects for Dagger from three stored Providers: repository,
 * connectivity and cow-alive state. Construction only saves the providers; get() resolves all
 * three and passes them to newInstance, which calls the view model's constructor.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation;

import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository;

import common.cow.CowAliveState;
import common.net.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DamageListViewModel_Factory implements Factory<DamageListViewModel> {
  private final Provider<DamageRepository> repositoryProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<CowAliveState> cowAliveStateProvider;

  public DamageListViewModel_Factory(Provider<DamageRepository> repositoryProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<CowAliveState> cowAliveStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.connectivityProvider = connectivityProvider;
    this.cowAliveStateProvider = cowAliveStateProvider;
  }

  @Override
  public DamageListViewModel get() {
    // Providers are resolved left to right on every call, so each get() builds a new view model;
    // the argument order must follow the DamageListViewModel constructor's parameter order.
    return newInstance(repositoryProvider.get(), connectivityProvider.get(), cowAliveStateProvider.get());
  }

  public static DamageListViewModel_Factory create(Provider<DamageRepository> repositoryProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<CowAliveState> cowAliveStateProvider) {
    return new DamageListViewModel_Factory(repositoryProvider, connectivityProvider, cowAliveStateProvider);
  }

  /**
   * Skips the providers and takes already resolved dependencies, in constructor order.
   */
  public static DamageListViewModel newInstance(DamageRepository repository,
      Connectivity connectivity, CowAliveState cowAliveState) {
    return new DamageListViewModel(repository, connectivity, cowAliveState);
  }
}
