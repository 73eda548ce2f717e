/*
 * Builds SharedPreferencesSettings from a Context and an AppBuildConfig, each fetched from its
 * provider at the moment get runs. Every get call constructs a new object, and newInstance does
 * the same for callers that already hold both values.
 */
package feature.settings;

import android.content.Context;

import common.AppBuildConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SharedPreferencesSettings_Factory implements Factory<SharedPreferencesSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<AppBuildConfig> buildConfigProvider;

  public SharedPreferencesSettings_Factory(Provider<Context> contextProvider,
      Provider<AppBuildConfig> buildConfigProvider) {
    this.contextProvider = contextProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public SharedPreferencesSettings get() {
    // Context is fetched before AppBuildConfig, matching the constructor's argument order.
    return newInstance(contextProvider.get(), buildConfigProvider.get());
  }

  public static SharedPreferencesSettings_Factory create(Provider<Context> contextProvider,
      Provider<AppBuildConfig> buildConfigProvider) {
    return new SharedPreferencesSettings_Factory(contextProvider, buildConfigProvider);
  }

  public static SharedPreferencesSettings newInstance(Context context,
      AppBuildConfig buildConfig) {
    // Nothing here checks for null; the constructor alone decides what null arguments do.
    return new SharedPreferencesSettings(context, buildConfig);
  }
}
