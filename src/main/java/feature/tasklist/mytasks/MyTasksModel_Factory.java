/*
 * Builds MyTasksModel instances from three providers: the build series lookup, the vehicles
 * repository and a clock. get reads each provider at call time and passes the values to
 * newInstance, which calls the constructor directly.
 */
package feature.tasklist.mytasks;

import common.vehicle.FindBuildSeries;

import core.vehicles.Vehicles;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;

public final class MyTasksModel_Factory implements Factory<MyTasksModel> {
  private final Provider<FindBuildSeries> buildSeriesProvider;

  /**
   * This is named repositoryProvider but it supplies Vehicles, and its value is the constructor's
   * second argument.
   */
  private final Provider<Vehicles> repositoryProvider;

  private final Provider<Clock> clockProvider;

  public MyTasksModel_Factory(Provider<FindBuildSeries> buildSeriesProvider,
      Provider<Vehicles> repositoryProvider, Provider<Clock> clockProvider) {
    this.buildSeriesProvider = buildSeriesProvider;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public MyTasksModel get() {
    // Each get call builds a new MyTasksModel, reading the providers in constructor order: build
    // series, vehicles, clock.
    return newInstance(buildSeriesProvider.get(), repositoryProvider.get(), clockProvider.get());
  }

  public static MyTasksModel_Factory create(Provider<FindBuildSeries> buildSeriesProvider,
      Provider<Vehicles> repositoryProvider, Provider<Clock> clockProvider) {
    return new MyTasksModel_Factory(buildSeriesProvider, repositoryProvider, clockProvider);
  }

  /**
   * The arguments are passed by position, so they must stay in the same order as the MyTasksModel
   * constructor.
   */
  public static MyTasksModel newInstance(FindBuildSeries buildSeries, Vehicles repository,
      Clock clock) {
    return new MyTasksModel(buildSeries, repository, clock);
  }
}
