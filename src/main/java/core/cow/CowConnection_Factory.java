/*
 * Builds CowConnection for Dagger from five dependencies: a DirectDispatch, a CowService, a
 * Concurrency, a VersionInfo and a PersistentBlackboard. Every get call resolves each provider and
 * passes the results, in that fixed order, to newInstance, which calls the constructor. The
 * factory itself retains no CowConnection between calls.
 */
package core.cow;

import common.data.PersistentBlackboard;
import common.misc.VersionInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Concurrency;
import lib.util.DirectDispatch;

public final class CowConnection_Factory implements Factory<CowConnection> {
  private final Provider<DirectDispatch> dispatchProvider;

  /**
   * The CowService comes from its own provider. Whether the connection shares a service with other
   * consumers depends on how that provider is scoped, not on this factory.
   */
  private final Provider<CowService> serviceProvider;

  private final Provider<Concurrency> concurrencyProvider;

  private final Provider<VersionInfo> versionInfoProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  public CowConnection_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<CowService> serviceProvider, Provider<Concurrency> concurrencyProvider,
      Provider<VersionInfo> versionInfoProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    this.dispatchProvider = dispatchProvider;
    this.serviceProvider = serviceProvider;
    this.concurrencyProvider = concurrencyProvider;
    this.versionInfoProvider = versionInfoProvider;
    this.blackboardProvider = blackboardProvider;
  }

  @Override
  public CowConnection get() {
    return newInstance(dispatchProvider.get(), serviceProvider.get(), concurrencyProvider.get(), versionInfoProvider.get(), blackboardProvider.get());
  }

  public static CowConnection_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<CowService> serviceProvider, Provider<Concurrency> concurrencyProvider,
      Provider<VersionInfo> versionInfoProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    return new CowConnection_Factory(dispatchProvider, serviceProvider, concurrencyProvider, versionInfoProvider, blackboardProvider);
  }

  /**
   * Static builder that get uses. Callers that already hold the objects can use it directly, as
   * long as the arguments follow the constructor's order.
   */
  public static CowConnection newInstance(DirectDispatch dispatch, CowService service,
      Concurrency concurrency, VersionInfo versionInfo, PersistentBlackboard blackboard) {
    return new CowConnection(dispatch, service, concurrency, versionInfo, blackboard);
  }
}
