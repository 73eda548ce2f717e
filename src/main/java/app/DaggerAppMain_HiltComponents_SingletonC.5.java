package app;
import android.content.Context;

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
import app.ux.AppCardReaderIntentFactory;
import app.ux.AppFragments;
import app.ux.AppLegacyActivityEvents;
import app.ux.AppNavigation;
import app.ux.AppRequiredSystemFeatures;
import app.ux.AppScreens;
import app.ux.AppSlackReports;
import app.ux.AppTracking;
import com.prironia.android.configuration.ConfigurationProvider;
import com.prironia.android.configuration.EnvironmentConfigurations;
import com.prironia.android.hw43ble.BluetoothTokenUpdateSupervisor;
import com.prironia.android.hw43ble.BluetoothTokensRepository;
import com.prironia.android.hw43ble.CoreInversModule;
import com.prironia.android.rentalapi.CurrentRentedVehicle;

import common.AppBuildConfig;
import common.auth.CommonAuthModule;
import common.auth.KeycloakApi;
import common.auth.KeycloakAuthentication;
import common.auth.KeycloakAutoRefresh;
import common.auth.KeycloakStorage;
import common.di.ConfigurationReadiness;
import common.location.FusedTrackedLocation;
import common.location.LocationPermissions;
import common.location.UserLocationModule;
import common.network.Backend;
import common.network.CommonNetworkModule;
import common.network.CxRepositoryFactory;
import common.network.legacy.IsaVolleyLegacyClient;
import common.network.legacy.LegacyConnectivity;
import common.storage.MetaPreferences;
import core.cow.CoreCowModule;
import core.cow.CowConfiguration;
import core.cow.CowConnection;
import core.cow.CowMessages;
import core.cow.CowService;
import core.cow.bridge.CowRequestBridge;
import core.cow.bridge.CowResponseBridge;
import core.cow.bridge.IsaRequestForcePositionUpdateBridge;
import core.domain.CoreDomainModule;
import core.fleet.FleetModule;
import core.fleet.data.ApolloFactory;
import core.vehicleaccess.StopoverExecutionModule;
import core.vehicles.CachedCowVehicles;
import core.vehicles.CoreVehiclesModule;
import core.vehicles.IsaVehicleDetailsBridge;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

import feature.barcodecapture.BarcodeCaptureModule;
import feature.base.BaseCommonUi;
import feature.base.CombinedPermissions;
import feature.base.FeatureBaseModule;
import feature.base.ProgressDialog;
import feature.digitalcharging.data.domain.location.ChargingLocations;
import feature.digitalfueling.DigitalFuelingModule;
import feature.digitalfueling.IsaStateSyncDigitalFueling;
import feature.digitalfueling.italy.di.Q8RepositoryModule;
import feature.home.FeatureHomeModule;
import feature.home.LogoutInteractor;
import feature.rental.CurrentRentedVehicleProvider;
import feature.rental.FeatureRentalModule;
import feature.rental.FeatureRentalState;
import feature.rental.FeatureRentalStateSync;
import feature.rental.PeriodicStateSync;
import feature.settings.SettingsModule;
import feature.vehicledetails.FeatureVehicleDetailsModule;

import javax.inject.Provider;

import lib.util.Concurrency;
import lib.util.CxDispatch;
import lib.util.DirectDispatch;
import lib.util.ui.Activities;
import lib.util.ui.Dialogs;

/**
 * Holds the application-wide dependency graph. Every binding kept here is created at most once for
 * the life of one component instance.
 */
public final class DaggerAppMain_HiltComponents_SingletonC {
  /**
   * Each field holds a memoizing provider, not the object itself. Objects are built lazily on the
   * first get() call on their field, not when the component is constructed.
   */
  private static final class SingletonCImpl extends AppMain_HiltComponents.SingletonC {
    /**
     * Each of these fields is set exactly once, by initialize(). None is final, so reading one
     * before initialize() has run yields null instead of a provider.
     */
    private Provider<AppApplySettings> appApplySettingsProvider;

    private Provider<AppAskLogAndTrackPermission> appAskLogAndTrackPermissionProvider;

    private Provider<AppAutoLeaveScreens> appAutoLeaveScreensProvider;

    private Provider<AppCardReaderIntentFactory> appCardReaderIntentFactoryProvider;

    private Provider<AppClearStorage> appClearStorageProvider;

    private Provider<AppDebugGlue> appDebugGlueProvider;

    private Provider<AppFragments> appFragmentsProvider;

    private Provider<AppIsaAuthenticationFailed> appIsaAuthenticationFailedProvider;

    private Provider<AppIsaStateSync> appIsaStateSyncProvider;

    private Provider<AppLegacyActivityEvents> appLegacyActivityEventsProvider;

    private Provider<AppLoadConfiguration> appLoadConfigurationProvider;

    private Provider<AppLogMultipleInstances> appLogMultipleInstancesProvider;

    private Provider<AppMainSupervisor> appMainSupervisorProvider;

    private Provider<AppNavigation> appNavigationProvider;

    private Provider<AppRequiredSystemFeatures> appRequiredSystemFeaturesProvider;

    private Provider<AppSaveInstanceState> appSaveInstanceStateProvider;

    private Provider<AppScreens> appScreensProvider;

    private Provider<AppSlackReports> appSlackReportsProvider;

    private Provider<AppTrackOfflineMinutes> appTrackOfflineMinutesProvider;

    private Provider<AppTracking> appTrackingProvider;

    private Provider<AppUpdateOfflineBanner> appUpdateOfflineBannerProvider;

    private Provider<AppBuildConfig> provideAppBuildConfigProvider;

    private Provider<Context> provideContextProvider;

    private Provider<lib.util.Clock> provideClockProvider;

    private Provider<Dialogs> provideDialogsProvider;

    private Provider<ChargingLocations> provideChargingLocationsProvider;

    private Provider<Activities> activitiesProvider;

    private Provider<ProgressDialog> progressDialogProvider;

    private Provider<BaseCommonUi> baseCommonUiProvider;

    private Provider<CachedCowVehicles> cachedCowVehiclesProvider;

    private Provider<CombinedPermissions> combinedPermissionsProvider;

    private Provider<BluetoothTokenUpdateSupervisor> bluetoothTokenUpdateSupervisorProvider;

    private Provider<PeriodicStateSync> periodicStateSyncProvider;

    private Provider<FeatureRentalStateSync> featureRentalStateSyncProvider;

    private Provider<CowService> cowServiceProvider;

    private Provider<CowRequestBridge> cowRequestBridgeProvider;

    private Provider<FeatureRentalState> featureRentalStateProvider;

    private Provider<CowResponseBridge> cowResponseBridgeProvider;

    private Provider<IsaRequestForcePositionUpdateBridge> isaRequestForcePositionUpdateBridgeProvider;

    private Provider<Backend> backendProvider;

    private Provider<IsaStateSyncDigitalFueling> isaStateSyncDigitalFuelingProvider;

    private Provider<CxRepositoryFactory> cxRepositoryFactoryProvider;

    private Provider<CxDispatch> cxDispatchProvider;

    private Provider<IsaVehicleDetailsBridge> isaVehicleDetailsBridgeProvider;

    private Provider<AppFeatureToggles> appFeatureTogglesProvider;

    private Provider<ApolloFactory> apolloFactoryProvider;

    private Provider<BluetoothTokensRepository> bluetoothTokensRepositoryProvider;

    private Provider<Concurrency> concurrencyProvider;

    /**
     * This holds a provider of ConfigurationProvider, not of a configuration. The field name drops
     * the usual type-name prefix, so look it up by its type.
     */
    private Provider<ConfigurationProvider> configurationProvider;

    private Provider<CowConfiguration> cowConfigurationProvider;

    private Provider<CowConnection> cowConnectionProvider;

    private Provider<CowMessages> cowMessagesProvider;

    /**
     * This is a distinct binding from provideCRV$rental_releaseProvider below. This one yields
     * CurrentRentedVehicleProvider, and that one yields CurrentRentedVehicle, so swapping them
     * changes which object callers receive.
     */
    private Provider<CurrentRentedVehicleProvider> currentRentedVehicleProvider;

    private Provider<DirectDispatch> directDispatchProvider;

    private Provider<EnvironmentConfigurations> environmentConfigurationsProvider;

    private Provider<FusedTrackedLocation> fusedTrackedLocationProvider;

    private Provider<IsaVolleyLegacyClient> isaVolleyLegacyClientProvider;

    private Provider<KeycloakApi> keycloakApiProvider;

    private Provider<KeycloakAuthentication> keycloakAuthenticationProvider;

    private Provider<KeycloakAutoRefresh> keycloakAutoRefreshProvider;

    private Provider<KeycloakStorage> keycloakStorageProvider;

    private Provider<LegacyConnectivity> legacyConnectivityProvider;

    private Provider<LocationPermissions> locationPermissionsProvider;

    private Provider<LogoutInteractor> logoutInteractorProvider;

    private Provider<MetaPreferences> metaPreferencesProvider;

    /**
     * Keep this name as it stands. It is the field the CurrentRentedVehicle binding is read from.
     */
    private Provider<CurrentRentedVehicle> provideCRV$rental_releaseProvider;

    private Provider<ConfigurationReadiness> provideConfigurationReadiness$app_releaseProvider;

    /**
     * The unchecked suppression covers the providers created with a diamond, whose element type is
     * taken only from the field they are assigned to.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final BarcodeCaptureModule barcodeCaptureModuleParam,
        final CommonAuthModule commonAuthModuleParam, final CommonNetworkModule commonNetworkModuleParam,
        final CoreCowModule coreCowModuleParam, final CoreDomainModule coreDomainModuleParam,
        final CoreInversModule coreInversModuleParam, final CoreVehiclesModule coreVehiclesModuleParam,
        final DigitalFuelingModule digitalFuelingModuleParam,
        final FeatureBaseModule featureBaseModuleParam, final FeatureHomeModule featureHomeModuleParam,
        final FeatureRentalModule featureRentalModuleParam,
        final FeatureVehicleDetailsModule featureVehicleDetailsModuleParam,
        final FleetModule fleetModuleParam, final Q8RepositoryModule q8RepositoryModuleParam,
        final SettingsModule settingsModuleParam,
        final StopoverExecutionModule stopoverExecutionModuleParam,
        final UserLocationModule userLocationModuleParam) {
      // DoubleCheck.provider wraps each SwitchingProvider so that concurrent first calls still
      // produce a single instance, and every later get() returns that cached instance. Removing
      // the wrapper would build a new object on every get(), so objects that are meant to be
      // shared would split into copies.
      this.provideAppBuildConfigProvider = DoubleCheck.provider(new SwitchingProvider<AppBuildConfig>(singletonCImpl, 2));
      // A diamond here infers the provider type from the target field. Changing that field's
      // declared type silently changes what this provider is taken to produce.
      this.provideLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 6));
      this.provideClockProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      // The integer ids do not follow the order of assignment. Here 5 is assigned before 4, and id
      // 0 comes near the end. Each id appears once in this method, so a new binding needs an id
      // not used by any line here, not simply the next number in sequence.
      this.legacyConnectivityProvider = DoubleCheck.provider(new SwitchingProvider<LegacyConnectivity>(singletonCImpl, 5));
      this.providesConnectivity$network_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.providePersistentBlackboardProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.concurrencyProvider = DoubleCheck.provider(new SwitchingProvider<Concurrency>(singletonCImpl, 12));
      // Assignment order costs nothing at this point, because DoubleCheck defers construction.
      // Every field must still be assigned before the first get() on any provider, because a
      // provider may read other fields of singletonCImpl when it builds its object.
      this.directDispatchProvider = DoubleCheck.provider(new SwitchingProvider<DirectDispatch>(singletonCImpl, 11));
      this.keycloakStorageProvider = DoubleCheck.provider(new SwitchingProvider<KeycloakStorage>(singletonCImpl, 8));
      this.provideVersionNameProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      this.providesEnvironmentsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.provideCurrentEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      this.backendProvider = DoubleCheck.provider(new SwitchingProvider<Backend>(singletonCImpl, 14));
      this.keycloakApiProvider = DoubleCheck.provider(new SwitchingProvider<KeycloakApi>(singletonCImpl, 13));
      // KeycloakAutoRefresh is assigned only after the storage, dispatch, backend and API
      // providers above it. Keep new authentication-related providers grouped with these so the
      // block stays readable.
      this.keycloakAutoRefreshProvider = DoubleCheck.provider(new SwitchingProvider<KeycloakAutoRefresh>(singletonCImpl, 1));
      this.cowConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<CowConfiguration>(singletonCImpl, 20));
      this.cowMessagesProvider = DoubleCheck.provider(new SwitchingProvider<CowMessages>(singletonCImpl, 21));
      this.cowServiceProvider = DoubleCheck.provider(new SwitchingProvider<CowService>(singletonCImpl, 19));
      this.cowConnectionProvider = DoubleCheck.provider(new SwitchingProvider<CowConnection>(singletonCImpl, 18));
      this.appTrackingProvider = DoubleCheck.provider(new SwitchingProvider<AppTracking>(singletonCImpl, 25));
      this.provideTracking$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
      this.keycloakAuthenticationProvider = DoubleCheck.provider(new SwitchingProvider<KeycloakAuthentication>(singletonCImpl, 23));
      this.providesKeycloak$auth_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
      this.environmentConfigurationsProvider = DoubleCheck.provider(new SwitchingProvider<EnvironmentConfigurations>(singletonCImpl, 29));
      this.configurationProvider = DoubleCheck.provider(new SwitchingProvider<ConfigurationProvider>(singletonCImpl, 28));
      this.appLoadConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<AppLoadConfiguration>(singletonCImpl, 27));
      // The configuration readiness binding is assigned directly after the configuration chain
      // (environment configurations, provider, loader). All four are single instances, so every
      // reader of readiness sees the same loader.
      this.provideConfigurationReadiness$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<ConfigurationReadiness>(singletonCImpl, 26));
      this.cowRequestBridgeProvider = DoubleCheck.provider(new SwitchingProvider<CowRequestBridge>(singletonCImpl, 30));
      this.featureRentalStateProvider = DoubleCheck.provider(new SwitchingProvider<FeatureRentalState>(singletonCImpl, 32));
      this.cowResponseBridgeProvider = DoubleCheck.provider(new SwitchingProvider<CowResponseBridge>(singletonCImpl, 31));
      this.isaRequestForcePositionUpdateBridgeProvider = DoubleCheck.provider(new SwitchingProvider<IsaRequestForcePositionUpdateBridge>(singletonCImpl, 33));
      this.triggerRebootTimeoutProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 34));
      this.quickStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 37));
      this.bluetoothTokensRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BluetoothTokensRepository>(singletonCImpl, 36));
      this.cxDispatchProvider = DoubleCheck.provider(new SwitchingProvider<CxDispatch>(singletonCImpl, 40));
      this.currentRentedVehicleProvider = DoubleCheck.provider(new SwitchingProvider<CurrentRentedVehicleProvider>(singletonCImpl, 39));
      // provideCRV$rental_releaseProvider (id 38) is assigned after currentRentedVehicleProvider
      // (id 39) and cxDispatchProvider (id 40). All three are assigned before
      // bluetoothTokenUpdateSupervisorProvider (id 35), which follows them.
      this.provideCRV$rental_releaseProvider = DoubleCheck.provider(new SwitchingProvider<CurrentRentedVehicle>(singletonCImpl, 38));
      this.bluetoothTokenUpdateSupervisorProvider = DoubleCheck.provider(new SwitchingProvider<BluetoothTokenUpdateSupervisor>(singletonCImpl, 35));
      this.cachedCowVehiclesProvider = DoubleCheck.provider(new SwitchingProvider<CachedCowVehicles>(singletonCImpl, 42));
      this.isaVehicleDetailsBridgeProvider = DoubleCheck.provider(new SwitchingProvider<IsaVehicleDetailsBridge>(singletonCImpl, 41));
      this.cxRepositoryFactoryProvider = DoubleCheck.provider(new SwitchingProvider<CxRepositoryFactory>(singletonCImpl, 44));
      this.vehicleDetailsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 43));
      this.sharedPreferencesSettingsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 48));
      this.providesSettings$settings_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 47));
      this.metaPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<MetaPreferences>(singletonCImpl, 49));
      this.shellFuelingBlacklistProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 46));
      this.activitiesProvider = DoubleCheck.provider(new SwitchingProvider<Activities>(singletonCImpl, 50));
      this.providesRentedVehicle$rental_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 54));
      this.appCardReaderIntentFactoryProvider = DoubleCheck.provider(new SwitchingProvider<AppCardReaderIntentFactory>(singletonCImpl, 53));
      this.appScreensProvider = DoubleCheck.provider(new SwitchingProvider<AppScreens>(singletonCImpl, 52));
      this.provideScreens$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 51));
      this.isaStateSyncDigitalFuelingProvider = DoubleCheck.provider(new SwitchingProvider<IsaStateSyncDigitalFueling>(singletonCImpl, 45));
      this.progressDialogProvider = DoubleCheck.provider(new SwitchingProvider<ProgressDialog>(singletonCImpl, 58));
      this.baseCommonUiProvider = DoubleCheck.provider(new SwitchingProvider<BaseCommonUi>(singletonCImpl, 57));
      this.providesCommonUi$base_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 56));
      this.provideCowAliveState$cow_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 59));
      this.logoutInteractorProvider = DoubleCheck.provider(new SwitchingProvider<LogoutInteractor>(singletonCImpl, 55));
      this.periodicStateSyncProvider = DoubleCheck.provider(new SwitchingProvider<PeriodicStateSync>(singletonCImpl, 60));
      this.rentalStatePersistenceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 61));
      this.featureRentalStateSyncProvider = DoubleCheck.provider(new SwitchingProvider<FeatureRentalStateSync>(singletonCImpl, 62));
      this.startRentalSupervisorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 63));
      this.appApplySettingsProvider = DoubleCheck.provider(new SwitchingProvider<AppApplySettings>(singletonCImpl, 64));
      this.appAskLogAndTrackPermissionProvider = DoubleCheck.provider(new SwitchingProvider<AppAskLogAndTrackPermission>(singletonCImpl, 65));
      this.appAutoLeaveScreensProvider = DoubleCheck.provider(new SwitchingProvider<AppAutoLeaveScreens>(singletonCImpl, 66));
      this.provideChargingLocationsProvider = DoubleCheck.provider(new SwitchingProvider<ChargingLocations>(singletonCImpl, 68));
      this.provideDialogsProvider = DoubleCheck.provider(new SwitchingProvider<Dialogs>(singletonCImpl, 69));
      this.provideWebNavigation$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 70));
      this.appRequiredSystemFeaturesProvider = DoubleCheck.provider(new SwitchingProvider<AppRequiredSystemFeatures>(singletonCImpl, 67));
      this.appClearStorageProvider = DoubleCheck.provider(new SwitchingProvider<AppClearStorage>(singletonCImpl, 71));
      this.appDebugGlueProvider = DoubleCheck.provider(new SwitchingProvider<AppDebugGlue>(singletonCImpl, 72));
      this.isaVolleyLegacyClientProvider = DoubleCheck.provider(new SwitchingProvider<IsaVolleyLegacyClient>(singletonCImpl, 75));
      this.providesLegacyClient$network_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 74));
      this.appFeatureTogglesProvider = DoubleCheck.provider(new SwitchingProvider<AppFeatureToggles>(singletonCImpl, 73));
      this.appIsaAuthenticationFailedProvider = DoubleCheck.provider(new SwitchingProvider<AppIsaAuthenticationFailed>(singletonCImpl, 76));
      this.appIsaStateSyncProvider = DoubleCheck.provider(new SwitchingProvider<AppIsaStateSync>(singletonCImpl, 77));
      this.appLegacyActivityEventsProvider = DoubleCheck.provider(new SwitchingProvider<AppLegacyActivityEvents>(singletonCImpl, 78));
      this.appLogMultipleInstancesProvider = DoubleCheck.provider(new SwitchingProvider<AppLogMultipleInstances>(singletonCImpl, 79));
      this.appSaveInstanceStateProvider = DoubleCheck.provider(new SwitchingProvider<AppSaveInstanceState>(singletonCImpl, 80));
      this.provideSupportLogsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 82));
      this.appSlackReportsProvider = DoubleCheck.provider(new SwitchingProvider<AppSlackReports>(singletonCImpl, 81));
      this.appTrackOfflineMinutesProvider = DoubleCheck.provider(new SwitchingProvider<AppTrackOfflineMinutes>(singletonCImpl, 83));
      this.appUpdateOfflineBannerProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateOfflineBanner>(singletonCImpl, 84));
      this.appFragmentsProvider = DoubleCheck.provider(new SwitchingProvider<AppFragments>(singletonCImpl, 89));
      this.provideFragments$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 88));
      this.appNavigationProvider = DoubleCheck.provider(new SwitchingProvider<AppNavigation>(singletonCImpl, 87));
      this.provideNavigation$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 86));
      this.trackMapSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 85));
      this.userLocationProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 91));
      this.fusedTrackedLocationProvider = DoubleCheck.provider(new SwitchingProvider<FusedTrackedLocation>(singletonCImpl, 90));
      // AppMainSupervisor has id 0 but is assigned after nearly every other provider. Because
      // construction is lazy, moving this line does not change when the supervisor is built. That
      // only happens on its first get().
      this.appMainSupervisorProvider = DoubleCheck.provider(new SwitchingProvider<AppMainSupervisor>(singletonCImpl, 0));
      this.combinedPermissionsProvider = DoubleCheck.provider(new SwitchingProvider<CombinedPermissions>(singletonCImpl, 92));
      this.providesBarcodesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 93));
      this.providesEvaModeProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 94));
      this.locationPermissionsProvider = DoubleCheck.provider(new SwitchingProvider<LocationPermissions>(singletonCImpl, 95));
      this.provideErrorMessagesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 96));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 97));
      this.provideFindVehicleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 98));
      // Last assignment in initialize(). A binding added later in the component must also get its
      // assignment in this method, or its field stays null.
      this.apolloFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ApolloFactory>(singletonCImpl, 101));
    }
  }
}
