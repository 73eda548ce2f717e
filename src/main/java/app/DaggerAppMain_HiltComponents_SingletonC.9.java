package app;

import androidx.fragment.app.Fragment;
import app.glue.AppAskLogAndTrackPermission;
import app.glue.AppAskLogAndTrackPermission_UserPermissionDialog_MembersInjector;
import app.glue.AppDebugGlueFragment;
import app.glue.AppDebugGlueFragment_MembersInjector;
import com.prironia.android.hw43ble.CoreInversModule;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListFragment;
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListFragment_MembersInjector;
import common.auth.CommonAuthModule;
import common.location.UserLocationModule;
import common.network.CommonNetworkModule;
import core.cow.CoreCowModule;
import core.domain.CoreDomainModule;
import core.fleet.FleetModule;
import core.vehicleaccess.StopoverExecutionModule;
import core.vehicles.CoreVehiclesModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import feature.barcodecapture.BarcodeCaptureModule;
import feature.base.FeatureBaseModule;
import feature.cardreader.data.usecases.AggregateCardReaderStatesUseCase;
import feature.cardreader.onboard.CardReaderQrCodeFragment;
import feature.cardreader.onboard.CardReaderQrCodeFragment_MembersInjector;
import feature.digitalfueling.DigitalFuelingModule;
import feature.digitalfueling.italy.di.Q8RepositoryModule;
import feature.home.FeatureHomeModule;
import feature.home.MenuFragment;
import feature.home.MenuFragment_MembersInjector;
import feature.map.MapFragment;
import feature.map.MapFragment_MembersInjector;
import feature.rental.FeatureRentalModule;
import feature.settings.SettingsModule;
import feature.tasklist.BaseTaskListFragment;
import feature.tasklist.BaseTaskListFragment_MembersInjector;
import feature.tasklist.mytasks.MyTasksFragment;
import feature.tasklist.opentasks.OpenTasksFragment;
import feature.tasklist.opentasks.OpenTasksFragment_MembersInjector;
import feature.tasklist.pool.TaskPoolFragment;
import feature.toolbox.ToolboxFragment;
import feature.toolbox.ToolboxFragment_MembersInjector;
import feature.vehicledetails.FeatureVehicleDetailsModule;
import feature.vehicledetails.data.VehicleDataBaseFragment_MembersInjector;
import feature.vehicledetails.data.VehicleDataStatusFragment;
import feature.vehicledetails.data.VehicleDataTechFragment;
import feature.vehicledetails.master.VehicleMasterFragment;
import feature.vehicledetails.master.VehicleMasterFragment_MembersInjector;
import feature.vehiclelist.VehicleListFragment;
import feature.vehiclelist.VehicleListFragment_MembersInjector;

import javax.inject.Provider;

// Generated dependency graph of the application: fragment injection helpers, the fragment
// component builder and the module builder of the singleton component.
public final class DaggerAppMain_HiltComponents_SingletonC {

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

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

    /**
     * Private, so a builder can only be obtained through the enclosing class.
     */
    private Builder() {
    }

    /**
     * Each setter rejects null with NullPointerException instead of treating it as "use the
     * default". Calling a setter twice keeps the last module passed.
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
     * Only the application context module is mandatory: checkBuilderRequirement throws
     * IllegalStateException when it was never set. Every other module that was not supplied falls
     * back to a fresh no-argument instance below, so a setter is needed only to swap in a
     * different module instance.
     */
    public AppMain_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaults are stored back into the builder fields, so calling build() a second time reuses
      // these same module instances while still creating a new SingletonCImpl each time.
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
      // Arguments are positional and must follow the SingletonCImpl constructor order exactly.
      // Several modules share no type, so a swapped pair will not compile, but keep the order in
      // step with that constructor when adding a module.
      return new SingletonCImpl(applicationContextModule, barcodeCaptureModule, commonAuthModule, commonNetworkModule, coreCowModule, coreDomainModule, coreInversModule, coreVehiclesModule, digitalFuelingModule, featureBaseModule, featureHomeModule, featureRentalModule, featureVehicleDetailsModule, fleetModule, q8RepositoryModule, settingsModule, stopoverExecutionModule, userLocationModule);
    }
  }

  private static final class ActivityRetainedCImpl extends AppMain_HiltComponents.ActivityRetainedC {
    private Provider<AggregateCardReaderStatesUseCase> aggregateCardReaderStatesUseCaseProvider;
  }

  /**
   * Per-fragment component. Every dependency injected here is fetched from the singleton
   * component's providers, so fragments share whatever those providers hand out.
   */
  private static final class FragmentCImpl extends AppMain_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Each inject method fills fields on the instance the caller already created and returns that
     * same instance. No new fragment is made here.
     */
    private DamageListFragment injectDamageListFragment2(DamageListFragment instance) {
      // get() runs at injection time, so a provider that throws leaves this fragment uninjected.
      // In methods with several calls, the fields set before the failing call stay set and the
      // later ones do not.
      DamageListFragment_MembersInjector.injectScreens(instance, singletonCImpl.provideScreens$app_releaseProvider.get());
      return instance;
    }

    /**
     * The status and tech fragments share the formatting field declared on
     * VehicleDataBaseFragment, which is why both use that base injector rather than one named
     * after the fragment.
     */
    private VehicleDataStatusFragment injectVehicleDataStatusFragment2(
        VehicleDataStatusFragment instance) {
      VehicleDataBaseFragment_MembersInjector.injectFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      return instance;
    }

    private VehicleDataTechFragment injectVehicleDataTechFragment2(VehicleDataTechFragment instance) {
      VehicleDataBaseFragment_MembersInjector.injectFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      return instance;
    }

    /**
     * The three fields are set in this order. Only formatting is shared with the vehicle data
     * fragments.
     */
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
     * MyTasksFragment has no injector of its own here. Its fields are declared on
     * BaseTaskListFragment, so the base injector fills them. These five calls must stay identical
     * to the ones in injectTaskPoolFragment2 and injectBaseTaskListFragment2.
     */
    private MyTasksFragment injectMyTasksFragment2(MyTasksFragment instance) {
      BaseTaskListFragment_MembersInjector.injectActions(instance, singletonCImpl.defaultVehicleActionsProvider.get());
      BaseTaskListFragment_MembersInjector.injectPreferences(instance, singletonCImpl.taskSelectionRepositoryProvider.get());
      BaseTaskListFragment_MembersInjector.injectFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      BaseTaskListFragment_MembersInjector.injectNavigation(instance, singletonCImpl.provideNavigation$app_releaseProvider.get());
      BaseTaskListFragment_MembersInjector.injectClock(instance, singletonCImpl.provideClockProvider.get());
      return instance;
    }

    /**
     * Same five base-class injections as for MyTasksFragment. A dependency added to
     * BaseTaskListFragment must be added to all three task-list methods.
     */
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
      // Rented vehicle and blackboard both come from the singleton component. Any scope or caching
      // is decided by those providers, not by this method.
      CardReaderQrCodeFragment_MembersInjector.injectRentedVehicle(instance, singletonCImpl.providesRentedVehicle$rental_releaseProvider.get());
      CardReaderQrCodeFragment_MembersInjector.injectBlackboard(instance, singletonCImpl.providePersistentBlackboardProvider.get());
      return instance;
    }

    private BaseTaskListFragment injectBaseTaskListFragment2(BaseTaskListFragment instance) {
      BaseTaskListFragment_MembersInjector.injectActions(instance, singletonCImpl.defaultVehicleActionsProvider.get());
      BaseTaskListFragment_MembersInjector.injectPreferences(instance, singletonCImpl.taskSelectionRepositoryProvider.get());
      BaseTaskListFragment_MembersInjector.injectFormatting(instance, singletonCImpl.provideDataFormatting$app_releaseProvider.get());
      BaseTaskListFragment_MembersInjector.injectNavigation(instance, singletonCImpl.provideNavigation$app_releaseProvider.get());
      BaseTaskListFragment_MembersInjector.injectClock(instance, singletonCImpl.provideClockProvider.get());
      return instance;
    }

    /**
     * This injects only OpenTasksFragment's own fields. Unlike the other task-list methods,
     * nothing from BaseTaskListFragment_MembersInjector is applied here.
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
     * This is the widest injection in this component, with eight fields. Any provider failing here
     * blocks the menu screen from being populated.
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

    /**
     * The dialog is a nested class, so its injector name joins the outer and inner class names.
     */
    private AppAskLogAndTrackPermission.UserPermissionDialog injectUserPermissionDialog(
        AppAskLogAndTrackPermission.UserPermissionDialog instance) {
      AppAskLogAndTrackPermission_UserPermissionDialog_MembersInjector.injectTracking(instance, singletonCImpl.provideTracking$app_releaseProvider.get());
      AppAskLogAndTrackPermission_UserPermissionDialog_MembersInjector.injectSettings(instance, singletonCImpl.providesSettings$settings_releaseProvider.get());
      AppAskLogAndTrackPermission_UserPermissionDialog_MembersInjector.injectBlackboard(instance, singletonCImpl.providePersistentBlackboardProvider.get());
      return instance;
    }

  }

  /**
   * Collects the one fragment for a new FragmentCImpl and carries the parent components through so
   * the child component can reach them.
   */
  private static final class FragmentCBuilder implements AppMain_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    /**
     * Parent components are fixed at construction. Only the fragment is supplied afterwards.
     */
    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Passing null throws NullPointerException at once rather than failing later in build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppMain_HiltComponents.FragmentC build() {
      // build() throws IllegalStateException if fragment() was never called. Each call creates a
      // separate FragmentCImpl for the same fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }
}
