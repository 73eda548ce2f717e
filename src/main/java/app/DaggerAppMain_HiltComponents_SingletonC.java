package app;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsViewModel;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailViewModel;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListViewModel;
import com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.DoubleCheck;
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
import feature.login.LoginSelectionModel;
import feature.map.MapModel;
import feature.pairtag.InversPairingActivityModel;
import feature.rental.end.EndRentalViewModel;
import feature.rental.end.bleSync.ObserveBleVehicleStatusUseCase;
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

import java.util.Map;

import javax.inject.Provider;

/**
 * Generated Hilt singleton component. This section holds the view-with-fragment component
 * and its builder, and the view-model component, which maps each view model class name to
 * the provider that creates it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppMain_HiltComponents_SingletonC {
  // Not instantiable; builder() is the only entry point.
  private DaggerAppMain_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on each call, so separate callers never share builder state.
  public static Builder builder() {
    return new Builder();
  }

  private static final class ViewWithFragmentCImpl extends AppMain_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * The parent components are stored so bindings in this scope can reach their objects. The view
     * itself is not kept in a field.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // Collects the single required View and creates a view component under the given singleton,
  // retained, activity and fragment components.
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
      // Rejects a null view at once, so the failure points at the caller rather than at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppMain_HiltComponents.ViewWithFragmentC build() {
      // Throws if view() was never called. The builder keeps its view, so calling build() again
      // yields a second component for the same view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Holds one provider per view model that can be requested through this component. It also holds
  // the few dependencies that are shared by all view models built from it.
  private static final class ViewModelCImpl extends AppMain_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final SavedStateHandle savedStateHandle;

    /**
     * Field initializers run before the constructor body, so this is already set when initialize()
     * passes it to every SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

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
     * The SavedStateHandle is the one passed in when this component is created. It is kept for
     * bindings that need it.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Must stay the last statement. The providers passed in initialize() receive singletonCImpl
      // and activityRetainedCImpl, which have to be assigned by then.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Builds a fresh use case on every call; it is not cached. Its three dependencies come from
     * the singleton component, so their lifetime follows that component's own scoping.
     */
    private ObserveBleVehicleStatusUseCase observeBleVehicleStatusUseCase() {
      return new ObserveBleVehicleStatusUseCase(singletonCImpl.provideCRV$rental_releaseProvider.get(), singletonCImpl.cloudBoxxExecutorProvider.get(), singletonCImpl.vehicleBleStatePublisherProvider.get());
    }

    /**
     * Assigns every provider field exactly once. getHiltViewModelMap() puts these fields into an
     * ImmutableMap, which rejects null values, so a field left unassigned here makes that call
     * throw.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The last argument selects what the SwitchingProvider builds. Ids run from 0 to 38 with
      // each used once, so a new binding needs an unused id here. Reusing an id makes two fields
      // produce the same type.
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
      // DoubleCheck caches the first object this provider returns, so every later get() on this
      // component gets that same use case. The four ids wrapped this way (16, 18, 20, 32) are
      // dependencies rather than view models. The unwrapped providers build a new object on each
      // get().
      this.q8GasStationsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16));
      // Id 15 comes after 16 here because the use case provider it depends on is assigned first.
      // The same pairing holds for 17/18, 19/20 and 31/32.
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

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys must be the exact fully qualified class name of each view model, because the lookup
      // is by name. A misspelt key means that view model is never found. ImmutableMap's build()
      // throws on a duplicate key. The expected size of 35 is only a capacity hint: the 39 ids
      // minus the four cached dependencies leave 35 view models.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(35).put("feature.cardreader.presentation.CardReaderBluetoothScanViewModel", ((Provider) cardReaderBluetoothScanViewModelProvider)).put("feature.cardreader.presentation.CardReaderOptionViewModel", ((Provider) cardReaderOptionViewModelProvider)).put("com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsViewModel", ((Provider) carvalooEventsViewModelProvider)).put("feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel", ((Provider) chargingMapViewModelProvider)).put("feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel", ((Provider) chargingSessionViewModelProvider)).put("com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailViewModel", ((Provider) damageDetailViewModelProvider)).put("com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListViewModel", ((Provider) damageListViewModelProvider)).put("feature.rental.end.EndRentalViewModel", ((Provider) endRentalViewModelProvider)).put("feature.toolbox.EvaModeViewModel", ((Provider) evaModeViewModelProvider)).put("feature.digitalfueling.shell.map.GasStationMapViewModel", ((Provider) gasStationMapViewModelProvider)).put("feature.pairtag.InversPairingActivityModel", ((Provider) inversPairingActivityModelProvider)).put("feature.login.LoginSelectionModel", ((Provider) loginSelectionModelProvider)).put("feature.map.MapModel", ((Provider) mapModelProvider)).put("feature.tasklist.mytasks.MyTasksModel", ((Provider) myTasksModelProvider)).put("feature.tasklist.opentasks.OpenTasksViewModel", ((Provider) openTasksViewModelProvider)).put("feature.digitalfueling.italy.map.presentation.Q8GasStationsViewModel", ((Provider) q8GasStationsViewModelProvider)).put("feature.digitalfueling.RequestCode.presentation.Q8RequestCodeViewModel", ((Provider) q8RequestCodeViewModelProvider)).put("feature.tasklist.presentation.QualityCheckFormViewModel", ((Provider) qualityCheckFormViewModelProvider)).put("com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel", ((Provider) reportDamageViewModelProvider)).put("feature.tasklist.filter.SelectionModel", ((Provider) selectionModelProvider)).put("feature.digitalfueling.shell.ShellFuelingModel", ((Provider) shellFuelingModelProvider)).put("feature.rental.start.StartRentalActivityModel", ((Provider) startRentalActivityModelProvider)).put("feature.digitalcharging.presentation.viewmodel.StepsViewModel", ((Provider) stepsViewModelProvider)).put("feature.vehicledetails.stopover.StopOverModel", ((Provider) stopOverModelProvider)).put("feature.tasklist.presentation.TaskActionsViewModel", ((Provider) taskActionsViewModelProvider)).put("feature.tasklist.presentation.TaskAddViewModel", ((Provider) taskAddViewModelProvider)).put("feature.tasklist.presentation.TaskDetailsViewModel", ((Provider) taskDetailsViewModelProvider)).put("feature.tasklist.pool.TaskPoolModel", ((Provider) taskPoolModelProvider)).put("feature.toolbox.ToolboxModel", ((Provider) toolboxModelProvider)).put("feature.vehicledetails.data.VehicleDataModel", ((Provider) vehicleDataModelProvider)).put("feature.vehicledetails.VehicleDetailModel", ((Provider) vehicleDetailModelProvider)).put("feature.vehiclelist.VehicleListViewModel", ((Provider) vehicleListViewModelProvider)).put("feature.vehicledetails.master.VehicleMasterModel", ((Provider) vehicleMasterModelProvider)).put("feature.vehicledetails.scan.VehicleScanModel", ((Provider) vehicleScanModelProvider)).put("feature.tasklist.presentation.WorkshopsViewModel", ((Provider) workshopsViewModelProvider)).build();
    }
  }
}
