/*
 * Dagger factory for AppRequiredSystemFeatures, which has six dependencies. These include
 * AppVersionChecker, itself produced by AppVersionChecker_Factory from the blackboard and a clock.
 * The constructor and create() only record the providers, and get() resolves each one in order and
 * hands them to newInstance(). Every get() therefore yields a new AppRequiredSystemFeatures, while
 * the blackboard instance that it and the version checker receive is shared only if that binding
 * is scoped.
 */
package app.ux;

import common.data.PersistentBlackboard;
import common.ux.WebNavigation;

import dagger.internal.Factory;

import feature.digitalcharging.data.domain.location.ChargingLocations;

import javax.inject.Provider;

import lib.util.ui.Activities;
import lib.util.ui.Dialogs;

public final class AppRequiredSystemFeatures_Factory implements Factory<AppRequiredSystemFeatures> {
  private final Provider<Activities> activitiesProvider;

  /**
   * A concrete same-package class rather than an interface, so the graph must be able to build
   * AppVersionChecker, for example through AppVersionChecker_Factory.
   */
  private final Provider<AppVersionChecker> appVersionCheckerProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<ChargingLocations> chargingLocationsProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<WebNavigation> webNavigationProvider;

  public AppRequiredSystemFeatures_Factory(Provider<Activities> activitiesProvider,
      Provider<AppVersionChecker> appVersionCheckerProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<ChargingLocations> chargingLocationsProvider, Provider<Dialogs> dialogsProvider,
      Provider<WebNavigation> webNavigationProvider) {
    this.activitiesProvider = activitiesProvider;
    this.appVersionCheckerProvider = appVersionCheckerProvider;
    this.blackboardProvider = blackboardProvider;
    this.chargingLocationsProvider = chargingLocationsProvider;
    this.dialogsProvider = dialogsProvider;
    this.webNavigationProvider = webNavigationProvider;
  }

  @Override
  public AppRequiredSystemFeatures get() {
    // All six providers are invoked on every call. If any provider throws, no instance is created
    // and the remaining providers are not reached.
    return newInstance(activitiesProvider.get(), appVersionCheckerProvider.get(), blackboardProvider.get(), chargingLocationsProvider.get(), dialogsProvider.get(), webNavigationProvider.get());
  }

  public static AppRequiredSystemFeatures_Factory create(
      Provider<Activities> activitiesProvider,
      Provider<AppVersionChecker> appVersionCheckerProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<ChargingLocations> chargingLocationsProvider, Provider<Dialogs> dialogsProvider,
      Provider<WebNavigation> webNavigationProvider) {
    return new AppRequiredSystemFeatures_Factory(activitiesProvider, appVersionCheckerProvider, blackboardProvider, chargingLocationsProvider, dialogsProvider, webNavigationProvider);
  }

  /**
   * Direct constructor call. The order is activities, version checker, blackboard, charging
   * locations, dialogs and web navigation, matching AppRequiredSystemFeatures.
   */
  public static AppRequiredSystemFeatures newInstance(Activities activities,
      AppVersionChecker appVersionChecker, PersistentBlackboard blackboard,
      ChargingLocations chargingLocations, Dialogs dialogs, WebNavigation webNavigation) {
    return new AppRequiredSystemFeatures(activities, appVersionChecker, blackboard, chargingLocations, dialogs, webNavigation);
  }
}
