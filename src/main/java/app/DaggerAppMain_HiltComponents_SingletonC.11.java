package app;

import android.app.Activity;
import dagger.internal.Preconditions;
import feature.base.BaseActivity_MembersInjector;
import feature.cardreader.onboard.CardReaderOnboardActivity;
import feature.cardreader.presentation.ui.CardReaderBluetoothScanActivity;
import feature.cardreader.presentation.ui.CardReaderOptionActivity;
import feature.cardreader.presentation.ui.CardReaderOptionActivity_MembersInjector;
import feature.cardreader.presentation.ui.CardReaderTypeActivity;
import feature.digitalfueling.RequestCode.presentation.Q8RequestCodeActivity;
import feature.digitalfueling.italy.map.presentation.Q8GasStationActivity;
import feature.digitalfueling.italy.map.presentation.Q8GasStationActivity_MembersInjector;
import feature.digitalfueling.shell.ShellFuelingActivity;
import feature.digitalfueling.shell.ShellFuelingActivity_MembersInjector;
import feature.digitalfueling.shell.map.GasStationMapActivity;
import feature.home.HomeActivity;
import feature.home.HomeActivity_MembersInjector;
import feature.home.MainActivity;
import feature.home.MainActivity_MembersInjector;
import feature.login.LoginActivity;
import feature.login.LoginActivity_MembersInjector;
import feature.pairtag.InversPairingActivity;
import feature.pairtag.InversPairingActivity_MembersInjector;
import feature.rental.end.EndRentalActivity;
import feature.rental.end.EndRentalActivity_MembersInjector;
import feature.rental.end.success.EndRentSuccessActivity;
import feature.rental.end.success.EndRentSuccessActivity_MembersInjector;
import feature.rental.start.StartRentalActivity;
import feature.rental.start.StartRentalActivity_MembersInjector;
import feature.settings.SettingsActivity;
import feature.settings.SettingsActivity_MembersInjector;
import feature.tasklist.presentation.ui.QualityCheckFormActivity;
import feature.tasklist.presentation.ui.TaskActionsActivity;
import feature.tasklist.presentation.ui.TaskAddActivity;
import feature.tasklist.presentation.ui.TaskDetailsActivity;
import feature.tasklist.presentation.ui.TaskDetailsActivity_MembersInjector;
import feature.toolbox.EvaModeActivity;
import feature.toolbox.EvaModeActivity_MembersInjector;
import feature.vehicledetails.VehicleDetailActivity;
import feature.vehicledetails.VehicleDetailActivity_MembersInjector;

public final class DaggerAppMain_HiltComponents_SingletonC {
  /**
   * Per-activity component. It keeps only the singleton component, so every field it injects comes
   * from a singleton-level provider or the singleton's rentalState(). Fields stay null until the
   * matching inject method has run on the activity.
   */
  private static final class ActivityCImpl extends AppMain_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    /**
     * The retained component and the activity are accepted to fit the builder's call, but only the
     * singleton component is stored.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Each public inject method forwards to a private counterpart that returns the same instance.
     * The return value is ignored here; injection works only by mutating the passed activity.
     */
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

    @Override
    public void injectEvaModeActivity(EvaModeActivity evaModeActivity) {
      injectEvaModeActivity2(evaModeActivity);
    }

    @Override
    public void injectVehicleDetailActivity(VehicleDetailActivity vehicleDetailActivity) {
      injectVehicleDetailActivity2(vehicleDetailActivity);
    }

    /**
     * Within each private injector, the base-class field (combined permissions) is set before the
     * subclass fields, so a subclass setter may rely on the base field being present. Keep that
     * order when adding fields.
     */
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
     * The screens and barcodes providers are shared with other activities in this component, so
     * any state they hold is visible across those activities.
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
     * This activity gets no combined-permissions step, only its own connectivity and dialogs
     * fields. Any base-class field it expects must be set some other way.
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
     * rentalState() is a method on the singleton component rather than a provider field. It is
     * called once per injection, here and in the end-rental injector.
     */
    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      HomeActivity_MembersInjector.injectNavigation(instance, singletonCImpl.provideNavigation$app_releaseProvider.get());
      HomeActivity_MembersInjector.injectRentalState(instance, singletonCImpl.rentalState());
      HomeActivity_MembersInjector.injectEvaMode(instance, singletonCImpl.providesEvaModeProvider.get());
      return instance;
    }

    /**
     * Authentication, environment and logout are all set before the activity can read them. Logout
     * comes from an interactor provider rather than a module method.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivity_MembersInjector.injectCombinedPermissions(instance, singletonCImpl.combinedPermissionsProvider.get());
      MainActivity_MembersInjector.injectAuthentication(instance, singletonCImpl.providesKeycloak$auth_releaseProvider.get());
      MainActivity_MembersInjector.injectEnvironment(instance, singletonCImpl.provideCurrentEnvironmentProvider.get());
      MainActivity_MembersInjector.injectLogout(instance, singletonCImpl.logoutInteractorProvider.get());
      return instance;
    }

    /**
     * Location permissions are injected separately from the combined permissions set just before.
     * The activity therefore holds two permission objects, and a change to one provider does not
     * affect the other.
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
     * This activity takes the most fields. Reordering them is harmless as long as the base-class
     * line stays first.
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
     * Like the gas-station injector, this one sets only its own tracking field and no combined
     * permissions.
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

    /**
     * The environment is injected from the same provider as in the main and start-rental
     * injectors, so all three activities read one source.
     */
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

  /**
   * Builder for the per-activity component. The singleton and retained components are fixed at
   * construction; the activity must be supplied before build().
   */
  private static final class ActivityCBuilder implements AppMain_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Mutable and not synchronized. Calling activity() again replaces the previous value, so
     * build() uses whichever activity was set last.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on a null activity. A null can
     * therefore never be stored through this method.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming Activity when activity() was
     * never called. Each build() call creates a new component.
     */
    @Override
    public AppMain_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }
}
