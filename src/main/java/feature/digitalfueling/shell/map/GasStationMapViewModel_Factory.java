/*
 * Builds GasStationMapViewModel objects from one provider of ShellFuelingLogic. Each get() reads
 * that provider once and passes the value to newInstance, which calls the constructor.
 */
package feature.digitalfueling.shell.map;

import dagger.internal.Factory;

import feature.digitalfueling.shell.ShellFuelingLogic;

import javax.inject.Provider;

public final class GasStationMapViewModel_Factory implements Factory<GasStationMapViewModel> {
  private final Provider<ShellFuelingLogic> repositoryProvider;

  public GasStationMapViewModel_Factory(Provider<ShellFuelingLogic> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GasStationMapViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static GasStationMapViewModel_Factory create(
      Provider<ShellFuelingLogic> repositoryProvider) {
    return new GasStationMapViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds a new view model per call from the given logic object, and nothing is cached.
   */
  public static GasStationMapViewModel newInstance(ShellFuelingLogic repository) {
    return new GasStationMapViewModel(repository);
  }
}
