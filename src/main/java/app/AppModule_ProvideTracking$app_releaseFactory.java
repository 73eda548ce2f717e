/*
 * Exposes an AppTracking as the Tracking type by handing it to
 * AppModule.INSTANCE.provideTracking$app_release. get() fetches the AppTracking from its provider
 * on each call. The static method takes one directly.
 */
package app;

import app.ux.AppTracking;

import common.ux.Tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTracking$app_releaseFactory implements Factory<Tracking> {
  private final Provider<AppTracking> trackingProvider;

  public AppModule_ProvideTracking$app_releaseFactory(Provider<AppTracking> trackingProvider) {
    this.trackingProvider = trackingProvider;
  }

  @Override
  public Tracking get() {
    return provideTracking$app_release(trackingProvider.get());
  }

  public static AppModule_ProvideTracking$app_releaseFactory create(
      Provider<AppTracking> trackingProvider) {
    return new AppModule_ProvideTracking$app_releaseFactory(trackingProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null.
   */
  public static Tracking provideTracking$app_release(AppTracking tracking) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTracking$app_release(tracking));
  }
}
