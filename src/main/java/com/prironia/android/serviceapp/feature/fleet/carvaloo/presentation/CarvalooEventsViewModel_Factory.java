/*
 * Creates the events view model for Dagger from a repository, a Connectivity and a CowAliveState.
 * create only stores the three providers, so nothing is resolved until get. Each get call pulls
 * one value from every provider and passes them in order to newInstance, which constructs a new
 * view model each time. newInstance can also be called directly with ready dependencies.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation;

import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooRepository;

import common.cow.CowAliveState;
import common.net.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarvalooEventsViewModel_Factory implements Factory<CarvalooEventsViewModel> {
  private final Provider<CarvalooRepository> repositoryProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<CowAliveState> cowAliveStateProvider;

  public CarvalooEventsViewModel_Factory(Provider<CarvalooRepository> repositoryProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<CowAliveState> cowAliveStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.connectivityProvider = connectivityProvider;
    this.cowAliveStateProvider = cowAliveStateProvider;
  }

  @Override
  public CarvalooEventsViewModel get() {
    // Providers are queried left to right (repository, connectivity, then the alive state), so any
    // work their get calls do happens in that order.
    return newInstance(repositoryProvider.get(), connectivityProvider.get(), cowAliveStateProvider.get());
  }

  public static CarvalooEventsViewModel_Factory create(
      Provider<CarvalooRepository> repositoryProvider, Provider<Connectivity> connectivityProvider,
      Provider<CowAliveState> cowAliveStateProvider) {
    return new CarvalooEventsViewModel_Factory(repositoryProvider, connectivityProvider, cowAliveStateProvider);
  }

  public static CarvalooEventsViewModel newInstance(CarvalooRepository repository,
      Connectivity connectivity, CowAliveState cowAliveState) {
    return new CarvalooEventsViewModel(repository, connectivity, cowAliveState);
  }
}
