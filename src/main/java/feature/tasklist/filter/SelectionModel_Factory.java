/*
 * Builds SelectionModel instances from four providers: the task selection repository, the build
 * series lookup, the dispatcher and persistent settings. get reads each provider at call time and
 * passes the values to newInstance, which calls the constructor. create wraps the four providers
 * in a new factory, and newInstance can also be called directly when the values are already
 * available.
 */
package feature.tasklist.filter;

import common.ux.PersistentSettings;
import common.vehicle.FindBuildSeries;

import core.fleet.TaskSelectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class SelectionModel_Factory implements Factory<SelectionModel> {
  /**
   * The providers are kept, not their values, so every get call receives whatever value each
   * provider returns at that moment.
   */
  private final Provider<TaskSelectionRepository> repositoryProvider;

  private final Provider<FindBuildSeries> buildSeriesProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<PersistentSettings> settingsProvider;

  public SelectionModel_Factory(Provider<TaskSelectionRepository> repositoryProvider,
      Provider<FindBuildSeries> buildSeriesProvider, Provider<DirectDispatch> dispatchProvider,
      Provider<PersistentSettings> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.buildSeriesProvider = buildSeriesProvider;
    this.dispatchProvider = dispatchProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SelectionModel get() {
    // No instance is cached here, so each get call builds a new SelectionModel, and the four
    // providers are read in constructor order.
    return newInstance(repositoryProvider.get(), buildSeriesProvider.get(), dispatchProvider.get(), settingsProvider.get());
  }

  public static SelectionModel_Factory create(
      Provider<TaskSelectionRepository> repositoryProvider,
      Provider<FindBuildSeries> buildSeriesProvider, Provider<DirectDispatch> dispatchProvider,
      Provider<PersistentSettings> settingsProvider) {
    // Each create call returns a new factory; a factory holds only its providers and no
    // per-instance state.
    return new SelectionModel_Factory(repositoryProvider, buildSeriesProvider, dispatchProvider, settingsProvider);
  }

  /**
   * The argument order must match the SelectionModel constructor, because values are passed by
   * position.
   */
  public static SelectionModel newInstance(TaskSelectionRepository repository,
      FindBuildSeries buildSeries, DirectDispatch dispatch, PersistentSettings settings) {
    return new SelectionModel(repository, buildSeries, dispatch, settings);
  }
}
