/*
 * Builds LoginSelectionModel instances for Dagger. It keeps one provider per constructor argument,
 * and on each get() it resolves all eight and passes them to the constructor through newInstance.
 * create and the constructor are two ways to build the same factory. newInstance skips the
 * providers entirely when the caller already has the arguments.
 */
package feature.login;

import common.auth.Authentication;
import common.auth.CurrentEnvironment;
import common.auth.Environments;
import common.cow.CowAliveState;
import common.data.PersistentBlackboard;
import common.location.UserLocation;
import common.net.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginSelectionModel_Factory implements Factory<LoginSelectionModel> {
  private final Provider<Environments> environmentsProvider;

  private final Provider<CurrentEnvironment> currentEnvironmentProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<Authentication> authenticationProvider;

  private final Provider<RegionsLoader> regionsLoaderProvider;

  private final Provider<UserLocation> userLocationProvider;

  private final Provider<CowAliveState> cowAliveStateProvider;

  public LoginSelectionModel_Factory(Provider<Environments> environmentsProvider,
      Provider<CurrentEnvironment> currentEnvironmentProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<Authentication> authenticationProvider,
      Provider<RegionsLoader> regionsLoaderProvider, Provider<UserLocation> userLocationProvider,
      Provider<CowAliveState> cowAliveStateProvider) {
    this.environmentsProvider = environmentsProvider;
    this.currentEnvironmentProvider = currentEnvironmentProvider;
    this.connectivityProvider = connectivityProvider;
    this.blackboardProvider = blackboardProvider;
    this.authenticationProvider = authenticationProvider;
    this.regionsLoaderProvider = regionsLoaderProvider;
    this.userLocationProvider = userLocationProvider;
    this.cowAliveStateProvider = cowAliveStateProvider;
  }

  /**
   * Nothing here caches the result, so every call builds a new LoginSelectionModel. Provider
   * values are fetched left to right in constructor-parameter order.
   */
  @Override
  public LoginSelectionModel get() {
    return newInstance(environmentsProvider.get(), currentEnvironmentProvider.get(), connectivityProvider.get(), blackboardProvider.get(), authenticationProvider.get(), regionsLoaderProvider.get(), userLocationProvider.get(), cowAliveStateProvider.get());
  }

  /**
   * Static equivalent of the constructor. It only stores the eight providers, so no dependency is
   * resolved until get() runs.
   */
  public static LoginSelectionModel_Factory create(
      Provider<Environments> environmentsProvider,
      Provider<CurrentEnvironment> currentEnvironmentProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<Authentication> authenticationProvider,
      Provider<RegionsLoader> regionsLoaderProvider, Provider<UserLocation> userLocationProvider,
      Provider<CowAliveState> cowAliveStateProvider) {
    return new LoginSelectionModel_Factory(environmentsProvider, currentEnvironmentProvider, connectivityProvider, blackboardProvider, authenticationProvider, regionsLoaderProvider, userLocationProvider, cowAliveStateProvider);
  }

  /**
   * Passes its arguments straight to the constructor with no null checks.
   */
  public static LoginSelectionModel newInstance(Environments environments,
      CurrentEnvironment currentEnvironment, Connectivity connectivity,
      PersistentBlackboard blackboard, Authentication authentication,
      RegionsLoader regionsLoader, UserLocation userLocation, CowAliveState cowAliveState) {
    return new LoginSelectionModel(environments, currentEnvironment, connectivity, blackboard, authentication, regionsLoader, userLocation, cowAliveState);
  }
}
