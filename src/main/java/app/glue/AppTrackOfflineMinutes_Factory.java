/*
 * Builds AppTrackOfflineMinutes from five dependencies: a Lifecycle, Connectivity, CowAliveState,
 * a Clock and Tracking. get() resolves them in that order and hands them to newInstance, so each
 * call produces a separate object. Because the Clock comes through a provider, wiring code can
 * supply any Clock implementation without changing this factory.
 */
package app.glue;

import androidx.lifecycle.Lifecycle;

import common.cow.CowAliveState;
import common.net.Connectivity;
import common.ux.Tracking;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;

public final class AppTrackOfflineMinutes_Factory implements Factory<AppTrackOfflineMinutes> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<CowAliveState> cowAliveStateProvider;

  /**
   * The Clock arrives as a dependency instead of being read from the system here.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<Tracking> trackingProvider;

  public AppTrackOfflineMinutes_Factory(Provider<Lifecycle> lifecycleProvider,
      Provider<Connectivity> connectivityProvider, Provider<CowAliveState> cowAliveStateProvider,
      Provider<Clock> clockProvider, Provider<Tracking> trackingProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.connectivityProvider = connectivityProvider;
    this.cowAliveStateProvider = cowAliveStateProvider;
    this.clockProvider = clockProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public AppTrackOfflineMinutes get() {
    // Resolution runs left to right, so if an earlier provider throws, the later ones are not
    // asked.
    return newInstance(lifecycleProvider.get(), connectivityProvider.get(), cowAliveStateProvider.get(), clockProvider.get(), trackingProvider.get());
  }

  public static AppTrackOfflineMinutes_Factory create(Provider<Lifecycle> lifecycleProvider,
      Provider<Connectivity> connectivityProvider, Provider<CowAliveState> cowAliveStateProvider,
      Provider<Clock> clockProvider, Provider<Tracking> trackingProvider) {
    return new AppTrackOfflineMinutes_Factory(lifecycleProvider, connectivityProvider, cowAliveStateProvider, clockProvider, trackingProvider);
  }

  /**
   * Takes ready values in constructor order and skips all providers.
   */
  public static AppTrackOfflineMinutes newInstance(Lifecycle lifecycle, Connectivity connectivity,
      CowAliveState cowAliveState, Clock clock, Tracking tracking) {
    return new AppTrackOfflineMinutes(lifecycle, connectivity, cowAliveState, clock, tracking);
  }
}
