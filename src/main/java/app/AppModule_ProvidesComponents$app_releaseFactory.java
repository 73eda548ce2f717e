/*
 * Builds the application's set of Component objects for Dagger, using one Provider per dependency.
 * get() resolves each provider in a fixed order and passes the results through the static
 * providesComponents$app_release helper to AppModule.INSTANCE. The constructor and create() only
 * store the providers, so no dependency is built until get() runs. Nothing is cached in this
 * factory: each get() call resolves every provider again and asks the module for a new set.
 */
package app;

import app.data.AppFeatureToggles;
import app.glue.AppApplySettings;
import app.glue.AppAskLogAndTrackPermission;
import app.glue.AppAutoLeaveScreens;
import app.glue.AppClearStorage;
import app.glue.AppDebugGlue;
import app.glue.AppIsaAuthenticationFailed;
import app.glue.AppIsaStateSync;
import app.glue.AppLoadConfiguration;
import app.glue.AppLogMultipleInstances;
import app.glue.AppSaveInstanceState;
import app.glue.AppTrackOfflineMinutes;
import app.glue.AppUpdateOfflineBanner;
import app.ux.AppLegacyActivityEvents;
import app.ux.AppRequiredSystemFeatures;
import app.ux.AppSlackReports;
import app.ux.AppTracking;

import common.di.Component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import lib.util.ui.Activities;

/**
 * Implements Factory<Set<Component>> so Dagger can obtain the component set by calling get() on
 * this object.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesComponents$app_releaseFactory implements Factory<Set<Component>> {
  // Each of the eighteen final fields holds the Provider for one parameter of the module method.
  // They are set once in the constructor and read only in get().
  private final Provider<Activities> activitiesProvider;

  private final Provider<AppApplySettings> applySettingsProvider;

  private final Provider<AppAskLogAndTrackPermission> askLogAndTrackPermissionProvider;

  private final Provider<AppAutoLeaveScreens> autoLeaveScreensProvider;

  private final Provider<AppRequiredSystemFeatures> bluetoothPermissionsProvider;

  private final Provider<AppClearStorage> clearStorageProvider;

  private final Provider<AppDebugGlue> debugGlueProvider;

  private final Provider<AppFeatureToggles> featureTogglesProvider;

  private final Provider<AppIsaAuthenticationFailed> isaAuthenticationFailedProvider;

  private final Provider<AppIsaStateSync> isaStateSyncProvider;

  private final Provider<AppLegacyActivityEvents> legacyActivityEventsProvider;

  private final Provider<AppLoadConfiguration> loadConfigurationProvider;

  private final Provider<AppLogMultipleInstances> logMultipleInstancesProvider;

  private final Provider<AppSaveInstanceState> saveInstanceStateProvider;

  private final Provider<AppSlackReports> slackSupportProvider;

  private final Provider<AppTrackOfflineMinutes> trackOfflineMinutesProvider;

  private final Provider<AppTracking> trackingProvider;

  private final Provider<AppUpdateOfflineBanner> updateOfflineBannerProvider;

  // Stores the providers without calling any of them, so a dependency that fails to build cannot
  // fail here and only surfaces on the first get(). A null provider is stored as is and throws a
  // NullPointerException only when get() calls it.
  public AppModule_ProvidesComponents$app_releaseFactory(
      Provider<Activities> activitiesProvider, Provider<AppApplySettings> applySettingsProvider,
      Provider<AppAskLogAndTrackPermission> askLogAndTrackPermissionProvider,
      Provider<AppAutoLeaveScreens> autoLeaveScreensProvider,
      Provider<AppRequiredSystemFeatures> bluetoothPermissionsProvider,
      Provider<AppClearStorage> clearStorageProvider, Provider<AppDebugGlue> debugGlueProvider,
      Provider<AppFeatureToggles> featureTogglesProvider,
      Provider<AppIsaAuthenticationFailed> isaAuthenticationFailedProvider,
      Provider<AppIsaStateSync> isaStateSyncProvider,
      Provider<AppLegacyActivityEvents> legacyActivityEventsProvider,
      Provider<AppLoadConfiguration> loadConfigurationProvider,
      Provider<AppLogMultipleInstances> logMultipleInstancesProvider,
      Provider<AppSaveInstanceState> saveInstanceStateProvider,
      Provider<AppSlackReports> slackSupportProvider,
      Provider<AppTrackOfflineMinutes> trackOfflineMinutesProvider,
      Provider<AppTracking> trackingProvider,
      Provider<AppUpdateOfflineBanner> updateOfflineBannerProvider) {
    this.activitiesProvider = activitiesProvider;
    this.applySettingsProvider = applySettingsProvider;
    this.askLogAndTrackPermissionProvider = askLogAndTrackPermissionProvider;
    this.autoLeaveScreensProvider = autoLeaveScreensProvider;
    this.bluetoothPermissionsProvider = bluetoothPermissionsProvider;
    this.clearStorageProvider = clearStorageProvider;
    this.debugGlueProvider = debugGlueProvider;
    this.featureTogglesProvider = featureTogglesProvider;
    this.isaAuthenticationFailedProvider = isaAuthenticationFailedProvider;
    this.isaStateSyncProvider = isaStateSyncProvider;
    this.legacyActivityEventsProvider = legacyActivityEventsProvider;
    this.loadConfigurationProvider = loadConfigurationProvider;
    this.logMultipleInstancesProvider = logMultipleInstancesProvider;
    this.saveInstanceStateProvider = saveInstanceStateProvider;
    this.slackSupportProvider = slackSupportProvider;
    this.trackOfflineMinutesProvider = trackOfflineMinutesProvider;
    this.trackingProvider = trackingProvider;
    this.updateOfflineBannerProvider = updateOfflineBannerProvider;
  }

  @Override
  public Set<Component> get() {
    // Java evaluates arguments left to right, so the providers are resolved in parameter order,
    // activitiesProvider first and updateOfflineBannerProvider last. If one of them throws, the
    // later ones are never called. The argument order here must match the parameter order of the
    // static helper below.
    return providesComponents$app_release(activitiesProvider.get(), applySettingsProvider.get(), askLogAndTrackPermissionProvider.get(), autoLeaveScreensProvider.get(), bluetoothPermissionsProvider.get(), clearStorageProvider.get(), debugGlueProvider.get(), featureTogglesProvider.get(), isaAuthenticationFailedProvider.get(), isaStateSyncProvider.get(), legacyActivityEventsProvider.get(), loadConfigurationProvider.get(), logMultipleInstancesProvider.get(), saveInstanceStateProvider.get(), slackSupportProvider.get(), trackOfflineMinutesProvider.get(), trackingProvider.get(), updateOfflineBannerProvider.get());
  }

  // Static entry point equivalent to the constructor, taking the providers in the same order. Like
  // the constructor, it calls none of them.
  public static AppModule_ProvidesComponents$app_releaseFactory create(
      Provider<Activities> activitiesProvider, Provider<AppApplySettings> applySettingsProvider,
      Provider<AppAskLogAndTrackPermission> askLogAndTrackPermissionProvider,
      Provider<AppAutoLeaveScreens> autoLeaveScreensProvider,
      Provider<AppRequiredSystemFeatures> bluetoothPermissionsProvider,
      Provider<AppClearStorage> clearStorageProvider, Provider<AppDebugGlue> debugGlueProvider,
      Provider<AppFeatureToggles> featureTogglesProvider,
      Provider<AppIsaAuthenticationFailed> isaAuthenticationFailedProvider,
      Provider<AppIsaStateSync> isaStateSyncProvider,
      Provider<AppLegacyActivityEvents> legacyActivityEventsProvider,
      Provider<AppLoadConfiguration> loadConfigurationProvider,
      Provider<AppLogMultipleInstances> logMultipleInstancesProvider,
      Provider<AppSaveInstanceState> saveInstanceStateProvider,
      Provider<AppSlackReports> slackSupportProvider,
      Provider<AppTrackOfflineMinutes> trackOfflineMinutesProvider,
      Provider<AppTracking> trackingProvider,
      Provider<AppUpdateOfflineBanner> updateOfflineBannerProvider) {
    return new AppModule_ProvidesComponents$app_releaseFactory(activitiesProvider, applySettingsProvider, askLogAndTrackPermissionProvider, autoLeaveScreensProvider, bluetoothPermissionsProvider, clearStorageProvider, debugGlueProvider, featureTogglesProvider, isaAuthenticationFailedProvider, isaStateSyncProvider, legacyActivityEventsProvider, loadConfigurationProvider, logMultipleInstancesProvider, saveInstanceStateProvider, slackSupportProvider, trackOfflineMinutesProvider, trackingProvider, updateOfflineBannerProvider);
  }

  // Lets a caller that already holds the instances skip the providers. Every argument is forwarded
  // unchanged to the module, and the set it returns is passed back. checkNotNullFromProvides
  // throws a NullPointerException if the module returns null, so get() never hands a null set to
  // Dagger.
  public static Set<Component> providesComponents$app_release(Activities activities,
      AppApplySettings applySettings, AppAskLogAndTrackPermission askLogAndTrackPermission,
      AppAutoLeaveScreens autoLeaveScreens, AppRequiredSystemFeatures bluetoothPermissions,
      AppClearStorage clearStorage, AppDebugGlue debugGlue, AppFeatureToggles featureToggles,
      AppIsaAuthenticationFailed isaAuthenticationFailed, AppIsaStateSync isaStateSync,
      AppLegacyActivityEvents legacyActivityEvents, AppLoadConfiguration loadConfiguration,
      AppLogMultipleInstances logMultipleInstances, AppSaveInstanceState saveInstanceState,
      AppSlackReports slackSupport, AppTrackOfflineMinutes trackOfflineMinutes,
      AppTracking tracking, AppUpdateOfflineBanner updateOfflineBanner) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesComponents$app_release(activities, applySettings, askLogAndTrackPermission, autoLeaveScreens, bluetoothPermissions, clearStorage, debugGlue, featureToggles, isaAuthenticationFailed, isaStateSync, legacyActivityEvents, loadConfiguration, logMultipleInstances, saveInstanceState, slackSupport, trackOfflineMinutes, tracking, updateOfflineBanner));
  }
}
