/*
 * Builds ToolboxModel objects for Dagger. On each get it takes one value from each of five
 * providers (blackboard, settings, rental state, vehicles, logic) and passes them, in that order,
 * through newInstance. The logic dependency is a ToolboxLogic, which ToolboxLogic_Factory builds
 * from a DirectDispatch and a BluetoothTokensRepository.
 */
package feature.toolbox;

import common.data.PersistentBlackboard;
import common.rental.RentalState;
import common.ux.PersistentSettings;

import core.vehicles.CowVehicles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolboxModel_Factory implements Factory<ToolboxModel> {
  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<PersistentSettings> settingsProvider;

  private final Provider<RentalState> rentalStateProvider;

  private final Provider<CowVehicles> vehiclesProvider;

  /**
   * Supplies the ToolboxLogic. If this provider is backed by a ToolboxLogic_Factory, each
   * ToolboxModel receives a new logic object.
   */
  private final Provider<ToolboxLogic> logicProvider;

  public ToolboxModel_Factory(Provider<PersistentBlackboard> blackboardProvider,
      Provider<PersistentSettings> settingsProvider, Provider<RentalState> rentalStateProvider,
      Provider<CowVehicles> vehiclesProvider, Provider<ToolboxLogic> logicProvider) {
    this.blackboardProvider = blackboardProvider;
    this.settingsProvider = settingsProvider;
    this.rentalStateProvider = rentalStateProvider;
    this.vehiclesProvider = vehiclesProvider;
    this.logicProvider = logicProvider;
  }

  @Override
  public ToolboxModel get() {
    // The argument order must match the ToolboxModel constructor: blackboard, settings,
    // rentalState, vehicles, logic. Swapping two providers of different types would not compile,
    // because each argument has its own type.
    return newInstance(blackboardProvider.get(), settingsProvider.get(), rentalStateProvider.get(), vehiclesProvider.get(), logicProvider.get());
  }

  public static ToolboxModel_Factory create(Provider<PersistentBlackboard> blackboardProvider,
      Provider<PersistentSettings> settingsProvider, Provider<RentalState> rentalStateProvider,
      Provider<CowVehicles> vehiclesProvider, Provider<ToolboxLogic> logicProvider) {
    return new ToolboxModel_Factory(blackboardProvider, settingsProvider, rentalStateProvider, vehiclesProvider, logicProvider);
  }

  /**
   * Lets a ToolboxModel be built from dependencies that are already in hand, with no providers
   * involved.
   */
  public static ToolboxModel newInstance(PersistentBlackboard blackboard,
      PersistentSettings settings, RentalState rentalState, CowVehicles vehicles,
      ToolboxLogic logic) {
    return new ToolboxModel(blackboard, settings, rentalState, vehicles, logic);
  }
}
