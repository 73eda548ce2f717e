/*
 * Builds InversPairingActivityModel instances for Dagger from seven providers, one per constructor
 * argument. create stores the providers in a factory, and get then takes one value from each
 * provider and passes them to newInstance, which calls the constructor. newInstance can also be
 * called directly when all seven values are already at hand, with no providers involved.
 */
package feature.pairtag;

import com.prironia.android.rentalapi.CurrentRentedVehicle;

import common.rental.RentalState;
import common.ux.PersistentSettings;
import common.ux.Screens;
import common.vehicle.FindBuildSeries;

import dagger.internal.Factory;

import feature.base.CommonUi;

import javax.inject.Provider;

public final class InversPairingActivityModel_Factory implements Factory<InversPairingActivityModel> {
  /**
   * Providers are kept unresolved, so no dependency is obtained until get runs.
   */
  private final Provider<InversPairingLogic> logicProvider;

  private final Provider<RentalState> rentalStateProvider;

  private final Provider<CurrentRentedVehicle> currentRentedVehicleProvider;

  private final Provider<Screens> screensProvider;

  private final Provider<CommonUi> commonUiProvider;

  private final Provider<PersistentSettings> settingsProvider;

  private final Provider<FindBuildSeries> buildSeriesProvider;

  public InversPairingActivityModel_Factory(Provider<InversPairingLogic> logicProvider,
      Provider<RentalState> rentalStateProvider,
      Provider<CurrentRentedVehicle> currentRentedVehicleProvider,
      Provider<Screens> screensProvider, Provider<CommonUi> commonUiProvider,
      Provider<PersistentSettings> settingsProvider,
      Provider<FindBuildSeries> buildSeriesProvider) {
    this.logicProvider = logicProvider;
    this.rentalStateProvider = rentalStateProvider;
    this.currentRentedVehicleProvider = currentRentedVehicleProvider;
    this.screensProvider = screensProvider;
    this.commonUiProvider = commonUiProvider;
    this.settingsProvider = settingsProvider;
    this.buildSeriesProvider = buildSeriesProvider;
  }

  @Override
  public InversPairingActivityModel get() {
    // Each provider is queried on every call, so whether an argument is shared or fresh depends on
    // that provider's scope, while the model itself is always new.
    return newInstance(logicProvider.get(), rentalStateProvider.get(), currentRentedVehicleProvider.get(), screensProvider.get(), commonUiProvider.get(), settingsProvider.get(), buildSeriesProvider.get());
  }

  /**
   * Only wraps the providers; none of them is invoked here.
   */
  public static InversPairingActivityModel_Factory create(
      Provider<InversPairingLogic> logicProvider, Provider<RentalState> rentalStateProvider,
      Provider<CurrentRentedVehicle> currentRentedVehicleProvider,
      Provider<Screens> screensProvider, Provider<CommonUi> commonUiProvider,
      Provider<PersistentSettings> settingsProvider,
      Provider<FindBuildSeries> buildSeriesProvider) {
    return new InversPairingActivityModel_Factory(logicProvider, rentalStateProvider, currentRentedVehicleProvider, screensProvider, commonUiProvider, settingsProvider, buildSeriesProvider);
  }

  /**
   * The argument order must match InversPairingActivityModel's constructor, so a change there
   * needs the same change here and in get.
   */
  public static InversPairingActivityModel newInstance(InversPairingLogic logic,
      RentalState rentalState, CurrentRentedVehicle currentRentedVehicle, Screens screens,
      CommonUi commonUi, PersistentSettings settings, FindBuildSeries buildSeries) {
    return new InversPairingActivityModel(logic, rentalState, currentRentedVehicle, screens, commonUi, settings, buildSeries);
  }
}
