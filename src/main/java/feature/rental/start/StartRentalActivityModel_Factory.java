/*
 * Supplies StartRentalActivityModel objects to Dagger from seven providers: build config, vehicle
 * access provider, vehicles, persistent settings, rental state, a direct dispatcher and Bluetooth
 * tokens. The constructor, or the static create, keeps the providers. get resolves each provider
 * in the model's constructor order and hands the values to newInstance, which calls that
 * constructor. The ViewModel bindings that expose the model live in
 * StartRentalActivityModel_HiltModules.
 */
package feature.rental.start;

import com.prironia.android.hw43ble.BluetoothTokensRepository;

import common.AppBuildConfig;
import common.rental.RentalState;
import common.ux.PersistentSettings;

import core.vehicleaccess.VehicleAccessProvider;
import core.vehicles.CowVehicles;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class StartRentalActivityModel_Factory implements Factory<StartRentalActivityModel> {
  private final Provider<AppBuildConfig> buildConfigProvider;

  /**
   * The doubled name comes from wrapping the constructor parameter named provider; this field
   * supplies a VehicleAccessProvider.
   */
  private final Provider<VehicleAccessProvider> providerProvider;

  private final Provider<CowVehicles> vehiclesProvider;

  private final Provider<PersistentSettings> settingsProvider;

  private final Provider<RentalState> rentalStateProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<BluetoothTokensRepository> tokensProvider;

  public StartRentalActivityModel_Factory(Provider<AppBuildConfig> buildConfigProvider,
      Provider<VehicleAccessProvider> providerProvider, Provider<CowVehicles> vehiclesProvider,
      Provider<PersistentSettings> settingsProvider, Provider<RentalState> rentalStateProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<BluetoothTokensRepository> tokensProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.providerProvider = providerProvider;
    this.vehiclesProvider = vehiclesProvider;
    this.settingsProvider = settingsProvider;
    this.rentalStateProvider = rentalStateProvider;
    this.dispatchProvider = dispatchProvider;
    this.tokensProvider = tokensProvider;
  }

  @Override
  public StartRentalActivityModel get() {
    // Every call resolves all seven providers again and builds a new model. The arguments follow
    // the constructor's parameter order exactly.
    return newInstance(buildConfigProvider.get(), providerProvider.get(), vehiclesProvider.get(), settingsProvider.get(), rentalStateProvider.get(), dispatchProvider.get(), tokensProvider.get());
  }

  public static StartRentalActivityModel_Factory create(
      Provider<AppBuildConfig> buildConfigProvider, Provider<VehicleAccessProvider> providerProvider,
      Provider<CowVehicles> vehiclesProvider, Provider<PersistentSettings> settingsProvider,
      Provider<RentalState> rentalStateProvider, Provider<DirectDispatch> dispatchProvider,
      Provider<BluetoothTokensRepository> tokensProvider) {
    return new StartRentalActivityModel_Factory(buildConfigProvider, providerProvider, vehiclesProvider, settingsProvider, rentalStateProvider, dispatchProvider, tokensProvider);
  }

  /**
   * Builds the model from ready values, bypassing the providers; tests or other factories can call
   * it directly.
   */
  public static StartRentalActivityModel newInstance(AppBuildConfig buildConfig,
      VehicleAccessProvider provider, CowVehicles vehicles, PersistentSettings settings,
      RentalState rentalState, DirectDispatch dispatch, BluetoothTokensRepository tokens) {
    return new StartRentalActivityModel(buildConfig, provider, vehicles, settings, rentalState, dispatch, tokens);
  }
}
