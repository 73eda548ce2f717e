/*
 * Produces KeycloakStorage instances backed by a PersistentBlackboard, a DirectDispatch and a
 * Clock. The constructor only records the three providers, while get() resolves them and delegates
 * to newInstance, which calls the KeycloakStorage constructor.
 */
package common.auth;

import common.data.PersistentBlackboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;
import lib.util.DirectDispatch;

public final class KeycloakStorage_Factory implements Factory<KeycloakStorage> {
  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<Clock> clockProvider;

  public KeycloakStorage_Factory(Provider<PersistentBlackboard> blackboardProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<Clock> clockProvider) {
    this.blackboardProvider = blackboardProvider;
    this.dispatchProvider = dispatchProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public KeycloakStorage get() {
    // A new KeycloakStorage is built on every call, and the three providers are queried in
    // argument order, blackboard first.
    return newInstance(blackboardProvider.get(), dispatchProvider.get(), clockProvider.get());
  }

  public static KeycloakStorage_Factory create(Provider<PersistentBlackboard> blackboardProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<Clock> clockProvider) {
    return new KeycloakStorage_Factory(blackboardProvider, dispatchProvider, clockProvider);
  }

  public static KeycloakStorage newInstance(PersistentBlackboard blackboard, DirectDispatch dispatch,
      Clock clock) {
    // The arguments pass through unchanged, so a null argument reaches the KeycloakStorage
    // constructor as is.
    return new KeycloakStorage(blackboard, dispatch, clock);
  }
}
