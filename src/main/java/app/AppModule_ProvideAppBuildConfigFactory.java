/*
 * Supplies AppBuildConfig by calling AppModule.INSTANCE.provideBuildConfig-style method
 * provideAppBuildConfig. Dagger's checkNotNullFromProvides throws a NullPointerException if that
 * method returns null.
 */
package app;

import common.AppBuildConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppBuildConfigFactory implements Factory<AppBuildConfig> {
  @Override
  public AppBuildConfig get() {
    return provideAppBuildConfig();
  }

  public static AppModule_ProvideAppBuildConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppBuildConfig provideAppBuildConfig() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppBuildConfig());
  }

  /**
   * This lazy holder builds the single factory object the first time create() touches the class.
   * The JVM's class initialization runs that step only once, even when several threads race.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideAppBuildConfigFactory INSTANCE = new AppModule_ProvideAppBuildConfigFactory();
  }
}
