/*
 * Sets up the Dagger component tree that Hilt uses for the app. At the top is a singleton root,
 * with an activity-retained child under it, and below that the activity, fragment,
 * view-with-fragment, view, view-model and service components. A parent learns of each child
 * through a small builder module whose @Binds maps Hilt's generic builder interface onto the
 * child's own Builder, and Hilt's component managers use that to build the child from its parent
 * at runtime. Each component also implements the injector interfaces of the Android classes
 * injected at its level, so those classes see only bindings from that component and its ancestors.
 * View models are split across two places: key modules in the retained component and binds modules
 * in the view-model component.
 */
package app;

import app.glue.AppAskLogAndTrackPermission_UserPermissionDialog_GeneratedInjector;
import app.glue.AppDebugGlueFragment_GeneratedInjector;

import com.prironia.android.configuration.CommonConfigurationModule;
import com.prironia.android.hw43ble.CoreInversModule;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsFragment_GeneratedInjector;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsViewModel_HiltModules;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailActivity_GeneratedInjector;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailViewModel_HiltModules;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListFragment_GeneratedInjector;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListViewModel_HiltModules;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.ReportDamageActivity_GeneratedInjector;
import com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel_HiltModules;

import common.auth.CommonAuthModule;
import common.location.UserLocationModule;
import common.network.CommonNetworkModule;

import core.cow.CoreCowModule;
import core.domain.CoreDomainModule;
import core.fleet.FleetModule;
import core.fleet.FleetModuleBinds;
import core.vehicleaccess.StopoverExecutionModule;
import core.vehicles.CoreVehiclesBinds;
import core.vehicles.CoreVehiclesModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import feature.barcodecapture.BarcodeCaptureModule;
import feature.base.FeatureBaseModule;
import feature.cardreader.di.BleModule;
import feature.cardreader.onboard.CardReaderOnboardActivity_GeneratedInjector;
import feature.cardreader.onboard.CardReaderQrCodeFragment_GeneratedInjector;
import feature.cardreader.presentation.CardReaderBluetoothScanViewModel_HiltModules;
import feature.cardreader.presentation.CardReaderOptionViewModel_HiltModules;
import feature.cardreader.presentation.ui.CardReaderBluetoothScanActivity_GeneratedInjector;
import feature.cardreader.presentation.ui.CardReaderOptionActivity_GeneratedInjector;
import feature.cardreader.presentation.ui.CardReaderTypeActivity_GeneratedInjector;
import feature.digitalcharging.di.DigitalChargingModule;
import feature.digitalcharging.presentation.DigitalChargingActivity_GeneratedInjector;
import feature.digitalcharging.presentation.EndChargingFragment_GeneratedInjector;
import feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel_HiltModules;
import feature.digitalcharging.presentation.viewmodel.ChargingSessionViewModel_HiltModules;
import feature.digitalcharging.presentation.viewmodel.StepsViewModel_HiltModules;
import feature.digitalfueling.DigitalFuelingModule;
import feature.digitalfueling.RequestCode.presentation.Q8RequestCodeActivity_GeneratedInjector;
import feature.digitalfueling.RequestCode.presentation.Q8RequestCodeViewModel_HiltModules;
import feature.digitalfueling.italy.di.Q8RepositoryModule;
import feature.digitalfueling.italy.map.presentation.Q8GasStationActivity_GeneratedInjector;
import feature.digitalfueling.italy.map.presentation.Q8GasStationsViewModel_HiltModules;
import feature.digitalfueling.shell.ShellFuelingActivity_GeneratedInjector;
import feature.digitalfueling.shell.ShellFuelingModel_HiltModules;
import feature.digitalfueling.shell.ShellFuelingResultActivity_GeneratedInjector;
import feature.digitalfueling.shell.map.GasStationMapActivity_GeneratedInjector;
import feature.digitalfueling.shell.map.GasStationMapViewModel_HiltModules;
import feature.digitalfueling.shell.ui.GasStationListView_GeneratedInjector;
import feature.home.BottomNavigationView_GeneratedInjector;
import feature.home.FeatureHomeModule;
import feature.home.HomeActivity_GeneratedInjector;
import feature.home.MainActivity_GeneratedInjector;
import feature.home.MenuFragment_GeneratedInjector;
import feature.login.LoginActivity_GeneratedInjector;
import feature.login.LoginSelectionModel_HiltModules;
import feature.map.HiltWrapper_MapModule;
import feature.map.MapFragment_GeneratedInjector;
import feature.map.MapModel_HiltModules;
import feature.map.MapPanel_GeneratedInjector;
import feature.map.legacy.GasStationPanelDetailView_GeneratedInjector;
import feature.map.legacy.VehicleMapSheetView_GeneratedInjector;
import feature.pairtag.InversPairingActivityModel_HiltModules;
import feature.pairtag.InversPairingActivity_GeneratedInjector;
import feature.rental.FeatureRentalModule;
import feature.rental.end.EndRentalActivity_GeneratedInjector;
import feature.rental.end.EndRentalViewModel_HiltModules;
import feature.rental.end.success.EndRentSuccessActivity_GeneratedInjector;
import feature.rental.start.StartRentalActivityModel_HiltModules;
import feature.rental.start.StartRentalActivity_GeneratedInjector;
import feature.settings.SettingsActivity_GeneratedInjector;
import feature.settings.SettingsFragment_GeneratedInjector;
import feature.settings.SettingsModule;
import feature.tasklist.BaseTaskListFragment_GeneratedInjector;
import feature.tasklist.filter.SelectionFragment_GeneratedInjector;
import feature.tasklist.filter.SelectionModel_HiltModules;
import feature.tasklist.mytasks.MyTasksFragment_GeneratedInjector;
import feature.tasklist.mytasks.MyTasksModel_HiltModules;
import feature.tasklist.opentasks.OpenTasksFragment_GeneratedInjector;
import feature.tasklist.opentasks.OpenTasksViewModel_HiltModules;
import feature.tasklist.pool.TaskPoolFragment_GeneratedInjector;
import feature.tasklist.pool.TaskPoolModel_HiltModules;
import feature.tasklist.presentation.QualityCheckFormViewModel_HiltModules;
import feature.tasklist.presentation.TaskActionsViewModel_HiltModules;
import feature.tasklist.presentation.TaskAddViewModel_HiltModules;
import feature.tasklist.presentation.TaskDetailsViewModel_HiltModules;
import feature.tasklist.presentation.WorkshopsViewModel_HiltModules;
import feature.tasklist.presentation.ui.QualityCheckFormActivity_GeneratedInjector;
import feature.tasklist.presentation.ui.TaskActionsActivity_GeneratedInjector;
import feature.tasklist.presentation.ui.TaskAddActivity_GeneratedInjector;
import feature.tasklist.presentation.ui.TaskDetailsActivity_GeneratedInjector;
import feature.tasklist.presentation.ui.WorkshopsActivity_GeneratedInjector;
import feature.toolbox.EvaModeActivity_GeneratedInjector;
import feature.toolbox.EvaModeViewModel_HiltModules;
import feature.toolbox.ToolboxFragment_GeneratedInjector;
import feature.toolbox.ToolboxModel_HiltModules;
import feature.vehicledetails.FeatureVehicleDetailsModule;
import feature.vehicledetails.VehicleDetailActivity_GeneratedInjector;
import feature.vehicledetails.VehicleDetailModel_HiltModules;
import feature.vehicledetails.data.VehicleDataModel_HiltModules;
import feature.vehicledetails.data.VehicleDataStatusFragment_GeneratedInjector;
import feature.vehicledetails.data.VehicleDataTechFragment_GeneratedInjector;
import feature.vehicledetails.master.VehicleMasterFragment_GeneratedInjector;
import feature.vehicledetails.master.VehicleMasterModel_HiltModules;
import feature.vehicledetails.scan.VehicleScanModel_HiltModules;
import feature.vehicledetails.stopover.StopOverModel_HiltModules;
import feature.vehiclelist.VehicleListFragment_GeneratedInjector;
import feature.vehiclelist.VehicleListViewModel_HiltModules;
import feature.vehiclelist.VehicleView_GeneratedInjector;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested component and module types; it holds no state and has
 * no behavior of its own.
 */
public final class AppMain_HiltComponents {
  /**
   * The private constructor stops anyone from creating an instance, so all use goes through the
   * nested types.
   */
  private AppMain_HiltComponents() {}

  /**
   * Naming ActivityRetainedC as a subcomponent makes whichever component includes this module its
   * parent. SingletonC includes it, so the retained component sits directly under the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes ActivityRetainedC.Builder under Hilt's ActivityRetainedComponentBuilder type. The
     * root's ActivityRetainedComponentBuilderEntryPoint hands out that generic type, so without
     * this binding the retained component could not be created from the application.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder componentBuilder);
  }

  /**
   * This module is installed in ActivityRetainedC, not ActivityC. That makes ViewModelC a sibling
   * of ActivityC, so view-model bindings can use retained and singleton bindings but never
   * activity-level ones.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Lets HiltViewModelFactory, which asks only for ViewModelComponentBuilder, end up with a
     * ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder componentBuilder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC is created from a retained component and
   * can use that component's bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this builder through the ActivityComponentBuilderEntryPoint
     * that ActivityRetainedC implements. The types must line up, or activities get no component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder componentBuilder);
  }

  /**
   * Installed in FragmentC, which makes ViewWithFragmentC a child of the fragment component. Views
   * built this way can see fragment bindings as well as activity bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Returned through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, which
     * FragmentC implements to give out this builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder componentBuilder);
  }

  /**
   * Installed in ActivityC, so each fragment component is a child of its activity's component and
   * inherits everything visible there.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager gets this builder through FragmentComponentBuilderEntryPoint on
     * ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder componentBuilder);
  }

  /**
   * Also installed in ActivityC, so ViewC is a direct child of the activity component and a
   * sibling of FragmentC. Plain views therefore cannot use fragment bindings; ViewWithFragmentC
   * exists for that case.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Reached through ViewComponentManager.ViewComponentBuilderEntryPoint, which ActivityC
     * implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder componentBuilder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          BarcodeCaptureModule.class,
          BleModule.class,
          CommonAuthModule.class,
          CommonConfigurationModule.class,
          CommonNetworkModule.class,
          CoreCowModule.class,
          CoreDomainModule.class,
          CoreInversModule.class,
          CoreVehiclesBinds.class,
          CoreVehiclesModule.class,
          DigitalChargingModule.class,
          DigitalFuelingModule.class,
          FeatureBaseModule.class,
          FeatureHomeModule.class,
          FeatureRentalModule.class,
          FeatureVehicleDetailsModule.class,
          FleetModule.class,
          FleetModuleBinds.class,
          feature.fleet.FleetModuleBinds.class,
          HiltWrapper_AppModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_MapModule.class,
          Q8RepositoryModule.class,
          SettingsModule.class,
          StopoverExecutionModule.class,
          UserLocationModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AppMain_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Each BindsModule adds one view model to the multibinding that HiltViewModelFactory reads, and
   * HiltWrapper_HiltViewModelFactory_ViewModelModule connects the factory to it. Every entry here
   * pairs with a KeyModule of the same view model in ActivityRetainedC, and the two lists name the
   * same view models. A view model added to only one side is left half registered. Implementing
   * ViewModelFactoriesEntryPoint lets the factory read those bindings back out of a built
   * ViewModelC.
   */
  @Subcomponent(
      modules = {
          CardReaderBluetoothScanViewModel_HiltModules.BindsModule.class,
          CardReaderOptionViewModel_HiltModules.BindsModule.class,
          CarvalooEventsViewModel_HiltModules.BindsModule.class,
          ChargingMapViewModel_HiltModules.BindsModule.class,
          ChargingSessionViewModel_HiltModules.BindsModule.class,
          DamageDetailViewModel_HiltModules.BindsModule.class,
          DamageListViewModel_HiltModules.BindsModule.class,
          EndRentalViewModel_HiltModules.BindsModule.class,
          EvaModeViewModel_HiltModules.BindsModule.class,
          GasStationMapViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InversPairingActivityModel_HiltModules.BindsModule.class,
          LoginSelectionModel_HiltModules.BindsModule.class,
          MapModel_HiltModules.BindsModule.class,
          MyTasksModel_HiltModules.BindsModule.class,
          OpenTasksViewModel_HiltModules.BindsModule.class,
          Q8GasStationsViewModel_HiltModules.BindsModule.class,
          Q8RequestCodeViewModel_HiltModules.BindsModule.class,
          QualityCheckFormViewModel_HiltModules.BindsModule.class,
          ReportDamageViewModel_HiltModules.BindsModule.class,
          SelectionModel_HiltModules.BindsModule.class,
          ShellFuelingModel_HiltModules.BindsModule.class,
          StartRentalActivityModel_HiltModules.BindsModule.class,
          StepsViewModel_HiltModules.BindsModule.class,
          StopOverModel_HiltModules.BindsModule.class,
          TaskActionsViewModel_HiltModules.BindsModule.class,
          TaskAddViewModel_HiltModules.BindsModule.class,
          TaskDetailsViewModel_HiltModules.BindsModule.class,
          TaskPoolModel_HiltModules.BindsModule.class,
          ToolboxModel_HiltModules.BindsModule.class,
          VehicleDataModel_HiltModules.BindsModule.class,
          VehicleDetailModel_HiltModules.BindsModule.class,
          VehicleListViewModel_HiltModules.BindsModule.class,
          VehicleMasterModel_HiltModules.BindsModule.class,
          VehicleScanModel_HiltModules.BindsModule.class,
          WorkshopsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Adds nothing to ViewModelComponentBuilder; ViewModelCBuilderModule binds it to that base
    // type so callers never name ViewModelC directly.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * This is the activity-level component. Its builder modules make FragmentC and ViewC its
   * children, and each _GeneratedInjector interface it implements adds the inject method for one
   * activity class, so an activity that needs fields must have its injector listed here. The
   * DefaultViewModelFactories and HiltViewModelFactory entry points hand activities the view-model
   * factory. That factory builds ViewModelC from the retained parent, not from this component.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements DamageDetailActivity_GeneratedInjector,
      ReportDamageActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      CardReaderOnboardActivity_GeneratedInjector,
      CardReaderBluetoothScanActivity_GeneratedInjector,
      CardReaderOptionActivity_GeneratedInjector,
      CardReaderTypeActivity_GeneratedInjector,
      DigitalChargingActivity_GeneratedInjector,
      Q8RequestCodeActivity_GeneratedInjector,
      Q8GasStationActivity_GeneratedInjector,
      ShellFuelingActivity_GeneratedInjector,
      ShellFuelingResultActivity_GeneratedInjector,
      GasStationMapActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      InversPairingActivity_GeneratedInjector,
      EndRentalActivity_GeneratedInjector,
      EndRentSuccessActivity_GeneratedInjector,
      StartRentalActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      QualityCheckFormActivity_GeneratedInjector,
      TaskActionsActivity_GeneratedInjector,
      TaskAddActivity_GeneratedInjector,
      TaskDetailsActivity_GeneratedInjector,
      WorkshopsActivity_GeneratedInjector,
      EvaModeActivity_GeneratedInjector,
      VehicleDetailActivity_GeneratedInjector {
    // Declares no extra setters beyond ActivityComponentBuilder; ActivityCBuilderModule binds it
    // to that type.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * This is the fragment-level component, a child of ActivityC, so fragment bindings can use
   * activity, retained and singleton bindings. Its only module adds ViewWithFragmentC as a child.
   * The injector list names the fragments and dialogs injected at this level, including the two
   * from app.glue. DefaultViewModelFactories.FragmentEntryPoint gives fragments the view-model
   * factory.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AppAskLogAndTrackPermission_UserPermissionDialog_GeneratedInjector,
      AppDebugGlueFragment_GeneratedInjector,
      CarvalooEventsFragment_GeneratedInjector,
      DamageListFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      CardReaderQrCodeFragment_GeneratedInjector,
      EndChargingFragment_GeneratedInjector,
      MenuFragment_GeneratedInjector,
      MapFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      BaseTaskListFragment_GeneratedInjector,
      SelectionFragment_GeneratedInjector,
      MyTasksFragment_GeneratedInjector,
      OpenTasksFragment_GeneratedInjector,
      TaskPoolFragment_GeneratedInjector,
      ToolboxFragment_GeneratedInjector,
      VehicleDataStatusFragment_GeneratedInjector,
      VehicleDataTechFragment_GeneratedInjector,
      VehicleMasterFragment_GeneratedInjector,
      VehicleListFragment_GeneratedInjector {
    /**
     * Plain extension of FragmentComponentBuilder; FragmentCBuilderModule binds it to that type.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules and no injectors of its own. It gives views created with a fragment context a
   * component under FragmentC, so any such view that needs injection must have its injector added
   * here.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Plain extension of ViewWithFragmentComponentBuilder, bound by
     * ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * This is the view component under ActivityC. Each listed injector belongs to a view class whose
   * fields are filled here from activity, retained and singleton bindings, never from fragment
   * bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent,
      GasStationListView_GeneratedInjector,
      BottomNavigationView_GeneratedInjector,
      MapPanel_GeneratedInjector,
      GasStationPanelDetailView_GeneratedInjector,
      VehicleMapSheetView_GeneratedInjector,
      VehicleView_GeneratedInjector {
    /**
     * Plain extension of ViewComponentBuilder, bound by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * This is the service component, a child of SingletonC through ServiceCBuilderModule. It lists
   * no injector, so it injects no service class and sees only singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Plain extension of ServiceComponentBuilder, bound by ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Listed in SingletonC's modules. Without it, ServiceC would have no parent and the root's
   * ServiceComponentBuilderEntryPoint would have no builder to return.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceC.Builder onto Hilt's generic ServiceComponentBuilder, the type that
     * ServiceComponentManager fetches from the root.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder componentBuilder);
  }

  /**
   * This is the retained component, one level under SingletonC and the parent of both ActivityC
   * and ViewModelC. Its KeyModules register which classes count as injectable view models, one for
   * one with the BindsModules in ViewModelC, so adding a view model needs both entries. The
   * lifecycle and saved-state wrapper modules are installed at this level too, and the two entry
   * points let ActivityComponentManager and the retained lifecycle logic reach into it.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CardReaderBluetoothScanViewModel_HiltModules.KeyModule.class,
          CardReaderOptionViewModel_HiltModules.KeyModule.class,
          CarvalooEventsViewModel_HiltModules.KeyModule.class,
          ChargingMapViewModel_HiltModules.KeyModule.class,
          ChargingSessionViewModel_HiltModules.KeyModule.class,
          DamageDetailViewModel_HiltModules.KeyModule.class,
          DamageListViewModel_HiltModules.KeyModule.class,
          EndRentalViewModel_HiltModules.KeyModule.class,
          EvaModeViewModel_HiltModules.KeyModule.class,
          GasStationMapViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          InversPairingActivityModel_HiltModules.KeyModule.class,
          LoginSelectionModel_HiltModules.KeyModule.class,
          MapModel_HiltModules.KeyModule.class,
          MyTasksModel_HiltModules.KeyModule.class,
          OpenTasksViewModel_HiltModules.KeyModule.class,
          Q8GasStationsViewModel_HiltModules.KeyModule.class,
          Q8RequestCodeViewModel_HiltModules.KeyModule.class,
          QualityCheckFormViewModel_HiltModules.KeyModule.class,
          ReportDamageViewModel_HiltModules.KeyModule.class,
          SelectionModel_HiltModules.KeyModule.class,
          ShellFuelingModel_HiltModules.KeyModule.class,
          StartRentalActivityModel_HiltModules.KeyModule.class,
          StepsViewModel_HiltModules.KeyModule.class,
          StopOverModel_HiltModules.KeyModule.class,
          TaskActionsViewModel_HiltModules.KeyModule.class,
          TaskAddViewModel_HiltModules.KeyModule.class,
          TaskDetailsViewModel_HiltModules.KeyModule.class,
          TaskPoolModel_HiltModules.KeyModule.class,
          ToolboxModel_HiltModules.KeyModule.class,
          VehicleDataModel_HiltModules.KeyModule.class,
          VehicleDetailModel_HiltModules.KeyModule.class,
          VehicleListViewModel_HiltModules.KeyModule.class,
          VehicleMasterModel_HiltModules.KeyModule.class,
          VehicleScanModel_HiltModules.KeyModule.class,
          WorkshopsViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Declares nothing beyond ActivityRetainedComponentBuilder. ActivityRetainedCBuilderModule
    // binds it so the root can build this component through the generic type.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }
}
