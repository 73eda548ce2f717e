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
import com.prironia.android.hw43ble.CoreInversModule_ProvidesEvaModeFactory;
import common.auth.CommonAuthModule_ProvidesKeycloak$auth_releaseFactory;
import common.auth.KeycloakApi;
import common.auth.KeycloakAuthentication;
import common.auth.KeycloakAutoRefresh;
import common.auth.KeycloakStorage;
import common.location.FusedTrackedLocation;
import common.location.LocationPermissions;
import common.location.UserLocation;
import common.network.Backend;
import common.network.CommonNetworkModule_ProvidesConnectivity$network_releaseFactory;
import common.network.CommonNetworkModule_ProvidesLegacyClient$network_releaseFactory;
import common.network.CxRepositoryFactory;
import common.network.legacy.IsaVolleyLegacyClient;
import common.network.legacy.LegacyConnectivity;
import common.storage.MetaPreferences;
import common.storage.QuickStorage;
import core.cow.CoreCowModule_ProvideCowAliveState$cow_releaseFactory;
import core.cow.CowConfiguration;
import core.cow.CowConnection;
import core.cow.CowMessages;
import core.cow.CowService;
import core.cow.bridge.CowRequestBridge;
import core.cow.bridge.CowResponseBridge;
import core.cow.bridge.IsaRequestForcePositionUpdateBridge;
import core.cow.glue.TriggerRebootTimeout;
import core.domain.CoreDomainModule_ProvideCurrentEnvironmentFactory;
import core.domain.CoreDomainModule_ProvidesEnvironmentsFactory;
import core.fleet.FleetModule_ProvidesFmmAccount$fleet_releaseFactory;
import core.vehicles.CachedCowVehicles;
import core.vehicles.CoreVehiclesModule_ProvideFindVehicleFactory;
import core.vehicles.IsaVehicleDetailsBridge;
import core.vehicles.VehicleDetailsRepository;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import feature.barcodecapture.BarcodeCaptureModule_ProvidesBarcodesFactory;
import feature.base.BaseCommonUi;
import feature.base.CombinedPermissions;
import feature.base.FeatureBaseModule_ProvideErrorMessagesFactory;
import feature.base.FeatureBaseModule_ProvidesCommonUi$base_releaseFactory;
import feature.base.ProgressDialog;
import feature.digitalcharging.di.DigitalChargingModule_ProvideChargingLocationsFactory;
import feature.digitalfueling.IsaStateSyncDigitalFueling;
import feature.digitalfueling.shell.ShellFuelingBlacklist;
import feature.home.LogoutInteractor;
import feature.map.TrackMapSource;
import feature.rental.CurrentRentedVehicleProvider;
import feature.rental.FeatureRentalModule_ProvideCRV$rental_releaseFactory;
import feature.rental.FeatureRentalModule_ProvidesRentedVehicle$rental_releaseFactory;
import feature.rental.FeatureRentalState;
import feature.rental.FeatureRentalStateSync;
import feature.rental.PeriodicStateSync;
import feature.rental.RentalStatePersistence;
import feature.rental.start.StartRentalSupervisor;
import feature.settings.SettingsModule_ProvidesSettings$settings_releaseFactory;
import feature.settings.SharedPreferencesSettings;

import javax.inject.Provider;

import lib.util.Concurrency;
import lib.util.CxDispatch;
import lib.util.DirectDispatch;
import lib.util.ui.Activities;

public final class DaggerAppMain_HiltComponents_SingletonC {
  /**
   * This component owns the provider fields and module instances that the switch reads. Every case
   * resolves its dependencies through this one object.
   */
  private static final class SingletonCImpl extends AppMain_HiltComponents.SingletonC {

    /**
     * This is a self-reference under the same name the nested provider uses, so code at both
     * levels reaches the component's fields the same way.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * One provider class serves many bindings, and the int id selects which constructor or module
     * method runs. Adding a binding here means adding a case, not a class. The class is static, so
     * it reaches the component only through the field below.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Every dependency lookup in the switch goes through this reference. It has to be the
       * component that created this provider, otherwise bindings would be assembled from another
       * component's fields.
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * This id picks the case in get0 and does not change after construction, so one provider
       * instance always builds the same binding.
       */
      private final int id;

      // Builds the binding selected by id for ids 0 to 99.
      @SuppressWarnings("unchecked")
      private T get0() {
        // Each case calls get() on other provider fields before running its own constructor or
        // module method. Building one binding can therefore build a chain of others first, in
        // argument order from left to right.
        switch (id) {
          // The (T) casts are unchecked. The caller must create this provider with a T matching
          // the type its id builds. A mismatch throws ClassCastException where the value is first
          // used, not in this switch.
          case 0: // app.AppMainSupervisor 
          return (T) new AppMainSupervisor(singletonCImpl.setOfComponent());

          case 1: // common.auth.KeycloakAutoRefresh 
          // KeycloakAutoRefresh needs keycloakStorageProvider and keycloakApiProvider, and
          // KeycloakApi in case 13 needs keycloakStorageProvider as well. KeycloakAuthentication
          // in case 23 then needs this binding. When none of them exists yet, argument order
          // builds storage, then the API, then auto-refresh, then authentication.
          return (T) new KeycloakAutoRefresh(singletonCImpl.provideAppBuildConfigProvider.get(), singletonCImpl.provideLifecycleProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.keycloakStorageProvider.get(), singletonCImpl.keycloakApiProvider.get());

          case 2: // app.AppModule_ProvideAppBuildConfigFactory 
          return (T) AppModule_ProvideAppBuildConfigFactory.provideAppBuildConfig();

          case 3: // app.AppModule_ProvideLifecycleFactory 
          return (T) AppModule_ProvideLifecycleFactory.provideLifecycle();

          case 4: // common.network.CommonNetworkModule_ProvidesConnectivity$network_releaseFactory 
          // The connectivity binding is the module's view of the LegacyConnectivity built in case
          // 5. In this switch only this case reads legacyConnectivityProvider; every other case
          // that needs connectivity takes providesConnectivity$network_releaseProvider.
          return (T) CommonNetworkModule_ProvidesConnectivity$network_releaseFactory.providesConnectivity$network_release(singletonCImpl.commonNetworkModule, singletonCImpl.legacyConnectivityProvider.get());

          case 5: // common.network.legacy.LegacyConnectivity 
          return (T) new LegacyConnectivity(singletonCImpl.provideAppBuildConfigProvider.get(), singletonCImpl.provideContextProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideLifecycleProvider.get());

          case 6: // app.AppModule_ProvideContextFactory 
          // The application context comes straight from the context module rather than from a
          // provider field. It passes through AppModule's provideContext before other bindings
          // receive it.
          return (T) AppModule_ProvideContextFactory.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // app.AppModule_ProvideClockFactory 
          return (T) AppModule_ProvideClockFactory.provideClock();

          case 8: // common.auth.KeycloakStorage 
          return (T) new KeycloakStorage(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideClockProvider.get());

          case 9: // app.AppModule_ProvidePersistentBlackboardFactory 
          return (T) AppModule_ProvidePersistentBlackboardFactory.providePersistentBlackboard(singletonCImpl.provideContextProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 10: // app.AppModule_ProvideGsonFactory 
          return (T) AppModule_ProvideGsonFactory.provideGson();

          case 11: // lib.util.DirectDispatch 
          // DirectDispatch wraps Concurrency from case 12, and CxDispatch in case 40 wraps
          // DirectDispatch in turn. Most bindings in this switch take DirectDispatch, so
          // Concurrency is among the first objects built.
          return (T) new DirectDispatch(singletonCImpl.concurrencyProvider.get());

          case 12: // lib.util.Concurrency 
          return (T) new Concurrency();

          case 13: // common.auth.KeycloakApi 
          return (T) new KeycloakApi(singletonCImpl.backendProvider.get(), singletonCImpl.keycloakStorageProvider.get(), singletonCImpl.provideCurrentEnvironmentProvider.get(), singletonCImpl.provideVersionNameProvider.get());

          case 14: // common.network.Backend 
          // Backend gets the result of userAgentInterceptor(), a component method call rather than
          // a provider get. It also takes the Application from the context module and the
          // persistent blackboard.
          return (T) new Backend(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.userAgentInterceptor(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideCurrentEnvironmentProvider.get());

          case 15: // app.AppModule_ProvideVersionNameFactory 
          // The version name reads the persistent blackboard and the context. KeycloakApi,
          // CowConnection and AppFeatureToggles all take it.
          return (T) AppModule_ProvideVersionNameFactory.provideVersionName(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.provideContextProvider.get());

          case 16: // core.domain.CoreDomainModule_ProvideCurrentEnvironmentFactory 
          // The current environment depends on the persistent blackboard and on the environment
          // list from case 17. Backend, KeycloakApi, AppLoadConfiguration, AppFeatureToggles,
          // IsaVolleyLegacyClient and the support logs all take it, so it is built before any of
          // them.
          return (T) CoreDomainModule_ProvideCurrentEnvironmentFactory.provideCurrentEnvironment(singletonCImpl.coreDomainModule, singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.providesEnvironmentsProvider.get());

          case 17: // core.domain.CoreDomainModule_ProvidesEnvironmentsFactory 
          return (T) CoreDomainModule_ProvidesEnvironmentsFactory.providesEnvironments(singletonCImpl.coreDomainModule);

          case 18: // core.cow.CowConnection 
          return (T) new CowConnection(singletonCImpl.directDispatchProvider.get(), singletonCImpl.cowServiceProvider.get(), singletonCImpl.concurrencyProvider.get(), singletonCImpl.provideVersionNameProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get());

          case 19: // core.cow.CowService 
          return (T) new CowService(singletonCImpl.concurrencyProvider.get(), singletonCImpl.cowConfigurationProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.cowMessagesProvider.get());

          case 20: // core.cow.CowConfiguration 
          return (T) new CowConfiguration();

          case 21: // core.cow.CowMessages 
          return (T) new CowMessages(singletonCImpl.cowConfigurationProvider.get(), singletonCImpl.concurrencyProvider.get(), singletonCImpl.provideGsonProvider.get(), singletonCImpl.provideClockProvider.get());

          case 22: // common.auth.CommonAuthModule_ProvidesKeycloak$auth_releaseFactory 
          // This follows the same wrapping pattern as case 4. The keycloak binding is the module's
          // result over KeycloakAuthentication from case 23. LogoutInteractor, AppIsaStateSync,
          // AppUpdateOfflineBanner and the fleet account in case 99 read this wrapped binding.
          return (T) CommonAuthModule_ProvidesKeycloak$auth_releaseFactory.providesKeycloak$auth_release(singletonCImpl.commonAuthModule, singletonCImpl.keycloakAuthenticationProvider.get());

          case 23: // common.auth.KeycloakAuthentication 
          return (T) new KeycloakAuthentication(singletonCImpl.keycloakApiProvider.get(), singletonCImpl.keycloakStorageProvider.get(), singletonCImpl.keycloakAutoRefreshProvider.get(), singletonCImpl.provideTracking$app_releaseProvider.get());

          case 24: // app.AppModule_ProvideTracking$app_releaseFactory 
          // The tracking binding is the module's result over AppTracking from case 25. Consumers
          // such as KeycloakAuthentication and CachedCowVehicles take this wrapped value.
          return (T) AppModule_ProvideTracking$app_releaseFactory.provideTracking$app_release(singletonCImpl.appTrackingProvider.get());

          case 25: // app.ux.AppTracking 
          return (T) new AppTracking(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.concurrencyProvider.get(), singletonCImpl.provideContextProvider.get());

          case 26: // app.AppModule_ProvideConfigurationReadiness$app_releaseFactory 
          return (T) AppModule_ProvideConfigurationReadiness$app_releaseFactory.provideConfigurationReadiness$app_release(singletonCImpl.appLoadConfigurationProvider.get());

          case 27: // app.glue.AppLoadConfiguration 
          return (T) new AppLoadConfiguration(singletonCImpl.configurationProvider.get(), singletonCImpl.provideCurrentEnvironmentProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.provideLifecycleProvider.get());

          case 28: // com.prironia.android.configuration.ConfigurationProvider 
          return (T) new ConfigurationProvider(singletonCImpl.environmentConfigurationsProvider.get());

          case 29: // com.prironia.android.configuration.EnvironmentConfigurations 
          // EnvironmentConfigurations needs Backend, and Backend needs the current environment.
          // Loading configuration in case 27 therefore builds the environment and Backend first.
          return (T) new EnvironmentConfigurations(singletonCImpl.providesEnvironmentsProvider.get(), singletonCImpl.backendProvider.get());

          case 30: // core.cow.bridge.CowRequestBridge 
          return (T) new CowRequestBridge(singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideClockProvider.get());

          case 31: // core.cow.bridge.CowResponseBridge 
          // Rental state is read through the component method rentalState(), not a provider field.
          // Cases 31, 39, 52, 61, 62, 63, 66, 78 and 82 all obtain it this way, so a change to
          // that method reaches all of them.
          return (T) new CowResponseBridge(singletonCImpl.directDispatchProvider.get(), singletonCImpl.rentalState());

          case 32: // feature.rental.FeatureRentalState 
          return (T) new FeatureRentalState(singletonCImpl.providePersistentBlackboardProvider.get());

          case 33: // core.cow.bridge.IsaRequestForcePositionUpdateBridge 
          return (T) new IsaRequestForcePositionUpdateBridge(singletonCImpl.directDispatchProvider.get());

          case 34: // core.cow.glue.TriggerRebootTimeout 
          return (T) new TriggerRebootTimeout(singletonCImpl.directDispatchProvider.get());

          case 35: // com.prironia.android.hw43ble.BluetoothTokenUpdateSupervisor 
          return (T) new BluetoothTokenUpdateSupervisor(singletonCImpl.bluetoothTokensRepositoryProvider.get(), singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.cxDispatchProvider.get());

          case 36: // com.prironia.android.hw43ble.BluetoothTokensRepository 
          return (T) new BluetoothTokensRepository(singletonCImpl.directDispatchProvider.get(), singletonCImpl.quickStorageProvider.get(), singletonCImpl.provideClockProvider.get());

          case 37: // common.storage.QuickStorage 
          return (T) new QuickStorage(singletonCImpl.provideContextProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 38: // feature.rental.FeatureRentalModule_ProvideCRV$rental_releaseFactory 
          // Cases 38 and 54 both pass currentRentedVehicleProvider into the rental module and get
          // two separately typed bindings from the same source. A change to how
          // CurrentRentedVehicleProvider is built affects BluetoothTokenUpdateSupervisor through
          // this case and AppCardReaderIntentFactory through case 54.
          return (T) FeatureRentalModule_ProvideCRV$rental_releaseFactory.provideCRV$rental_release(singletonCImpl.featureRentalModule, singletonCImpl.currentRentedVehicleProvider.get());

          case 39: // feature.rental.CurrentRentedVehicleProvider 
          return (T) new CurrentRentedVehicleProvider(singletonCImpl.rentalState(), singletonCImpl.cxDispatchProvider.get());

          case 40: // lib.util.CxDispatch 
          return (T) new CxDispatch(singletonCImpl.directDispatchProvider.get());

          case 41: // core.vehicles.IsaVehicleDetailsBridge 
          return (T) new IsaVehicleDetailsBridge(singletonCImpl.directDispatchProvider.get(), singletonCImpl.cachedCowVehiclesProvider.get(), singletonCImpl.provideClockProvider.get());

          // CachedCowVehicles is read by IsaVehicleDetailsBridge, VehicleDetailsRepository,
          // AppIsaStateSync and the find-vehicle binding in case 98. It needs tracking, so
          // building it also builds AppTracking.
          case 42: // core.vehicles.CachedCowVehicles 
          return (T) new CachedCowVehicles(singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.quickStorageProvider.get(), singletonCImpl.provideTracking$app_releaseProvider.get());

          case 43: // core.vehicles.VehicleDetailsRepository 
          return (T) new VehicleDetailsRepository(singletonCImpl.cxRepositoryFactoryProvider.get(), singletonCImpl.cachedCowVehiclesProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideClockProvider.get());

          case 44: // common.network.CxRepositoryFactory 
          return (T) new CxRepositoryFactory(singletonCImpl.provideClockProvider.get(), singletonCImpl.quickStorageProvider.get());

          case 45: // feature.digitalfueling.IsaStateSyncDigitalFueling 
          return (T) new IsaStateSyncDigitalFueling(singletonCImpl.directDispatchProvider.get(), singletonCImpl.shellFuelingBlacklistProvider.get(), singletonCImpl.activitiesProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get());

          case 46: // feature.digitalfueling.shell.ShellFuelingBlacklist 
          return (T) new ShellFuelingBlacklist(singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.metaPreferencesProvider.get(), singletonCImpl.provideClockProvider.get());

          case 47: // feature.settings.SettingsModule_ProvidesSettings$settings_releaseFactory 
          return (T) SettingsModule_ProvidesSettings$settings_releaseFactory.providesSettings$settings_release(singletonCImpl.settingsModule, singletonCImpl.sharedPreferencesSettingsProvider.get());

          case 48: // feature.settings.SharedPreferencesSettings 
          return (T) new SharedPreferencesSettings(singletonCImpl.provideContextProvider.get(), singletonCImpl.provideAppBuildConfigProvider.get());

          case 49: // common.storage.MetaPreferences 
          return (T) new MetaPreferences(singletonCImpl.provideContextProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 50: // lib.util.ui.Activities 
          return (T) new Activities(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 51: // app.AppModule_ProvideScreens$app_releaseFactory 
          // The screens binding is the module's result over AppScreens. AppScreens needs the card
          // reader factory in case 53, which needs the rented-vehicle binding in case 54, so
          // screens build after the rental chain.
          return (T) AppModule_ProvideScreens$app_releaseFactory.provideScreens$app_release(singletonCImpl.appScreensProvider.get());

          case 52: // app.ux.AppScreens 
          return (T) new AppScreens(singletonCImpl.activitiesProvider.get(), singletonCImpl.provideContextProvider.get(), singletonCImpl.appCardReaderIntentFactoryProvider.get(), singletonCImpl.rentalState());

          case 53: // app.ux.AppCardReaderIntentFactory 
          return (T) new AppCardReaderIntentFactory(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.providesRentedVehicle$rental_releaseProvider.get());

          case 54: // feature.rental.FeatureRentalModule_ProvidesRentedVehicle$rental_releaseFactory 
          return (T) FeatureRentalModule_ProvidesRentedVehicle$rental_releaseFactory.providesRentedVehicle$rental_release(singletonCImpl.featureRentalModule, singletonCImpl.currentRentedVehicleProvider.get());

          case 55: // feature.home.LogoutInteractor 
          return (T) new LogoutInteractor(singletonCImpl.directDispatchProvider.get(), singletonCImpl.activitiesProvider.get(), singletonCImpl.providesKeycloak$auth_releaseProvider.get(), singletonCImpl.providesCommonUi$base_releaseProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get(), singletonCImpl.provideCowAliveState$cow_releaseProvider.get());

          case 56: // feature.base.FeatureBaseModule_ProvidesCommonUi$base_releaseFactory 
          return (T) FeatureBaseModule_ProvidesCommonUi$base_releaseFactory.providesCommonUi$base_release(singletonCImpl.featureBaseModule, singletonCImpl.baseCommonUiProvider.get());

          case 57: // feature.base.BaseCommonUi 
          return (T) new BaseCommonUi(singletonCImpl.progressDialogProvider.get(), singletonCImpl.provideContextProvider.get(), singletonCImpl.activitiesProvider.get());

          case 58: // feature.base.ProgressDialog 
          return (T) new ProgressDialog(singletonCImpl.activitiesProvider.get());

          case 59: // core.cow.CoreCowModule_ProvideCowAliveState$cow_releaseFactory 
          // Cow alive state comes from the CowConnection built in case 18. LogoutInteractor,
          // PeriodicStateSync, AppTrackOfflineMinutes and AppUpdateOfflineBanner all consume it,
          // so building any of them can first build CowConnection, CowService, CowConfiguration
          // and CowMessages.
          return (T) CoreCowModule_ProvideCowAliveState$cow_releaseFactory.provideCowAliveState$cow_release(singletonCImpl.coreCowModule, singletonCImpl.cowConnectionProvider.get());

          case 60: // feature.rental.PeriodicStateSync 
          return (T) new PeriodicStateSync(singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideCowAliveState$cow_releaseProvider.get());

          case 61: // feature.rental.RentalStatePersistence 
          return (T) new RentalStatePersistence(singletonCImpl.directDispatchProvider.get(), singletonCImpl.quickStorageProvider.get(), singletonCImpl.rentalState());

          case 62: // feature.rental.FeatureRentalStateSync 
          return (T) new FeatureRentalStateSync(singletonCImpl.directDispatchProvider.get(), singletonCImpl.rentalState(), singletonCImpl.provideTracking$app_releaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 63: // feature.rental.start.StartRentalSupervisor 
          return (T) new StartRentalSupervisor(singletonCImpl.activitiesProvider.get(), singletonCImpl.rentalState(), singletonCImpl.provideScreens$app_releaseProvider.get());

          case 64: // app.glue.AppApplySettings 
          return (T) new AppApplySettings(singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.provideTracking$app_releaseProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 65: // app.glue.AppAskLogAndTrackPermission 
          return (T) new AppAskLogAndTrackPermission(singletonCImpl.provideAppBuildConfigProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.activitiesProvider.get());

          case 66: // app.glue.AppAutoLeaveScreens 
          return (T) new AppAutoLeaveScreens(singletonCImpl.activitiesProvider.get(), singletonCImpl.rentalState());

          case 67: // app.ux.AppRequiredSystemFeatures 
          // appVersionChecker() and appWebNavigation() in case 70 are called as component methods,
          // not read through provider fields. The dialogs and charging locations come through
          // providers.
          return (T) new AppRequiredSystemFeatures(singletonCImpl.activitiesProvider.get(), singletonCImpl.appVersionChecker(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.provideChargingLocationsProvider.get(), singletonCImpl.provideDialogsProvider.get(), singletonCImpl.provideWebNavigation$app_releaseProvider.get());

          case 68: // feature.digitalcharging.di.DigitalChargingModule_ProvideChargingLocationsFactory 
          return (T) DigitalChargingModule_ProvideChargingLocationsFactory.provideChargingLocations(singletonCImpl.providePersistentBlackboardProvider.get());

          case 69: // app.AppModule_ProvideDialogsFactory 
          return (T) AppModule_ProvideDialogsFactory.provideDialogs();

          case 70: // app.AppModule_ProvideWebNavigation$app_releaseFactory 
          return (T) AppModule_ProvideWebNavigation$app_releaseFactory.provideWebNavigation$app_release(singletonCImpl.appWebNavigation());

          case 71: // app.glue.AppClearStorage 
          return (T) new AppClearStorage(singletonCImpl.directDispatchProvider.get(), singletonCImpl.quickStorageProvider.get());

          case 72: // app.glue.AppDebugGlue 
          return (T) new AppDebugGlue(singletonCImpl.activitiesProvider.get());

          case 73: // app.data.AppFeatureToggles 
          return (T) new AppFeatureToggles(singletonCImpl.provideLifecycleProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.provideVersionNameProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.provideCurrentEnvironmentProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.providesLegacyClient$network_releaseProvider.get());

          case 74: // common.network.CommonNetworkModule_ProvidesLegacyClient$network_releaseFactory 
          // The legacy client binding wraps IsaVolleyLegacyClient from case 75 through the network
          // module. In this switch, AppFeatureToggles is the only case that takes it.
          return (T) CommonNetworkModule_ProvidesLegacyClient$network_releaseFactory.providesLegacyClient$network_release(singletonCImpl.commonNetworkModule, singletonCImpl.isaVolleyLegacyClientProvider.get());

          case 75: // common.network.legacy.IsaVolleyLegacyClient 
          return (T) new IsaVolleyLegacyClient(singletonCImpl.provideCurrentEnvironmentProvider.get(), singletonCImpl.provideContextProvider.get());

          case 76: // app.glue.AppIsaAuthenticationFailed 
          return (T) new AppIsaAuthenticationFailed(singletonCImpl.directDispatchProvider.get());

          case 77: // app.glue.AppIsaStateSync 
          return (T) new AppIsaStateSync(singletonCImpl.directDispatchProvider.get(), singletonCImpl.cachedCowVehiclesProvider.get(), singletonCImpl.providesKeycloak$auth_releaseProvider.get(), singletonCImpl.providesCommonUi$base_releaseProvider.get());

          case 78: // app.ux.AppLegacyActivityEvents 
          return (T) new AppLegacyActivityEvents(singletonCImpl.activitiesProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.rentalState());

          case 79: // app.glue.AppLogMultipleInstances 
          return (T) new AppLogMultipleInstances(singletonCImpl.activitiesProvider.get());

          case 80: // app.glue.AppSaveInstanceState 
          return (T) new AppSaveInstanceState(singletonCImpl.directDispatchProvider.get());

          case 81: // app.ux.AppSlackReports 
          return (T) new AppSlackReports(singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideSupportLogsProvider.get(), singletonCImpl.providesCommonUi$base_releaseProvider.get(), singletonCImpl.provideContextProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.backendProvider.get());

          case 82: // app.AppModule_ProvideSupportLogsFactory 
          // Support logs combine the Application, the persistent blackboard, rental state,
          // CowService and the current environment. AppSlackReports in case 81 depends on them.
          return (T) AppModule_ProvideSupportLogsFactory.provideSupportLogs(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.rentalState(), singletonCImpl.cowServiceProvider.get(), singletonCImpl.provideCurrentEnvironmentProvider.get());

          case 83: // app.glue.AppTrackOfflineMinutes 
          return (T) new AppTrackOfflineMinutes(singletonCImpl.provideLifecycleProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.provideCowAliveState$cow_releaseProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideTracking$app_releaseProvider.get());

          case 84: // app.glue.AppUpdateOfflineBanner 
          return (T) new AppUpdateOfflineBanner(singletonCImpl.activitiesProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.provideCowAliveState$cow_releaseProvider.get(), singletonCImpl.providesCommonUi$base_releaseProvider.get(), singletonCImpl.providesKeycloak$auth_releaseProvider.get());

          case 85: // feature.map.TrackMapSource 
          return (T) new TrackMapSource(singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.provideNavigation$app_releaseProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get());

          case 86: // app.AppModule_ProvideNavigation$app_releaseFactory 
          // Navigation wraps AppNavigation, which needs both the screens binding and the fragments
          // binding from case 88.
          return (T) AppModule_ProvideNavigation$app_releaseFactory.provideNavigation$app_release(singletonCImpl.appNavigationProvider.get());

          case 87: // app.ux.AppNavigation 
          return (T) new AppNavigation(singletonCImpl.activitiesProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get(), singletonCImpl.provideFragments$app_releaseProvider.get());

          case 88: // app.AppModule_ProvideFragments$app_releaseFactory 
          return (T) AppModule_ProvideFragments$app_releaseFactory.provideFragments$app_release(singletonCImpl.appFragmentsProvider.get());

          case 89: // app.ux.AppFragments 
          return (T) new AppFragments();

          case 90: // common.location.FusedTrackedLocation 
          return (T) new FusedTrackedLocation(singletonCImpl.provideLifecycleProvider.get(), singletonCImpl.userLocationProvider.get());

          case 91: // common.location.UserLocation 
          return (T) new UserLocation(singletonCImpl.provideContextProvider.get());

          case 92: // feature.base.CombinedPermissions 
          return (T) new CombinedPermissions(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 93: // feature.barcodecapture.BarcodeCaptureModule_ProvidesBarcodesFactory 
          return (T) BarcodeCaptureModule_ProvidesBarcodesFactory.providesBarcodes(singletonCImpl.barcodeCaptureModule);

          case 94: // com.prironia.android.hw43ble.CoreInversModule_ProvidesEvaModeFactory 
          return (T) CoreInversModule_ProvidesEvaModeFactory.providesEvaMode(singletonCImpl.coreInversModule, singletonCImpl.bluetoothTokensRepositoryProvider.get());

          case 95: // common.location.LocationPermissions 
          return (T) new LocationPermissions();

          case 96: // feature.base.FeatureBaseModule_ProvideErrorMessagesFactory 
          return (T) FeatureBaseModule_ProvideErrorMessagesFactory.provideErrorMessages(singletonCImpl.featureBaseModule, singletonCImpl.provideDialogsProvider.get());

          case 97: // app.AppModule_ProvideImageLoaderFactory 
          return (T) AppModule_ProvideImageLoaderFactory.provideImageLoader();

          case 98: // core.vehicles.CoreVehiclesModule_ProvideFindVehicleFactory 
          return (T) CoreVehiclesModule_ProvideFindVehicleFactory.provideFindVehicle(singletonCImpl.coreVehiclesModule, singletonCImpl.cachedCowVehiclesProvider.get());

          case 99: // core.fleet.FleetModule_ProvidesFmmAccount$fleet_releaseFactory 
          return (T) FleetModule_ProvidesFmmAccount$fleet_releaseFactory.providesFmmAccount$fleet_release(singletonCImpl.fleetModule, singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.providesKeycloak$auth_releaseProvider.get(), singletonCImpl.apolloFleetRepositoryProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get());

          // Ids outside 0 to 99 are not built by this method. The id is carried in the
          // AssertionError, so a wrong id shows up in the failure itself.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
