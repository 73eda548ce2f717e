/*
 * Dagger factory that builds AppUpdateOfflineBanner objects from five injected providers. The
 * constructor and the static create() only store the providers, and get() resolves one value from
 * each and passes them to newInstance(), which calls the banner's constructor. Nothing is cached
 * in this class, so each get() call builds a new banner. Whether the dependencies themselves are
 * shared between banners depends on how their providers are bound elsewhere.
 */
package app.glue;

import common.auth.Authentication;
import common.cow.CowAliveState;
import common.net.Connectivity;

import dagger.internal.Factory;

import feature.base.CommonUi;

import javax.inject.Provider;

import lib.util.ui.Activities;

public final class AppUpdateOfflineBanner_Factory implements Factory<AppUpdateOfflineBanner> {
  private final Provider<Activities> activitiesProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<CowAliveState> cowAliveStateProvider;

  private final Provider<CommonUi> commonUiProvider;

  private final Provider<Authentication> authenticationProvider;

  public AppUpdateOfflineBanner_Factory(Provider<Activities> activitiesProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<CowAliveState> cowAliveStateProvider, Provider<CommonUi> commonUiProvider,
      Provider<Authentication> authenticationProvider) {
    this.activitiesProvider = activitiesProvider;
    this.connectivityProvider = connectivityProvider;
    this.cowAliveStateProvider = cowAliveStateProvider;
    this.commonUiProvider = commonUiProvider;
    this.authenticationProvider = authenticationProvider;
  }

  @Override
  public AppUpdateOfflineBanner get() {
    // Providers are queried only here, at call time, in the same order as the constructor
    // parameters. A failure in one provider therefore stops the build before the banner is
    // created.
    return newInstance(activitiesProvider.get(), connectivityProvider.get(), cowAliveStateProvider.get(), commonUiProvider.get(), authenticationProvider.get());
  }

  public static AppUpdateOfflineBanner_Factory create(Provider<Activities> activitiesProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<CowAliveState> cowAliveStateProvider, Provider<CommonUi> commonUiProvider,
      Provider<Authentication> authenticationProvider) {
    return new AppUpdateOfflineBanner_Factory(activitiesProvider, connectivityProvider, cowAliveStateProvider, commonUiProvider, authenticationProvider);
  }

  /**
   * Static path that takes dependencies that are already resolved and skips the providers. The
   * argument order must stay in step with the banner constructor.
   */
  public static AppUpdateOfflineBanner newInstance(Activities activities, Connectivity connectivity,
      CowAliveState cowAliveState, CommonUi commonUi, Authentication authentication) {
    return new AppUpdateOfflineBanner(activities, connectivity, cowAliveState, commonUi, authentication);
  }
}
