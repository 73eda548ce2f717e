/*
 * Wires every application-wide object and the per-activity, per-fragment, per-view, per-view-model
 * and per-service child components. A caller starts at builder(), must pass an
 * ApplicationContextModule, and receives a SingletonCImpl. Its two initialize methods fill one
 * memoizing Provider field per binding, each wrapping a SwitchingProvider whose integer id picks
 * the constructor or module method to run. Objects are built only when first requested, and their
 * inputs come from other provider fields at that moment, so one request can build a long chain.
 * Child components read singleton providers through parent references; view models are looked up
 * by class name.
 */
package app;
import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.data.AppFeatureToggles;
import app.glue.AppApplySettings;
import app.glue.AppAskLogAndTrackPermission;
import app.glue.AppAskLogAndTrackPermission_UserPermissionDialog_MembersInjector;
import app.glue.AppAutoLeaveScreens;
import app.glue.AppClearStorage;
import app.glue.AppDebugGlue;
import app.glue.AppDebugGlueFragment;
import app.glue.AppDebugGlueFragment_MembersInjector;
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
import app.ux.AppVersionChecker;
import app.ux.AppWebNavigation;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.prironia.android.configuration.CommonConfigurationModule_ProvidesFindBuildSeries$configuration_releaseFactory;
import com.prironia.android.configuration.ConfigurationProvider;
import com.prironia.android.configuration.EnvironmentConfigurations;
import com.prironia.android.hw43ble.BluetoothTokenUpdateSupervisor;
import com.prironia.android.hw43ble.BluetoothTokensRepository;
import com.prironia.android.hw43ble.CloudBoxxExecutor;
import com.prironia.android.hw43ble.CoreInversModule;
import com.prironia.android.hw43ble.CoreInversModule_ProvidesComponents$hw43invers_releaseFactory;
import com.prironia.android.hw43ble.CoreInversModule_ProvidesEvaModeFactory;
import com.prironia.android.hw43ble.CoreInversModule_StopoverExecution$hw43invers_releaseFactory;
import com.prironia.android.hw43ble.CoreInversModule_VehicleAccess$hw43invers_releaseFactory;
import com.prironia.android.hw43ble.InversStopover;
import com.prironia.android.hw43ble.InversVehicleAccess;
import com.prironia.android.hw43ble.VehicleBleStatePublisher;
import com.prironia.android.rentalapi.CurrentRentedVehicle;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooRepository;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsFragment;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsViewModel;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailActivity;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailViewModel;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListFragment;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListFragment_MembersInjector;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListViewModel;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.ReportDamageActivity;
import com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel;
import com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel_HiltModules_KeyModule_ProvideFactory;
import common.AppBuildConfig;
import common.auth.Authentication;
import common.auth.CommonAuthModule;
import common.auth.CommonAuthModule_ProvidesComponents$auth_releaseFactory;
import common.auth.CommonAuthModule_ProvidesKeycloak$auth_releaseFactory;
import common.auth.CurrentEnvironment;
import common.auth.Environments;
import common.auth.KeycloakApi;
import common.auth.KeycloakAuthentication;
import common.auth.KeycloakAutoRefresh;
import common.auth.KeycloakStorage;
import common.cow.CowAliveState;
import common.data.PersistentBlackboard;
import common.di.Component;
import common.di.ConfigurationReadiness;
import common.location.FusedTrackedLocation;
import common.location.LocationPermissions;
import common.location.TrackedLocation;
import common.location.UserLocation;
import common.location.UserLocationModule;
import common.location.UserLocationModule_ProvideUserLocation$location_releaseFactory;
import common.location.UserLocationModule_ProvidesComponents$location_releaseFactory;
import common.misc.Barcodes;
import common.misc.ErrorMessages;
import common.misc.ImageLoader;
import common.misc.SupportLogs;
import common.misc.VersionInfo;
import common.net.Connectivity;
import common.network.Backend;
import common.network.CommonNetworkModule;
import common.network.CommonNetworkModule_ProvidesConnectivity$network_releaseFactory;
import common.network.CommonNetworkModule_ProvidesLegacyClient$network_releaseFactory;
import common.network.CxRepositoryFactory;
import common.network.UserAgentInterceptor;
import common.network.legacy.IsaVolleyLegacyClient;
import common.network.legacy.LegacyClient;
import common.network.legacy.LegacyConnectivity;
import common.rental.RentalState;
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
import core.cow.CoreCowModule;
import core.cow.CoreCowModule_ProvideCowAliveState$cow_releaseFactory;
import core.cow.CoreCowModule_ProvidesComponents$cow_releaseFactory;
import core.cow.CowConfiguration;
import core.cow.CowConnection;
import core.cow.CowDriver;
import core.cow.CowMessages;
import core.cow.CowService;
import core.cow.bridge.CowRequestBridge;
import core.cow.bridge.CowResponseBridge;
import core.cow.bridge.IsaRequestForcePositionUpdateBridge;
import core.cow.glue.TriggerRebootTimeout;
import core.domain.CoreDomainModule;
import core.domain.CoreDomainModule_ProvideCurrentEnvironmentFactory;
import core.domain.CoreDomainModule_ProvidesEnvironmentsFactory;
import core.fleet.AutoOfflineVehicles;
import core.fleet.FleetModule;
import core.fleet.FleetModule_ProvidesFmmAccount$fleet_releaseFactory;
import core.fleet.FleetModule_ProvidesMyVehiclesFactory;
import core.fleet.TaskSelectionRepository;
import core.fleet.VehicleFilter;
import core.fleet.VehicleMerger;
import core.fleet.VehicleQueryPipeline;
import core.fleet.VehicleSources;
import core.fleet.data.ApolloFactory;
import core.fleet.data.ApolloFleetRepository;
import core.fmm.FmmAccount;
import core.fmm.MyVehicles;
import core.vehicleaccess.StopoverExecutionModule;
import core.vehicleaccess.StopoverExecutionModule_ProvidesStopoverExecution$vehicles_releaseFactory;
import core.vehicleaccess.VehicleAccess;
import core.vehicleaccess.VehicleAccessProvider;
import core.vehicles.CachedCowVehicles;
import core.vehicles.CoreVehiclesModule;
import core.vehicles.CoreVehiclesModule_ProvideFindVehicleFactory;
import core.vehicles.CoreVehiclesModule_ProvidesComponentsFactory;
import core.vehicles.DefaultVehicleActions;
import core.vehicles.IsaVehicleDetailsBridge;
import core.vehicles.VehicleDetailsRepository;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import feature.barcodecapture.BarcodeCaptureModule;
import feature.barcodecapture.BarcodeCaptureModule_ProvidesBarcodesFactory;
import feature.base.BaseActivity_MembersInjector;
import feature.base.BaseCommonUi;
import feature.base.CombinedPermissions;
import feature.base.CommonUi;
import feature.base.FeatureBaseModule;
import feature.base.FeatureBaseModule_ProvideErrorMessagesFactory;
import feature.base.FeatureBaseModule_ProvidesCommonUi$base_releaseFactory;
import feature.base.ProgressDialog;
import feature.cardreader.data.CardReaderAdvertisingDataParser;
import feature.cardreader.data.CardReaderRepository;
import feature.cardreader.data.CardReadersScanner;
import feature.cardreader.data.usecases.AggregateCardReaderStatesUseCase;
import feature.cardreader.di.BleModule_ProvideBleScannerFactoryFactory;
import feature.cardreader.di.BleModule_ProvideBluetoothManagerFactory;
import feature.cardreader.onboard.CardReaderOnboardActivity;
import feature.cardreader.onboard.CardReaderQrCodeFragment;
import feature.cardreader.onboard.CardReaderQrCodeFragment_MembersInjector;
import feature.cardreader.presentation.CardReaderBluetoothScanViewModel;
import feature.cardreader.presentation.CardReaderBluetoothScanViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.cardreader.presentation.CardReaderOptionViewModel;
import feature.cardreader.presentation.CardReaderOptionViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.cardreader.presentation.ui.CardReaderBluetoothScanActivity;
import feature.cardreader.presentation.ui.CardReaderOptionActivity;
import feature.cardreader.presentation.ui.CardReaderOptionActivity_MembersInjector;
import feature.cardreader.presentation.ui.CardReaderTypeActivity;
import feature.digitalcharging.data.domain.location.ChargingLocations;
import feature.digitalcharging.data.domain.providers.ChargingSessionProvider;
import feature.digitalcharging.data.domain.providers.ChargingStationsProvider;
import feature.digitalcharging.data.repository.ChargingStationsRepository;
import feature.digitalcharging.di.DigitalChargingModule_ProvideChargingLocationsFactory;
import feature.digitalcharging.di.DigitalChargingModule_ProvideChargingSessionProviderFactory;
import feature.digitalcharging.di.DigitalChargingModule_ProvideChargingStationsRepositoryFactory;
import feature.digitalcharging.di.DigitalChargingModule_ProvideGetChargingStationsListUseCaseFactory;
import feature.digitalcharging.presentation.DigitalChargingActivity;
import feature.digitalcharging.presentation.EndChargingFragment;
import feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel;
import feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel;
import feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalcharging.presentation.viewmodel.StepsViewModel;
import feature.digitalcharging.presentation.viewmodel.StepsViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalfueling.DigitalFuelingModule;
import feature.digitalfueling.DigitalFuelingModule_ProvidesComponents$digitalfueling_releaseFactory;
import feature.digitalfueling.IsaStateSyncDigitalFueling;
import feature.digitalfueling.RequestCode.data.Q8CodeRepository;
import feature.digitalfueling.RequestCode.domain.usecase.Q8CodeUsecase;
import feature.digitalfueling.RequestCode.presentation.Q8RequestCodeActivity;
import feature.digitalfueling.RequestCode.presentation.Q8RequestCodeViewModel;
import feature.digitalfueling.RequestCode.presentation.Q8RequestCodeViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalfueling.italy.data.DigitalFuellingWithQ8ResponseImpl;
import feature.digitalfueling.italy.di.Q8RepositoryModule;
import feature.digitalfueling.italy.di.Q8RepositoryModule_ProvideGasStationsRepositoryFactory;
import feature.digitalfueling.italy.di.Q8RepositoryModule_ProvidesQ8RequestCodeRepositoryFactory;
import feature.digitalfueling.italy.map.data.Q8GasStationsRepository;
import feature.digitalfueling.italy.map.domain.usecase.Q8GasStationsUseCase;
import feature.digitalfueling.italy.map.presentation.Q8GasStationActivity;
import feature.digitalfueling.italy.map.presentation.Q8GasStationActivity_MembersInjector;
import feature.digitalfueling.italy.map.presentation.Q8GasStationsViewModel;
import feature.digitalfueling.italy.map.presentation.Q8GasStationsViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalfueling.shell.ShellFuelingActivity;
import feature.digitalfueling.shell.ShellFuelingActivity_MembersInjector;
import feature.digitalfueling.shell.ShellFuelingBlacklist;
import feature.digitalfueling.shell.ShellFuelingLogic;
import feature.digitalfueling.shell.ShellFuelingModel;
import feature.digitalfueling.shell.ShellFuelingModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalfueling.shell.ShellFuelingResultActivity;
import feature.digitalfueling.shell.map.GasStationMapActivity;
import feature.digitalfueling.shell.map.GasStationMapViewModel;
import feature.digitalfueling.shell.map.GasStationMapViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalfueling.shell.ui.GasStationListView;
import feature.digitalfueling.shell.ui.GasStationListView_MembersInjector;
import feature.fleet.OverlayFleetOps;
import feature.home.BottomNavigationView;
import feature.home.BottomNavigationView_MembersInjector;
import feature.home.FeatureHomeModule;
import feature.home.FeatureHomeModule_ProvidesComponents$home_releaseFactory;
import feature.home.HomeActivity;
import feature.home.HomeActivity_MembersInjector;
import feature.home.LogoutInteractor;
import feature.home.MainActivity;
import feature.home.MainActivity_MembersInjector;
import feature.home.MenuFragment;
import feature.home.MenuFragment_MembersInjector;
import feature.login.LoginActivity;
import feature.login.LoginActivity_MembersInjector;
import feature.login.LoginSelectionModel;
import feature.login.LoginSelectionModel_HiltModules_KeyModule_ProvideFactory;
import feature.login.RegionsLoader;
import feature.map.MapFragment;
import feature.map.MapFragment_MembersInjector;
import feature.map.MapLogicFactory;
import feature.map.MapMarkers;
import feature.map.MapModel;
import feature.map.MapModel_HiltModules_KeyModule_ProvideFactory;
import feature.map.MapModule_ProvidesComponents$map_releaseFactory;
import feature.map.MapPanel;
import feature.map.MapRepository;
import feature.map.TrackMapSource;
import feature.map.legacy.GasStationPanelDetailView;
import feature.map.legacy.GasStationPanelDetailView_MembersInjector;
import feature.map.legacy.VehicleMapSheetView;
import feature.map.legacy.VehicleMapSheetView_MembersInjector;
import feature.pairtag.InversPairingActivity;
import feature.pairtag.InversPairingActivityModel;
import feature.pairtag.InversPairingActivityModel_HiltModules_KeyModule_ProvideFactory;
import feature.pairtag.InversPairingActivity_MembersInjector;
import feature.pairtag.InversPairingLogic;
import feature.rental.CurrentRentedVehicleProvider;
import feature.rental.FeatureRentalModule;
import feature.rental.FeatureRentalModule_ProvideCRV$rental_releaseFactory;
import feature.rental.FeatureRentalModule_ProvidesComponents$rental_releaseFactory;
import feature.rental.FeatureRentalModule_ProvidesRentalState$rental_releaseFactory;
import feature.rental.FeatureRentalModule_ProvidesRentedVehicle$rental_releaseFactory;
import feature.rental.FeatureRentalState;
import feature.rental.FeatureRentalStateSync;
import feature.rental.PeriodicStateSync;
import feature.rental.RentalStatePersistence;
import feature.rental.end.EndRentalActivity;
import feature.rental.end.EndRentalActivity_MembersInjector;
import feature.rental.end.EndRentalCriteriaFlow;
import feature.rental.end.EndRentalExecution;
import feature.rental.end.EndRentalViewModel;
import feature.rental.end.EndRentalViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.rental.end.bleSync.ObserveBleVehicleStatusUseCase;
import feature.rental.end.success.EndRentSuccessActivity;
import feature.rental.end.success.EndRentSuccessActivity_MembersInjector;
import feature.rental.start.StartRentalActivity;
import feature.rental.start.StartRentalActivityModel;
import feature.rental.start.StartRentalActivityModel_HiltModules_KeyModule_ProvideFactory;
import feature.rental.start.StartRentalActivity_MembersInjector;
import feature.rental.start.StartRentalSupervisor;
import feature.settings.SettingsActivity;
import feature.settings.SettingsActivity_MembersInjector;
import feature.settings.SettingsFragment;
import feature.settings.SettingsModule;
import feature.settings.SettingsModule_ProvidesSettings$settings_releaseFactory;
import feature.settings.SharedPreferencesSettings;
import feature.tasklist.BaseTaskListFragment;
import feature.tasklist.BaseTaskListFragment_MembersInjector;
import feature.tasklist.filter.SelectionFragment;
import feature.tasklist.filter.SelectionModel;
import feature.tasklist.filter.SelectionModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.mytasks.MyTasksFragment;
import feature.tasklist.mytasks.MyTasksModel;
import feature.tasklist.mytasks.MyTasksModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.opentasks.OpenTasksFragment;
import feature.tasklist.opentasks.OpenTasksFragment_MembersInjector;
import feature.tasklist.opentasks.OpenTasksViewModel;
import feature.tasklist.opentasks.OpenTasksViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.pool.TaskPoolFragment;
import feature.tasklist.pool.TaskPoolModel;
import feature.tasklist.pool.TaskPoolModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.QualityCheckFormReducer;
import feature.tasklist.presentation.QualityCheckFormViewModel;
import feature.tasklist.presentation.QualityCheckFormViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.TaskActionsViewModel;
import feature.tasklist.presentation.TaskActionsViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.TaskAddViewModel;
import feature.tasklist.presentation.TaskAddViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.TaskDetailsViewModel;
import feature.tasklist.presentation.TaskDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.WorkshopsViewModel;
import feature.tasklist.presentation.WorkshopsViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.ui.QualityCheckFormActivity;
import feature.tasklist.presentation.ui.TaskActionsActivity;
import feature.tasklist.presentation.ui.TaskAddActivity;
import feature.tasklist.presentation.ui.TaskDetailsActivity;
import feature.tasklist.presentation.ui.TaskDetailsActivity_MembersInjector;
import feature.tasklist.presentation.ui.WorkshopsActivity;
import feature.tasklist.util.Clock;
import feature.toolbox.EvaModeActivity;
import feature.toolbox.EvaModeActivity_MembersInjector;
import feature.toolbox.EvaModeViewModel;
import feature.toolbox.EvaModeViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.toolbox.ToolboxFragment;
import feature.toolbox.ToolboxFragment_MembersInjector;
import feature.toolbox.ToolboxLogic;
import feature.toolbox.ToolboxModel;
import feature.toolbox.ToolboxModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehicledetails.FeatureVehicleDetailsModule;
import feature.vehicledetails.FeatureVehicleDetailsModule_ProvidesBleScan$vehicledetails_releaseFactory;
import feature.vehicledetails.VehicleDetailActivity;
import feature.vehicledetails.VehicleDetailActivity_MembersInjector;
import feature.vehicledetails.VehicleDetailModel;
import feature.vehicledetails.VehicleDetailModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehicledetails.data.VehicleDataBaseFragment_MembersInjector;
import feature.vehicledetails.data.VehicleDataModel;
import feature.vehicledetails.data.VehicleDataModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehicledetails.data.VehicleDataStatusFragment;
import feature.vehicledetails.data.VehicleDataTechFragment;
import feature.vehicledetails.master.VehicleMasterFragment;
import feature.vehicledetails.master.VehicleMasterFragment_MembersInjector;
import feature.vehicledetails.master.VehicleMasterModel;
import feature.vehicledetails.master.VehicleMasterModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehicledetails.scan.BleScan;
import feature.vehicledetails.scan.VehicleScanModel;
import feature.vehicledetails.scan.VehicleScanModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehicledetails.stopover.StopOverModel;
import feature.vehicledetails.stopover.StopOverModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehiclelist.VehicleListFragment;
import feature.vehiclelist.VehicleListFragment_MembersInjector;
import feature.vehiclelist.VehicleListViewModel;
import feature.vehiclelist.VehicleListViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehiclelist.VehicleView;
import feature.vehiclelist.VehicleView_MembersInjector;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;
import lib.util.Concurrency;
import lib.util.CxDispatch;
import lib.util.DirectDispatch;
import lib.util.ui.Activities;
import lib.util.ui.Dialogs;

/**
 * Generated Hilt singleton component. It holds the view-with-fragment component
 * and its builder, and the view-model component, which maps each view model class name to
 * the provider that creates it.
 *
 * Root of the component tree; nested components keep references to their parents to reach
 * dependencies that live longer than they do.
 *
 * Dependency graph for the whole application. Nested classes are private, so other code reaches
 * the bindings only through the AppMain_HiltComponents types they extend.
 *
 * Holds the application-wide dependency graph. Every binding kept here is created at most once for
 * the life of one component instance.
 *
 * Generated dependency graph of the application: fragment injection helpers, the fragment
 * component builder and the module builder of the singleton component.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppMain_HiltComponents_SingletonC {
  // The constructor is private and no code here calls it, so the outer class only holds nested
  // types; builder() is the way in.
  private DaggerAppMain_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on each call. Two builders produce two independent graphs whose cached
  // objects are separate; they share only module objects that a caller passes to both.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances before the graph exists. Only applicationContextModule must be
  // supplied; build() gives every other module left null a no-argument default. Setters return
  // this for chaining, and calling a setter twice keeps the last value.
  public static final class Builder {
    /**
     * The one module without a default. build() throws IllegalStateException if it is still null,
     * because the Application and Context bindings are read from it.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Like the other optional module fields below, this stays null until its setter runs, and
     * build() then fills it with a no-argument instance.
     */
    private BarcodeCaptureModule barcodeCaptureModule;

    private CommonAuthModule commonAuthModule;

    private CommonNetworkModule commonNetworkModule;

    private CoreCowModule coreCowModule;

    private CoreDomainModule coreDomainModule;

    private CoreInversModule coreInversModule;

    private CoreVehiclesModule coreVehiclesModule;

    private DigitalFuelingModule digitalFuelingModule;

    private FeatureBaseModule featureBaseModule;

    private FeatureHomeModule featureHomeModule;

    private FeatureRentalModule featureRentalModule;

    private FeatureVehicleDetailsModule featureVehicleDetailsModule;

    private FleetModule fleetModule;

    private Q8RepositoryModule q8RepositoryModule;

    private SettingsModule settingsModule;

    private StopoverExecutionModule stopoverExecutionModule;

    private UserLocationModule userLocationModule;

    private Builder() {
    }

    /**
     * Null is rejected at once with NullPointerException from Preconditions.checkNotNull, not
     * later at build(). The same check guards every setter in this builder.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder barcodeCaptureModule(BarcodeCaptureModule barcodeCaptureModule) {
      this.barcodeCaptureModule = Preconditions.checkNotNull(barcodeCaptureModule);
      return this;
    }

    public Builder commonAuthModule(CommonAuthModule commonAuthModule) {
      this.commonAuthModule = Preconditions.checkNotNull(commonAuthModule);
      return this;
    }

    public Builder commonNetworkModule(CommonNetworkModule commonNetworkModule) {
      this.commonNetworkModule = Preconditions.checkNotNull(commonNetworkModule);
      return this;
    }

    public Builder coreCowModule(CoreCowModule coreCowModule) {
      this.coreCowModule = Preconditions.checkNotNull(coreCowModule);
      return this;
    }

    public Builder coreDomainModule(CoreDomainModule coreDomainModule) {
      this.coreDomainModule = Preconditions.checkNotNull(coreDomainModule);
      return this;
    }

    public Builder coreInversModule(CoreInversModule coreInversModule) {
      this.coreInversModule = Preconditions.checkNotNull(coreInversModule);
      return this;
    }

    public Builder coreVehiclesModule(CoreVehiclesModule coreVehiclesModule) {
      this.coreVehiclesModule = Preconditions.checkNotNull(coreVehiclesModule);
      return this;
    }

    public Builder digitalFuelingModule(DigitalFuelingModule digitalFuelingModule) {
      this.digitalFuelingModule = Preconditions.checkNotNull(digitalFuelingModule);
      return this;
    }

    public Builder featureBaseModule(FeatureBaseModule featureBaseModule) {
      this.featureBaseModule = Preconditions.checkNotNull(featureBaseModule);
      return this;
    }

    public Builder featureHomeModule(FeatureHomeModule featureHomeModule) {
      this.featureHomeModule = Preconditions.checkNotNull(featureHomeModule);
      return this;
    }

    public Builder featureRentalModule(FeatureRentalModule featureRentalModule) {
      this.featureRentalModule = Preconditions.checkNotNull(featureRentalModule);
      return this;
    }

    public Builder featureVehicleDetailsModule(
        FeatureVehicleDetailsModule featureVehicleDetailsModule) {
      this.featureVehicleDetailsModule = Preconditions.checkNotNull(featureVehicleDetailsModule);
      return this;
    }

    public Builder fleetModule(FleetModule fleetModule) {
      this.fleetModule = Preconditions.checkNotNull(fleetModule);
      return this;
    }

    public Builder q8RepositoryModule(Q8RepositoryModule q8RepositoryModule) {
      this.q8RepositoryModule = Preconditions.checkNotNull(q8RepositoryModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder stopoverExecutionModule(StopoverExecutionModule stopoverExecutionModule) {
      this.stopoverExecutionModule = Preconditions.checkNotNull(stopoverExecutionModule);
      return this;
    }

    public Builder userLocationModule(UserLocationModule userLocationModule) {
      this.userLocationModule = Preconditions.checkNotNull(userLocationModule);
      return this;
    }

    /**
     * Validates, fills in defaults and constructs the singleton component. The defaults are
     * written back into this builder's own fields, so a second build() reuses those module
     * objects. It still creates a separate SingletonCImpl with its own caches, so the singletons
     * of the two graphs are different objects.
     */
    public AppMain_HiltComponents.SingletonC build() {
      // Checked before any default is created, so a missing context module fails with
      // IllegalStateException and the builder's optional fields stay unchanged.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each null check substitutes a module made by its no-argument constructor. A module given
      // through a setter is kept and used instead.
      if (barcodeCaptureModule == null) {
        this.barcodeCaptureModule = new BarcodeCaptureModule();
      }
      if (commonAuthModule == null) {
        this.commonAuthModule = new CommonAuthModule();
      }
      if (commonNetworkModule == null) {
        this.commonNetworkModule = new CommonNetworkModule();
      }
      if (coreCowModule == null) {
        this.coreCowModule = new CoreCowModule();
      }
      if (coreDomainModule == null) {
        this.coreDomainModule = new CoreDomainModule();
      }
      if (coreInversModule == null) {
        this.coreInversModule = new CoreInversModule();
      }
      if (coreVehiclesModule == null) {
        this.coreVehiclesModule = new CoreVehiclesModule();
      }
      if (digitalFuelingModule == null) {
        this.digitalFuelingModule = new DigitalFuelingModule();
      }
      if (featureBaseModule == null) {
        this.featureBaseModule = new FeatureBaseModule();
      }
      if (featureHomeModule == null) {
        this.featureHomeModule = new FeatureHomeModule();
      }
      if (featureRentalModule == null) {
        this.featureRentalModule = new FeatureRentalModule();
      }
      if (featureVehicleDetailsModule == null) {
        this.featureVehicleDetailsModule = new FeatureVehicleDetailsModule();
      }
      if (fleetModule == null) {
        this.fleetModule = new FleetModule();
      }
      if (q8RepositoryModule == null) {
        this.q8RepositoryModule = new Q8RepositoryModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (stopoverExecutionModule == null) {
        this.stopoverExecutionModule = new StopoverExecutionModule();
      }
      if (userLocationModule == null) {
        this.userLocationModule = new UserLocationModule();
      }
      // Arguments follow the builder's alphabetical field order, which must match the
      // SingletonCImpl constructor parameters one for one. Every argument is non-null at this
      // point.
      return new SingletonCImpl(applicationContextModule, barcodeCaptureModule, commonAuthModule, commonNetworkModule, coreCowModule, coreDomainModule, coreInversModule, coreVehiclesModule, digitalFuelingModule, featureBaseModule, featureHomeModule, featureRentalModule, featureVehicleDetailsModule, fleetModule, q8RepositoryModule, settingsModule, stopoverExecutionModule, userLocationModule);
    }
  }

  /**
   * Application-wide component. Each Provider field supplies one binding to both ViewCImpl and
   * ViewCBuilder.
   *
   * This class holds the application-wide bindings. Each provider field yields one dependency on
   * demand. The private helpers assemble values that are not held in a field, building them anew
   * on every call.
   *
   * Each field holds a memoizing provider, not the object itself. Objects are built lazily on the
   * first get() call on their field, not when the component is constructed.
   *
   * Holds one Provider field per application-wide binding. Each field is assigned once during
   * initialization and read afterwards, so a field must be set before any code path calls get()
   * on it.
   *
   * This component owns the provider fields and module instances that the switch reads. Every case
   * resolves its dependencies through this one object.
   */
  private static final class SingletonCImpl extends AppMain_HiltComponents.SingletonC {
    /**
     * These fields are not final and have no initializer. Each must be assigned before any view
     * injection calls get() on it, otherwise injection fails with NullPointerException.
     *
     * Each of these fields is set exactly once, by initialize(). None is final, so reading one
     * before initialize() has run yields null instead of a provider.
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

    /**
     * Id 0, the root binding. Its first get() calls setOfComponent(), which fetches every
     * component contribution and so creates a large part of the graph at once.
     */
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

    /**
     * Backend, id 14, is read by several repositories, by EnvironmentConfigurations and by support
     * reporting. Its user agent interceptor is built once, when this provider first runs.
     */
    private Provider<Backend> backendProvider;

    private Provider<BaseCommonUi> baseCommonUiProvider;

    private Provider<BluetoothTokenUpdateSupervisor> bluetoothTokenUpdateSupervisorProvider;

    private Provider<BluetoothTokensRepository> bluetoothTokensRepositoryProvider;

    private Provider<CachedCowVehicles> cachedCowVehiclesProvider;

    private Provider<CardReaderRepository> cardReaderRepositoryProvider;

    private Provider<CarvalooRepository> carvalooRepositoryProvider;

    /**
     * Supplies feature.tasklist.util.Clock, id 141. This is a different type from the
     * lib.util.Clock held by provideClockProvider: TaskAddViewModel takes this one, and the task
     * list fragments take the other.
     */
    private Provider<Clock> clockProvider;

    private Provider<CloudBoxxExecutor> cloudBoxxExecutorProvider;

    private Provider<CombinedPermissions> combinedPermissionsProvider;

    private Provider<Concurrency> concurrencyProvider;

    /**
     * The field name drops one "Provider": this field is a Provider<ConfigurationProvider>, not
     * the configuration itself.
     *
     * This holds a provider of ConfigurationProvider, not of a configuration. The field name drops
     * the usual type-name prefix, so look it up by its type.
     */
    private Provider<ConfigurationProvider> configurationProvider;

    private Provider<CowConfiguration> cowConfigurationProvider;

    /**
     * CowConnection, id 18, is shared by the cow component contribution, CowDriver and the
     * alive-state binding (id 59), so all of them use one connection object.
     */
    private Provider<CowConnection> cowConnectionProvider;

    private Provider<CowMessages> cowMessagesProvider;

    private Provider<CowRequestBridge> cowRequestBridgeProvider;

    private Provider<CowResponseBridge> cowResponseBridgeProvider;

    private Provider<CowService> cowServiceProvider;

    /**
     * This holds a Provider<CurrentRentedVehicleProvider>. Keep it apart from
     * provideCRV$rental_releaseProvider, which supplies a CurrentRentedVehicle.
     *
     * This is a distinct binding from provideCRV$rental_releaseProvider below. This one yields
     * CurrentRentedVehicleProvider, and that one yields CurrentRentedVehicle, so swapping them
     * changes which object callers receive.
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

    /**
     * AppBuildConfig, id 2, comes from a static AppModule factory with no inputs. Its readers
     * include LegacyConnectivity, settings, auto-refresh, vehicle filtering and several injected
     * screens.
     */
    private Provider<AppBuildConfig> provideAppBuildConfigProvider;

    /**
     * The bound type is Function0<BluetoothLeScanner>, so callers hold a function that returns a
     * scanner, not a scanner object. The BluetoothManager behind it (id 111) is cached.
     */
    private Provider<Function0<BluetoothLeScanner>> provideBleScannerFactoryProvider;

    private Provider<BluetoothManager> provideBluetoothManagerProvider;

    /**
     * The "$rental_release" suffix follows Kotlin's naming of internal members, which appends the
     * module and build variant. Fields with such suffixes are renamed whenever the module name or
     * variant changes.
     *
     * Keep this name as it stands. It is the field the CurrentRentedVehicle binding is read from.
     */
    private Provider<CurrentRentedVehicle> provideCRV$rental_releaseProvider;

    private Provider<ChargingLocations> provideChargingLocationsProvider;

    /**
     * Holds a Provider<ChargingSessionProvider>, id 116. The field name ends in a single Provider
     * even though both the wrapper and the stored type carry that word.
     */
    private Provider<ChargingSessionProvider> provideChargingSessionProvider;

    private Provider<ChargingStationsRepository> provideChargingStationsRepositoryProvider;

    /**
     * Supplies lib.util.Clock, id 7, the clock most bindings here read. Do not confuse it with
     * clockProvider, which yields feature.tasklist.util.Clock.
     */
    private Provider<lib.util.Clock> provideClockProvider;

    /**
     * ConfigurationReadiness, id 26, is derived from AppLoadConfiguration (id 27). Requesting it
     * therefore also builds the configuration loader and its environment inputs.
     */
    private Provider<ConfigurationReadiness> provideConfigurationReadiness$app_releaseProvider;

    /**
     * Context, id 6, is the module's application context passed through an AppModule factory.
     * Cases 17, 111 and 143 read ApplicationContextModule directly, so they do not go through this
     * cached value.
     */
    private Provider<Context> provideContextProvider;

    /**
     * CowAliveState, id 59, comes from the cow module applied to the shared CowConnection. Logout,
     * the offline banner, offline-minute tracking and several view models read it.
     */
    private Provider<CowAliveState> provideCowAliveState$cow_releaseProvider;

    private Provider<CurrentEnvironment> provideCurrentEnvironmentProvider;

    private Provider<DataFormatting> provideDataFormatting$app_releaseProvider;

    private Provider<Dialogs> provideDialogsProvider;

    private Provider<ErrorMessages> provideErrorMessagesProvider;

    private Provider<FindVehicle> provideFindVehicleProvider;

    private Provider<Fragments> provideFragments$app_releaseProvider;

    private Provider<Q8GasStationsRepository> provideGasStationsRepositoryProvider;

    private Provider<ChargingStationsProvider> provideGetChargingStationsListUseCaseProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<Lifecycle> provideLifecycleProvider;

    private Provider<RegionsLoader> provideLoadableRegionsProvider;

    private Provider<Navigation> provideNavigation$app_releaseProvider;

    /**
     * PersistentBlackboard, id 9, is built from Context and Gson. It is read by more cases than
     * any other binding, so one cached instance backs storage, tracking, configuration and many
     * screens.
     */
    private Provider<PersistentBlackboard> providePersistentBlackboardProvider;

    private Provider<Screens> provideScreens$app_releaseProvider;

    private Provider<SupportLogs> provideSupportLogsProvider;

    private Provider<Tracking> provideTracking$app_releaseProvider;

    /**
     * The module-level TrackedLocation, id 128, is built on FusedTrackedLocation. It is a separate
     * binding from userLocationProvider, which yields the concrete UserLocation (id 91).
     */
    private Provider<TrackedLocation> provideUserLocation$location_releaseProvider;

    private Provider<VersionChecker> provideVersionChecker$app_releaseProvider;

    private Provider<VersionInfo> provideVersionNameProvider;

    private Provider<WebNavigation> provideWebNavigation$app_releaseProvider;

    private Provider<Barcodes> providesBarcodesProvider;

    private Provider<BleScan> providesBleScan$vehicledetails_releaseProvider;

    private Provider<CommonUi> providesCommonUi$base_releaseProvider;

    /**
     * Connectivity, id 4, is the network module's result for the one cached LegacyConnectivity (id
     * 5).
     */
    private Provider<Connectivity> providesConnectivity$network_releaseProvider;

    private Provider<Environments> providesEnvironmentsProvider;

    private Provider<EvaMode> providesEvaModeProvider;

    private Provider<FindBuildSeries> providesFindBuildSeries$configuration_releaseProvider;

    private Provider<FmmAccount> providesFmmAccount$fleet_releaseProvider;

    /**
     * Bound as the Authentication interface, id 22, produced from the concrete authentication
     * object (id 23). Activities and view models take the interface.
     */
    private Provider<Authentication> providesKeycloak$auth_releaseProvider;

    private Provider<LegacyClient> providesLegacyClient$network_releaseProvider;

    private Provider<MyVehicles> providesMyVehiclesProvider;

    private Provider<Q8CodeRepository> providesQ8RequestCodeRepositoryProvider;

    /**
     * RentedVehicle, id 54, and CurrentRentedVehicle, id 38, are both made by rental module
     * methods from the one cached CurrentRentedVehicleProvider (id 39).
     */
    private Provider<RentedVehicle> providesRentedVehicle$rental_releaseProvider;

    private Provider<PersistentSettings> providesSettings$settings_releaseProvider;

    /**
     * StopoverExecution, id 139, is chosen by the stopover module from a one-element set holding
     * the hw43invers contribution.
     */
    private Provider<StopoverExecution> providesStopoverExecution$vehicles_releaseProvider;

    private Provider<StartRentalSupervisor> startRentalSupervisorProvider;

    private Provider<TaskSelectionRepository> taskSelectionRepositoryProvider;

    private Provider<TrackMapSource> trackMapSourceProvider;

    private Provider<TriggerRebootTimeout> triggerRebootTimeoutProvider;

    /**
     * UserLocation, id 91, is built from Context alone. It is also the input of
     * FusedTrackedLocation (id 90), so the raw and the tracked location bindings rest on one
     * object.
     */
    private Provider<UserLocation> userLocationProvider;

    /**
     * The field name drops the type's own Provider suffix. This is a
     * Provider<VehicleAccessProvider>, id 120, not a Provider<VehicleAccess>.
     */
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
     *
     * Kept as a field so nested providers and child builders all receive this same component
     * instance and read the same provider fields.
     *
     * This is a self-reference under the same name the nested provider uses, so code at both
     * levels reaches the component's fields the same way.
     *
     * This self reference lets the component's own code reach members through singletonCImpl, the
     * same way the nested classes do.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Module instances used by the private helpers and switch cases that call module methods. They
     * are the same objects the builder received or created.
     */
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
     * Stores every module first and only then runs the initialize methods, so all module fields
     * are set before any provider field exists.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam, BarcodeCaptureModule barcodeCaptureModuleParam, CommonAuthModule commonAuthModuleParam, CommonNetworkModule commonNetworkModuleParam, CoreCowModule coreCowModuleParam, CoreDomainModule coreDomainModuleParam, CoreInversModule coreInversModuleParam, CoreVehiclesModule coreVehiclesModuleParam, DigitalFuelingModule digitalFuelingModuleParam, FeatureBaseModule featureBaseModuleParam, FeatureHomeModule featureHomeModuleParam, FeatureRentalModule featureRentalModuleParam, FeatureVehicleDetailsModule featureVehicleDetailsModuleParam, FleetModule fleetModuleParam, Q8RepositoryModule q8RepositoryModuleParam, SettingsModule settingsModuleParam, StopoverExecutionModule stopoverExecutionModuleParam, UserLocationModule userLocationModuleParam) {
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
      // initialize and initialize2 together assign 144 provider fields, ids 0 to 143, each exactly
      // once. Both must finish before any get(). That holds because nothing here requests a
      // binding during construction.
      initialize(applicationContextModuleParam, barcodeCaptureModuleParam, commonAuthModuleParam, commonNetworkModuleParam, coreCowModuleParam, coreDomainModuleParam, coreInversModuleParam, coreVehiclesModuleParam, digitalFuelingModuleParam, featureBaseModuleParam, featureHomeModuleParam, featureRentalModuleParam, featureVehicleDetailsModuleParam, fleetModuleParam, q8RepositoryModuleParam, settingsModuleParam, stopoverExecutionModuleParam, userLocationModuleParam);
      initialize2(applicationContextModuleParam, barcodeCaptureModuleParam, commonAuthModuleParam, commonNetworkModuleParam, coreCowModuleParam, coreDomainModuleParam, coreInversModuleParam, coreVehiclesModuleParam, digitalFuelingModuleParam, featureBaseModuleParam, featureHomeModuleParam, featureRentalModuleParam, featureVehicleDetailsModuleParam, fleetModuleParam, q8RepositoryModuleParam, settingsModuleParam, stopoverExecutionModuleParam, userLocationModuleParam);
    }

    /**
     * Assignment order here does not limit creation order. A SwitchingProvider reads its inputs'
     * fields only when get() runs, so a field assigned near the end, such as the id 0 root, can
     * depend on or feed any other field.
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
      // Worked example: the first provideAppBuildConfigProvider.get() runs SwitchingProvider id 2,
      // calls the AppModule factory, and DoubleCheck stores the result. Every later get() returns
      // that stored object without reaching the switch.
      this.provideAppBuildConfigProvider = DoubleCheck.provider(new SwitchingProvider<AppBuildConfig>(singletonCImpl, 2));
      this.provideLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 6));
      this.provideClockProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      // Ids do not follow field order: LegacyConnectivity is id 5 and the Connectivity built from
      // it is id 4. An id only has to match the case that builds its type.
      this.legacyConnectivityProvider = DoubleCheck.provider(new SwitchingProvider<LegacyConnectivity>(singletonCImpl, 5));
      this.providesConnectivity$network_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.providePersistentBlackboardProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.concurrencyProvider = DoubleCheck.provider(new SwitchingProvider<Concurrency>(singletonCImpl, 12));
      this.directDispatchProvider = DoubleCheck.provider(new SwitchingProvider<DirectDispatch>(singletonCImpl, 11));
      this.keycloakStorageProvider = DoubleCheck.provider(new SwitchingProvider<KeycloakStorage>(singletonCImpl, 8));
      this.provideVersionNameProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      this.providesEnvironmentsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.provideCurrentEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      this.backendProvider = DoubleCheck.provider(new SwitchingProvider<Backend>(singletonCImpl, 14));
      this.keycloakApiProvider = DoubleCheck.provider(new SwitchingProvider<KeycloakApi>(singletonCImpl, 13));
      // Id 1 needs build config (2), lifecycle (3), connectivity (4), storage (8) and the API
      // (13). Its first get() therefore creates all of these along with Backend and the
      // environment bindings.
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
      // The CRV binding (id 38) and CurrentRentedVehicleProvider (id 39) are separate cached
      // objects; a rental module method produces the first from the second.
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
      // The root, id 0, is assigned here near the end of initialize. Every field that
      // setOfComponent() reads directly is also assigned in this method, none in initialize2.
      this.appMainSupervisorProvider = DoubleCheck.provider(new SwitchingProvider<AppMainSupervisor>(singletonCImpl, 0));
      this.combinedPermissionsProvider = DoubleCheck.provider(new SwitchingProvider<CombinedPermissions>(singletonCImpl, 92));
      this.providesBarcodesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 93));
      this.providesEvaModeProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 94));
      this.locationPermissionsProvider = DoubleCheck.provider(new SwitchingProvider<LocationPermissions>(singletonCImpl, 95));
      this.provideErrorMessagesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 96));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 97));
      this.provideFindVehicleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 98));
      // ApolloFactory, id 101, is assigned in the first method, while ids 99 and 100 are assigned
      // in initialize2. Either placement works because the constructor runs both methods before
      // returning.
      this.apolloFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ApolloFactory>(singletonCImpl, 101));
    }

    /**
     * Assigns the remaining fields: ids 100 and 99, then 102 to 143. Cases in get0, such as id 99,
     * read fields set here. That is sound because no provider is called before the constructor
     * returns.
     */
    private void initialize2(final ApplicationContextModule applicationContextModuleParam, final BarcodeCaptureModule barcodeCaptureModuleParam, final CommonAuthModule commonAuthModuleParam, final CommonNetworkModule commonNetworkModuleParam, final CoreCowModule coreCowModuleParam, final CoreDomainModule coreDomainModuleParam, final CoreInversModule coreInversModuleParam, final CoreVehiclesModule coreVehiclesModuleParam, final DigitalFuelingModule digitalFuelingModuleParam, final FeatureBaseModule featureBaseModuleParam, final FeatureHomeModule featureHomeModuleParam, final FeatureRentalModule featureRentalModuleParam, final FeatureVehicleDetailsModule featureVehicleDetailsModuleParam, final FleetModule fleetModuleParam, final Q8RepositoryModule q8RepositoryModuleParam, final SettingsModule settingsModuleParam, final StopoverExecutionModule stopoverExecutionModuleParam, final UserLocationModule userLocationModuleParam) {
      this.apolloFleetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 100));
      this.providesFmmAccount$fleet_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 99));
      this.provideVersionChecker$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 102));
      this.mapLogicFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 103));
      this.overlayFleetOpsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 105));
      this.defaultVehicleActionsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 104));
      this.taskSelectionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 106));
      this.appDataFormattingProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 108));
      this.provideDataFormatting$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 107));
      this.providesMyVehiclesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 109));
      this.provideBluetoothManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 111));
      this.provideBleScannerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 110));
      this.cardReaderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 112));
      this.carvalooRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 113));
      this.provideChargingStationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 115));
      this.provideGetChargingStationsListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 114));
      this.provideChargingSessionProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 116));
      this.damageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 117));
      this.endRentalCriteriaFlowProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 118));
      this.inversVehicleAccessProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 121));
      // VehicleAccessProvider (id 120) is built from setOfVehicleAccess(), which asks the id 121
      // field assigned on the line above.
      this.vehicleAccessProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 120));
      this.endRentalExecutionProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 119));
      this.cloudBoxxExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 122));
      this.vehicleBleStatePublisherProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 123));
      this.shellFuelingLogicProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 124));
      this.inversPairingLogicProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 125));
      this.providesFindBuildSeries$configuration_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 126));
      this.provideLoadableRegionsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 127));
      this.provideUserLocation$location_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 128));
      this.vehicleSourcesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 130));
      this.vehicleMergerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 131));
      this.vehicleFilterProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 132));
      // The query pipeline, id 129, combines sources (130), task selection (106), user location
      // (91), concurrency (12), merger (131) and filter (132). All six are cached, so every
      // consumer shares one pipeline and its inputs.
      this.vehicleQueryPipelineProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 129));
      this.mapRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 134));
      this.mapMarkersProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 133));
      this.provideGasStationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 135));
      this.digitalFuellingWithQ8ResponseImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 136));
      this.providesQ8RequestCodeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 137));
      this.auditReportingProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 138));
      this.inversStopoverProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 140));
      // Id 139 depends on id 140 through setOfStopoverExecution(). Id 140 in turn needs the
      // executor (122) and the BLE state publisher (123).
      this.providesStopoverExecution$vehicles_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 139));
      this.clockProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 141));
      this.autoOfflineVehiclesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 142));
      // Id 143 is the highest singleton id. A new binding would take id 144: a field assignment
      // here and a case in get1, which dispatches ids 100 to 199.
      this.providesBleScan$vehicledetails_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 143));
    }

    /**
     * Creates a new interceptor on each call. Its only caller is case 14, whose result is cached,
     * so one interceptor is built per component. It carries the cached VersionInfo (id 15).
     */
    private UserAgentInterceptor userAgentInterceptor() {
      return new UserAgentInterceptor(provideVersionNameProvider.get());
    }

    /**
     * The auth contribution to the component set. Fetching the auto-refresh binding (id 1) here
     * means that building AppMainSupervisor also creates storage, the API and Backend.
     */
    private Set<Component> providesComponents$auth_release() {
      return CommonAuthModule_ProvidesComponents$auth_releaseFactory.providesComponents$auth_release(commonAuthModule, keycloakAutoRefreshProvider.get());
    }

    /**
     * Returns a new CowDriver on each call rather than a cached one. Its only caller is
     * providesComponents$cow_release(), which only setOfComponent() uses, so each build of id 0
     * yields one driver. Its readiness input also brings in the configuration loading chain.
     */
    private CowDriver cowDriver() {
      return new CowDriver(provideLifecycleProvider.get(), directDispatchProvider.get(), providesConnectivity$network_releaseProvider.get(), providesKeycloak$auth_releaseProvider.get(), provideCurrentEnvironmentProvider.get(), cowConnectionProvider.get(), provideConfigurationReadiness$app_releaseProvider.get());
    }

    /**
     * Not cached: each call runs the rental module method again with the one cached
     * FeatureRentalState (id 32). Many cases and injectors call this, so whether they share a
     * RentalState object depends on that module method.
     */
    private RentalState rentalState() {
      return FeatureRentalModule_ProvidesRentalState$rental_releaseFactory.providesRentalState$rental_release(featureRentalModule, featureRentalStateProvider.get());
    }

    /**
     * Calling this creates the connection (18), a new CowDriver, both bridges (30, 31), the
     * position update bridge (33) and the reboot timeout (34). All except the driver are cached.
     */
    private Set<Component> providesComponents$cow_release() {
      return CoreCowModule_ProvidesComponents$cow_releaseFactory.providesComponents$cow_release(coreCowModule, cowConnectionProvider.get(), cowDriver(), cowRequestBridgeProvider.get(), cowResponseBridgeProvider.get(), isaRequestForcePositionUpdateBridgeProvider.get(), triggerRebootTimeoutProvider.get());
    }

    /**
     * The hw43invers contribution is the token update supervisor (id 35), which in turn needs the
     * token repository, the CRV binding and CxDispatch.
     */
    private Set<Component> providesComponents$hw43invers_release() {
      return CoreInversModule_ProvidesComponents$hw43invers_releaseFactory.providesComponents$hw43invers_release(coreInversModule, bluetoothTokenUpdateSupervisorProvider.get());
    }

    /**
     * The core vehicles contribution: the vehicle details bridge (41) and the details repository
     * (43). Both read the cached CachedCowVehicles (42).
     */
    private Set<Component> providesComponents() {
      return CoreVehiclesModule_ProvidesComponentsFactory.providesComponents(coreVehiclesModule, isaVehicleDetailsBridgeProvider.get(), vehicleDetailsRepositoryProvider.get());
    }

    /**
     * Digital fueling contributes its state sync (id 45). That object needs the blacklist,
     * Activities and Screens, so those are created here as well.
     */
    private Set<Component> providesComponents$digitalfueling_release() {
      return DigitalFuelingModule_ProvidesComponents$digitalfueling_releaseFactory.providesComponents$digitalfueling_release(digitalFuelingModule, isaStateSyncDigitalFuelingProvider.get());
    }

    /**
     * Home contributes the logout interactor (id 55). Creating it builds authentication, common
     * UI, screens and the cow alive state.
     */
    private Set<Component> providesComponents$home_release() {
      return FeatureHomeModule_ProvidesComponents$home_releaseFactory.providesComponents$home_release(featureHomeModule, logoutInteractorProvider.get());
    }

    /**
     * Rental contributes four objects: periodic sync (60), persistence (61), state sync (62) and
     * the start rental supervisor (63). The last three each receive a rentalState() result when
     * first built.
     */
    private Set<Component> providesComponents$rental_release() {
      return FeatureRentalModule_ProvidesComponents$rental_releaseFactory.providesComponents$rental_release(featureRentalModule, periodicStateSyncProvider.get(), rentalStatePersistenceProvider.get(), featureRentalStateSyncProvider.get(), startRentalSupervisorProvider.get());
    }

    /**
     * Builds a new AppVersionChecker on each call. Cases 67 and 102 both call it, so
     * AppRequiredSystemFeatures and the VersionChecker binding hold two different checkers over
     * the same blackboard and clock.
     */
    private AppVersionChecker appVersionChecker() {
      return new AppVersionChecker(providePersistentBlackboardProvider.get(), provideClockProvider.get());
    }

    /**
     * Returns a new object on each call. Its single caller is case 70, whose cached result is the
     * WebNavigation every consumer receives.
     */
    private AppWebNavigation appWebNavigation() {
      return new AppWebNavigation(provideContextProvider.get());
    }

    /**
     * The app module's own contribution: eighteen glue objects passed by position. The factory is
     * called without a module instance, unlike the other contribution methods here.
     */
    private Set<Component> providesComponents$app_release() {
      return AppModule_ProvidesComponents$app_releaseFactory.providesComponents$app_release(activitiesProvider.get(), appApplySettingsProvider.get(), appAskLogAndTrackPermissionProvider.get(), appAutoLeaveScreensProvider.get(), appRequiredSystemFeaturesProvider.get(), appClearStorageProvider.get(), appDebugGlueProvider.get(), appFeatureTogglesProvider.get(), appIsaAuthenticationFailedProvider.get(), appIsaStateSyncProvider.get(), appLegacyActivityEventsProvider.get(), appLoadConfigurationProvider.get(), appLogMultipleInstancesProvider.get(), appSaveInstanceStateProvider.get(), appSlackReportsProvider.get(), appTrackOfflineMinutesProvider.get(), appTrackingProvider.get(), appUpdateOfflineBannerProvider.get());
    }

    /**
     * Map contributes only TrackMapSource (id 85). That needs navigation, which in turn creates
     * Activities, DirectDispatch, Screens and Fragments.
     */
    private Set<Component> providesComponents$map_release() {
      return MapModule_ProvidesComponents$map_releaseFactory.providesComponents$map_release(trackMapSourceProvider.get());
    }

    /**
     * Location contributes FusedTrackedLocation (id 90), built on the lifecycle and the raw
     * UserLocation (id 91).
     */
    private Set<Component> providesComponents$location_release() {
      return UserLocationModule_ProvidesComponents$location_releaseFactory.providesComponents$location_release(userLocationModule, fusedTrackedLocationProvider.get());
    }

    /**
     * Merges the ten module contributions into one immutable set for AppMainSupervisor. The
     * expected size of 10 is only a capacity hint, one per contributing method, not a limit.
     * Insertion order is kept: auth, cow, hw43invers, vehicles, digital fueling, home, rental,
     * app, map, location. A Component equal to one already added is dropped, and a null set or
     * element makes the builder throw NullPointerException.
     */
    private Set<Component> setOfComponent() {
      return ImmutableSet.<Component>builderWithExpectedSize(10).addAll(providesComponents$auth_release()).addAll(providesComponents$cow_release()).addAll(providesComponents$hw43invers_release()).addAll(providesComponents()).addAll(providesComponents$digitalfueling_release()).addAll(providesComponents$home_release()).addAll(providesComponents$rental_release()).addAll(providesComponents$app_release()).addAll(providesComponents$map_release()).addAll(providesComponents$location_release()).build();
    }

    /**
     * Adapts the cached id 121 object through a module method. The result is not cached itself,
     * but its only caller feeds id 120, which is.
     */
    private VehicleAccess vehicleAccess$hw43invers_release() {
      return CoreInversModule_VehicleAccess$hw43invers_releaseFactory.vehicleAccess$hw43invers_release(coreInversModule, inversVehicleAccessProvider.get());
    }

    /**
     * A one-element set, so VehicleAccessProvider receives exactly one candidate, the hw43invers
     * access. ImmutableSet.of rejects a null element with NullPointerException.
     */
    private Set<VehicleAccess> setOfVehicleAccess() {
      return ImmutableSet.<VehicleAccess>of(vehicleAccess$hw43invers_release());
    }

    /**
     * Same pattern as vehicleAccess$hw43invers_release: it wraps the cached stopover object (id
     * 140) for the set below.
     */
    private StopoverExecution stopoverExecution$hw43invers_release() {
      return CoreInversModule_StopoverExecution$hw43invers_releaseFactory.stopoverExecution$hw43invers_release(coreInversModule, inversStopoverProvider.get());
    }

    /**
     * Single-element set, read only by case 139, where the stopover module picks the
     * StopoverExecution bound for the whole application.
     */
    private Set<StopoverExecution> setOfStopoverExecution() {
      return ImmutableSet.<StopoverExecution>of(stopoverExecution$hw43invers_release());
    }

    /**
     * The application object calls this to receive its fields. It delegates to a helper that also
     * returns the instance.
     */
    @Override
    public void injectAppMain(AppMain appMain) {
      injectAppMain2(appMain);
    }

    /**
     * Always returns an empty set, built anew on each call: no module here contributes a Boolean
     * to this multibinding.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new builder bound to this component. The caller must set a
     * SavedStateHandleHolder before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a new service builder holding only this component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets the supervisor first. Its get() may run setOfComponent() and build much of the graph,
     * including the blackboard, so the next line then only reads the cached blackboard.
     */
    private AppMain injectAppMain2(AppMain instance) {
      AppMain_MembersInjector.injectSupervisor(instance, this.appMainSupervisorProvider.get());
      AppMain_MembersInjector.injectBlackboard(instance, this.providePersistentBlackboardProvider.get());
      return instance;
    }

    /**
     * One provider class serves many bindings. Besides the component reference, the id is its
     * only state, so the id alone tells one provider from another. Two fields given the same
     * id could not be told apart.
     *
     * One provider class serves many bindings, and the int id selects which constructor or module
     * method runs. Adding a binding here means adding a case, not a class. The class is static, so
     * it reaches the component only through the field below.
     *
     * A single provider class serves every binding and picks what to build from its id. Adding a
     * binding means adding a case, not a new class.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Every case reads its inputs as singletonCImpl.someProvider.get() at call time, not at
       * construction. That is what lets the fields be assigned in any order.
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * This id picks the case in get0 and does not change after construction, so one provider
       * instance always builds the same binding.
       *
       * The id is fixed when the provider is created, and it alone decides which binding get()
       * builds.
       */
      private final int id;

      /**
       * Instances are made only in initialize and initialize2, each wrapped in DoubleCheck. The
       * switch therefore runs once per id per component, unless building that object throws.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      // Builds the binding selected by id for ids 0 to 99.
      @SuppressWarnings("unchecked")
      private T get0() {
        // Each case constructs one type or calls one factory. Its inputs come from other cached
        // providers or from uncached helper methods. The (T) casts are unchecked, so a field given
        // the wrong id fails with ClassCastException only where its value is used.
        switch (id) {
          // The root binding creates AppMainSupervisor from the merged component set, so this one
          // case indirectly runs the cases behind every contribution.
          case 0: // app.AppMainSupervisor 
          return (T) new AppMainSupervisor(singletonCImpl.setOfComponent());

          case 1: // common.auth.KeycloakAutoRefresh 
          return (T) new KeycloakAutoRefresh(singletonCImpl.provideAppBuildConfigProvider.get(), singletonCImpl.provideLifecycleProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.keycloakStorageProvider.get(), singletonCImpl.keycloakApiProvider.get());

          case 2: // app.AppModule_ProvideAppBuildConfigFactory 
          return (T) AppModule_ProvideAppBuildConfigFactory.provideAppBuildConfig();

          case 3: // app.AppModule_ProvideLifecycleFactory 
          return (T) AppModule_ProvideLifecycleFactory.provideLifecycle();

          // Worked example: Connectivity id 4 asks for id 5, and id 5 asks for ids 2, 6, 7 and 3.
          // After the first call all five are cached, and the network module method receives the
          // one LegacyConnectivity.
          case 4: // common.network.CommonNetworkModule_ProvidesConnectivity$network_releaseFactory 
          return (T) CommonNetworkModule_ProvidesConnectivity$network_releaseFactory.providesConnectivity$network_release(singletonCImpl.commonNetworkModule, singletonCImpl.legacyConnectivityProvider.get());

          case 5: // common.network.legacy.LegacyConnectivity 
          return (T) new LegacyConnectivity(singletonCImpl.provideAppBuildConfigProvider.get(), singletonCImpl.provideContextProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideLifecycleProvider.get());

          // The context passes through two factories: ApplicationContextModule supplies it, and
          // AppModule's provideContext receives it. The second step's result is what this binding
          // caches.
          case 6: // app.AppModule_ProvideContextFactory 
          return (T) AppModule_ProvideContextFactory.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // app.AppModule_ProvideClockFactory 
          return (T) AppModule_ProvideClockFactory.provideClock();

          // Storage takes the blackboard, DirectDispatch and the clock, so creating it also builds
          // Gson (10), Context (6) and Concurrency (12).
          case 8: // common.auth.KeycloakStorage 
          return (T) new KeycloakStorage(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideClockProvider.get());

          // Built from Context (6) and Gson (10). Many cases read this binding, so it is usually
          // among the first objects created.
          case 9: // app.AppModule_ProvidePersistentBlackboardFactory 
          return (T) AppModule_ProvidePersistentBlackboardFactory.providePersistentBlackboard(singletonCImpl.provideContextProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 10: // app.AppModule_ProvideGsonFactory 
          return (T) AppModule_ProvideGsonFactory.provideGson();

          case 11: // lib.util.DirectDispatch 
          return (T) new DirectDispatch(singletonCImpl.concurrencyProvider.get());

          case 12: // lib.util.Concurrency 
          return (T) new Concurrency();

          // None of the four inputs depends back on this API, so no reentrant lookup happens.
          // DoubleCheck throws IllegalStateException if a cycle makes a cached provider return two
          // different objects.
          case 13: // common.auth.KeycloakApi 
          return (T) new KeycloakApi(singletonCImpl.backendProvider.get(), singletonCImpl.keycloakStorageProvider.get(), singletonCImpl.provideCurrentEnvironmentProvider.get(), singletonCImpl.provideVersionNameProvider.get());

          // Backend receives the Application straight from ApplicationContextModule and a new
          // interceptor from userAgentInterceptor(). Backend is cached, so that interceptor is
          // made once.
          case 14: // common.network.Backend 
          return (T) new Backend(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.userAgentInterceptor(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideCurrentEnvironmentProvider.get());

          case 15: // app.AppModule_ProvideVersionNameFactory 
          return (T) AppModule_ProvideVersionNameFactory.provideVersionName(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.provideContextProvider.get());

          // The current environment reads the persisted blackboard and the environment list (17),
          // passing this component's CoreDomainModule to the factory.
          case 16: // core.domain.CoreDomainModule_ProvideCurrentEnvironmentFactory 
          return (T) CoreDomainModule_ProvideCurrentEnvironmentFactory.provideCurrentEnvironment(singletonCImpl.coreDomainModule, singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.providesEnvironmentsProvider.get());

          // Uses the context from ApplicationContextModule directly, not the AppModule-wrapped
          // Context of id 6.
          case 17: // core.domain.CoreDomainModule_ProvidesEnvironmentsFactory 
          return (T) CoreDomainModule_ProvidesEnvironmentsFactory.providesEnvironments(singletonCImpl.coreDomainModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // CowConnection reads the service (19), which reads configuration (20) and messages
          // (21). Messages also read configuration, and DoubleCheck hands both readers one shared
          // instance.
          case 18: // core.cow.CowConnection 
          return (T) new CowConnection(singletonCImpl.directDispatchProvider.get(), singletonCImpl.cowServiceProvider.get(), singletonCImpl.concurrencyProvider.get(), singletonCImpl.provideVersionNameProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get());

          case 19: // core.cow.CowService 
          return (T) new CowService(singletonCImpl.concurrencyProvider.get(), singletonCImpl.cowConfigurationProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.cowMessagesProvider.get());

          case 20: // core.cow.CowConfiguration 
          return (T) new CowConfiguration();

          case 21: // core.cow.CowMessages 
          return (T) new CowMessages(singletonCImpl.cowConfigurationProvider.get(), singletonCImpl.concurrencyProvider.get(), singletonCImpl.provideGsonProvider.get(), singletonCImpl.provideClockProvider.get());

          // The auth module produces the Authentication interface from the concrete object (23),
          // so asking for the interface builds the concrete one first.
          case 22: // common.auth.CommonAuthModule_ProvidesKeycloak$auth_releaseFactory 
          return (T) CommonAuthModule_ProvidesKeycloak$auth_releaseFactory.providesKeycloak$auth_release(singletonCImpl.commonAuthModule, singletonCImpl.keycloakAuthenticationProvider.get());

          // Needs the API (13), storage (8), auto-refresh (1) and Tracking (24), so the concrete
          // AppTracking (25) is created here as well.
          case 23: // common.auth.KeycloakAuthentication 
          return (T) new KeycloakAuthentication(singletonCImpl.keycloakApiProvider.get(), singletonCImpl.keycloakStorageProvider.get(), singletonCImpl.keycloakAutoRefreshProvider.get(), singletonCImpl.provideTracking$app_releaseProvider.get());

          // The Tracking interface over AppTracking, id 25. Both are cached; most classes take the
          // interface, while the app component contribution takes the concrete object.
          case 24: // app.AppModule_ProvideTracking$app_releaseFactory 
          return (T) AppModule_ProvideTracking$app_releaseFactory.provideTracking$app_release(singletonCImpl.appTrackingProvider.get());

          case 25: // app.ux.AppTracking 
          return (T) new AppTracking(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.concurrencyProvider.get(), singletonCImpl.provideContextProvider.get());

          // Readiness comes from AppLoadConfiguration (27). That reads ConfigurationProvider (28),
          // which reads EnvironmentConfigurations (29), which reads Backend (14): four levels
          // created on the first request.
          case 26: // app.AppModule_ProvideConfigurationReadiness$app_releaseFactory 
          return (T) AppModule_ProvideConfigurationReadiness$app_releaseFactory.provideConfigurationReadiness$app_release(singletonCImpl.appLoadConfigurationProvider.get());

          case 27: // app.glue.AppLoadConfiguration 
          return (T) new AppLoadConfiguration(singletonCImpl.configurationProvider.get(), singletonCImpl.provideCurrentEnvironmentProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.provideLifecycleProvider.get());

          case 28: // com.prironia.android.configuration.ConfigurationProvider 
          return (T) new ConfigurationProvider(singletonCImpl.environmentConfigurationsProvider.get());

          case 29: // com.prironia.android.configuration.EnvironmentConfigurations 
          return (T) new EnvironmentConfigurations(singletonCImpl.providesEnvironmentsProvider.get(), singletonCImpl.backendProvider.get());

          case 30: // core.cow.bridge.CowRequestBridge 
          return (T) new CowRequestBridge(singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideClockProvider.get());

          // The response bridge receives a RentalState produced by rentalState() at this moment,
          // and the cached bridge keeps that object.
          case 31: // core.cow.bridge.CowResponseBridge 
          return (T) new CowResponseBridge(singletonCImpl.directDispatchProvider.get(), singletonCImpl.rentalState());

          case 32: // feature.rental.FeatureRentalState 
          return (T) new FeatureRentalState(singletonCImpl.providePersistentBlackboardProvider.get());

          case 33: // core.cow.bridge.IsaRequestForcePositionUpdateBridge 
          return (T) new IsaRequestForcePositionUpdateBridge(singletonCImpl.directDispatchProvider.get());

          case 34: // core.cow.glue.TriggerRebootTimeout 
          return (T) new TriggerRebootTimeout(singletonCImpl.directDispatchProvider.get());

          // The token supervisor needs the CRV binding (38), which needs id 39, which calls
          // rentalState(). Building the token chain therefore also touches rental state.
          case 35: // com.prironia.android.hw43ble.BluetoothTokenUpdateSupervisor 
          return (T) new BluetoothTokenUpdateSupervisor(singletonCImpl.bluetoothTokensRepositoryProvider.get(), singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.cxDispatchProvider.get());

          case 36: // com.prironia.android.hw43ble.BluetoothTokensRepository 
          return (T) new BluetoothTokensRepository(singletonCImpl.directDispatchProvider.get(), singletonCImpl.quickStorageProvider.get(), singletonCImpl.provideClockProvider.get());

          case 37: // common.storage.QuickStorage 
          return (T) new QuickStorage(singletonCImpl.provideContextProvider.get(), singletonCImpl.provideGsonProvider.get());

          // Produces CurrentRentedVehicle through the rental module from the cached provider
          // object (39).
          case 38: // feature.rental.FeatureRentalModule_ProvideCRV$rental_releaseFactory 
          return (T) FeatureRentalModule_ProvideCRV$rental_releaseFactory.provideCRV$rental_release(singletonCImpl.featureRentalModule, singletonCImpl.currentRentedVehicleProvider.get());

          // Built from a RentalState returned by rentalState() and from CxDispatch (40), which
          // wraps DirectDispatch (11).
          case 39: // feature.rental.CurrentRentedVehicleProvider 
          return (T) new CurrentRentedVehicleProvider(singletonCImpl.rentalState(), singletonCImpl.cxDispatchProvider.get());

          case 40: // lib.util.CxDispatch 
          return (T) new CxDispatch(singletonCImpl.directDispatchProvider.get());

          case 41: // core.vehicles.IsaVehicleDetailsBridge 
          return (T) new IsaVehicleDetailsBridge(singletonCImpl.directDispatchProvider.get(), singletonCImpl.cachedCowVehiclesProvider.get(), singletonCImpl.provideClockProvider.get());

          case 42: // core.vehicles.CachedCowVehicles 
          return (T) new CachedCowVehicles(singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.quickStorageProvider.get(), singletonCImpl.provideTracking$app_releaseProvider.get());

          case 43: // core.vehicles.VehicleDetailsRepository 
          return (T) new VehicleDetailsRepository(singletonCImpl.cxRepositoryFactoryProvider.get(), singletonCImpl.cachedCowVehiclesProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideClockProvider.get());

          case 44: // common.network.CxRepositoryFactory 
          return (T) new CxRepositoryFactory(singletonCImpl.provideClockProvider.get(), singletonCImpl.quickStorageProvider.get());

          // Needs the blacklist (46), Activities (50) and Screens (51). Screens pulls in
          // AppScreens (52), the card reader intent factory (53) and the rented vehicle (54).
          case 45: // feature.digitalfueling.IsaStateSyncDigitalFueling 
          return (T) new IsaStateSyncDigitalFueling(singletonCImpl.directDispatchProvider.get(), singletonCImpl.shellFuelingBlacklistProvider.get(), singletonCImpl.activitiesProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get());

          // The blacklist reads PersistentSettings (47), which the settings module derives from
          // SharedPreferencesSettings (48). It also reads MetaPreferences (49) and the clock.
          case 46: // feature.digitalfueling.shell.ShellFuelingBlacklist 
          return (T) new ShellFuelingBlacklist(singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.metaPreferencesProvider.get(), singletonCImpl.provideClockProvider.get());

          case 47: // feature.settings.SettingsModule_ProvidesSettings$settings_releaseFactory 
          return (T) SettingsModule_ProvidesSettings$settings_releaseFactory.providesSettings$settings_release(singletonCImpl.settingsModule, singletonCImpl.sharedPreferencesSettingsProvider.get());

          case 48: // feature.settings.SharedPreferencesSettings 
          return (T) new SharedPreferencesSettings(singletonCImpl.provideContextProvider.get(), singletonCImpl.provideAppBuildConfigProvider.get());

          case 49: // common.storage.MetaPreferences 
          return (T) new MetaPreferences(singletonCImpl.provideContextProvider.get(), singletonCImpl.provideGsonProvider.get());

          // Built from the Application object, not from the Context of id 6.
          case 50: // lib.util.ui.Activities 
          return (T) new Activities(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // The Screens interface over AppScreens (52). Supervisors and UI code ask for the
          // interface.
          case 51: // app.AppModule_ProvideScreens$app_releaseFactory 
          return (T) AppModule_ProvideScreens$app_releaseFactory.provideScreens$app_release(singletonCImpl.appScreensProvider.get());

          case 52: // app.ux.AppScreens 
          return (T) new AppScreens(singletonCImpl.activitiesProvider.get(), singletonCImpl.provideContextProvider.get(), singletonCImpl.appCardReaderIntentFactoryProvider.get(), singletonCImpl.rentalState());

          case 53: // app.ux.AppCardReaderIntentFactory 
          return (T) new AppCardReaderIntentFactory(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.providesRentedVehicle$rental_releaseProvider.get());

          // Same source object as id 38: both derive from the one cached
          // CurrentRentedVehicleProvider (39).
          case 54: // feature.rental.FeatureRentalModule_ProvidesRentedVehicle$rental_releaseFactory 
          return (T) FeatureRentalModule_ProvidesRentedVehicle$rental_releaseFactory.providesRentedVehicle$rental_release(singletonCImpl.featureRentalModule, singletonCImpl.currentRentedVehicleProvider.get());

          // The logout interactor gathers authentication (22), common UI (56), screens (51) and
          // the cow alive state (59). Creating it builds parts of auth, UI and the cow connection.
          case 55: // feature.home.LogoutInteractor 
          return (T) new LogoutInteractor(singletonCImpl.directDispatchProvider.get(), singletonCImpl.activitiesProvider.get(), singletonCImpl.providesKeycloak$auth_releaseProvider.get(), singletonCImpl.providesCommonUi$base_releaseProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get(), singletonCImpl.provideCowAliveState$cow_releaseProvider.get());

          case 56: // feature.base.FeatureBaseModule_ProvidesCommonUi$base_releaseFactory 
          return (T) FeatureBaseModule_ProvidesCommonUi$base_releaseFactory.providesCommonUi$base_release(singletonCImpl.featureBaseModule, singletonCImpl.baseCommonUiProvider.get());

          case 57: // feature.base.BaseCommonUi 
          return (T) new BaseCommonUi(singletonCImpl.progressDialogProvider.get(), singletonCImpl.provideContextProvider.get(), singletonCImpl.activitiesProvider.get());

          case 58: // feature.base.ProgressDialog 
          return (T) new ProgressDialog(singletonCImpl.activitiesProvider.get());

          // The alive state is the cow module applied to CowConnection (18). Requesting it creates
          // the connection, service, configuration and messages.
          case 59: // core.cow.CoreCowModule_ProvideCowAliveState$cow_releaseFactory 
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

          // Gets a new AppVersionChecker from appVersionChecker(), distinct from the one inside
          // the VersionChecker binding (102).
          case 67: // app.ux.AppRequiredSystemFeatures 
          return (T) new AppRequiredSystemFeatures(singletonCImpl.activitiesProvider.get(), singletonCImpl.appVersionChecker(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.provideChargingLocationsProvider.get(), singletonCImpl.provideDialogsProvider.get(), singletonCImpl.provideWebNavigation$app_releaseProvider.get());

          case 68: // feature.digitalcharging.di.DigitalChargingModule_ProvideChargingLocationsFactory 
          return (T) DigitalChargingModule_ProvideChargingLocationsFactory.provideChargingLocations(singletonCImpl.providePersistentBlackboardProvider.get());

          case 69: // app.AppModule_ProvideDialogsFactory 
          return (T) AppModule_ProvideDialogsFactory.provideDialogs();

          // Takes the object made by appWebNavigation(); caching happens here, not in the helper.
          case 70: // app.AppModule_ProvideWebNavigation$app_releaseFactory 
          return (T) AppModule_ProvideWebNavigation$app_releaseFactory.provideWebNavigation$app_release(singletonCImpl.appWebNavigation());

          case 71: // app.glue.AppClearStorage 
          return (T) new AppClearStorage(singletonCImpl.directDispatchProvider.get(), singletonCImpl.quickStorageProvider.get());

          case 72: // app.glue.AppDebugGlue 
          return (T) new AppDebugGlue(singletonCImpl.activitiesProvider.get());

          // Feature toggles read, among others, the legacy client (74, built on 75) and settings
          // (47). This case runs when the component set is first built.
          case 73: // app.data.AppFeatureToggles 
          return (T) new AppFeatureToggles(singletonCImpl.provideLifecycleProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.provideVersionNameProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.provideCurrentEnvironmentProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.providesLegacyClient$network_releaseProvider.get());

          case 74: // common.network.CommonNetworkModule_ProvidesLegacyClient$network_releaseFactory 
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

          // Support logs combine the Application, the blackboard, a fresh rentalState() result,
          // CowService (19) and the current environment.
          case 82: // app.AppModule_ProvideSupportLogsFactory 
          return (T) AppModule_ProvideSupportLogsFactory.provideSupportLogs(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.rentalState(), singletonCImpl.cowServiceProvider.get(), singletonCImpl.provideCurrentEnvironmentProvider.get());

          case 83: // app.glue.AppTrackOfflineMinutes 
          return (T) new AppTrackOfflineMinutes(singletonCImpl.provideLifecycleProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.provideCowAliveState$cow_releaseProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideTracking$app_releaseProvider.get());

          case 84: // app.glue.AppUpdateOfflineBanner 
          return (T) new AppUpdateOfflineBanner(singletonCImpl.activitiesProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.provideCowAliveState$cow_releaseProvider.get(), singletonCImpl.providesCommonUi$base_releaseProvider.get(), singletonCImpl.providesKeycloak$auth_releaseProvider.get());

          // TrackMapSource needs navigation (86). That needs AppNavigation (87), and through it
          // Fragments (88, built on 89).
          case 85: // feature.map.TrackMapSource 
          return (T) new TrackMapSource(singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.provideNavigation$app_releaseProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get());

          case 86: // app.AppModule_ProvideNavigation$app_releaseFactory 
          return (T) AppModule_ProvideNavigation$app_releaseFactory.provideNavigation$app_release(singletonCImpl.appNavigationProvider.get());

          case 87: // app.ux.AppNavigation 
          return (T) new AppNavigation(singletonCImpl.activitiesProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get(), singletonCImpl.provideFragments$app_releaseProvider.get());

          case 88: // app.AppModule_ProvideFragments$app_releaseFactory 
          return (T) AppModule_ProvideFragments$app_releaseFactory.provideFragments$app_release(singletonCImpl.appFragmentsProvider.get());

          case 89: // app.ux.AppFragments 
          return (T) new AppFragments();

          // FusedTrackedLocation reads the raw UserLocation (91). Id 128 later wraps this same
          // object through the location module.
          case 90: // common.location.FusedTrackedLocation 
          return (T) new FusedTrackedLocation(singletonCImpl.provideLifecycleProvider.get(), singletonCImpl.userLocationProvider.get());

          case 91: // common.location.UserLocation 
          return (T) new UserLocation(singletonCImpl.provideContextProvider.get());

          case 92: // feature.base.CombinedPermissions 
          return (T) new CombinedPermissions(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 93: // feature.barcodecapture.BarcodeCaptureModule_ProvidesBarcodesFactory 
          return (T) BarcodeCaptureModule_ProvidesBarcodesFactory.providesBarcodes(singletonCImpl.barcodeCaptureModule);

          // EvaMode is the hw43invers module applied to the token repository (36).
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

          // The highest id in get0. It reads the id 100 field assigned in initialize2, which is
          // sound because get() runs only after both initialize methods.
          case 99: // core.fleet.FleetModule_ProvidesFmmAccount$fleet_releaseFactory 
          return (T) FleetModule_ProvidesFmmAccount$fleet_releaseFactory.providesFmmAccount$fleet_release(singletonCImpl.fleetModule, singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.providesKeycloak$auth_releaseProvider.get(), singletonCImpl.apolloFleetRepositoryProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get());

          // Reached if an id from 0 to 99 has no case, or for an id from -99 to -1, because Java
          // integer division makes id / 100 equal 0 for all of them.
          default: throw new AssertionError(id);
        }
      }

      // Bindings with ids 100..199
      private T get1() {
        // Same dispatch for ids 100 to 143. An id from 144 to 199 reaches default and throws an
        // AssertionError carrying the id.
        switch (id) {
          case 100: // core.fleet.data.ApolloFleetRepository 
          return (T) new ApolloFleetRepository(singletonCImpl.apolloFactoryProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.keycloakStorageProvider.get());

          case 101: // core.fleet.data.ApolloFactory 
          return (T) new ApolloFactory(singletonCImpl.provideCurrentEnvironmentProvider.get(), singletonCImpl.backendProvider.get(), singletonCImpl.provideContextProvider.get());

          // Another new AppVersionChecker, cached as the VersionChecker interface. MenuFragment
          // receives this one.
          case 102: // app.AppModule_ProvideVersionChecker$app_releaseFactory 
          return (T) AppModule_ProvideVersionChecker$app_releaseFactory.provideVersionChecker$app_release(singletonCImpl.appVersionChecker());

          case 103: // feature.map.MapLogicFactory 
          return (T) new MapLogicFactory(singletonCImpl.locationPermissionsProvider.get(), singletonCImpl.provideClockProvider.get());

          case 104: // core.vehicles.DefaultVehicleActions 
          return (T) new DefaultVehicleActions(singletonCImpl.overlayFleetOpsProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get());

          case 105: // feature.fleet.OverlayFleetOps 
          return (T) new OverlayFleetOps(singletonCImpl.activitiesProvider.get(), singletonCImpl.apolloFleetRepositoryProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get());

          case 106: // core.fleet.TaskSelectionRepository 
          return (T) new TaskSelectionRepository(singletonCImpl.cxRepositoryFactoryProvider.get(), singletonCImpl.apolloFleetRepositoryProvider.get(), singletonCImpl.provideContextProvider.get(), singletonCImpl.provideGsonProvider.get(), singletonCImpl.provideClockProvider.get());

          case 107: // app.AppModule_ProvideDataFormatting$app_releaseFactory 
          return (T) AppModule_ProvideDataFormatting$app_releaseFactory.provideDataFormatting$app_release(singletonCImpl.appDataFormattingProvider.get());

          case 108: // app.ux.AppDataFormatting 
          return (T) new AppDataFormatting(singletonCImpl.provideContextProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get());

          case 109: // core.fleet.FleetModule_ProvidesMyVehiclesFactory 
          return (T) FleetModule_ProvidesMyVehiclesFactory.providesMyVehicles(singletonCImpl.fleetModule, singletonCImpl.apolloFleetRepositoryProvider.get());

          // Wraps the cached BluetoothManager (111) in a Function0, so callers hold a function
          // that returns a BluetoothLeScanner instead of a scanner.
          case 110: // feature.cardreader.di.BleModule_ProvideBleScannerFactoryFactory 
          return (T) BleModule_ProvideBleScannerFactoryFactory.provideBleScannerFactory(singletonCImpl.provideBluetoothManagerProvider.get());

          // The BluetoothManager is built from ApplicationContextModule's context directly,
          // bypassing id 6.
          case 111: // feature.cardreader.di.BleModule_ProvideBluetoothManagerFactory 
          return (T) BleModule_ProvideBluetoothManagerFactory.provideBluetoothManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 112: // feature.cardreader.data.CardReaderRepository 
          return (T) new CardReaderRepository(singletonCImpl.directDispatchProvider.get());

          case 113: // com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooRepository 
          return (T) new CarvalooRepository(singletonCImpl.backendProvider.get());

          case 114: // feature.digitalcharging.di.DigitalChargingModule_ProvideGetChargingStationsListUseCaseFactory 
          return (T) DigitalChargingModule_ProvideGetChargingStationsListUseCaseFactory.provideGetChargingStationsListUseCase(singletonCImpl.provideChargingStationsRepositoryProvider.get());

          case 115: // feature.digitalcharging.di.DigitalChargingModule_ProvideChargingStationsRepositoryFactory 
          return (T) DigitalChargingModule_ProvideChargingStationsRepositoryFactory.provideChargingStationsRepository(singletonCImpl.backendProvider.get());

          // Takes the CRV binding, a fresh rentalState() result and the charging stations
          // repository (115). Id 114 also reads 115, so both share one repository.
          case 116: // feature.digitalcharging.di.DigitalChargingModule_ProvideChargingSessionProviderFactory 
          return (T) DigitalChargingModule_ProvideChargingSessionProviderFactory.provideChargingSessionProvider(singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.rentalState(), singletonCImpl.provideChargingStationsRepositoryProvider.get());

          case 117: // com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository 
          return (T) new DamageRepository(singletonCImpl.backendProvider.get());

          case 118: // feature.rental.end.EndRentalCriteriaFlow 
          return (T) new EndRentalCriteriaFlow(singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.cxDispatchProvider.get());

          // Reads the CRV binding, the access provider (120) and DirectDispatch. The access
          // provider in turn creates the hw43invers access object through setOfVehicleAccess().
          case 119: // feature.rental.end.EndRentalExecution 
          return (T) new EndRentalExecution(singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.vehicleAccessProvider.get(), singletonCImpl.directDispatchProvider.get());

          case 120: // core.vehicleaccess.VehicleAccessProvider 
          return (T) new VehicleAccessProvider(singletonCImpl.setOfVehicleAccess());

          case 121: // com.prironia.android.hw43ble.InversVehicleAccess 
          return (T) new InversVehicleAccess(singletonCImpl.bluetoothTokensRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.directDispatchProvider.get());

          case 122: // com.prironia.android.hw43ble.CloudBoxxExecutor 
          return (T) new CloudBoxxExecutor(singletonCImpl.bluetoothTokensRepositoryProvider.get(), singletonCImpl.provideContextProvider.get());

          case 123: // com.prironia.android.hw43ble.VehicleBleStatePublisher 
          return (T) new VehicleBleStatePublisher(singletonCImpl.rentalState(), singletonCImpl.directDispatchProvider.get());

          case 124: // feature.digitalfueling.shell.ShellFuelingLogic 
          return (T) new ShellFuelingLogic(singletonCImpl.backendProvider.get(), singletonCImpl.provideGsonProvider.get(), singletonCImpl.userLocationProvider.get(), singletonCImpl.directDispatchProvider.get());

          case 125: // feature.pairtag.InversPairingLogic 
          return (T) new InversPairingLogic(singletonCImpl.rentalState(), singletonCImpl.directDispatchProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.bluetoothTokensRepositoryProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get());

          case 126: // com.prironia.android.configuration.CommonConfigurationModule_ProvidesFindBuildSeries$configuration_releaseFactory 
          return (T) CommonConfigurationModule_ProvidesFindBuildSeries$configuration_releaseFactory.providesFindBuildSeries$configuration_release(singletonCImpl.provideCurrentEnvironmentProvider.get(), singletonCImpl.configurationProvider.get());

          case 127: // app.AppModule_ProvideLoadableRegionsFactory 
          return (T) AppModule_ProvideLoadableRegionsFactory.provideLoadableRegions(singletonCImpl.configurationProvider.get());

          case 128: // common.location.UserLocationModule_ProvideUserLocation$location_releaseFactory 
          return (T) UserLocationModule_ProvideUserLocation$location_releaseFactory.provideUserLocation$location_release(singletonCImpl.userLocationModule, singletonCImpl.fusedTrackedLocationProvider.get());

          case 129: // core.fleet.VehicleQueryPipeline 
          return (T) new VehicleQueryPipeline(singletonCImpl.vehicleSourcesProvider.get(), singletonCImpl.taskSelectionRepositoryProvider.get(), singletonCImpl.userLocationProvider.get(), singletonCImpl.concurrencyProvider.get(), singletonCImpl.vehicleMergerProvider.get(), singletonCImpl.vehicleFilterProvider.get());

          case 130: // core.fleet.VehicleSources 
          return (T) new VehicleSources(singletonCImpl.cachedCowVehiclesProvider.get(), singletonCImpl.provideUserLocation$location_releaseProvider.get(), singletonCImpl.apolloFleetRepositoryProvider.get());

          case 131: // core.fleet.VehicleMerger 
          return (T) new VehicleMerger();

          case 132: // core.fleet.VehicleFilter 
          return (T) new VehicleFilter(singletonCImpl.provideAppBuildConfigProvider.get());

          case 133: // feature.map.MapMarkers 
          return (T) new MapMarkers(singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.mapRepositoryProvider.get(), singletonCImpl.provideContextProvider.get(), singletonCImpl.provideTracking$app_releaseProvider.get());

          case 134: // feature.map.MapRepository 
          return (T) new MapRepository(singletonCImpl.provideClockProvider.get(), singletonCImpl.backendProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.provideTracking$app_releaseProvider.get());

          case 135: // feature.digitalfueling.italy.di.Q8RepositoryModule_ProvideGasStationsRepositoryFactory 
          return (T) Q8RepositoryModule_ProvideGasStationsRepositoryFactory.provideGasStationsRepository(singletonCImpl.q8RepositoryModule, singletonCImpl.backendProvider.get());

          case 136: // feature.digitalfueling.italy.data.DigitalFuellingWithQ8ResponseImpl 
          return (T) new DigitalFuellingWithQ8ResponseImpl(singletonCImpl.cxDispatchProvider.get());

          case 137: // feature.digitalfueling.italy.di.Q8RepositoryModule_ProvidesQ8RequestCodeRepositoryFactory 
          return (T) Q8RepositoryModule_ProvidesQ8RequestCodeRepositoryFactory.providesQ8RequestCodeRepository(singletonCImpl.q8RepositoryModule, singletonCImpl.backendProvider.get());

          case 138: // core.cow.AuditReporting 
          return (T) new AuditReporting(singletonCImpl.directDispatchProvider.get());

          // The stopover module receives the one-element set from setOfStopoverExecution(), built
          // over id 140.
          case 139: // core.vehicleaccess.StopoverExecutionModule_ProvidesStopoverExecution$vehicles_releaseFactory 
          return (T) StopoverExecutionModule_ProvidesStopoverExecution$vehicles_releaseFactory.providesStopoverExecution$vehicles_release(singletonCImpl.stopoverExecutionModule, singletonCImpl.setOfStopoverExecution());

          case 140: // com.prironia.android.hw43ble.InversStopover 
          return (T) new InversStopover(singletonCImpl.cloudBoxxExecutorProvider.get(), singletonCImpl.vehicleBleStatePublisherProvider.get());

          // A no-argument class, distinct from the lib.util.Clock of id 7.
          case 141: // feature.tasklist.util.Clock 
          return (T) new Clock();

          // Reads the fleet account (99) and the query pipeline (129), so the first TaskPoolModel
          // request creates both and their inputs.
          case 142: // core.fleet.AutoOfflineVehicles 
          return (T) new AutoOfflineVehicles(singletonCImpl.providesFmmAccount$fleet_releaseProvider.get(), singletonCImpl.vehicleQueryPipelineProvider.get());

          // The highest id. It also reads ApplicationContextModule's context directly.
          case 143: // feature.vehicledetails.FeatureVehicleDetailsModule_ProvidesBleScan$vehicledetails_releaseFactory 
          return (T) FeatureVehicleDetailsModule_ProvidesBleScan$vehicledetails_releaseFactory.providesBleScan$vehicledetails_release(singletonCImpl.featureVehicleDetailsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached for an id from 100 to 199 without a case, since get() routes all of those
          // here.
          default: throw new AssertionError(id);
        }
      }

      /**
       * Splits dispatch by hundreds: id / 100 selects get0 or get1. Worked example: id 143 gives
       * 1, so get1 runs case 143; id 99 gives 0 and get0 runs case 99; id 250 gives 2 and throws
       * an AssertionError.
       */
      @Override
      public T get() {
        switch (id / 100) {
          case 0: return get0();
          case 1: return get1();
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component kept for Hilt's activity-retained lifetime, so its cached objects survive
  // configuration changes of one activity and are not shared with other activities. Its three
  // bindings use their own id space, 0 to 2.
  private static final class ActivityRetainedCImpl extends AppMain_HiltComponents.ActivityRetainedC {
    /**
     * Cached per retained component, so every view model created under one retained component
     * receives the same AggregateCardReaderStatesUseCase.
     */
    private Provider<AggregateCardReaderStatesUseCase> aggregateCardReaderStatesUseCaseProvider;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private Provider<CardReadersScanner> cardReadersScannerProvider;

    /**
     * Keeps only the singleton reference, then assigns the three provider fields.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    /**
     * Order does not matter here either: id 1 reads cardReadersScannerProvider only when its own
     * get() runs.
     */
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
      this.cardReadersScannerProvider = DoubleCheck.provider(new SwitchingProvider<CardReadersScanner>(singletonCImpl, activityRetainedCImpl, 2));
      this.aggregateCardReaderStatesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AggregateCardReaderStatesUseCase>(singletonCImpl, activityRetainedCImpl, 1));
    }

    /**
     * Each activity gets a builder that carries both parents, so the activity component can reach
     * retained and singleton bindings.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Cached: repeated calls within one retained component return the same lifecycle object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A separate switch for retained bindings. Its ids 0 to 2 overlap numerically with singleton
     * ids but refer to different types, so an id is meaningful only in the class that received it.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reads the retained scanner (2) and the singleton clock (7). The use case and the
          // scanner live as long as this retained component.
          case 1: // feature.cardreader.data.usecases.AggregateCardReaderStatesUseCase 
          return (T) new AggregateCardReaderStatesUseCase(activityRetainedCImpl.cardReadersScannerProvider.get(), singletonCImpl.provideClockProvider.get());

          // The parser is created inline with new, so each scanner gets its own parser. The BLE
          // scanner factory (singleton id 110) is shared by all.
          case 2: // feature.cardreader.data.CardReadersScanner 
          return (T) new CardReadersScanner(new CardReaderAdvertisingDataParser(), singletonCImpl.provideBleScannerFactoryProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Handed out by the singleton's retainedComponentBuilder(); the holder must be set before
  // build().
  private static final class ActivityRetainedCBuilder implements AppMain_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Throws IllegalStateException when savedStateHandleHolder was never set.
     */
    @Override
    public AppMain_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Per-activity component. It reaches the retained and application-wide components through the
   * stored references.
   *
   * Per-activity component. It keeps only the singleton component, so every field it injects comes
   * from a singleton-level provider or the singleton's rentalState(). Fields stay null until the
   * matching inject method has run on the activity.
   */
  private static final class ActivityCImpl extends AppMain_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new factory on each call from the 35 view model keys and a new ViewModelCBuilder
     * over this activity's retained component. Hilt's view model factory uses it to create the
     * view models listed in getHiltViewModelMap().
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists the 35 keys matching the entries of getHiltViewModelMap(); a view model added there
     * needs its key here as well. The set is built anew on each call.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(CardReaderBluetoothScanViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardReaderOptionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CarvalooEventsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChargingMapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChargingSessionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DamageDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DamageListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EndRentalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EvaModeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GasStationMapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InversPairingActivityModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginSelectionModel_HiltModules_KeyModule_ProvideFactory.provide(), MapModel_HiltModules_KeyModule_ProvideFactory.provide(), MyTasksModel_HiltModules_KeyModule_ProvideFactory.provide(), OpenTasksViewModel_HiltModules_KeyModule_ProvideFactory.provide(), Q8GasStationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), Q8RequestCodeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QualityCheckFormViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReportDamageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SelectionModel_HiltModules_KeyModule_ProvideFactory.provide(), ShellFuelingModel_HiltModules_KeyModule_ProvideFactory.provide(), StartRentalActivityModel_HiltModules_KeyModule_ProvideFactory.provide(), StepsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StopOverModel_HiltModules_KeyModule_ProvideFactory.provide(), TaskActionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TaskAddViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TaskDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TaskPoolModel_HiltModules_KeyModule_ProvideFactory.provide(), ToolboxModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleDataModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleDetailModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleMasterModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleScanModel_HiltModules_KeyModule_ProvideFactory.provide(), WorkshopsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * A separate builder object on each call, over the same two parents as the one inside the
     * factory above.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Passes all three ancestors, so fragment components can reach activity, retained and
     * singleton state.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Views attached straight to the activity use this builder; views inside fragments use the
     * fragment's viewWithFragmentComponentBuilder().
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectCardReaderOnboardActivity(CardReaderOnboardActivity cardReaderOnboardActivity) {
      injectCardReaderOnboardActivity2(cardReaderOnboardActivity);
    }

    @Override
    public void injectCardReaderBluetoothScanActivity(
        CardReaderBluetoothScanActivity cardReaderBluetoothScanActivity) {
      injectCardReaderBluetoothScanActivity2(cardReaderBluetoothScanActivity);
    }

    @Override
    public void injectCardReaderOptionActivity(CardReaderOptionActivity cardReaderOptionActivity) {
      injectCardReaderOptionActivity2(cardReaderOptionActivity);
    }

    @Override
    public void injectCardReaderTypeActivity(CardReaderTypeActivity cardReaderTypeActivity) {
      injectCardReaderTypeActivity2(cardReaderTypeActivity);
    }

    /**
     * The body is empty: this component sets no field of DigitalChargingActivity.
     */
    @Override
    public void injectDigitalChargingActivity(DigitalChargingActivity digitalChargingActivity) {
    }

    @Override
    public void injectQ8RequestCodeActivity(Q8RequestCodeActivity q8RequestCodeActivity) {
      injectQ8RequestCodeActivity2(q8RequestCodeActivity);
    }

    @Override
    public void injectQ8GasStationActivity(Q8GasStationActivity q8GasStationActivity) {
      injectQ8GasStationActivity2(q8GasStationActivity);
    }

    @Override
    public void injectShellFuelingActivity(ShellFuelingActivity shellFuelingActivity) {
      injectShellFuelingActivity2(shellFuelingActivity);
    }

    /**
     * Also empty: no field of this result activity is set here.
     */
    @Override
    public void injectShellFuelingResultActivity(
        ShellFuelingResultActivity shellFuelingResultActivity) {
    }

    @Override
    public void injectGasStationMapActivity(GasStationMapActivity gasStationMapActivity) {
      injectGasStationMapActivity2(gasStationMapActivity);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectInversPairingActivity(InversPairingActivity inversPairingActivity) {
      injectInversPairingActivity2(inversPairingActivity);
    }

    @Override
    public void injectEndRentalActivity(EndRentalActivity endRentalActivity) {
      injectEndRentalActivity2(endRentalActivity);
    }

    @Override
    public void injectEndRentSuccessActivity(EndRentSuccessActivity endRentSuccessActivity) {
      injectEndRentSuccessActivity2(endRentSuccessActivity);
    }

    @Override
    public void injectStartRentalActivity(StartRentalActivity startRentalActivity) {
      injectStartRentalActivity2(startRentalActivity);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      injectSettingsActivity2(settingsActivity);
    }

    @Override
    public void injectQualityCheckFormActivity(QualityCheckFormActivity qualityCheckFormActivity) {
      injectQualityCheckFormActivity2(qualityCheckFormActivity);
    }

    @Override
    public void injectTaskActionsActivity(TaskActionsActivity taskActionsActivity) {
      injectTaskActionsActivity2(taskActionsActivity);
    }

    @Override
    public void injectTaskAddActivity(TaskAddActivity taskAddActivity) {
      injectTaskAddActivity2(taskAddActivity);
    }

    @Override
    public void injectTaskDetailsActivity(TaskDetailsActivity taskDetailsActivity) {
      injectTaskDetailsActivity2(taskDetailsActivity);
    }

    /**
     * Empty body; WorkshopsActivity receives no fields from this component.
     */
    @Override
    public void injectWorkshopsActivity(WorkshopsActivity workshopsActivity) {
    }

    @Override
    public void injectEvaModeActivity(EvaModeActivity evaModeActivity) {
      injectEvaModeActivity2(evaModeActivity);
    }

    @Override
    public void injectVehicleDetailActivity(VehicleDetailActivity vehicleDetailActivity) {
      injectVehicleDetailActivity2(vehicleDetailActivity);
    }

    /**
     * Empty as well; DamageDetailActivity gets nothing injected at this level.
     */
    @Override
    public void injectDamageDetailActivity(DamageDetailActivity damageDetailActivity) {
    }

    @Override
    public void injectReportDamageActivity(ReportDamageActivity reportDamageActivity) {
      injectReportDamageActivity2(reportDamageActivity);
    }

    /**
     * Like most activity injectors here, this sets the BaseActivity field first and then any
     * fields of the activity itself, each from a cached singleton provider.
     */
    private ReportDamageActivity injectReportDamageActivity2(ReportDamageActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      return instance;
    }

    private CardReaderOnboardActivity injectCardReaderOnboardActivity2(
        CardReaderOnboardActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      return instance;
    }

    private CardReaderBluetoothScanActivity injectCardReaderBluetoothScanActivity2(
        CardReaderBluetoothScanActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      return instance;
    }

    /**
     * After the base field, sets Screens (51) and Barcodes (93), both cached at singleton level.
     */
    private CardReaderOptionActivity injectCardReaderOptionActivity2(
        CardReaderOptionActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      CardReaderOptionActivity_MembersInjector.injectScreens(instance, singletonCImpl.provideScreens$app_releaseProvider.get());
      CardReaderOptionActivity_MembersInjector.injectBarcodes(instance, singletonCImpl.providesBarcodesProvider.get());
      return instance;
    }

    private CardReaderTypeActivity injectCardReaderTypeActivity2(CardReaderTypeActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      return instance;
    }

    private Q8RequestCodeActivity injectQ8RequestCodeActivity2(Q8RequestCodeActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      return instance;
    }

    /**
     * Sets connectivity and dialogs only; unlike most activity injectors here, it does not call
     * BaseActivity_MembersInjector.
     */
    private Q8GasStationActivity injectQ8GasStationActivity2(Q8GasStationActivity instance) {
      Q8GasStationActivity_MembersInjector.injectConnectivity(instance, singletonCImpl.providesConnectivity$network_releaseProvider.get());
      Q8GasStationActivity_MembersInjector.injectDialogs(instance, singletonCImpl.provideDialogsProvider.get());
      return instance;
    }

    private ShellFuelingActivity injectShellFuelingActivity2(ShellFuelingActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      ShellFuelingActivity_MembersInjector.injectDialogs(instance, singletonCImpl.provideDialogsProvider.get());
      return instance;
    }

    private GasStationMapActivity injectGasStationMapActivity2(GasStationMapActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      return instance;
    }

    /**
     * The RentalState is fetched through rentalState() at injection time, so every injection runs
     * the rental module method once more.
     */
    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      HomeActivity_MembersInjector.injectNavigation(instance, singletonCImpl.provideNavigation$app_releaseProvider.get());
      HomeActivity_MembersInjector.injectRentalState(instance, singletonCImpl.rentalState());
      HomeActivity_MembersInjector.injectEvaMode(instance, singletonCImpl.providesEvaModeProvider.get());
      return instance;
    }

    /**
     * Gets authentication, environment and the logout interactor. Fetching the interactor builds
     * its whole chain if nothing has requested it earlier.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      MainActivity_MembersInjector.injectAuthentication(instance, singletonCImpl.providesKeycloak$auth_releaseProvider.get());
      MainActivity_MembersInjector.injectEnvironment(instance, singletonCImpl.provideCurrentEnvironmentProvider.get());
      MainActivity_MembersInjector.injectLogout(instance, singletonCImpl.logoutInteractorProvider.get());
      return instance;
    }

    /**
     * After the base field, Login receives six dependencies, all from singleton providers, so they
     * outlive the activity.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      LoginActivity_MembersInjector.injectPermissions(instance, singletonCImpl.locationPermissionsProvider.get());
      LoginActivity_MembersInjector.injectBlackboard(instance, singletonCImpl.providePersistentBlackboardProvider.get());
      LoginActivity_MembersInjector.injectScreens(instance, singletonCImpl.provideScreens$app_releaseProvider.get());
      LoginActivity_MembersInjector.injectWebNavigation(instance, singletonCImpl.provideWebNavigation$app_releaseProvider.get());
      LoginActivity_MembersInjector.injectSupportLogs(instance, singletonCImpl.provideSupportLogsProvider.get());
      LoginActivity_MembersInjector.injectDialogs(instance, singletonCImpl.provideDialogsProvider.get());
      return instance;
    }

    private InversPairingActivity injectInversPairingActivity2(InversPairingActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      InversPairingActivity_MembersInjector.injectBuildConfig(instance, singletonCImpl.provideAppBuildConfigProvider.get());
      InversPairingActivity_MembersInjector.injectDialogs(instance, singletonCImpl.provideDialogsProvider.get());
      InversPairingActivity_MembersInjector.injectBarcodes(instance, singletonCImpl.providesBarcodesProvider.get());
      return instance;
    }

    /**
     * Receives errors, dialogs, screens, images and a RentalState fetched at injection time.
     */
    private EndRentalActivity injectEndRentalActivity2(EndRentalActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      EndRentalActivity_MembersInjector.injectErrorMessages(instance, singletonCImpl.provideErrorMessagesProvider.get());
      EndRentalActivity_MembersInjector.injectDialogs(instance, singletonCImpl.provideDialogsProvider.get());
      EndRentalActivity_MembersInjector.injectScreens(instance, singletonCImpl.provideScreens$app_releaseProvider.get());
      EndRentalActivity_MembersInjector.injectImages(instance, singletonCImpl.provideImageLoaderProvider.get());
      EndRentalActivity_MembersInjector.injectRentalState(instance, singletonCImpl.rentalState());
      return instance;
    }

    private EndRentSuccessActivity injectEndRentSuccessActivity2(EndRentSuccessActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      EndRentSuccessActivity_MembersInjector.injectVehicleProvider(instance, singletonCImpl.provideFindVehicleProvider.get());
      return instance;
    }

    private StartRentalActivity injectStartRentalActivity2(StartRentalActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      StartRentalActivity_MembersInjector.injectEnvironment(instance, singletonCImpl.provideCurrentEnvironmentProvider.get());
      StartRentalActivity_MembersInjector.injectDialogs(instance, singletonCImpl.provideDialogsProvider.get());
      StartRentalActivity_MembersInjector.injectSharedUi(instance, singletonCImpl.providesCommonUi$base_releaseProvider.get());
      StartRentalActivity_MembersInjector.injectScreens(instance, singletonCImpl.provideScreens$app_releaseProvider.get());
      return instance;
    }

    /**
     * Only tracking is injected; this injector sets no base-class permission field.
     */
    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectTracking(instance, singletonCImpl.provideTracking$app_releaseProvider.get());
      return instance;
    }

    private QualityCheckFormActivity injectQualityCheckFormActivity2(QualityCheckFormActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      return instance;
    }

    private TaskActionsActivity injectTaskActionsActivity2(TaskActionsActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      return instance;
    }

    private TaskAddActivity injectTaskAddActivity2(TaskAddActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      return instance;
    }

    private TaskDetailsActivity injectTaskDetailsActivity2(TaskDetailsActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      TaskDetailsActivity_MembersInjector.injectScreens(instance, singletonCImpl.provideScreens$app_releaseProvider.get());
      TaskDetailsActivity_MembersInjector.injectEnvironment(instance, singletonCImpl.provideCurrentEnvironmentProvider.get());
      return instance;
    }

    private EvaModeActivity injectEvaModeActivity2(EvaModeActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      EvaModeActivity_MembersInjector.injectDialogs(instance, singletonCImpl.provideDialogsProvider.get());
      return instance;
    }

    private VehicleDetailActivity injectVehicleDetailActivity2(VehicleDetailActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      VehicleDetailActivity_MembersInjector.injectFragments(instance, singletonCImpl.provideFragments$app_releaseProvider.get());
      return instance;
    }
  }

  // Created per activity by the retained component; it holds both parents until build().
  private static final class ActivityCBuilder implements AppMain_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity() was not called first.
     */
    @Override
    public AppMain_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * The fragment component keeps its parent components so that bindings and child builders can
   * reach singleton, retained and activity scope.
   *
   * Per-fragment component. Every dependency injected here is fetched from the singleton
   * component's providers, so fragments share whatever those providers hand out.
   */
  private static final class FragmentCImpl extends AppMain_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Keeps all three ancestors so each injector can reach singleton providers and child builders
     * can pass the chain on.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * The permission dialog nested in AppAskLogAndTrackPermission is injected at fragment level
     * and receives tracking, settings and the blackboard.
     */
    @Override
    public void injectAppAskLogAndTrackPermission_UserPermissionDialog(
        AppAskLogAndTrackPermission.UserPermissionDialog userPermissionDialog) {
      injectUserPermissionDialog(userPermissionDialog);
    }

    @Override
    public void injectAppDebugGlueFragment(AppDebugGlueFragment appDebugGlueFragment) {
      injectAppDebugGlueFragment2(appDebugGlueFragment);
    }

    /**
     * Empty body: no field of this fragment is set by this component.
     */
    @Override
    public void injectCarvalooEventsFragment(CarvalooEventsFragment carvalooEventsFragment) {
    }

    @Override
    public void injectDamageListFragment(DamageListFragment damageListFragment) {
      injectDamageListFragment2(damageListFragment);
    }

    /**
     * Delegates to the enclosing activity component, so a fragment uses its activity's key set and
     * retained component for view models. Each call still makes a new factory object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component on, so views inside the fragment can reach it.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectCardReaderQrCodeFragment(CardReaderQrCodeFragment cardReaderQrCodeFragment) {
      injectCardReaderQrCodeFragment2(cardReaderQrCodeFragment);
    }

    /**
     * Empty body; EndChargingFragment takes nothing from this component.
     */
    @Override
    public void injectEndChargingFragment(EndChargingFragment endChargingFragment) {
    }

    @Override
    public void injectMenuFragment(MenuFragment menuFragment) {
      injectMenuFragment2(menuFragment);
    }

    @Override
    public void injectMapFragment(MapFragment mapFragment) {
      injectMapFragment2(mapFragment);
    }

    /**
     * Empty body; SettingsFragment receives no fields here.
     */
    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectBaseTaskListFragment(BaseTaskListFragment baseTaskListFragment) {
      injectBaseTaskListFragment2(baseTaskListFragment);
    }

    /**
     * Empty body; SelectionFragment receives no fields here.
     */
    @Override
    public void injectSelectionFragment(SelectionFragment selectionFragment) {
    }

    @Override
    public void injectMyTasksFragment(MyTasksFragment myTasksFragment) {
      injectMyTasksFragment2(myTasksFragment);
    }

    @Override
    public void injectOpenTasksFragment(OpenTasksFragment openTasksFragment) {
      injectOpenTasksFragment2(openTasksFragment);
    }

    @Override
    public void injectTaskPoolFragment(TaskPoolFragment taskPoolFragment) {
      injectTaskPoolFragment2(taskPoolFragment);
    }

    @Override
    public void injectToolboxFragment(ToolboxFragment toolboxFragment) {
      injectToolboxFragment2(toolboxFragment);
    }

    @Override
    public void injectVehicleDataStatusFragment(VehicleDataStatusFragment vehicleDataStatusFragment) {
      injectVehicleDataStatusFragment2(vehicleDataStatusFragment);
    }

    @Override
    public void injectVehicleDataTechFragment(VehicleDataTechFragment vehicleDataTechFragment) {
      injectVehicleDataTechFragment2(vehicleDataTechFragment);
    }

    @Override
    public void injectVehicleMasterFragment(VehicleMasterFragment vehicleMasterFragment) {
      injectVehicleMasterFragment2(vehicleMasterFragment);
    }

    @Override
    public void injectVehicleListFragment(VehicleListFragment vehicleListFragment) {
      injectVehicleListFragment2(vehicleListFragment);
    }

    private DamageListFragment injectDamageListFragment2(DamageListFragment instance) {
      DamageListFragment_MembersInjector.injectScreens(instance, singletonCImpl.provideScreens$app_releaseProvider.get());
      return instance;
    }

    private VehicleDataStatusFragment injectVehicleDataStatusFragment2(
        VehicleDataStatusFragment instance) {
      VehicleDataBaseFragment_MembersInjector.injectFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      return instance;
    }

    private VehicleDataTechFragment injectVehicleDataTechFragment2(VehicleDataTechFragment instance) {
      VehicleDataBaseFragment_MembersInjector.injectFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      return instance;
    }

    private VehicleMasterFragment injectVehicleMasterFragment2(VehicleMasterFragment instance) {
      VehicleMasterFragment_MembersInjector.injectFragments(instance, singletonCImpl.provideFragments$app_releaseProvider.get());
      VehicleMasterFragment_MembersInjector.injectScreens(instance, singletonCImpl.provideScreens$app_releaseProvider.get());
      VehicleMasterFragment_MembersInjector.injectDataFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      return instance;
    }

    private VehicleListFragment injectVehicleListFragment2(VehicleListFragment instance) {
      VehicleListFragment_MembersInjector.injectBuildConfig(instance, singletonCImpl.provideAppBuildConfigProvider.get());
      VehicleListFragment_MembersInjector.injectCommonUi(instance, singletonCImpl.providesCommonUi$base_releaseProvider.get());
      VehicleListFragment_MembersInjector.injectNavigation(instance, singletonCImpl.provideNavigation$app_releaseProvider.get());
      return instance;
    }

    /**
     * Filled through the BaseTaskListFragment injector, so it gets the same five fields as
     * TaskPoolFragment and BaseTaskListFragment.
     */
    private MyTasksFragment injectMyTasksFragment2(MyTasksFragment instance) {
      BaseTaskListFragment_MembersInjector.injectActions(instance, singletonCImpl.defaultVehicleActionsProvider.get());
      BaseTaskListFragment_MembersInjector.injectPreferences(instance, singletonCImpl.taskSelectionRepositoryProvider.get());
      BaseTaskListFragment_MembersInjector.injectFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      BaseTaskListFragment_MembersInjector.injectNavigation(instance, singletonCImpl.provideNavigation$app_releaseProvider.get());
      // This Clock is lib.util.Clock (id 7), not the task list Clock (id 141) given to
      // TaskAddViewModel.
      BaseTaskListFragment_MembersInjector.injectClock(instance, singletonCImpl.provideClockProvider.get());
      return instance;
    }

    private TaskPoolFragment injectTaskPoolFragment2(TaskPoolFragment instance) {
      BaseTaskListFragment_MembersInjector.injectActions(instance, singletonCImpl.defaultVehicleActionsProvider.get());
      BaseTaskListFragment_MembersInjector.injectPreferences(instance, singletonCImpl.taskSelectionRepositoryProvider.get());
      BaseTaskListFragment_MembersInjector.injectFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      BaseTaskListFragment_MembersInjector.injectNavigation(instance, singletonCImpl.provideNavigation$app_releaseProvider.get());
      BaseTaskListFragment_MembersInjector.injectClock(instance, singletonCImpl.provideClockProvider.get());
      return instance;
    }

    private CardReaderQrCodeFragment injectCardReaderQrCodeFragment2(
        CardReaderQrCodeFragment instance) {
      CardReaderQrCodeFragment_MembersInjector.injectRentedVehicle(instance, singletonCImpl.providesRentedVehicle$rental_releaseProvider.get());
      CardReaderQrCodeFragment_MembersInjector.injectBlackboard(instance, singletonCImpl.providePersistentBlackboardProvider.get());
      return instance;
    }

    /**
     * Same five calls as injectMyTasksFragment2 and injectTaskPoolFragment2; a new base field
     * needs adding to all three.
     */
    private BaseTaskListFragment injectBaseTaskListFragment2(BaseTaskListFragment instance) {
      BaseTaskListFragment_MembersInjector.injectActions(instance, singletonCImpl.defaultVehicleActionsProvider.get());
      BaseTaskListFragment_MembersInjector.injectPreferences(instance, singletonCImpl.taskSelectionRepositoryProvider.get());
      BaseTaskListFragment_MembersInjector.injectFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      BaseTaskListFragment_MembersInjector.injectNavigation(instance, singletonCImpl.provideNavigation$app_releaseProvider.get());
      BaseTaskListFragment_MembersInjector.injectClock(instance, singletonCImpl.provideClockProvider.get());
      return instance;
    }

    /**
     * OpenTasksFragment has its own injector and receives none of the base task list fields.
     */
    private OpenTasksFragment injectOpenTasksFragment2(OpenTasksFragment instance) {
      OpenTasksFragment_MembersInjector.injectDispatch(instance, singletonCImpl.directDispatchProvider.get());
      OpenTasksFragment_MembersInjector.injectActions(instance, singletonCImpl.defaultVehicleActionsProvider.get());
      OpenTasksFragment_MembersInjector.injectDialogs(instance, singletonCImpl.provideDialogsProvider.get());
      return instance;
    }

    private AppDebugGlueFragment injectAppDebugGlueFragment2(AppDebugGlueFragment instance) {
      AppDebugGlueFragment_MembersInjector.injectLogs(instance, singletonCImpl.provideSupportLogsProvider.get());
      AppDebugGlueFragment_MembersInjector.injectDispatch(instance, singletonCImpl.directDispatchProvider.get());
      return instance;
    }

    private ToolboxFragment injectToolboxFragment2(ToolboxFragment instance) {
      ToolboxFragment_MembersInjector.injectScreens(instance, singletonCImpl.provideScreens$app_releaseProvider.get());
      ToolboxFragment_MembersInjector.injectCommonUi(instance, singletonCImpl.providesCommonUi$base_releaseProvider.get());
      ToolboxFragment_MembersInjector.injectDialogs(instance, singletonCImpl.provideDialogsProvider.get());
      return instance;
    }

    /**
     * Eight fields. Fetching the fleet account may create the fleet repository and its factory on
     * first use.
     */
    private MenuFragment injectMenuFragment2(MenuFragment instance) {
      MenuFragment_MembersInjector.injectScreens(instance, singletonCImpl.provideScreens$app_releaseProvider.get());
      MenuFragment_MembersInjector.injectWebNavigation(instance, singletonCImpl.provideWebNavigation$app_releaseProvider.get());
      MenuFragment_MembersInjector.injectSupportLogs(instance, singletonCImpl.provideSupportLogsProvider.get());
      MenuFragment_MembersInjector.injectBlackboard(instance, singletonCImpl.providePersistentBlackboardProvider.get());
      MenuFragment_MembersInjector.injectLogoutInteractor(instance, singletonCImpl.logoutInteractorProvider.get());
      MenuFragment_MembersInjector.injectFmmAccount(instance, singletonCImpl.providesFmmAccount$fleet_releaseProvider.get());
      MenuFragment_MembersInjector.injectAppVersionChecker(instance, singletonCImpl.provideVersionChecker$app_releaseProvider.get());
      MenuFragment_MembersInjector.injectDialogs(instance, singletonCImpl.provideDialogsProvider.get());
      return instance;
    }

    private MapFragment injectMapFragment2(MapFragment instance) {
      MapFragment_MembersInjector.injectNavigation(instance, singletonCImpl.provideNavigation$app_releaseProvider.get());
      MapFragment_MembersInjector.injectLogicFactory(instance, singletonCImpl.mapLogicFactoryProvider.get());
      return instance;
    }

    private AppAskLogAndTrackPermission.UserPermissionDialog injectUserPermissionDialog(
        AppAskLogAndTrackPermission.UserPermissionDialog instance) {
      AppAskLogAndTrackPermission_UserPermissionDialog_MembersInjector.injectTracking(instance, singletonCImpl.provideTracking$app_releaseProvider.get());
      AppAskLogAndTrackPermission_UserPermissionDialog_MembersInjector.injectSettings(instance, singletonCImpl.providesSettings$settings_releaseProvider.get());
      AppAskLogAndTrackPermission_UserPermissionDialog_MembersInjector.injectBlackboard(instance, singletonCImpl.providePersistentBlackboardProvider.get());
      return instance;
    }
  }

  // Per-fragment builder created by the activity component; the fragment must be set before
  // build().
  private static final class FragmentCBuilder implements AppMain_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppMain_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Holds references to all four ancestors and declares no injectors, so views inside fragments
  // get nothing at this level.
  private static final class ViewWithFragmentCImpl extends AppMain_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  private static final class ViewWithFragmentCBuilder implements AppMain_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException if view() was not called.
     */
    @Override
    public AppMain_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Component created per injected view. Its parents provide every dependency these views receive.
   *
   * View-scoped component. Everything it injects is read from the singleton component, so views
   * share those bindings with the rest of the application instead of receiving per-view copies.
   */
  private static final class ViewCImpl extends AppMain_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectGasStationListView(GasStationListView gasStationListView) {
      injectGasStationListView2(gasStationListView);
    }

    @Override
    public void injectBottomNavigationView(BottomNavigationView bottomNavigationView) {
      injectBottomNavigationView2(bottomNavigationView);
    }

    @Override
    public void injectMapPanel(MapPanel mapPanel) {
      // MapPanel has no members to inject.
    }

    @Override
    public void injectGasStationPanelDetailView(GasStationPanelDetailView gasStationPanelDetailView) {
      injectGasStationPanelDetailView2(gasStationPanelDetailView);
    }

    @Override
    public void injectVehicleMapSheetView(VehicleMapSheetView vehicleMapSheetView) {
      injectVehicleMapSheetView2(vehicleMapSheetView);
    }

    @Override
    public void injectVehicleView(VehicleView vehicleView) {
      injectVehicleView2(vehicleView);
    }

    private GasStationListView injectGasStationListView2(GasStationListView instance) {
      GasStationListView_MembersInjector.injectDataFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      return instance;
    }

    /**
     * The bottom navigation view gets the fleet account (99) and MyVehicles (109); both read the
     * cached fleet repository (100).
     */
    private BottomNavigationView injectBottomNavigationView2(BottomNavigationView instance) {
      BottomNavigationView_MembersInjector.injectFmmAccount(instance, singletonCImpl.providesFmmAccount$fleet_releaseProvider.get());
      BottomNavigationView_MembersInjector.injectNavigation(instance, singletonCImpl.provideNavigation$app_releaseProvider.get());
      BottomNavigationView_MembersInjector.injectSettings(instance, singletonCImpl.providesSettings$settings_releaseProvider.get());
      BottomNavigationView_MembersInjector.injectMyVehicles(instance, singletonCImpl.providesMyVehiclesProvider.get());
      BottomNavigationView_MembersInjector.injectBlackboard(instance, singletonCImpl.providePersistentBlackboardProvider.get());
      return instance;
    }

    private GasStationPanelDetailView injectGasStationPanelDetailView2(
        GasStationPanelDetailView instance) {
      GasStationPanelDetailView_MembersInjector.injectDataFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      return instance;
    }

    /**
     * Receives data formatting and the default vehicle actions (104). The actions pull in fleet
     * ops (105) and Screens.
     */
    private VehicleMapSheetView injectVehicleMapSheetView2(VehicleMapSheetView instance) {
      VehicleMapSheetView_MembersInjector.injectFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      VehicleMapSheetView_MembersInjector.injectActions(instance, singletonCImpl.defaultVehicleActionsProvider.get());
      return instance;
    }

    private VehicleView injectVehicleView2(VehicleView instance) {
      VehicleView_MembersInjector.injectDataFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      return instance;
    }
  }

  // Builder for views attached to an activity; build() fails with IllegalStateException if view()
  // was never called.
  private static final class ViewCBuilder implements AppMain_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppMain_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Component made for each view model request through ViewModelCBuilder. It holds one provider
  // field per view model and helper, most of them uncached, and keeps the SavedStateHandle for the
  // one view model that needs it.
  private static final class ViewModelCImpl extends AppMain_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Only case 25, StepsViewModel, reads this handle.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Field initializers run before the constructor body, so this is already set when initialize()
     * passes it to every SwitchingProvider.
     *
     * Self-reference so that SwitchingProvider and factory code can refer to this component the
     * same way they refer to the parent components.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Assigned once in initialize. The view model fields hold plain SwitchingProviders, so each
     * get() constructs a new view model.
     */
    private Provider<CardReaderBluetoothScanViewModel> cardReaderBluetoothScanViewModelProvider;

    private Provider<CardReaderOptionViewModel> cardReaderOptionViewModelProvider;

    private Provider<CarvalooEventsViewModel> carvalooEventsViewModelProvider;

    private Provider<ChargingMapViewModel> chargingMapViewModelProvider;

    private Provider<ChargingSessionViewModel> chargingSessionViewModelProvider;

    private Provider<DamageDetailViewModel> damageDetailViewModelProvider;

    private Provider<DamageListViewModel> damageListViewModelProvider;

    private Provider<EndRentalViewModel> endRentalViewModelProvider;

    private Provider<EvaModeViewModel> evaModeViewModelProvider;

    private Provider<GasStationMapViewModel> gasStationMapViewModelProvider;

    private Provider<InversPairingActivityModel> inversPairingActivityModelProvider;

    private Provider<LoginSelectionModel> loginSelectionModelProvider;

    private Provider<MapModel> mapModelProvider;

    private Provider<MyTasksModel> myTasksModelProvider;

    private Provider<OpenTasksViewModel> openTasksViewModelProvider;

    private Provider<Q8CodeUsecase> q8CodeUsecaseProvider;

    private Provider<Q8GasStationsUseCase> q8GasStationsUseCaseProvider;

    private Provider<Q8GasStationsViewModel> q8GasStationsViewModelProvider;

    private Provider<Q8RequestCodeViewModel> q8RequestCodeViewModelProvider;

    private Provider<QualityCheckFormReducer> qualityCheckFormReducerProvider;

    private Provider<QualityCheckFormViewModel> qualityCheckFormViewModelProvider;

    private Provider<ReportDamageViewModel> reportDamageViewModelProvider;

    private Provider<SelectionModel> selectionModelProvider;

    private Provider<ShellFuelingModel> shellFuelingModelProvider;

    private Provider<StartRentalActivityModel> startRentalActivityModelProvider;

    private Provider<StepsViewModel> stepsViewModelProvider;

    private Provider<StopOverModel> stopOverModelProvider;

    private Provider<TaskActionsViewModel> taskActionsViewModelProvider;

    private Provider<TaskAddViewModel> taskAddViewModelProvider;

    private Provider<TaskDetailsViewModel> taskDetailsViewModelProvider;

    private Provider<TaskPoolModel> taskPoolModelProvider;

    private Provider<ToolboxLogic> toolboxLogicProvider;

    private Provider<ToolboxModel> toolboxModelProvider;

    private Provider<VehicleDataModel> vehicleDataModelProvider;

    private Provider<VehicleDetailModel> vehicleDetailModelProvider;

    private Provider<VehicleListViewModel> vehicleListViewModelProvider;

    private Provider<VehicleMasterModel> vehicleMasterModelProvider;

    private Provider<VehicleScanModel> vehicleScanModelProvider;

    private Provider<WorkshopsViewModel> workshopsViewModelProvider;

    /**
     * Stores the parents and the handle before initialize. The providers read them through
     * viewModelCImpl when get() runs.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Four fields are wrapped in DoubleCheck: the two use cases, the reducer and ToolboxLogic (ids
     * 16, 18, 20 and 32). Those are cached for this component's lifetime; the rest build anew on
     * each get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.cardReaderBluetoothScanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.cardReaderOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.carvalooEventsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.chargingMapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.chargingSessionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.damageDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.damageListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.endRentalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.evaModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.gasStationMapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.inversPairingActivityModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.loginSelectionModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.mapModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.myTasksModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.openTasksViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      // Requests for id 16 within this component all get the same use case; another ViewModelCImpl
      // has its own.
      this.q8GasStationsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16));
      this.q8GasStationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.q8CodeUsecaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18));
      this.q8RequestCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.qualityCheckFormReducerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20));
      this.qualityCheckFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.reportDamageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.selectionModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.shellFuelingModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.startRentalActivityModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.stepsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.stopOverModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.taskActionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.taskAddViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.taskDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.taskPoolModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.toolboxLogicProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32));
      this.toolboxModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.vehicleDataModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.vehicleDetailModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.vehicleListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.vehicleMasterModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.vehicleScanModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.workshopsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
    }

    /**
     * A new use case on each call. Its only caller is case 7, so each EndRentalViewModel gets its
     * own use case over the shared CRV, executor (122) and state publisher (123).
     */
    private ObserveBleVehicleStatusUseCase observeBleVehicleStatusUseCase() {
      return new ObserveBleVehicleStatusUseCase(singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.cloudBoxxExecutorProvider.get(), singletonCImpl.vehicleBleStatePublisherProvider.get());
    }

    /**
     * Builds a new map of 35 entries on each call, keyed by each view model's fully qualified
     * class name. The raw (Provider) casts let a Provider<X> be stored as Provider<ViewModel>,
     * which Java generics would reject otherwise.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // A repeated key would make build() throw IllegalArgumentException. Helper bindings such as
      // the use cases and the reducer are not in this map.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(35).put("feature.cardreader.presentation.CardReaderBluetoothScanViewModel", ((Provider) cardReaderBluetoothScanViewModelProvider)).put("feature.cardreader.presentation.CardReaderOptionViewModel", ((Provider) cardReaderOptionViewModelProvider)).put("com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsViewModel", ((Provider) carvalooEventsViewModelProvider)).put("feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel", ((Provider) chargingMapViewModelProvider)).put("feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel", ((Provider) chargingSessionViewModelProvider)).put("com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailViewModel", ((Provider) damageDetailViewModelProvider)).put("com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListViewModel", ((Provider) damageListViewModelProvider)).put("feature.rental.end.EndRentalViewModel", ((Provider) endRentalViewModelProvider)).put("feature.toolbox.EvaModeViewModel", ((Provider) evaModeViewModelProvider)).put("feature.digitalfueling.shell.map.GasStationMapViewModel", ((Provider) gasStationMapViewModelProvider)).put("feature.pairtag.InversPairingActivityModel", ((Provider) inversPairingActivityModelProvider)).put("feature.login.LoginSelectionModel", ((Provider) loginSelectionModelProvider)).put("feature.map.MapModel", ((Provider) mapModelProvider)).put("feature.tasklist.mytasks.MyTasksModel", ((Provider) myTasksModelProvider)).put("feature.tasklist.opentasks.OpenTasksViewModel", ((Provider) openTasksViewModelProvider)).put("feature.digitalfueling.italy.map.presentation.Q8GasStationsViewModel", ((Provider) q8GasStationsViewModelProvider)).put("feature.digitalfueling.RequestCode.presentation.Q8RequestCodeViewModel", ((Provider) q8RequestCodeViewModelProvider)).put("feature.tasklist.presentation.QualityCheckFormViewModel", ((Provider) qualityCheckFormViewModelProvider)).put("com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel", ((Provider) reportDamageViewModelProvider)).put("feature.tasklist.filter.SelectionModel", ((Provider) selectionModelProvider)).put("feature.digitalfueling.shell.ShellFuelingModel", ((Provider) shellFuelingModelProvider)).put("feature.rental.start.StartRentalActivityModel", ((Provider) startRentalActivityModelProvider)).put("feature.digitalcharging.presentation.viewmodel.StepsViewModel", ((Provider) stepsViewModelProvider)).put("feature.vehicledetails.stopover.StopOverModel", ((Provider) stopOverModelProvider)).put("feature.tasklist.presentation.TaskActionsViewModel", ((Provider) taskActionsViewModelProvider)).put("feature.tasklist.presentation.TaskAddViewModel", ((Provider) taskAddViewModelProvider)).put("feature.tasklist.presentation.TaskDetailsViewModel", ((Provider) taskDetailsViewModelProvider)).put("feature.tasklist.pool.TaskPoolModel", ((Provider) taskPoolModelProvider)).put("feature.toolbox.ToolboxModel", ((Provider) toolboxModelProvider)).put("feature.vehicledetails.data.VehicleDataModel", ((Provider) vehicleDataModelProvider)).put("feature.vehicledetails.VehicleDetailModel", ((Provider) vehicleDetailModelProvider)).put("feature.vehiclelist.VehicleListViewModel", ((Provider) vehicleListViewModelProvider)).put("feature.vehicledetails.master.VehicleMasterModel", ((Provider) vehicleMasterModelProvider)).put("feature.vehicledetails.scan.VehicleScanModel", ((Provider) vehicleScanModelProvider)).put("feature.tasklist.presentation.WorkshopsViewModel", ((Provider) workshopsViewModelProvider)).build();
    }

    /**
     * No entries: no assisted view model factory is registered in this component.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<String, Object>of();
    }

    /**
     * Creates the 39 view models and use cases of this component, selected by id.
     **/
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * References to all three scopes: cases read singleton providers, the retained use case
       * (case 0) and this component's cached helpers.
       */
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 38 cover the view models and their helpers. View model cases are not wrapped in
        // DoubleCheck, so each get() for them returns a new object.
        switch (id) {
          case 0: // feature.cardreader.presentation.CardReaderBluetoothScanViewModel
          // Uses the retained component's cached use case, so card reader state is shared by the
          // view models under one retained activity.
          return (T) new CardReaderBluetoothScanViewModel(activityRetainedCImpl.aggregateCardReaderStatesUseCaseProvider.get());

          case 1: // feature.cardreader.presentation.CardReaderOptionViewModel
          return (T) new CardReaderOptionViewModel(singletonCImpl.cardReaderRepositoryProvider.get());

          case 2: // com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsViewModel
          return (T) new CarvalooEventsViewModel(singletonCImpl.carvalooRepositoryProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.provideCowAliveState$cow_releaseProvider.get());

          case 3: // feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel
          return (T) new ChargingMapViewModel(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.provideGetChargingStationsListUseCaseProvider.get(), singletonCImpl.userLocationProvider.get(), singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get());

          case 4: // feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel
          return (T) new ChargingSessionViewModel(singletonCImpl.provideChargingSessionProvider.get());

          case 5: // com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailViewModel
          return (T) new DamageDetailViewModel(singletonCImpl.damageRepositoryProvider.get());

          case 6: // com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListViewModel
          return (T) new DamageListViewModel(singletonCImpl.damageRepositoryProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.provideCowAliveState$cow_releaseProvider.get());

          case 7: // feature.rental.end.EndRentalViewModel
          // The last argument comes from observeBleVehicleStatusUseCase(), a new object for each
          // EndRentalViewModel.
          return (T) new EndRentalViewModel(singletonCImpl.endRentalCriteriaFlowProvider.get(), singletonCImpl.endRentalExecutionProvider.get(), singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.directDispatchProvider.get(), viewModelCImpl.observeBleVehicleStatusUseCase());

          case 8: // feature.toolbox.EvaModeViewModel
          return (T) new EvaModeViewModel(singletonCImpl.directDispatchProvider.get(), singletonCImpl.bluetoothTokensRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 9: // feature.digitalfueling.shell.map.GasStationMapViewModel
          return (T) new GasStationMapViewModel(singletonCImpl.shellFuelingLogicProvider.get());

          case 10: // feature.pairtag.InversPairingActivityModel
          return (T) new InversPairingActivityModel(singletonCImpl.inversPairingLogicProvider.get(), singletonCImpl.rentalState(), singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get(), singletonCImpl.providesCommonUi$base_releaseProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.providesFindBuildSeries$configuration_releaseProvider.get());

          case 11: // feature.login.LoginSelectionModel
          return (T) new LoginSelectionModel(singletonCImpl.providesEnvironmentsProvider.get(), singletonCImpl.provideCurrentEnvironmentProvider.get(), singletonCImpl.providesConnectivity$network_releaseProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.providesKeycloak$auth_releaseProvider.get(), singletonCImpl.provideLoadableRegionsProvider.get(), singletonCImpl.userLocationProvider.get(), singletonCImpl.provideCowAliveState$cow_releaseProvider.get());

          case 12: // feature.map.MapModel
          return (T) new MapModel(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.providesFindBuildSeries$configuration_releaseProvider.get(), singletonCImpl.provideUserLocation$location_releaseProvider.get(), singletonCImpl.userLocationProvider.get(), singletonCImpl.vehicleQueryPipelineProvider.get(), singletonCImpl.rentalState(), singletonCImpl.taskSelectionRepositoryProvider.get(), singletonCImpl.mapMarkersProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.directDispatchProvider.get());

          case 13: // feature.tasklist.mytasks.MyTasksModel
          return (T) new MyTasksModel(singletonCImpl.providesFindBuildSeries$configuration_releaseProvider.get(), singletonCImpl.vehicleQueryPipelineProvider.get(), singletonCImpl.provideClockProvider.get());

          case 14: // feature.tasklist.opentasks.OpenTasksViewModel
          return (T) new OpenTasksViewModel(singletonCImpl.directDispatchProvider.get(), singletonCImpl.apolloFleetRepositoryProvider.get(), singletonCImpl.provideFindVehicleProvider.get());

          case 15: // feature.digitalfueling.italy.map.presentation.Q8GasStationsViewModel
          // Reads its use case (16) from this component's DoubleCheck field.
          return (T) new Q8GasStationsViewModel(viewModelCImpl.q8GasStationsUseCaseProvider.get(), singletonCImpl.userLocationProvider.get(), singletonCImpl.provideCRV$rental_releaseProvider.get());

          case 16: // feature.digitalfueling.italy.map.domain.usecase.Q8GasStationsUseCase
          return (T) new Q8GasStationsUseCase(singletonCImpl.provideGasStationsRepositoryProvider.get());

          case 17: // feature.digitalfueling.RequestCode.presentation.Q8RequestCodeViewModel
          // Reads its use case (18), the one cached in this component.
          return (T) new Q8RequestCodeViewModel(viewModelCImpl.q8CodeUsecaseProvider.get());

          case 18: // feature.digitalfueling.RequestCode.domain.usecase.Q8CodeUsecase
          return (T) new Q8CodeUsecase(singletonCImpl.digitalFuellingWithQ8ResponseImplProvider.get(), singletonCImpl.providesQ8RequestCodeRepositoryProvider.get());

          case 19: // feature.tasklist.presentation.QualityCheckFormViewModel
          // Reads the reducer (20), the one cached in this component.
          return (T) new QualityCheckFormViewModel(viewModelCImpl.qualityCheckFormReducerProvider.get(), singletonCImpl.apolloFleetRepositoryProvider.get());

          case 20: // feature.tasklist.presentation.QualityCheckFormReducer
          return (T) new QualityCheckFormReducer();

          case 21: // com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel
          return (T) new ReportDamageViewModel(singletonCImpl.damageRepositoryProvider.get());

          case 22: // feature.tasklist.filter.SelectionModel
          return (T) new SelectionModel(singletonCImpl.taskSelectionRepositoryProvider.get(), singletonCImpl.providesFindBuildSeries$configuration_releaseProvider.get(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get());

          case 23: // feature.digitalfueling.shell.ShellFuelingModel
          return (T) new ShellFuelingModel(singletonCImpl.rentalState(), singletonCImpl.isaStateSyncDigitalFuelingProvider.get(), singletonCImpl.provideGsonProvider.get(), singletonCImpl.shellFuelingLogicProvider.get(), singletonCImpl.shellFuelingBlacklistProvider.get(), singletonCImpl.auditReportingProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get());

          case 24: // feature.rental.start.StartRentalActivityModel
          return (T) new StartRentalActivityModel(singletonCImpl.provideAppBuildConfigProvider.get(), singletonCImpl.vehicleAccessProvider.get(), singletonCImpl.cachedCowVehiclesProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.rentalState(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.bluetoothTokensRepositoryProvider.get());

          case 25: // feature.digitalcharging.presentation.viewmodel.StepsViewModel
          // The only view model here constructed with the SavedStateHandle.
          return (T) new StepsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.userLocationProvider.get(), singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.provideGetChargingStationsListUseCaseProvider.get(), singletonCImpl.provideChargingSessionProvider.get());

          case 26: // feature.vehicledetails.stopover.StopOverModel
          return (T) new StopOverModel(singletonCImpl.provideClockProvider.get(), singletonCImpl.providesRentedVehicle$rental_releaseProvider.get(), singletonCImpl.providesStopoverExecution$vehicles_releaseProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get());

          case 27: // feature.tasklist.presentation.TaskActionsViewModel
          return (T) new TaskActionsViewModel(singletonCImpl.apolloFleetRepositoryProvider.get());

          case 28: // feature.tasklist.presentation.TaskAddViewModel
          // Takes clockProvider, the task list Clock (141), not lib.util.Clock.
          return (T) new TaskAddViewModel(singletonCImpl.apolloFleetRepositoryProvider.get(), singletonCImpl.clockProvider.get());

          case 29: // feature.tasklist.presentation.TaskDetailsViewModel
          return (T) new TaskDetailsViewModel(singletonCImpl.apolloFleetRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideCurrentEnvironmentProvider.get());

          case 30: // feature.tasklist.pool.TaskPoolModel
          return (T) new TaskPoolModel(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.providesFindBuildSeries$configuration_releaseProvider.get(), singletonCImpl.taskSelectionRepositoryProvider.get(), singletonCImpl.autoOfflineVehiclesProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.directDispatchProvider.get());

          case 31: // feature.toolbox.ToolboxModel
          // Reads ToolboxLogic (32), the one cached in this component.
          return (T) new ToolboxModel(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.rentalState(), singletonCImpl.cachedCowVehiclesProvider.get(), viewModelCImpl.toolboxLogicProvider.get());

          case 32: // feature.toolbox.ToolboxLogic
          return (T) new ToolboxLogic(singletonCImpl.directDispatchProvider.get(), singletonCImpl.bluetoothTokensRepositoryProvider.get());

          case 33: // feature.vehicledetails.data.VehicleDataModel
          return (T) new VehicleDataModel(singletonCImpl.vehicleDetailsRepositoryProvider.get());

          case 34: // feature.vehicledetails.VehicleDetailModel
          return (T) new VehicleDetailModel(singletonCImpl.provideFindVehicleProvider.get(), singletonCImpl.vehicleDetailsRepositoryProvider.get(), singletonCImpl.rentalState(), singletonCImpl.providesEvaModeProvider.get(), singletonCImpl.providesStopoverExecution$vehicles_releaseProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get());

          case 35: // feature.vehiclelist.VehicleListViewModel
          return (T) new VehicleListViewModel(singletonCImpl.providesFindBuildSeries$configuration_releaseProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.vehicleQueryPipelineProvider.get(), singletonCImpl.cachedCowVehiclesProvider.get());

          case 36: // feature.vehicledetails.master.VehicleMasterModel
          return (T) new VehicleMasterModel(singletonCImpl.vehicleDetailsRepositoryProvider.get(), singletonCImpl.rentalState(), singletonCImpl.directDispatchProvider.get(), singletonCImpl.provideFindVehicleProvider.get(), singletonCImpl.userLocationProvider.get(), singletonCImpl.providesFindBuildSeries$configuration_releaseProvider.get());

          case 37: // feature.vehicledetails.scan.VehicleScanModel
          return (T) new VehicleScanModel(singletonCImpl.providesBleScan$vehicledetails_releaseProvider.get(), singletonCImpl.vehicleDetailsRepositoryProvider.get());

          case 38: // feature.tasklist.presentation.WorkshopsViewModel
          return (T) new WorkshopsViewModel(singletonCImpl.apolloFleetRepositoryProvider.get());

          // An id outside 0 to 38 throws an AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Both savedStateHandle and viewModelLifecycle are required: the setters reject null at once,
  // and build() rejects a value that was never set.
  private static final class ViewModelCBuilder implements AppMain_HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AppMain_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Service-level component with no injectors; it keeps only the singleton reference.
  private static final class ServiceCImpl extends AppMain_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl,
        Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  // Returned by serviceComponentBuilder(); the service must be set before build().
  private static final class ServiceCBuilder implements AppMain_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException if service() was not called.
     */
    @Override
    public AppMain_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }
}
