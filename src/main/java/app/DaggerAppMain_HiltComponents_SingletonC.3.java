package app;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.view.View;
import androidx.lifecycle.Lifecycle;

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
import app.ux.AppDataFormatting;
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
import com.prironia.android.hw43ble.CloudBoxxExecutor;
import com.prironia.android.hw43ble.InversStopover;
import com.prironia.android.hw43ble.InversVehicleAccess;
import com.prironia.android.rentalapi.CurrentRentedVehicle;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooRepository;
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository;
import com.google.gson.Gson;

import common.AppBuildConfig;
import common.auth.Authentication;
import common.auth.CurrentEnvironment;
import common.auth.Environments;
import common.auth.KeycloakApi;
import common.auth.KeycloakAuthentication;
import common.auth.KeycloakAutoRefresh;
import common.auth.KeycloakStorage;
import common.cow.CowAliveState;
import common.data.PersistentBlackboard;
import common.di.ConfigurationReadiness;
import common.location.FusedTrackedLocation;
import common.location.LocationPermissions;
import common.location.TrackedLocation;
import common.misc.Barcodes;
import common.misc.ErrorMessages;
import common.misc.ImageLoader;
import common.misc.SupportLogs;
import common.misc.VersionInfo;
import common.net.Connectivity;
import common.network.Backend;
import common.network.CxRepositoryFactory;
import common.network.legacy.IsaVolleyLegacyClient;
import common.network.legacy.LegacyClient;
import common.network.legacy.LegacyConnectivity;
import common.rental.RentedVehicle;
import common.rental.StopoverExecution;
import common.storage.MetaPreferences;
import common.storage.QuickStorage;
import common.ux.DataFormatting;
import common.ux.Fragments;
import common.ux.Navigation;
import common.ux.PersistentSettings;
import common.ux.Screens;
import common.ux.Tracking;
import common.ux.VersionChecker;
import common.ux.WebNavigation;
import common.vehicle.EvaMode;
import common.vehicle.FindBuildSeries;
import common.vehicle.FindVehicle;

import core.cow.AuditReporting;
import core.cow.CowConfiguration;
import core.cow.CowConnection;
import core.cow.CowMessages;
import core.cow.CowService;
import core.cow.bridge.CowRequestBridge;
import core.cow.bridge.CowResponseBridge;
import core.cow.bridge.IsaRequestForcePositionUpdateBridge;
import core.fleet.AutoOfflineVehicles;
import core.fleet.data.ApolloFactory;
import core.fleet.data.ApolloFleetRepository;
import core.fmm.FmmAccount;
import core.fmm.MyVehicles;
import core.vehicles.CachedCowVehicles;
import core.vehicles.DefaultVehicleActions;
import core.vehicles.IsaVehicleDetailsBridge;
import dagger.internal.Preconditions;
import feature.base.BaseCommonUi;
import feature.base.CombinedPermissions;
import feature.base.CommonUi;
import feature.base.ProgressDialog;
import feature.cardreader.data.CardReaderRepository;
import feature.digitalcharging.data.domain.location.ChargingLocations;
import feature.digitalcharging.data.domain.providers.ChargingSessionProvider;
import feature.digitalcharging.data.domain.providers.ChargingStationsProvider;
import feature.digitalcharging.data.repository.ChargingStationsRepository;
import feature.digitalfueling.IsaStateSyncDigitalFueling;
import feature.digitalfueling.RequestCode.data.Q8CodeRepository;
import feature.digitalfueling.italy.data.DigitalFuellingWithQ8ResponseImpl;
import feature.digitalfueling.italy.map.data.Q8GasStationsRepository;
import feature.digitalfueling.shell.ShellFuelingBlacklist;
import feature.digitalfueling.shell.ShellFuelingLogic;
import feature.fleet.OverlayFleetOps;
import feature.home.BottomNavigationView;
import feature.home.BottomNavigationView_MembersInjector;
import feature.home.LogoutInteractor;
import feature.login.RegionsLoader;
import feature.map.MapLogicFactory;
import feature.map.MapMarkers;
import feature.map.MapRepository;
import feature.map.legacy.GasStationPanelDetailView;
import feature.map.legacy.GasStationPanelDetailView_MembersInjector;
import feature.map.legacy.VehicleMapSheetView;
import feature.map.legacy.VehicleMapSheetView_MembersInjector;
import feature.pairtag.InversPairingLogic;
import feature.rental.CurrentRentedVehicleProvider;
import feature.rental.FeatureRentalState;
import feature.rental.FeatureRentalStateSync;
import feature.rental.PeriodicStateSync;
import feature.rental.RentalStatePersistence;
import feature.rental.end.EndRentalCriteriaFlow;
import feature.rental.end.EndRentalExecution;
import feature.settings.SharedPreferencesSettings;
import feature.tasklist.util.Clock;
import feature.vehicledetails.scan.BleScan;
import feature.vehiclelist.VehicleView;
import feature.vehiclelist.VehicleView_MembersInjector;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import lib.util.Concurrency;
import lib.util.CxDispatch;
import lib.util.DirectDispatch;
import lib.util.ui.Activities;
import lib.util.ui.Dialogs;

/**
 * Dependency graph for the whole application. Nested classes are private, so other code reaches
 * the bindings only through the AppMain_HiltComponents types they extend.
 */
public final class DaggerAppMain_HiltComponents_SingletonC {
  /**
   * View-scoped component. Everything it injects is read from the singleton component, so views
   * share those bindings with the rest of the application instead of receiving per-view copies.
   */
  private static final class ViewCImpl extends AppMain_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Only the singleton component is kept. A view-level binding that needs the activity, the
     * retained component or the view itself would require storing those arguments as fields here.
     */
    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Sets the five BottomNavigationView members one after another, so the view must not be used
     * until this returns. Each value comes from a get() call at injection time; whether that is a
     * shared instance depends on the provider's scoping.
     */
    private BottomNavigationView injectBottomNavigationView2(BottomNavigationView instance) {
      BottomNavigationView_MembersInjector.injectFmmAccount(instance, singletonCImpl.providesFmmAccount$fleet_releaseProvider.get());
      BottomNavigationView_MembersInjector.injectNavigation(instance, singletonCImpl.provideNavigation$app_releaseProvider.get());
      BottomNavigationView_MembersInjector.injectSettings(instance, singletonCImpl.providesSettings$settings_releaseProvider.get());
      BottomNavigationView_MembersInjector.injectMyVehicles(instance, singletonCImpl.providesMyVehiclesProvider.get());
      BottomNavigationView_MembersInjector.injectBlackboard(instance, singletonCImpl.providePersistentBlackboardProvider.get());
      return instance;
    }

    /**
     * One member only. DataFormatting comes from the same provider used for VehicleMapSheetView
     * and VehicleView.
     */
    private GasStationPanelDetailView injectGasStationPanelDetailView2(
        GasStationPanelDetailView instance) {
      GasStationPanelDetailView_MembersInjector.injectDataFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      return instance;
    }

    /**
     * Formatting and vehicle actions are fetched separately, so a failure in the second get()
     * leaves the view with formatting already set.
     */
    private VehicleMapSheetView injectVehicleMapSheetView2(VehicleMapSheetView instance) {
      VehicleMapSheetView_MembersInjector.injectFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      VehicleMapSheetView_MembersInjector.injectActions(instance, singletonCImpl.defaultVehicleActionsProvider.get());
      return instance;
    }

    /**
     * Same DataFormatting provider as the other list and map views.
     */
    private VehicleView injectVehicleView2(VehicleView instance) {
      VehicleView_MembersInjector.injectDataFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      return instance;
    }

    /**
     * Public entry points required by the ViewC interface. Each delegates to a private helper and
     * drops the returned instance, because the caller already holds it.
     */
    @Override
    public void injectGasStationPanelDetailView(GasStationPanelDetailView gasStationPanelDetailView) {
      injectGasStationPanelDetailView2(gasStationPanelDetailView);
    }

    @Override
    public void injectBottomNavigationView(BottomNavigationView bottomNavigationView) {
      injectBottomNavigationView2(bottomNavigationView);
    }

    @Override
    public void injectVehicleMapSheetView(VehicleMapSheetView vehicleMapSheetView) {
      injectVehicleMapSheetView2(vehicleMapSheetView);
    }

    @Override
    public void injectVehicleView(VehicleView vehicleView) {
      injectVehicleView2(vehicleView);
    }
  }

  /**
   * Collects the view before a ViewCImpl can be built. The three components are fixed when the
   * builder is created, and only the view varies.
   */
  private static final class ViewCBuilder implements AppMain_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Stays null until view() is called. build() checks it, so a missing view fails at build time
     * and not later inside an injection.
     */
    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * A null argument throws NullPointerException immediately. A later call replaces the earlier
     * view.
     */
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppMain_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was never called. Each call creates a new
      // component, so a builder can produce several components for the same view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Application-wide component. Each Provider field supplies one binding to both ViewCImpl and
   * ViewCBuilder.
   */
  private static final class SingletonCImpl extends AppMain_HiltComponents.SingletonC {
    /**
     * These fields are not final and have no initializer. Each must be assigned before any view
     * injection calls get() on it, otherwise injection fails with NullPointerException.
     */
    private Provider<AppApplySettings> appApplySettingsProvider;

    private Provider<AppAskLogAndTrackPermission> appAskLogAndTrackPermissionProvider;

    private Provider<AppAutoLeaveScreens> appAutoLeaveScreensProvider;

    private Provider<AppCardReaderIntentFactory> appCardReaderIntentFactoryProvider;

    private Provider<AppClearStorage> appClearStorageProvider;

    private Provider<AppDataFormatting> appDataFormattingProvider;

    private Provider<AppDebugGlue> appDebugGlueProvider;

    private Provider<AppFeatureToggles> appFeatureTogglesProvider;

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

    private Provider<ApolloFactory> apolloFactoryProvider;

    private Provider<ApolloFleetRepository> apolloFleetRepositoryProvider;

    private Provider<Activities> activitiesProvider;

    private Provider<AuditReporting> auditReportingProvider;

    private Provider<AutoOfflineVehicles> autoOfflineVehiclesProvider;

    private Provider<Backend> backendProvider;

    private Provider<BaseCommonUi> baseCommonUiProvider;

    private Provider<BluetoothTokenUpdateSupervisor> bluetoothTokenUpdateSupervisorProvider;

    private Provider<BluetoothTokensRepository> bluetoothTokensRepositoryProvider;

    private Provider<CachedCowVehicles> cachedCowVehiclesProvider;

    private Provider<CardReaderRepository> cardReaderRepositoryProvider;

    private Provider<CarvalooRepository> carvalooRepositoryProvider;

    private Provider<Clock> clockProvider;

    private Provider<CloudBoxxExecutor> cloudBoxxExecutorProvider;

    private Provider<CombinedPermissions> combinedPermissionsProvider;

    private Provider<Concurrency> concurrencyProvider;

    /**
     * The field name drops one "Provider": this field is a Provider<ConfigurationProvider>, not
     * the configuration itself.
     */
    private Provider<ConfigurationProvider> configurationProvider;

    private Provider<CowConfiguration> cowConfigurationProvider;

    private Provider<CowConnection> cowConnectionProvider;

    private Provider<CowMessages> cowMessagesProvider;

    private Provider<CowRequestBridge> cowRequestBridgeProvider;

    private Provider<CowResponseBridge> cowResponseBridgeProvider;

    private Provider<CowService> cowServiceProvider;

    /**
     * This holds a Provider<CurrentRentedVehicleProvider>. Keep it apart from
     * provideCRV$rental_releaseProvider, which supplies a CurrentRentedVehicle.
     */
    private Provider<CurrentRentedVehicleProvider> currentRentedVehicleProvider;

    private Provider<CxDispatch> cxDispatchProvider;

    private Provider<CxRepositoryFactory> cxRepositoryFactoryProvider;

    private Provider<DamageRepository> damageRepositoryProvider;

    private Provider<DefaultVehicleActions> defaultVehicleActionsProvider;

    private Provider<DigitalFuellingWithQ8ResponseImpl> digitalFuellingWithQ8ResponseImplProvider;

    private Provider<DirectDispatch> directDispatchProvider;

    private Provider<EndRentalCriteriaFlow> endRentalCriteriaFlowProvider;

    private Provider<EndRentalExecution> endRentalExecutionProvider;

    private Provider<EnvironmentConfigurations> environmentConfigurationsProvider;

    private Provider<FeatureRentalState> featureRentalStateProvider;

    private Provider<FeatureRentalStateSync> featureRentalStateSyncProvider;

    private Provider<FusedTrackedLocation> fusedTrackedLocationProvider;

    private Provider<InversPairingLogic> inversPairingLogicProvider;

    private Provider<InversStopover> inversStopoverProvider;

    private Provider<InversVehicleAccess> inversVehicleAccessProvider;

    private Provider<IsaRequestForcePositionUpdateBridge> isaRequestForcePositionUpdateBridgeProvider;

    private Provider<IsaStateSyncDigitalFueling> isaStateSyncDigitalFuelingProvider;

    private Provider<IsaVehicleDetailsBridge> isaVehicleDetailsBridgeProvider;

    private Provider<IsaVolleyLegacyClient> isaVolleyLegacyClientProvider;

    private Provider<KeycloakApi> keycloakApiProvider;

    private Provider<KeycloakAuthentication> keycloakAuthenticationProvider;

    private Provider<KeycloakAutoRefresh> keycloakAutoRefreshProvider;

    private Provider<KeycloakStorage> keycloakStorageProvider;

    private Provider<LegacyConnectivity> legacyConnectivityProvider;

    private Provider<LocationPermissions> locationPermissionsProvider;

    private Provider<LogoutInteractor> logoutInteractorProvider;

    private Provider<MapLogicFactory> mapLogicFactoryProvider;

    private Provider<MapMarkers> mapMarkersProvider;

    private Provider<MapRepository> mapRepositoryProvider;

    private Provider<MetaPreferences> metaPreferencesProvider;

    private Provider<OverlayFleetOps> overlayFleetOpsProvider;

    private Provider<PeriodicStateSync> periodicStateSyncProvider;

    private Provider<ProgressDialog> progressDialogProvider;

    private Provider<QuickStorage> quickStorageProvider;

    private Provider<RentalStatePersistence> rentalStatePersistenceProvider;

    private Provider<SharedPreferencesSettings> sharedPreferencesSettingsProvider;

    private Provider<ShellFuelingBlacklist> shellFuelingBlacklistProvider;

    private Provider<ShellFuelingLogic> shellFuelingLogicProvider;

    private Provider<AppBuildConfig> provideAppBuildConfigProvider;

    /**
     * The binding is a factory function, not a scanner. A BluetoothLeScanner is produced only when
     * the function is invoked, not when it is injected, so each holder decides when to ask for
     * one.
     */
    private Provider<Function0<BluetoothLeScanner>> provideBleScannerFactoryProvider;

    private Provider<BluetoothManager> provideBluetoothManagerProvider;

    /**
     * The "$rental_release" suffix follows Kotlin's naming of internal members, which appends the
     * module and build variant. Fields with such suffixes are renamed whenever the module name or
     * variant changes.
     */
    private Provider<CurrentRentedVehicle> provideCRV$rental_releaseProvider;

    private Provider<ChargingLocations> provideChargingLocationsProvider;

    /**
     * A Provider<ChargingSessionProvider>. The doubled word comes from the type name, not from a
     * second layer of indirection.
     */
    private Provider<ChargingSessionProvider> provideChargingSessionProvider;

    private Provider<ChargingStationsRepository> provideChargingStationsRepositoryProvider;

    /**
     * Written fully qualified because the simple name Clock is already imported from
     * feature.tasklist.util. The two types are distinct bindings, fed by clockProvider and
     * provideClockProvider respectively.
     */
    private Provider<lib.util.Clock> provideClockProvider;

    /**
     * Suffixed names such as "$app_release" must match the binding method names exactly. Search
     * for them by type rather than by a shortened name.
     */
    private Provider<ConfigurationReadiness> provideConfigurationReadiness$app_releaseProvider;

    private Provider<Context> provideContextProvider;

    private Provider<CowAliveState> provideCowAliveState$cow_releaseProvider;

    private Provider<CurrentEnvironment> provideCurrentEnvironmentProvider;

    private Provider<DataFormatting> provideDataFormatting$app_releaseProvider;

    private Provider<Dialogs> provideDialogsProvider;

    private Provider<ErrorMessages> provideErrorMessagesProvider;

    private Provider<FindVehicle> provideFindVehicleProvider;

    private Provider<Fragments> provideFragments$app_releaseProvider;

    private Provider<Q8GasStationsRepository> provideGasStationsRepositoryProvider;

    /**
     * The field is named after its binding method and not its type. It supplies a
     * ChargingStationsProvider, which is separate from provideChargingStationsRepositoryProvider.
     */
    private Provider<ChargingStationsProvider> provideGetChargingStationsListUseCaseProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<Lifecycle> provideLifecycleProvider;

    private Provider<RegionsLoader> provideLoadableRegionsProvider;

    private Provider<Navigation> provideNavigation$app_releaseProvider;

    /**
     * The same blackboard instance source is handed to BottomNavigationView, so state it writes is
     * visible wherever this binding is injected, within the limits of the provider's scoping.
     */
    private Provider<PersistentBlackboard> providePersistentBlackboardProvider;

    private Provider<Screens> provideScreens$app_releaseProvider;

    private Provider<SupportLogs> provideSupportLogsProvider;

    private Provider<Tracking> provideTracking$app_releaseProvider;

    private Provider<TrackedLocation> provideUserLocation$location_releaseProvider;

    private Provider<VersionChecker> provideVersionChecker$app_releaseProvider;

    private Provider<VersionInfo> provideVersionNameProvider;

    private Provider<WebNavigation> provideWebNavigation$app_releaseProvider;

    private Provider<Barcodes> providesBarcodesProvider;

    private Provider<BleScan> providesBleScan$vehicledetails_releaseProvider;

    private Provider<CommonUi> providesCommonUi$base_releaseProvider;

    private Provider<Connectivity> providesConnectivity$network_releaseProvider;

    private Provider<Environments> providesEnvironmentsProvider;

    private Provider<EvaMode> providesEvaModeProvider;

    private Provider<FindBuildSeries> providesFindBuildSeries$configuration_releaseProvider;

    private Provider<FmmAccount> providesFmmAccount$fleet_releaseProvider;

    private Provider<Authentication> providesKeycloak$auth_releaseProvider;

    private Provider<LegacyClient> providesLegacyClient$network_releaseProvider;

    private Provider<MyVehicles> providesMyVehiclesProvider;

    private Provider<Q8CodeRepository> providesQ8RequestCodeRepositoryProvider;

    private Provider<RentedVehicle> providesRentedVehicle$rental_releaseProvider;

    private Provider<PersistentSettings> providesSettings$settings_releaseProvider;

    private Provider<StopoverExecution> providesStopoverExecution$vehicles_releaseProvider;
  }
}
