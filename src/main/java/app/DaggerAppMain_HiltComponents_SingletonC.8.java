package app;
import android.app.Service;

import androidx.fragment.app.Fragment;
import app.glue.AppAskLogAndTrackPermission;
import app.glue.AppDebugGlueFragment;
import app.ux.AppDataFormatting;

import com.prironia.android.configuration.CommonConfigurationModule_ProvidesFindBuildSeries$configuration_releaseFactory;
import com.prironia.android.hw43ble.CloudBoxxExecutor;
import com.prironia.android.hw43ble.InversStopover;
import com.prironia.android.hw43ble.InversVehicleAccess;
import com.prironia.android.hw43ble.VehicleBleStatePublisher;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooRepository;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsFragment;
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListFragment;
import common.location.UserLocationModule_ProvideUserLocation$location_releaseFactory;

import core.cow.AuditReporting;
import core.fleet.AutoOfflineVehicles;
import core.fleet.FleetModule_ProvidesMyVehiclesFactory;
import core.fleet.TaskSelectionRepository;
import core.fleet.VehicleFilter;
import core.fleet.VehicleMerger;
import core.fleet.VehicleQueryPipeline;
import core.fleet.VehicleSources;
import core.fleet.data.ApolloFactory;
import core.fleet.data.ApolloFleetRepository;
import core.vehicleaccess.StopoverExecutionModule_ProvidesStopoverExecution$vehicles_releaseFactory;
import core.vehicleaccess.VehicleAccessProvider;
import core.vehicles.DefaultVehicleActions;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import feature.cardreader.data.CardReaderRepository;
import feature.cardreader.di.BleModule_ProvideBleScannerFactoryFactory;
import feature.cardreader.di.BleModule_ProvideBluetoothManagerFactory;
import feature.cardreader.onboard.CardReaderQrCodeFragment;
import feature.digitalcharging.di.DigitalChargingModule_ProvideChargingSessionProviderFactory;
import feature.digitalcharging.di.DigitalChargingModule_ProvideChargingStationsRepositoryFactory;
import feature.digitalcharging.di.DigitalChargingModule_ProvideGetChargingStationsListUseCaseFactory;
import feature.digitalcharging.presentation.EndChargingFragment;
import feature.digitalfueling.italy.data.DigitalFuellingWithQ8ResponseImpl;
import feature.digitalfueling.italy.di.Q8RepositoryModule_ProvideGasStationsRepositoryFactory;
import feature.digitalfueling.italy.di.Q8RepositoryModule_ProvidesQ8RequestCodeRepositoryFactory;
import feature.digitalfueling.shell.ShellFuelingLogic;
import feature.fleet.OverlayFleetOps;
import feature.home.MenuFragment;
import feature.map.MapFragment;
import feature.map.MapLogicFactory;
import feature.map.MapMarkers;
import feature.map.MapRepository;
import feature.pairtag.InversPairingLogic;
import feature.rental.end.EndRentalCriteriaFlow;
import feature.rental.end.EndRentalExecution;
import feature.settings.SettingsFragment;
import feature.tasklist.BaseTaskListFragment;
import feature.tasklist.filter.SelectionFragment;
import feature.tasklist.mytasks.MyTasksFragment;
import feature.tasklist.opentasks.OpenTasksFragment;
import feature.tasklist.pool.TaskPoolFragment;
import feature.tasklist.util.Clock;
import feature.toolbox.ToolboxFragment;
import feature.vehicledetails.FeatureVehicleDetailsModule_ProvidesBleScan$vehicledetails_releaseFactory;
import feature.vehicledetails.data.VehicleDataStatusFragment;
import feature.vehicledetails.data.VehicleDataTechFragment;
import feature.vehicledetails.master.VehicleMasterFragment;
import feature.vehiclelist.VehicleListFragment;

import javax.inject.Provider;

public final class DaggerAppMain_HiltComponents_SingletonC {

  private static final class SingletonCImpl extends AppMain_HiltComponents.SingletonC {
    /**
     * This self reference lets the component's own code reach members through singletonCImpl, the
     * same way the nested classes do.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * A single provider class serves every binding and picks what to build from its id. Adding a
     * binding means adding a case, not a new class.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * The id is fixed when the provider is created, and it alone decides which binding get()
       * builds.
       */
      private final int id;

      // Bindings with ids 100..199
      private T get1() {
        // Each case builds its object afresh on every call. Any reuse of an instance has to come
        // from how this provider is wrapped, not from this method.
        switch (id) {
          // The (T) casts are unchecked. If an id is paired with the wrong requested type, nothing
          // fails here; a ClassCastException appears later at the caller.
          case 100: // core.fleet.data.ApolloFleetRepository 
          // The arguments are passed in the order of the constructor's parameters. Reordering the
          // parameters means changing this call to match.
          return (T) new ApolloFleetRepository(singletonCImpl.apolloFactoryProvider.get(), singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.keycloakStorageProvider.get());

          case 101: // core.fleet.data.ApolloFactory 
          return (T) new ApolloFactory(singletonCImpl.provideCurrentEnvironmentProvider.get(), singletonCImpl.backendProvider.get(), singletonCImpl.provideContextProvider.get());

          case 102: // app.AppModule_ProvideVersionChecker$app_releaseFactory 
          // This argument comes from a method call on the component rather than from a provider
          // field, so it is obtained again each time this case runs.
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
          // The module instance held by the component is passed in because this provides method is
          // called on a module object, not statically.
          return (T) FleetModule_ProvidesMyVehiclesFactory.providesMyVehicles(singletonCImpl.fleetModule, singletonCImpl.apolloFleetRepositoryProvider.get());

          case 110: // feature.cardreader.di.BleModule_ProvideBleScannerFactoryFactory 
          return (T) BleModule_ProvideBleScannerFactoryFactory.provideBleScannerFactory(singletonCImpl.provideBluetoothManagerProvider.get());

          case 111: // feature.cardreader.di.BleModule_ProvideBluetoothManagerFactory 
          // The context is taken straight from the application context module here instead of
          // through provideContextProvider.
          return (T) BleModule_ProvideBluetoothManagerFactory.provideBluetoothManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 112: // feature.cardreader.data.CardReaderRepository 
          return (T) new CardReaderRepository(singletonCImpl.directDispatchProvider.get());

          case 113: // com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooRepository 
          return (T) new CarvalooRepository(singletonCImpl.backendProvider.get());

          case 114: // feature.digitalcharging.di.DigitalChargingModule_ProvideGetChargingStationsListUseCaseFactory 
          return (T) DigitalChargingModule_ProvideGetChargingStationsListUseCaseFactory.provideGetChargingStationsListUseCase(singletonCImpl.provideChargingStationsRepositoryProvider.get());

          case 115: // feature.digitalcharging.di.DigitalChargingModule_ProvideChargingStationsRepositoryFactory 
          return (T) DigitalChargingModule_ProvideChargingStationsRepositoryFactory.provideChargingStationsRepository(singletonCImpl.backendProvider.get());

          case 116: // feature.digitalcharging.di.DigitalChargingModule_ProvideChargingSessionProviderFactory 
          // rentalState() is a method call on the component, so each build of this binding asks
          // for it again rather than reading a provider.
          return (T) DigitalChargingModule_ProvideChargingSessionProviderFactory.provideChargingSessionProvider(singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.rentalState(), singletonCImpl.provideChargingStationsRepositoryProvider.get());

          case 117: // com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository 
          return (T) new DamageRepository(singletonCImpl.backendProvider.get());

          case 118: // feature.rental.end.EndRentalCriteriaFlow 
          return (T) new EndRentalCriteriaFlow(singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.cxDispatchProvider.get());

          case 119: // feature.rental.end.EndRentalExecution 
          return (T) new EndRentalExecution(singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.vehicleAccessProvider.get(), singletonCImpl.directDispatchProvider.get());

          case 120: // core.vehicleaccess.VehicleAccessProvider 
          // setOfVehicleAccess() collects every VehicleAccess contribution into one set. A new
          // implementation only has to join that set to be seen here.
          return (T) new VehicleAccessProvider(singletonCImpl.setOfVehicleAccess());

          case 121: // com.prironia.android.hw43ble.InversVehicleAccess 
          // The Application object, not just a Context, is taken directly from the application
          // context module.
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
          // This pipeline pulls in several other bindings from this bucket: the sources, the
          // merger and the filter. Changing their constructors can change what is built here.
          return (T) new VehicleQueryPipeline(singletonCImpl.vehicleSourcesProvider.get(), singletonCImpl.taskSelectionRepositoryProvider.get(), singletonCImpl.userLocationProvider.get(), singletonCImpl.concurrencyProvider.get(), singletonCImpl.vehicleMergerProvider.get(), singletonCImpl.vehicleFilterProvider.get());

          case 130: // core.fleet.VehicleSources 
          return (T) new VehicleSources(singletonCImpl.cachedCowVehiclesProvider.get(), singletonCImpl.provideUserLocation$location_releaseProvider.get(), singletonCImpl.apolloFleetRepositoryProvider.get());

          case 131: // core.fleet.VehicleMerger 
          // Has no dependencies, so every call yields a new, independent merger.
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

          case 139: // core.vehicleaccess.StopoverExecutionModule_ProvidesStopoverExecution$vehicles_releaseFactory 
          // The stopover execution is built from the set of all StopoverExecution contributions,
          // passed together with the module instance.
          return (T) StopoverExecutionModule_ProvidesStopoverExecution$vehicles_releaseFactory.providesStopoverExecution$vehicles_release(singletonCImpl.stopoverExecutionModule, singletonCImpl.setOfStopoverExecution());

          case 140: // com.prironia.android.hw43ble.InversStopover 
          // Depends on the CloudBoxx executor and the BLE state publisher, both reached through
          // their providers.
          return (T) new InversStopover(singletonCImpl.cloudBoxxExecutorProvider.get(), singletonCImpl.vehicleBleStatePublisherProvider.get());

          case 141: // feature.tasklist.util.Clock 
          return (T) new Clock();

          case 142: // core.fleet.AutoOfflineVehicles 
          // Depends on the query pipeline, so building this also builds that pipeline and
          // everything it needs.
          return (T) new AutoOfflineVehicles(singletonCImpl.providesFmmAccount$fleet_releaseProvider.get(), singletonCImpl.vehicleQueryPipelineProvider.get());

          case 143: // feature.vehicledetails.FeatureVehicleDetailsModule_ProvidesBleScan$vehicledetails_releaseFactory 
          // Like case 111, this reads the context straight from the application context module.
          return (T) FeatureVehicleDetailsModule_ProvidesBleScan$vehicledetails_releaseFactory.providesBleScan$vehicledetails_release(singletonCImpl.featureVehicleDetailsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Ids 144 to 199 fall in this bucket but have no case, so asking for one throws with the
          // bad id in the message.
          default: throw new AssertionError(id);
        }
      }

      @Override
      public T get() {
        // The id is split into buckets of one hundred so that no single switch grows too large.
        // For example, id 143 gives 143 / 100 = 1 and goes to get1, while id 42 gives 0 and goes
        // to get0. An id of 200 or more has no bucket and fails here, so a binding numbered past
        // 199 needs its own getN method and a matching case.
        switch (id / 100) {
          case 0: return get0();
          case 1: return get1();
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The service component keeps only the singleton component. Its bindings resolve through
   * singletonCImpl.
   */
  private static final class ServiceCImpl extends AppMain_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl,
        Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  private static final class ServiceCBuilder implements AppMain_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected right here with an exception, rather than later in build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppMain_HiltComponents.ServiceC build() {
      // Calling build() before service() throws IllegalStateException, so a service component
      // cannot exist without its service having been set.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * The fragment component keeps its parent components so that bindings and child builders can
   * reach singleton, retained and activity scope.
   */
  private static final class FragmentCImpl extends AppMain_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The self reference is handed to view builders so that views created under this fragment
     * attach to this exact component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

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
     * Nothing is injected into this fragment; the method is here only because the component
     * interface declares it.
     */
    @Override
    public void injectCarvalooEventsFragment(CarvalooEventsFragment carvalooEventsFragment) {
    }

    @Override
    public void injectDamageListFragment(DamageListFragment damageListFragment) {
      injectDamageListFragment2(damageListFragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's view model factory, so view models made through it follow
      // the activity component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Every call returns a new builder. It carries all four enclosing components, so a view
      // component built from it sees bindings from each scope.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectCardReaderQrCodeFragment(CardReaderQrCodeFragment cardReaderQrCodeFragment) {
      injectCardReaderQrCodeFragment2(cardReaderQrCodeFragment);
    }

    /**
     * Nothing is injected into this fragment; the method is here only because the component
     * interface declares it.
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

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectBaseTaskListFragment(BaseTaskListFragment baseTaskListFragment) {
      injectBaseTaskListFragment2(baseTaskListFragment);
    }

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
  }
}
