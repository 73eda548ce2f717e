/*
 * Builds TaskSelectionRepository objects for Dagger from five dependencies: a CxRepositoryFactory,
 * a FleetRepository, an Android Context, a Gson instance and a Clock. Construction is deferred,
 * because the constructor and create only keep the providers. Each get() resolves all five, in the
 * same order as the TaskSelectionRepository constructor's parameters, before calling newInstance.
 */
package core.fleet;

import android.content.Context;

import com.google.gson.Gson;

import common.network.CxRepositoryFactory;

import core.fleet.data.FleetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;

public final class TaskSelectionRepository_Factory implements Factory<TaskSelectionRepository> {
  private final Provider<CxRepositoryFactory> repositoryFactoryProvider;

  private final Provider<FleetRepository> fleetRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Clock> clockProvider;

  public TaskSelectionRepository_Factory(
      Provider<CxRepositoryFactory> repositoryFactoryProvider,
      Provider<FleetRepository> fleetRepositoryProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Clock> clockProvider) {
    this.repositoryFactoryProvider = repositoryFactoryProvider;
    this.fleetRepositoryProvider = fleetRepositoryProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TaskSelectionRepository get() {
    // Every call yields a new TaskSelectionRepository, because newInstance uses new. Only the
    // injected dependencies can be shared between repositories, depending on what their providers
    // return.
    return newInstance(repositoryFactoryProvider.get(), fleetRepositoryProvider.get(), contextProvider.get(), gsonProvider.get(), clockProvider.get());
  }

  public static TaskSelectionRepository_Factory create(
      Provider<CxRepositoryFactory> repositoryFactoryProvider,
      Provider<FleetRepository> fleetRepositoryProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Clock> clockProvider) {
    return new TaskSelectionRepository_Factory(repositoryFactoryProvider, fleetRepositoryProvider, contextProvider, gsonProvider, clockProvider);
  }

  public static TaskSelectionRepository newInstance(CxRepositoryFactory repositoryFactory,
      FleetRepository fleetRepository, Context context, Gson gson, Clock clock) {
    return new TaskSelectionRepository(repositoryFactory, fleetRepository, context, gson, clock);
  }
}
