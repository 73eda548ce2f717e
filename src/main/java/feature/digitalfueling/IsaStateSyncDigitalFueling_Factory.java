/*
 * Builds IsaStateSyncDigitalFueling objects for Dagger from four providers: a DirectDispatch, a
 * ShellFuelingBlacklist, Activities and Screens. create stores the providers, get resolves them
 * and newInstance runs the constructor. The argument order in get and newInstance must match the
 * constructor's order.
 */
package feature.digitalfueling;

import common.ux.Screens;

import dagger.internal.Factory;

import feature.digitalfueling.shell.ShellFuelingBlacklist;

import javax.inject.Provider;

import lib.util.DirectDispatch;
import lib.util.ui.Activities;

public final class IsaStateSyncDigitalFueling_Factory implements Factory<IsaStateSyncDigitalFueling> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<ShellFuelingBlacklist> blacklistProvider;

  private final Provider<Activities> activitiesProvider;

  private final Provider<Screens> screensProvider;

  public IsaStateSyncDigitalFueling_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<ShellFuelingBlacklist> blacklistProvider, Provider<Activities> activitiesProvider,
      Provider<Screens> screensProvider) {
    this.dispatchProvider = dispatchProvider;
    this.blacklistProvider = blacklistProvider;
    this.activitiesProvider = activitiesProvider;
    this.screensProvider = screensProvider;
  }

  @Override
  public IsaStateSyncDigitalFueling get() {
    // The four providers are resolved left to right on every call, and each call builds a new
    // object. Whether the dependencies themselves are shared depends on their own providers.
    return newInstance(dispatchProvider.get(), blacklistProvider.get(), activitiesProvider.get(), screensProvider.get());
  }

  public static IsaStateSyncDigitalFueling_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<ShellFuelingBlacklist> blacklistProvider, Provider<Activities> activitiesProvider,
      Provider<Screens> screensProvider) {
    return new IsaStateSyncDigitalFueling_Factory(dispatchProvider, blacklistProvider, activitiesProvider, screensProvider);
  }

  /**
   * Static entry point for callers that already hold all four dependencies, skipping the
   * providers.
   */
  public static IsaStateSyncDigitalFueling newInstance(DirectDispatch dispatch,
      ShellFuelingBlacklist blacklist, Activities activities, Screens screens) {
    return new IsaStateSyncDigitalFueling(dispatch, blacklist, activities, screens);
  }
}
