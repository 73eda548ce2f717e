/*
 * Builds TaskPoolModel instances from seven providers. get pulls one value from each provider and
 * passes them to newInstance, which calls the constructor with the same argument order. create
 * only wraps the providers in a new factory, and newInstance serves callers that already hold the
 * dependencies. The factory keeps only provider references, so each get yields a separate
 * TaskPoolModel.
 */
package feature.tasklist.pool;

import common.data.PersistentBlackboard;
import common.ux.PersistentSettings;
import common.vehicle.FindBuildSeries;

import core.fleet.AutoOfflineVehicles;
import core.fleet.TaskSelectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;
import lib.util.DirectDispatch;

public final class TaskPoolModel_Factory implements Factory<TaskPoolModel> {
  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<FindBuildSeries> buildSeriesProvider;

  private final Provider<TaskSelectionRepository> selectionProvider;

  private final Provider<AutoOfflineVehicles> vehiclesProvider;

  private final Provider<PersistentSettings> settingsProvider;

  /**
   * This is lib.util.Clock, not the feature.tasklist.util.Clock used by TaskAddViewModel_Factory.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  /**
   * Stores the providers without resolving them; no dependency is created until get is called.
   */
  public TaskPoolModel_Factory(Provider<PersistentBlackboard> blackboardProvider,
      Provider<FindBuildSeries> buildSeriesProvider,
      Provider<TaskSelectionRepository> selectionProvider,
      Provider<AutoOfflineVehicles> vehiclesProvider, Provider<PersistentSettings> settingsProvider,
      Provider<Clock> clockProvider, Provider<DirectDispatch> dispatchProvider) {
    this.blackboardProvider = blackboardProvider;
    this.buildSeriesProvider = buildSeriesProvider;
    this.selectionProvider = selectionProvider;
    this.vehiclesProvider = vehiclesProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public TaskPoolModel get() {
    // Providers are queried in order: blackboard, build series, selection, vehicles, settings,
    // clock, dispatch. The seven types all differ, so a swapped argument fails to compile. Adding
    // a dependency means changing the fields, both constructors, create, get and newInstance
    // together.
    return newInstance(blackboardProvider.get(), buildSeriesProvider.get(), selectionProvider.get(), vehiclesProvider.get(), settingsProvider.get(), clockProvider.get(), dispatchProvider.get());
  }

  public static TaskPoolModel_Factory create(Provider<PersistentBlackboard> blackboardProvider,
      Provider<FindBuildSeries> buildSeriesProvider,
      Provider<TaskSelectionRepository> selectionProvider,
      Provider<AutoOfflineVehicles> vehiclesProvider, Provider<PersistentSettings> settingsProvider,
      Provider<Clock> clockProvider, Provider<DirectDispatch> dispatchProvider) {
    return new TaskPoolModel_Factory(blackboardProvider, buildSeriesProvider, selectionProvider, vehiclesProvider, settingsProvider, clockProvider, dispatchProvider);
  }

  /**
   * A direct path for callers holding all seven dependencies; it skips the providers entirely.
   */
  public static TaskPoolModel newInstance(PersistentBlackboard blackboard,
      FindBuildSeries buildSeries, TaskSelectionRepository selection,
      AutoOfflineVehicles vehicles, PersistentSettings settings, Clock clock,
      DirectDispatch dispatch) {
    return new TaskPoolModel(blackboard, buildSeries, selection, vehicles, settings, clock, dispatch);
  }
}
