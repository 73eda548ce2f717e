package app;

import android.content.Context;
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
import app.ux.AppLegacyActivityEvents;
import app.ux.AppRequiredSystemFeatures;
import app.ux.AppSlackReports;
import app.ux.AppTracking;
import app.ux.AppVersionChecker;
import app.ux.AppWebNavigation;
import com.prironia.android.hw43ble.BluetoothTokenUpdateSupervisor;
import com.prironia.android.hw43ble.CoreInversModule;
import com.prironia.android.hw43ble.CoreInversModule_ProvidesComponents$hw43invers_releaseFactory;
import com.prironia.android.hw43ble.CoreInversModule_StopoverExecution$hw43invers_releaseFactory;
import com.prironia.android.hw43ble.CoreInversModule_VehicleAccess$hw43invers_releaseFactory;
import com.prironia.android.hw43ble.InversStopover;
import com.prironia.android.hw43ble.InversVehicleAccess;
import com.prironia.android.hw43ble.VehicleBleStatePublisher;
import com.google.common.collect.ImmutableSet;
import common.auth.Authentication;
import common.auth.CommonAuthModule;
import common.auth.CommonAuthModule_ProvidesComponents$auth_releaseFactory;
import common.auth.CurrentEnvironment;
import common.auth.KeycloakAutoRefresh;
import common.data.PersistentBlackboard;
import common.di.Component;
import common.di.ConfigurationReadiness;
import common.location.FusedTrackedLocation;
import common.location.UserLocation;
import common.location.UserLocationModule;
import common.location.UserLocationModule_ProvidesComponents$location_releaseFactory;
import common.misc.VersionInfo;
import common.net.Connectivity;
import common.network.CommonNetworkModule;
import common.network.UserAgentInterceptor;
import common.rental.RentalState;
import common.rental.StopoverExecution;
import core.cow.CoreCowModule;
import core.cow.CoreCowModule_ProvidesComponents$cow_releaseFactory;
import core.cow.CowConnection;
import core.cow.CowDriver;
import core.cow.bridge.CowRequestBridge;
import core.cow.bridge.CowResponseBridge;
import core.cow.bridge.IsaRequestForcePositionUpdateBridge;
import core.cow.glue.TriggerRebootTimeout;
import core.domain.CoreDomainModule;
import core.fleet.FleetModule;
import core.fleet.TaskSelectionRepository;
import core.fleet.VehicleFilter;
import core.fleet.VehicleMerger;
import core.fleet.VehicleQueryPipeline;
import core.fleet.VehicleSources;
import core.vehicleaccess.StopoverExecutionModule;
import core.vehicleaccess.VehicleAccess;
import core.vehicleaccess.VehicleAccessProvider;
import core.vehicles.CoreVehiclesModule;
import core.vehicles.CoreVehiclesModule_ProvidesComponentsFactory;
import core.vehicles.IsaVehicleDetailsBridge;
import core.vehicles.VehicleDetailsRepository;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import feature.barcodecapture.BarcodeCaptureModule;
import feature.base.FeatureBaseModule;
import feature.digitalfueling.DigitalFuelingModule;
import feature.digitalfueling.DigitalFuelingModule_ProvidesComponents$digitalfueling_releaseFactory;
import feature.digitalfueling.IsaStateSyncDigitalFueling;
import feature.digitalfueling.italy.di.Q8RepositoryModule;
import feature.home.FeatureHomeModule;
import feature.home.FeatureHomeModule_ProvidesComponents$home_releaseFactory;
import feature.home.LogoutInteractor;
import feature.map.MapModule_ProvidesComponents$map_releaseFactory;
import feature.map.TrackMapSource;
import feature.rental.FeatureRentalModule;
import feature.rental.FeatureRentalModule_ProvidesComponents$rental_releaseFactory;
import feature.rental.FeatureRentalModule_ProvidesRentalState$rental_releaseFactory;
import feature.rental.FeatureRentalState;
import feature.rental.FeatureRentalStateSync;
import feature.rental.PeriodicStateSync;
import feature.rental.RentalStatePersistence;
import feature.rental.start.StartRentalSupervisor;
import feature.settings.SettingsModule;
import feature.vehicledetails.FeatureVehicleDetailsModule;
import java.util.Set;

import javax.inject.Provider;
import lib.util.DirectDispatch;
import lib.util.ui.Activities;

public final class DaggerAppMain_HiltComponents_SingletonC {

  /**
   * This class holds the application-wide bindings. Each provider field yields one dependency on
   * demand. The private helpers assemble values that are not held in a field, building them anew
   * on every call.
   */
  private static final class SingletonCImpl extends AppMain_HiltComponents.SingletonC {
    private Provider<Activities> activitiesProvider;

    private Provider<AppApplySettings> appApplySettingsProvider;

    private Provider<AppAskLogAndTrackPermission> appAskLogAndTrackPermissionProvider;

    private Provider<AppAutoLeaveScreens> appAutoLeaveScreensProvider;

    private Provider<AppClearStorage> appClearStorageProvider;

    private Provider<AppDebugGlue> appDebugGlueProvider;

    private Provider<AppFeatureToggles> appFeatureTogglesProvider;

    private Provider<AppIsaAuthenticationFailed> appIsaAuthenticationFailedProvider;

    private Provider<AppIsaStateSync> appIsaStateSyncProvider;

    private Provider<AppLegacyActivityEvents> appLegacyActivityEventsProvider;

    private Provider<AppLoadConfiguration> appLoadConfigurationProvider;

    private Provider<AppLogMultipleInstances> appLogMultipleInstancesProvider;

    private Provider<AppRequiredSystemFeatures> appRequiredSystemFeaturesProvider;

    private Provider<AppSaveInstanceState> appSaveInstanceStateProvider;

    private Provider<AppSlackReports> appSlackReportsProvider;

    private Provider<AppTrackOfflineMinutes> appTrackOfflineMinutesProvider;

    private Provider<AppTracking> appTrackingProvider;

    private Provider<AppUpdateOfflineBanner> appUpdateOfflineBannerProvider;

    private Provider<BluetoothTokenUpdateSupervisor> bluetoothTokenUpdateSupervisorProvider;

    private Provider<CowConnection> cowConnectionProvider;

    private Provider<CowRequestBridge> cowRequestBridgeProvider;

    private Provider<CowResponseBridge> cowResponseBridgeProvider;

    private Provider<DirectDispatch> directDispatchProvider;

    private Provider<FeatureRentalState> featureRentalStateProvider;

    private Provider<FeatureRentalStateSync> featureRentalStateSyncProvider;

    private Provider<FusedTrackedLocation> fusedTrackedLocationProvider;

    private Provider<InversStopover> inversStopoverProvider;

    private Provider<InversVehicleAccess> inversVehicleAccessProvider;

    private Provider<IsaRequestForcePositionUpdateBridge> isaRequestForcePositionUpdateBridgeProvider;

    private Provider<IsaStateSyncDigitalFueling> isaStateSyncDigitalFuelingProvider;

    private Provider<IsaVehicleDetailsBridge> isaVehicleDetailsBridgeProvider;

    private Provider<KeycloakAutoRefresh> keycloakAutoRefreshProvider;

    private Provider<LogoutInteractor> logoutInteractorProvider;

    private Provider<PeriodicStateSync> periodicStateSyncProvider;

    private Provider<lib.util.Clock> provideClockProvider;

    private Provider<ConfigurationReadiness> provideConfigurationReadiness$app_releaseProvider;

    private Provider<Context> provideContextProvider;

    private Provider<CurrentEnvironment> provideCurrentEnvironmentProvider;

    private Provider<Lifecycle> provideLifecycleProvider;

    private Provider<PersistentBlackboard> providePersistentBlackboardProvider;

    private Provider<VersionInfo> provideVersionNameProvider;

    private Provider<Connectivity> providesConnectivity$network_releaseProvider;

    private Provider<Authentication> providesKeycloak$auth_releaseProvider;

    private Provider<RentalStatePersistence> rentalStatePersistenceProvider;

    private Provider<StartRentalSupervisor> startRentalSupervisorProvider;

    private Provider<TaskSelectionRepository> taskSelectionRepositoryProvider;

    private Provider<TrackMapSource> trackMapSourceProvider;

    private Provider<TriggerRebootTimeout> triggerRebootTimeoutProvider;

    private Provider<UserLocation> userLocationProvider;

    private Provider<VehicleAccessProvider> vehicleAccessProvider;

    private Provider<VehicleBleStatePublisher> vehicleBleStatePublisherProvider;

    private Provider<VehicleDetailsRepository> vehicleDetailsRepositoryProvider;

    private Provider<VehicleFilter> vehicleFilterProvider;

    private Provider<VehicleMerger> vehicleMergerProvider;

    private Provider<VehicleQueryPipeline> vehicleQueryPipelineProvider;

    private Provider<VehicleSources> vehicleSourcesProvider;

    /**
     * This field is an alias of this instance, so nested code can refer to the component by a
     * fixed name.
     */
    private final SingletonCImpl singletonCImpl = this;

    private final CommonAuthModule commonAuthModule;

    private final CommonNetworkModule commonNetworkModule;

    private final ApplicationContextModule applicationContextModule;

    private final CoreDomainModule coreDomainModule;

    private final CoreCowModule coreCowModule;

    private final FeatureRentalModule featureRentalModule;

    private final CoreInversModule coreInversModule;

    private final CoreVehiclesModule coreVehiclesModule;

    private final DigitalFuelingModule digitalFuelingModule;

    private final SettingsModule settingsModule;

    private final FeatureHomeModule featureHomeModule;

    private final FeatureBaseModule featureBaseModule;

    private final UserLocationModule userLocationModule;

    private final BarcodeCaptureModule barcodeCaptureModule;

    private final FleetModule fleetModule;

    private final Q8RepositoryModule q8RepositoryModule;

    private final StopoverExecutionModule stopoverExecutionModule;

    private final FeatureVehicleDetailsModule featureVehicleDetailsModule;

    /**
     * The parameters arrive in alphabetical order of type, which differs from the field order
     * above. Each module type appears once, so no two arguments can be confused.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam, BarcodeCaptureModule barcodeCaptureModuleParam, CommonAuthModule commonAuthModuleParam, CommonNetworkModule commonNetworkModuleParam, CoreCowModule coreCowModuleParam, CoreDomainModule coreDomainModuleParam, CoreInversModule coreInversModuleParam, CoreVehiclesModule coreVehiclesModuleParam, DigitalFuelingModule digitalFuelingModuleParam, FeatureBaseModule featureBaseModuleParam, FeatureHomeModule featureHomeModuleParam, FeatureRentalModule featureRentalModuleParam, FeatureVehicleDetailsModule featureVehicleDetailsModuleParam, FleetModule fleetModuleParam, Q8RepositoryModule q8RepositoryModuleParam, SettingsModule settingsModuleParam, StopoverExecutionModule stopoverExecutionModuleParam, UserLocationModule userLocationModuleParam) {
      // The module fields are assigned before the initialize steps, so they are already set
      // whenever the helpers pass them to the module factories.
      this.commonAuthModule = commonAuthModuleParam;
      this.commonNetworkModule = commonNetworkModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.coreDomainModule = coreDomainModuleParam;
      this.coreCowModule = coreCowModuleParam;
      this.featureRentalModule = featureRentalModuleParam;
      this.coreInversModule = coreInversModuleParam;
      this.coreVehiclesModule = coreVehiclesModuleParam;
      this.digitalFuelingModule = digitalFuelingModuleParam;
      this.settingsModule = settingsModuleParam;
      this.featureHomeModule = featureHomeModuleParam;
      this.featureBaseModule = featureBaseModuleParam;
      this.userLocationModule = userLocationModuleParam;
      this.barcodeCaptureModule = barcodeCaptureModuleParam;
      this.fleetModule = fleetModuleParam;
      this.q8RepositoryModule = q8RepositoryModuleParam;
      this.stopoverExecutionModule = stopoverExecutionModuleParam;
      this.featureVehicleDetailsModule = featureVehicleDetailsModuleParam;
      // Both initialize steps run last, after every module field is assigned. The helper methods
      // below call get() on provider fields that are not final and stay null until these steps
      // assign them. No helper may run before both have returned.
      initialize(applicationContextModuleParam, barcodeCaptureModuleParam, commonAuthModuleParam, commonNetworkModuleParam, coreCowModuleParam, coreDomainModuleParam, coreInversModuleParam, coreVehiclesModuleParam, digitalFuelingModuleParam, featureBaseModuleParam, featureHomeModuleParam, featureRentalModuleParam, featureVehicleDetailsModuleParam, fleetModuleParam, q8RepositoryModuleParam, settingsModuleParam, stopoverExecutionModuleParam, userLocationModuleParam);
      initialize2(applicationContextModuleParam, barcodeCaptureModuleParam, commonAuthModuleParam, commonNetworkModuleParam, coreCowModuleParam, coreDomainModuleParam, coreInversModuleParam, coreVehiclesModuleParam, digitalFuelingModuleParam, featureBaseModuleParam, featureHomeModuleParam, featureRentalModuleParam, featureVehicleDetailsModuleParam, fleetModuleParam, q8RepositoryModuleParam, settingsModuleParam, stopoverExecutionModuleParam, userLocationModuleParam);
    }

    private UserAgentInterceptor userAgentInterceptor() {
      // Version info is read once, when the interceptor is constructed. Each call returns a new
      // interceptor.
      return new UserAgentInterceptor(provideVersionNameProvider.get());
    }

    private Set<Component> providesComponents$auth_release() {
      // The auth contribution is built from the auth module and the Keycloak auto refresh.
      return CommonAuthModule_ProvidesComponents$auth_releaseFactory.providesComponents$auth_release(commonAuthModule, keycloakAutoRefreshProvider.get());
    }

    /**
     * A new CowDriver is built on every call instead of being taken from a provider. Each caller,
     * including every call of setOfComponent, gets a distinct driver.
     */
    private CowDriver cowDriver() {
      return new CowDriver(provideLifecycleProvider.get(), directDispatchProvider.get(), providesConnectivity$network_releaseProvider.get(), providesKeycloak$auth_releaseProvider.get(), provideCurrentEnvironmentProvider.get(), cowConnectionProvider.get(), provideConfigurationReadiness$app_releaseProvider.get());
    }

    private RentalState rentalState() {
      // The rental state comes from the module's mapping of the feature rental state. The module
      // decides whether the same object or a wrapper is returned.
      return FeatureRentalModule_ProvidesRentalState$rental_releaseFactory.providesRentalState$rental_release(featureRentalModule, featureRentalStateProvider.get());
    }

    private Set<Component> providesComponents$cow_release() {
      // The cow contribution embeds the fresh CowDriver from cowDriver(). Rebuilding this set also
      // builds another driver alongside the provider-supplied cow objects.
      return CoreCowModule_ProvidesComponents$cow_releaseFactory.providesComponents$cow_release(coreCowModule, cowConnectionProvider.get(), cowDriver(), cowRequestBridgeProvider.get(), cowResponseBridgeProvider.get(), isaRequestForcePositionUpdateBridgeProvider.get(), triggerRebootTimeoutProvider.get());
    }

    private Set<Component> providesComponents$hw43invers_release() {
      // The invers contribution carries only the Bluetooth token update supervisor.
      return CoreInversModule_ProvidesComponents$hw43invers_releaseFactory.providesComponents$hw43invers_release(coreInversModule, bluetoothTokenUpdateSupervisorProvider.get());
    }

    private Set<Component> providesComponents() {
      // The vehicles contribution combines the vehicle details bridge and the vehicle details
      // repository.
      return CoreVehiclesModule_ProvidesComponentsFactory.providesComponents(coreVehiclesModule, isaVehicleDetailsBridgeProvider.get(), vehicleDetailsRepositoryProvider.get());
    }

    private Set<Component> providesComponents$digitalfueling_release() {
      return DigitalFuelingModule_ProvidesComponents$digitalfueling_releaseFactory.providesComponents$digitalfueling_release(digitalFuelingModule, isaStateSyncDigitalFuelingProvider.get());
    }

    private Set<Component> providesComponents$home_release() {
      return FeatureHomeModule_ProvidesComponents$home_releaseFactory.providesComponents$home_release(featureHomeModule, logoutInteractorProvider.get());
    }

    private Set<Component> providesComponents$rental_release() {
      // The rental contribution gathers periodic sync, persistence, state sync and the start
      // rental supervisor.
      return FeatureRentalModule_ProvidesComponents$rental_releaseFactory.providesComponents$rental_release(featureRentalModule, periodicStateSyncProvider.get(), rentalStatePersistenceProvider.get(), featureRentalStateSyncProvider.get(), startRentalSupervisorProvider.get());
    }

    private AppVersionChecker appVersionChecker() {
      // Each call returns a new checker built on the shared blackboard and clock from their
      // providers.
      return new AppVersionChecker(providePersistentBlackboardProvider.get(), provideClockProvider.get());
    }

    private AppWebNavigation appWebNavigation() {
      // Each call returns a new navigation object over the context from its provider.
      return new AppWebNavigation(provideContextProvider.get());
    }

    private Set<Component> providesComponents$app_release() {
      // The argument order must match the factory's parameter list. The types differ, so a swap
      // fails to compile rather than misrouting an object.
      return AppModule_ProvidesComponents$app_releaseFactory.providesComponents$app_release(activitiesProvider.get(), appApplySettingsProvider.get(), appAskLogAndTrackPermissionProvider.get(), appAutoLeaveScreensProvider.get(), appRequiredSystemFeaturesProvider.get(), appClearStorageProvider.get(), appDebugGlueProvider.get(), appFeatureTogglesProvider.get(), appIsaAuthenticationFailedProvider.get(), appIsaStateSyncProvider.get(), appLegacyActivityEventsProvider.get(), appLoadConfigurationProvider.get(), appLogMultipleInstancesProvider.get(), appSaveInstanceStateProvider.get(), appSlackReportsProvider.get(), appTrackOfflineMinutesProvider.get(), appTrackingProvider.get(), appUpdateOfflineBannerProvider.get());
    }

    private Set<Component> providesComponents$map_release() {
      // This is the only contribution that passes no module instance. It depends only on the track
      // map source.
      return MapModule_ProvidesComponents$map_releaseFactory.providesComponents$map_release(trackMapSourceProvider.get());
    }

    private Set<Component> providesComponents$location_release() {
      return UserLocationModule_ProvidesComponents$location_releaseFactory.providesComponents$location_release(userLocationModule, fusedTrackedLocationProvider.get());
    }

    private Set<Component> setOfComponent() {
      // Ten per-module sets are merged here. The builder's expected size of 10 is only a capacity
      // hint that counts the contributing methods, not the elements; each contribution may hold
      // several elements, so the final set can be larger. ImmutableSet keeps the first occurrence
      // of equal elements and drops later ones. Iteration follows insertion order: auth, cow,
      // invers, vehicles, digital fueling, home, rental, app, map, location. A null element from
      // any contribution makes the build throw NullPointerException.
      return ImmutableSet.<Component>builderWithExpectedSize(10).addAll(providesComponents$auth_release()).addAll(providesComponents$cow_release()).addAll(providesComponents$hw43invers_release()).addAll(providesComponents()).addAll(providesComponents$digitalfueling_release()).addAll(providesComponents$home_release()).addAll(providesComponents$rental_release()).addAll(providesComponents$app_release()).addAll(providesComponents$map_release()).addAll(providesComponents$location_release()).build();
    }

    private VehicleAccess vehicleAccess$hw43invers_release() {
      return CoreInversModule_VehicleAccess$hw43invers_releaseFactory.vehicleAccess$hw43invers_release(coreInversModule, inversVehicleAccessProvider.get());
    }

    private Set<VehicleAccess> setOfVehicleAccess() {
      // This is a one-element set holding only the invers vehicle access. ImmutableSet.of rejects
      // null, so the module method must return a non-null value or this call throws.
      return ImmutableSet.<VehicleAccess>of(vehicleAccess$hw43invers_release());
    }

    private StopoverExecution stopoverExecution$hw43invers_release() {
      return CoreInversModule_StopoverExecution$hw43invers_releaseFactory.stopoverExecution$hw43invers_release(coreInversModule, inversStopoverProvider.get());
    }

    private Set<StopoverExecution> setOfStopoverExecution() {
      // This is a one-element set holding only the invers stopover execution. As with vehicle
      // access, a null from the module method makes ImmutableSet.of throw.
      return ImmutableSet.<StopoverExecution>of(stopoverExecution$hw43invers_release());
    }
  }
}
