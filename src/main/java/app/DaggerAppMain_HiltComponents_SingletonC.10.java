package app;

import android.app.Activity;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailActivity;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.ReportDamageActivity;
import com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import feature.base.BaseActivity_MembersInjector;
import feature.cardreader.data.CardReaderAdvertisingDataParser;
import feature.cardreader.data.CardReadersScanner;
import feature.cardreader.data.usecases.AggregateCardReaderStatesUseCase;
import feature.cardreader.onboard.CardReaderOnboardActivity;
import feature.cardreader.presentation.CardReaderBluetoothScanViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.cardreader.presentation.CardReaderOptionViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.cardreader.presentation.ui.CardReaderBluetoothScanActivity;
import feature.cardreader.presentation.ui.CardReaderOptionActivity;
import feature.cardreader.presentation.ui.CardReaderTypeActivity;
import feature.digitalcharging.presentation.DigitalChargingActivity;
import feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalcharging.presentation.viewmodel.StepsViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalfueling.RequestCode.presentation.Q8RequestCodeActivity;
import feature.digitalfueling.RequestCode.presentation.Q8RequestCodeViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalfueling.italy.map.presentation.Q8GasStationActivity;
import feature.digitalfueling.italy.map.presentation.Q8GasStationsViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalfueling.shell.ShellFuelingActivity;
import feature.digitalfueling.shell.ShellFuelingModel_HiltModules_KeyModule_ProvideFactory;
import feature.digitalfueling.shell.ShellFuelingResultActivity;
import feature.digitalfueling.shell.map.GasStationMapActivity;
import feature.digitalfueling.shell.map.GasStationMapViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.home.HomeActivity;
import feature.home.MainActivity;
import feature.login.LoginActivity;
import feature.login.LoginSelectionModel_HiltModules_KeyModule_ProvideFactory;
import feature.map.MapModel_HiltModules_KeyModule_ProvideFactory;
import feature.pairtag.InversPairingActivity;
import feature.pairtag.InversPairingActivityModel_HiltModules_KeyModule_ProvideFactory;
import feature.rental.end.EndRentalActivity;
import feature.rental.end.EndRentalViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.rental.end.success.EndRentSuccessActivity;
import feature.rental.start.StartRentalActivity;
import feature.rental.start.StartRentalActivityModel_HiltModules_KeyModule_ProvideFactory;
import feature.settings.SettingsActivity;
import feature.tasklist.filter.SelectionModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.mytasks.MyTasksModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.opentasks.OpenTasksViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.pool.TaskPoolModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.QualityCheckFormViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.TaskActionsViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.TaskAddViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.TaskDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.WorkshopsViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.tasklist.presentation.ui.QualityCheckFormActivity;
import feature.tasklist.presentation.ui.TaskActionsActivity;
import feature.tasklist.presentation.ui.TaskAddActivity;
import feature.tasklist.presentation.ui.TaskDetailsActivity;
import feature.tasklist.presentation.ui.WorkshopsActivity;
import feature.toolbox.EvaModeActivity;
import feature.toolbox.EvaModeViewModel_HiltModules_KeyModule_ProvideFactory;
import feature.toolbox.ToolboxModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehicledetails.VehicleDetailActivity;
import feature.vehicledetails.VehicleDetailModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehicledetails.data.VehicleDataModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehicledetails.master.VehicleMasterModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehicledetails.scan.VehicleScanModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehicledetails.stopover.StopOverModel_HiltModules_KeyModule_ProvideFactory;
import feature.vehiclelist.VehicleListViewModel_HiltModules_KeyModule_ProvideFactory;
import java.util.Set;

import javax.inject.Provider;

public final class DaggerAppMain_HiltComponents_SingletonC {
  /**
   * Component that lives across configuration changes of one activity. The three providers below
   * are scoped to it, so every consumer in this component shares one lifecycle, one scanner and
   * one use case.
   */
  private static final class ActivityRetainedCImpl extends AppMain_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self reference handed to SwitchingProvider and child builders so they can reach this
     * component's scoped providers.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private Provider<CardReadersScanner> cardReadersScannerProvider;

    private Provider<AggregateCardReaderStatesUseCase> aggregateCardReaderStatesUseCaseProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the first result of get(), so each binding is built at most once per
      // component, even when get() is called from several threads. The ids passed here must match
      // the case labels in SwitchingProvider.get(); a wrong id gives a wrongly typed object or an
      // AssertionError.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
      this.cardReadersScannerProvider = DoubleCheck.provider(new SwitchingProvider<CardReadersScanner>(singletonCImpl, activityRetainedCImpl, 2));
      // Id 1 reads cardReadersScannerProvider only when get() runs, not here. The field just has
      // to be assigned before the first get(), and the constructor guarantees that.
      this.aggregateCardReaderStatesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AggregateCardReaderStatesUseCase>(singletonCImpl, activityRetainedCImpl, 1));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder, and every activity component built from it shares this
      // retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * One class serves every binding in this component, picked by id, so each binding needs no
     * separate provider type. Dependencies are looked up when get() runs, not when the provider is
     * created.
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
        // Each case builds a fresh object. Caching comes only from the DoubleCheck wrapper around
        // the provider.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          case 1: // feature.cardreader.data.usecases.AggregateCardReaderStatesUseCase 
          // Uses the scoped scanner, so the use case and any other consumer of CardReadersScanner
          // in this component see the same scanner. The clock comes from the application-wide
          // component.
          return (T) new AggregateCardReaderStatesUseCase(activityRetainedCImpl.cardReadersScannerProvider.get(), singletonCImpl.provideClockProvider.get());

          case 2: // feature.cardreader.data.CardReadersScanner 
          // The parser is created fresh here and not shared. Because the scanner is scoped, this
          // runs once per retained component.
          return (T) new CardReadersScanner(new CardReaderAdvertisingDataParser(), singletonCImpl.provideBleScannerFactoryProvider.get());

          // Reached only if an id with no case is passed in. The id is put in the error message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The holder is required. build() fails if savedStateHandleHolder() was never called.
   */
  private static final class ActivityRetainedCBuilder implements AppMain_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected at once with a NullPointerException, not later at build time.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AppMain_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException naming SavedStateHandleHolder when the setter was skipped.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Per-activity component. It reaches the retained and application-wide components through the
   * stored references.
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

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Only ViewModels whose key is in getViewModelKeys() are created through the Hilt factory. A
      // new ViewModelCBuilder is made on each call.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Each key comes from its own ViewModel's key module. A ViewModel left out of this set is
      // not created by the Hilt factory. ImmutableSet drops duplicate keys and keeps insertion
      // order.
      return ImmutableSet.<String>of(CardReaderBluetoothScanViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardReaderOptionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CarvalooEventsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChargingMapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChargingSessionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DamageDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DamageListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EndRentalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EvaModeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GasStationMapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InversPairingActivityModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginSelectionModel_HiltModules_KeyModule_ProvideFactory.provide(), MapModel_HiltModules_KeyModule_ProvideFactory.provide(), MyTasksModel_HiltModules_KeyModule_ProvideFactory.provide(), OpenTasksViewModel_HiltModules_KeyModule_ProvideFactory.provide(), Q8GasStationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), Q8RequestCodeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QualityCheckFormViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReportDamageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SelectionModel_HiltModules_KeyModule_ProvideFactory.provide(), ShellFuelingModel_HiltModules_KeyModule_ProvideFactory.provide(), StartRentalActivityModel_HiltModules_KeyModule_ProvideFactory.provide(), StepsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StopOverModel_HiltModules_KeyModule_ProvideFactory.provide(), TaskActionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TaskAddViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TaskDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TaskPoolModel_HiltModules_KeyModule_ProvideFactory.provide(), ToolboxModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleDataModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleDetailModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleMasterModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleScanModel_HiltModules_KeyModule_ProvideFactory.provide(), WorkshopsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component along, so fragment components can use activity-level
      // bindings as well as retained and application-wide ones.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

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
     * No members are injected for this activity. The call leaves the instance unchanged.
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
     * No members are injected for this activity. The call leaves the instance unchanged.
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
     * No members are injected for this activity. The call leaves the instance unchanged.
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
     * No members are injected for this activity. The call leaves the instance unchanged.
     */
    @Override
    public void injectDamageDetailActivity(DamageDetailActivity damageDetailActivity) {
    }

    @Override
    public void injectReportDamageActivity(ReportDamageActivity reportDamageActivity) {
      injectReportDamageActivity2(reportDamageActivity);
    }

    /**
     * Sets the members that BaseActivity declares and returns the same instance it was given.
     */
    private ReportDamageActivity injectReportDamageActivity2(ReportDamageActivity instance) {
      // The permissions object comes from the application-wide provider. Its scope is decided
      // there, not in this component.
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      return instance;
    }
  }
}
