package app;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsViewModel;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailViewModel;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListViewModel;
import com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;
import feature.cardreader.presentation.CardReaderBluetoothScanViewModel;
import feature.cardreader.presentation.CardReaderOptionViewModel;
import feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel;
import feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel;
import feature.digitalcharging.presentation.viewmodel.StepsViewModel;
import feature.digitalfueling.RequestCode.domain.usecase.Q8CodeUsecase;
import feature.digitalfueling.RequestCode.presentation.Q8RequestCodeViewModel;
import feature.digitalfueling.italy.map.domain.usecase.Q8GasStationsUseCase;
import feature.digitalfueling.italy.map.presentation.Q8GasStationsViewModel;
import feature.digitalfueling.shell.ShellFuelingModel;
import feature.digitalfueling.shell.map.GasStationMapViewModel;
import feature.digitalfueling.shell.ui.GasStationListView;
import feature.digitalfueling.shell.ui.GasStationListView_MembersInjector;
import feature.home.BottomNavigationView;
import feature.login.LoginSelectionModel;
import feature.map.MapModel;
import feature.map.MapPanel;
import feature.map.legacy.GasStationPanelDetailView;
import feature.map.legacy.VehicleMapSheetView;
import feature.pairtag.InversPairingActivityModel;
import feature.rental.end.EndRentalViewModel;
import feature.rental.start.StartRentalActivityModel;
import feature.tasklist.filter.SelectionModel;
import feature.tasklist.mytasks.MyTasksModel;
import feature.tasklist.opentasks.OpenTasksViewModel;
import feature.tasklist.pool.TaskPoolModel;
import feature.tasklist.presentation.QualityCheckFormReducer;
import feature.tasklist.presentation.QualityCheckFormViewModel;
import feature.tasklist.presentation.TaskActionsViewModel;
import feature.tasklist.presentation.TaskAddViewModel;
import feature.tasklist.presentation.TaskDetailsViewModel;
import feature.tasklist.presentation.WorkshopsViewModel;
import feature.toolbox.EvaModeViewModel;
import feature.toolbox.ToolboxLogic;
import feature.toolbox.ToolboxModel;
import feature.vehicledetails.VehicleDetailModel;
import feature.vehicledetails.data.VehicleDataModel;
import feature.vehicledetails.master.VehicleMasterModel;
import feature.vehicledetails.scan.VehicleScanModel;
import feature.vehicledetails.stopover.StopOverModel;
import feature.vehiclelist.VehicleListViewModel;
import feature.vehiclelist.VehicleView;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root of the component tree; nested components keep references to their parents to reach
 * dependencies that live longer than they do.
 */
public final class DaggerAppMain_HiltComponents_SingletonC {

  /**
   * Component created once per view model instance. It reaches singleton and activity-retained
   * dependencies through its parent references instead of owning copies.
   */
  private static final class ViewModelCImpl extends AppMain_HiltComponents.ViewModelC {
    /**
     * Self-reference so that SwitchingProvider and factory code can refer to this component the
     * same way they refer to the parent components.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Always empty, so no view model in this component is created with assisted arguments. All
      // of them come through the switching providers below.
      return ImmutableMap.<String, Object>of();
    }

    /**
     * Creates the 39 view models and use cases of this component, selected by id.
     **/
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Chooses which case of get() runs. It is fixed at construction, so each provider instance
       * always yields the same type.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The cast is unchecked. It is correct only while each id is paired with a Provider of the
       * class built in its case. Renumbering a case without updating that pairing fails later with
       * a ClassCastException at the caller.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Valid ids are 0 to 38. Each case builds a new object on every get(), pulling
        // dependencies from whichever parent owns them at that moment.
        switch (id) {
          case 0: // feature.cardreader.presentation.CardReaderBluetoothScanViewModel
          // Only this view model takes a dependency from the activity-retained parent. That ties
          // it to the lifetime of that parent rather than the singleton.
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
          // The last argument comes from a method on this component, not from a provider field, so
          // it is built here as part of this call.
          return (T) new EndRentalViewModel(singletonCImpl.endRentalCriteriaFlowProvider.get(), singletonCImpl.endRentalExecutionProvider.get(), singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.directDispatchProvider.get(), viewModelCImpl.observeBleVehicleStatusUseCase());

          case 8: // feature.toolbox.EvaModeViewModel
          // Receives the application context from the application module, never an activity
          // context. This keeps it from holding onto a destroyed activity.
          return (T) new EvaModeViewModel(singletonCImpl.directDispatchProvider.get(), singletonCImpl.bluetoothTokensRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 9: // feature.digitalfueling.shell.map.GasStationMapViewModel
          return (T) new GasStationMapViewModel(singletonCImpl.shellFuelingLogicProvider.get());

          case 10: // feature.pairtag.InversPairingActivityModel
          // rentalState() is a method call on the singleton component, not a Provider.get(). The
          // same holds in cases 12, 23, 24, 31, 34 and 36.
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
          // The use case comes through this component's own provider field, which resolves to case
          // 16, rather than being built inline.
          return (T) new Q8GasStationsViewModel(viewModelCImpl.q8GasStationsUseCaseProvider.get(), singletonCImpl.userLocationProvider.get(), singletonCImpl.provideCRV$rental_releaseProvider.get());

          case 16: // feature.digitalfueling.italy.map.domain.usecase.Q8GasStationsUseCase
          return (T) new Q8GasStationsUseCase(singletonCImpl.provideGasStationsRepositoryProvider.get());

          case 17: // feature.digitalfueling.RequestCode.presentation.Q8RequestCodeViewModel
          // The use case comes through this component's provider field, which resolves to case 18.
          return (T) new Q8RequestCodeViewModel(viewModelCImpl.q8CodeUsecaseProvider.get());

          case 18: // feature.digitalfueling.RequestCode.domain.usecase.Q8CodeUsecase
          return (T) new Q8CodeUsecase(singletonCImpl.digitalFuellingWithQ8ResponseImplProvider.get(), singletonCImpl.providesQ8RequestCodeRepositoryProvider.get());

          case 19: // feature.tasklist.presentation.QualityCheckFormViewModel
          // The reducer comes through this component's provider field, which resolves to case 20.
          return (T) new QualityCheckFormViewModel(viewModelCImpl.qualityCheckFormReducerProvider.get(), singletonCImpl.apolloFleetRepositoryProvider.get());

          case 20: // feature.tasklist.presentation.QualityCheckFormReducer
          // Has no dependencies, so any change to its constructor must be reflected here.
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
          // Only this view model receives the SavedStateHandle. It is the reason the builder
          // refuses to build without one.
          return (T) new StepsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.userLocationProvider.get(), singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.provideGetChargingStationsListUseCaseProvider.get(), singletonCImpl.provideChargingSessionProvider.get());

          case 26: // feature.vehicledetails.stopover.StopOverModel
          return (T) new StopOverModel(singletonCImpl.provideClockProvider.get(), singletonCImpl.providesRentedVehicle$rental_releaseProvider.get(), singletonCImpl.providesStopoverExecution$vehicles_releaseProvider.get(), singletonCImpl.provideScreens$app_releaseProvider.get());

          case 27: // feature.tasklist.presentation.TaskActionsViewModel
          return (T) new TaskActionsViewModel(singletonCImpl.apolloFleetRepositoryProvider.get());

          case 28: // feature.tasklist.presentation.TaskAddViewModel
          // Takes its clock from clockProvider. The other models in this switch use
          // provideClockProvider instead, so the two bindings can differ.
          return (T) new TaskAddViewModel(singletonCImpl.apolloFleetRepositoryProvider.get(), singletonCImpl.clockProvider.get());

          case 29: // feature.tasklist.presentation.TaskDetailsViewModel
          // Gets the application instance rather than an activity, for the same lifetime reason as
          // case 8.
          return (T) new TaskDetailsViewModel(singletonCImpl.apolloFleetRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideCurrentEnvironmentProvider.get());

          case 30: // feature.tasklist.pool.TaskPoolModel
          return (T) new TaskPoolModel(singletonCImpl.providePersistentBlackboardProvider.get(), singletonCImpl.providesFindBuildSeries$configuration_releaseProvider.get(), singletonCImpl.taskSelectionRepositoryProvider.get(), singletonCImpl.autoOfflineVehiclesProvider.get(), singletonCImpl.providesSettings$settings_releaseProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.directDispatchProvider.get());

          case 31: // feature.toolbox.ToolboxModel
          // The logic object comes through this component's provider field, which resolves to case
          // 32.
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

          // Reaching this means an id outside 0 to 38 was handed to a provider. That is a wiring
          // error, not a runtime condition to recover from.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the per-view-model inputs before the component exists. Both setters must be called
   * before build().
   */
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
      // Rejects null at the moment of setting, so a missing handle shows up at the caller and not
      // later inside a view model.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Same null rejection as for the handle, applied to the lifecycle.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AppMain_HiltComponents.ViewModelC build() {
      // Throws if savedStateHandle was never set. Without it, case 25 would receive null.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Throws if viewModelLifecycle was never set, even though only the constructor below
      // receives it.
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Component created per injected view. Its parents provide every dependency these views receive.
   */
  private static final class ViewCImpl extends AppMain_HiltComponents.ViewC {
    /**
     * Self-reference that mirrors the one in ViewModelCImpl.
     */
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * viewParam is accepted to match the component's creation signature.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectGasStationListView(GasStationListView gasStationListView) {
      // Delegates to a private helper that sets the fields and returns the same instance.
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

    /**
     * Sets the data-formatting field from the singleton component. Called once per view instance,
     * so a second call would replace the field with whatever the provider returns then.
     */
    private GasStationListView injectGasStationListView2(GasStationListView instance) {
      GasStationListView_MembersInjector.injectDataFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      return instance;
    }
  }
}
