/*
 * Dagger factory for AppTracking, built from the persistent blackboard, the direct dispatcher, a
 * concurrency helper and a Context. The four providers are stored at construction and resolved
 * only when get() runs. get() then calls newInstance() to create a new AppTracking each time. The
 * static create() is the entry point that matches the constructor.
 */
package app.ux;

import android.content.Context;

import common.data.PersistentBlackboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Concurrency;
import lib.util.DirectDispatch;

public final class AppTracking_Factory implements Factory<AppTracking> {
  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<Concurrency> concurrencyProvider;

  private final Provider<Context> contextProvider;

  public AppTracking_Factory(Provider<PersistentBlackboard> blackboardProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<Concurrency> concurrencyProvider,
      Provider<Context> contextProvider) {
    this.blackboardProvider = blackboardProvider;
    this.dispatchProvider = dispatchProvider;
    this.concurrencyProvider = concurrencyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppTracking get() {
    // Providers are resolved lazily per call, so this factory can exist before the blackboard,
    // dispatcher or concurrency helper has been created.
    return newInstance(blackboardProvider.get(), dispatchProvider.get(), concurrencyProvider.get(), contextProvider.get());
  }

  public static AppTracking_Factory create(Provider<PersistentBlackboard> blackboardProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<Concurrency> concurrencyProvider,
      Provider<Context> contextProvider) {
    return new AppTracking_Factory(blackboardProvider, dispatchProvider, concurrencyProvider, contextProvider);
  }

  /**
   * Direct construction with resolved arguments, in constructor order.
   */
  public static AppTracking newInstance(PersistentBlackboard blackboard, DirectDispatch dispatch,
      Concurrency concurrency, Context context) {
    return new AppTracking(blackboard, dispatch, concurrency, context);
  }
}
