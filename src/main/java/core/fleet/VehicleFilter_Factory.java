/*
 * Builds VehicleFilter objects for Dagger from an AppBuildConfig provider. Each get() resolves the
 * build config and constructs a new VehicleFilter through newInstance, which can also be called
 * directly with a config already in hand.
 */
package core.fleet;

import common.AppBuildConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleFilter_Factory implements Factory<VehicleFilter> {
  private final Provider<AppBuildConfig> buildConfigProvider;

  public VehicleFilter_Factory(Provider<AppBuildConfig> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public VehicleFilter get() {
    return newInstance(buildConfigProvider.get());
  }

  public static VehicleFilter_Factory create(Provider<AppBuildConfig> buildConfigProvider) {
    return new VehicleFilter_Factory(buildConfigProvider);
  }

  public static VehicleFilter newInstance(AppBuildConfig buildConfig) {
    return new VehicleFilter(buildConfig);
  }
}
