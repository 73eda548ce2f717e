/*
 * Supplies the FmmAccount binding for Dagger by delegating to
 * FleetModule.providesFmmAccount$fleet_release, which receives connectivity, authentication, the
 * fleet repository and a persistent blackboard. The factory stores the module instance and four
 * providers and resolves none of them until get() runs. Each get() call then fetches all four
 * inputs afresh, in that order, and passes them through the static helper below.
 */
package core.fleet;

import common.auth.Authentication;
import common.data.PersistentBlackboard;
import common.net.Connectivity;

import core.fleet.data.FleetRepository;
import core.fmm.FmmAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FleetModule_ProvidesFmmAccount$fleet_releaseFactory implements Factory<FmmAccount> {
  private final FleetModule module;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<Authentication> authenticationProvider;

  private final Provider<FleetRepository> fleetRepositoryProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  public FleetModule_ProvidesFmmAccount$fleet_releaseFactory(FleetModule module,
      Provider<Connectivity> connectivityProvider,
      Provider<Authentication> authenticationProvider,
      Provider<FleetRepository> fleetRepositoryProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    this.module = module;
    this.connectivityProvider = connectivityProvider;
    this.authenticationProvider = authenticationProvider;
    this.fleetRepositoryProvider = fleetRepositoryProvider;
    this.blackboardProvider = blackboardProvider;
  }

  @Override
  public FmmAccount get() {
    return providesFmmAccount$fleet_release(module, connectivityProvider.get(), authenticationProvider.get(), fleetRepositoryProvider.get(), blackboardProvider.get());
  }

  public static FleetModule_ProvidesFmmAccount$fleet_releaseFactory create(FleetModule module,
      Provider<Connectivity> connectivityProvider,
      Provider<Authentication> authenticationProvider,
      Provider<FleetRepository> fleetRepositoryProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    return new FleetModule_ProvidesFmmAccount$fleet_releaseFactory(module, connectivityProvider, authenticationProvider, fleetRepositoryProvider, blackboardProvider);
  }

  public static FmmAccount providesFmmAccount$fleet_release(FleetModule instance,
      Connectivity connectivity, Authentication authentication, FleetRepository fleetRepository,
      PersistentBlackboard blackboard) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing FmmAccount fails at injection time instead of being injected as null.
    return Preconditions.checkNotNullFromProvides(instance.providesFmmAccount$fleet_release(connectivity, authentication, fleetRepository, blackboard));
  }
}
