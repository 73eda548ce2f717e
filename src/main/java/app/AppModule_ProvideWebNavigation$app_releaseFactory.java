/*
 * Exposes an AppWebNavigation as the WebNavigation type by passing it to
 * AppModule.INSTANCE.provideWebNavigation$app_release. get() takes the AppWebNavigation from its
 * provider on each call. The static method lets callers supply one directly.
 */
package app;

import app.ux.AppWebNavigation;

import common.ux.WebNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWebNavigation$app_releaseFactory implements Factory<WebNavigation> {
  private final Provider<AppWebNavigation> webNavigationProvider;

  public AppModule_ProvideWebNavigation$app_releaseFactory(
      Provider<AppWebNavigation> webNavigationProvider) {
    this.webNavigationProvider = webNavigationProvider;
  }

  @Override
  public WebNavigation get() {
    return provideWebNavigation$app_release(webNavigationProvider.get());
  }

  public static AppModule_ProvideWebNavigation$app_releaseFactory create(
      Provider<AppWebNavigation> webNavigationProvider) {
    return new AppModule_ProvideWebNavigation$app_releaseFactory(webNavigationProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws a NullPointerException, so
   * callers receive a non-null WebNavigation or an exception.
   */
  public static WebNavigation provideWebNavigation$app_release(AppWebNavigation webNavigation) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWebNavigation$app_release(webNavigation));
  }
}
