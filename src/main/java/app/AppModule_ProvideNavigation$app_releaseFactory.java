/*
 * Exposes an AppNavigation as the Navigation type by passing it to
 * AppModule.INSTANCE.provideNavigation$app_release. get() reads the AppNavigation provider on each
 * call. The static method lets callers pass an instance they already have.
 */
package app;

import app.ux.AppNavigation;

import common.ux.Navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNavigation$app_releaseFactory implements Factory<Navigation> {
  private final Provider<AppNavigation> navigationProvider;

  public AppModule_ProvideNavigation$app_releaseFactory(
      Provider<AppNavigation> navigationProvider) {
    this.navigationProvider = navigationProvider;
  }

  @Override
  public Navigation get() {
    return provideNavigation$app_release(navigationProvider.get());
  }

  public static AppModule_ProvideNavigation$app_releaseFactory create(
      Provider<AppNavigation> navigationProvider) {
    return new AppModule_ProvideNavigation$app_releaseFactory(navigationProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws a NullPointerException, so
   * no null Navigation reaches dependents.
   */
  public static Navigation provideNavigation$app_release(AppNavigation navigation) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNavigation$app_release(navigation));
  }
}
