/*
 * Exposes an AppVersionChecker as the VersionChecker type through
 * AppModule.INSTANCE.provideVersionChecker$app_release. get() reads the AppVersionChecker provider
 * on each call. The static method accepts an instance from the caller.
 */
package app;

import app.ux.AppVersionChecker;

import common.ux.VersionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVersionChecker$app_releaseFactory implements Factory<VersionChecker> {
  private final Provider<AppVersionChecker> versionCheckerProvider;

  public AppModule_ProvideVersionChecker$app_releaseFactory(
      Provider<AppVersionChecker> versionCheckerProvider) {
    this.versionCheckerProvider = versionCheckerProvider;
  }

  /**
   * Nothing is stored between calls. Sharing one VersionChecker across calls depends on how the
   * injected provider is scoped.
   */
  @Override
  public VersionChecker get() {
    return provideVersionChecker$app_release(versionCheckerProvider.get());
  }

  public static AppModule_ProvideVersionChecker$app_releaseFactory create(
      Provider<AppVersionChecker> versionCheckerProvider) {
    return new AppModule_ProvideVersionChecker$app_releaseFactory(versionCheckerProvider);
  }

  /**
   * A null result from the module is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static VersionChecker provideVersionChecker$app_release(AppVersionChecker versionChecker) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVersionChecker$app_release(versionChecker));
  }
}
