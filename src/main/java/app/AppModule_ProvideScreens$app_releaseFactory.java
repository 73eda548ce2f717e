/*
 * Exposes an AppScreens as the Screens type through AppModule.INSTANCE.provideScreens$app_release.
 * get() takes the AppScreens from its provider each time. The static method accepts one from the
 * caller.
 */
package app;

import app.ux.AppScreens;

import common.ux.Screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideScreens$app_releaseFactory implements Factory<Screens> {
  private final Provider<AppScreens> screensProvider;

  public AppModule_ProvideScreens$app_releaseFactory(Provider<AppScreens> screensProvider) {
    this.screensProvider = screensProvider;
  }

  @Override
  public Screens get() {
    return provideScreens$app_release(screensProvider.get());
  }

  public static AppModule_ProvideScreens$app_releaseFactory create(
      Provider<AppScreens> screensProvider) {
    return new AppModule_ProvideScreens$app_releaseFactory(screensProvider);
  }

  /**
   * A null result from the module makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static Screens provideScreens$app_release(AppScreens screens) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideScreens$app_release(screens));
  }
}
