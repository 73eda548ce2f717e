package app;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import app.ux.AppDataFormatting;
import com.prironia.android.hw43ble.CloudBoxxExecutor;
import com.prironia.android.hw43ble.CoreInversModule;
import com.prironia.android.hw43ble.InversStopover;
import com.prironia.android.hw43ble.InversVehicleAccess;
import com.prironia.android.hw43ble.VehicleBleStatePublisher;
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooRepository;
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository;
import com.google.common.collect.ImmutableSet;
import common.auth.CommonAuthModule;
import common.data.PersistentBlackboard;
import common.location.TrackedLocation;
import common.location.UserLocationModule;
import common.network.CommonNetworkModule;
import common.rental.StopoverExecution;
import common.ux.DataFormatting;
import common.ux.VersionChecker;
import common.vehicle.FindBuildSeries;

import core.cow.AuditReporting;
import core.cow.CoreCowModule;
import core.domain.CoreDomainModule;
import core.fleet.AutoOfflineVehicles;
import core.fleet.FleetModule;
import core.fleet.TaskSelectionRepository;
import core.fleet.VehicleFilter;
import core.fleet.VehicleMerger;
import core.fleet.VehicleQueryPipeline;
import core.fleet.VehicleSources;
import core.fleet.data.ApolloFleetRepository;
import core.fmm.FmmAccount;
import core.fmm.MyVehicles;
import core.vehicleaccess.StopoverExecutionModule;
import core.vehicleaccess.VehicleAccessProvider;
import core.vehicles.CoreVehiclesModule;
import core.vehicles.DefaultVehicleActions;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

import feature.barcodecapture.BarcodeCaptureModule;
import feature.base.FeatureBaseModule;
import feature.cardreader.data.CardReaderRepository;
import feature.digitalcharging.data.domain.providers.ChargingSessionProvider;
import feature.digitalcharging.data.domain.providers.ChargingStationsProvider;
import feature.digitalcharging.data.repository.ChargingStationsRepository;
import feature.digitalfueling.DigitalFuelingModule;
import feature.digitalfueling.RequestCode.data.Q8CodeRepository;
import feature.digitalfueling.italy.data.DigitalFuellingWithQ8ResponseImpl;
import feature.digitalfueling.italy.di.Q8RepositoryModule;
import feature.digitalfueling.italy.map.data.Q8GasStationsRepository;
import feature.digitalfueling.shell.ShellFuelingLogic;
import feature.fleet.OverlayFleetOps;
import feature.home.FeatureHomeModule;
import feature.login.RegionsLoader;
import feature.map.MapLogicFactory;
import feature.map.MapMarkers;
import feature.map.MapRepository;
import feature.pairtag.InversPairingLogic;
import feature.rental.FeatureRentalModule;
import feature.rental.end.EndRentalCriteriaFlow;
import feature.rental.end.EndRentalExecution;
import feature.settings.SettingsModule;
import feature.tasklist.util.Clock;
import feature.vehicledetails.FeatureVehicleDetailsModule;
import feature.vehicledetails.scan.BleScan;
import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class DaggerAppMain_HiltComponents_SingletonC {

    /**
     * Holds one Provider field per application-wide binding. Each field is assigned once during
     * initialization and read afterwards, so a field must be set before any code path calls get()
     * on it.
     */
    private static final class SingletonCImpl extends AppMain_HiltComponents.SingletonC {
        private Provider<AppMainSupervisor> appMainSupervisorProvider;
        private Provider<PersistentBlackboard> providePersistentBlackboardProvider;
        private Provider<TrackedLocation> provideUserLocation$location_releaseProvider;
        private Provider<VersionChecker> provideVersionChecker$app_releaseProvider;
        private Provider<Function0<BluetoothLeScanner>> provideBleScannerFactoryProvider;
        private Provider<BluetoothManager> provideBluetoothManagerProvider;
        private Provider<VehicleBleStatePublisher> vehicleBleStatePublisherProvider;
        private Provider<CloudBoxxExecutor> cloudBoxxExecutorProvider;
        private Provider<InversStopover> inversStopoverProvider;
        private Provider<InversVehicleAccess> inversVehicleAccessProvider;
        private Provider<EndRentalCriteriaFlow> endRentalCriteriaFlowProvider;
        private Provider<VehicleAccessProvider> vehicleAccessProvider;
        private Provider<EndRentalExecution> endRentalExecutionProvider;
        private Provider<DamageRepository> damageRepositoryProvider;
        private Provider<CardReaderRepository> cardReaderRepositoryProvider;
        private Provider<CarvalooRepository> carvalooRepositoryProvider;
        private Provider<Q8CodeRepository> providesQ8RequestCodeRepositoryProvider;
        private Provider<StopoverExecution> providesStopoverExecution$vehicles_releaseProvider;
        private Provider<DigitalFuellingWithQ8ResponseImpl> digitalFuellingWithQ8ResponseImplProvider;
        private Provider<ApolloFleetRepository> apolloFleetRepositoryProvider;
        private Provider<FmmAccount> providesFmmAccount$fleet_releaseProvider;
        private Provider<AutoOfflineVehicles> autoOfflineVehiclesProvider;
        private Provider<Q8GasStationsRepository> provideGasStationsRepositoryProvider;
        private Provider<ShellFuelingLogic> shellFuelingLogicProvider;
        private Provider<ChargingStationsProvider> provideGetChargingStationsListUseCaseProvider;
        private Provider<ChargingSessionProvider> provideChargingSessionProvider;
        private Provider<ChargingStationsRepository> provideChargingStationsRepositoryProvider;
        private Provider<OverlayFleetOps> overlayFleetOpsProvider;
        private Provider<DefaultVehicleActions> defaultVehicleActionsProvider;
        private Provider<MapRepository> mapRepositoryProvider;
        private Provider<MapMarkers> mapMarkersProvider;
        private Provider<MapLogicFactory> mapLogicFactoryProvider;
        private Provider<TaskSelectionRepository> taskSelectionRepositoryProvider;
        private Provider<InversPairingLogic> inversPairingLogicProvider;
        private Provider<AppDataFormatting> appDataFormattingProvider;
        private Provider<DataFormatting> provideDataFormatting$app_releaseProvider;
        private Provider<Clock> clockProvider;
        private Provider<BleScan> providesBleScan$vehicledetails_releaseProvider;
        private Provider<FindBuildSeries> providesFindBuildSeries$configuration_releaseProvider;
        private Provider<RegionsLoader> provideLoadableRegionsProvider;
        private Provider<AuditReporting> auditReportingProvider;
        private Provider<VehicleSources> vehicleSourcesProvider;
        private Provider<VehicleMerger> vehicleMergerProvider;
        private Provider<VehicleFilter> vehicleFilterProvider;
        private Provider<VehicleQueryPipeline> vehicleQueryPipelineProvider;
        private Provider<MyVehicles> providesMyVehiclesProvider;
        /**
         * Kept as a field so nested providers and child builders all receive this same component
         * instance and read the same provider fields.
         */
        private final SingletonCImpl singletonCImpl = this;

        /**
         * Assigning a field here builds nothing. DoubleCheck.provider defers creation until the
         * first get(), then caches the result, so each of these bindings yields one instance per
         * component. This means the assignment order does not decide when objects are built. The
         * ids run from 99 to 143 and each appears once in this method.
         */
        private void initialize2(final ApplicationContextModule applicationContextModuleParam, final BarcodeCaptureModule barcodeCaptureModuleParam, final CommonAuthModule commonAuthModuleParam, final CommonNetworkModule commonNetworkModuleParam, final CoreCowModule coreCowModuleParam, final CoreDomainModule coreDomainModuleParam, final CoreInversModule coreInversModuleParam, final CoreVehiclesModule coreVehiclesModuleParam, final DigitalFuelingModule digitalFuelingModuleParam, final FeatureBaseModule featureBaseModuleParam, final FeatureHomeModule featureHomeModuleParam, final FeatureRentalModule featureRentalModuleParam, final FeatureVehicleDetailsModule featureVehicleDetailsModuleParam, final FleetModule fleetModuleParam, final Q8RepositoryModule q8RepositoryModuleParam, final SettingsModule settingsModuleParam, final StopoverExecutionModule stopoverExecutionModuleParam, final UserLocationModule userLocationModuleParam) {
            // DoubleCheck makes the first get() thread-safe, so two threads asking at once still
            // share a single instance.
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
            this.vehicleQueryPipelineProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 129));
            this.mapRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 134));
            this.mapMarkersProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 133));
            this.provideGasStationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 135));
            this.digitalFuellingWithQ8ResponseImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 136));
            this.providesQ8RequestCodeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 137));
            this.auditReportingProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 138));
            this.inversStopoverProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 140));
            this.providesStopoverExecution$vehicles_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 139));
            this.clockProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 141));
            this.autoOfflineVehiclesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 142));
            this.providesBleScan$vehicledetails_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 143));
        }

        /**
         * Entry point for field injection into the application object; the work is done by the
         * private helper below.
         */
        @Override
        public void injectAppMain(AppMain appMain) {
            injectAppMain2(appMain);
        }

        /**
         * Returns an empty, immutable set because nothing in this component contributes to it.
         * Callers cannot add elements to the returned set.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.<Boolean>of();
        }

        /**
         * Each call returns a new builder tied to this component. Children built from it reach the
         * same singleton providers instead of creating their own copies.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        /**
         * Same as the retained builder: a fresh builder per call that shares this component's
         * singletons.
         */
        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(singletonCImpl);
        }

        /**
         * Both values come from the DoubleCheck-wrapped providers, so repeated injections hand
         * over the same supervisor and blackboard instances. Both provider fields must be non-null
         * before this runs, or get() throws a NullPointerException.
         */
        private AppMain injectAppMain2(AppMain instance) {
            // The supervisor is injected before the blackboard. Any setter logic in the members
            // injector therefore sees the supervisor already present.
            AppMain_MembersInjector.injectSupervisor(instance, this.appMainSupervisorProvider.get());
            AppMain_MembersInjector.injectBlackboard(instance, this.providePersistentBlackboardProvider.get());
            return instance;
        }

        /**
         * One provider class serves many bindings. Besides the component reference, the id is its
         * only state, so the id alone tells one provider from another. Two fields given the same
         * id could not be told apart.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final int id;

            /**
             * The component is passed in rather than captured, because the class is static and has
             * no implicit outer instance.
             */
            SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }
        }
    }
}
