/*
 * Dagger factory for AppCardReaderIntentFactory. It holds providers for the persistent blackboard
 * and the rented vehicle. Each get() resolves both providers and constructs a new instance through
 * newInstance().
 */
package app.ux;

import common.data.PersistentBlackboard;
import common.rental.RentedVehicle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCardReaderIntentFactory_Factory implements Factory<AppCardReaderIntentFactory> {
  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<RentedVehicle> rentedVehicleProvider;

  public AppCardReaderIntentFactory_Factory(Provider<PersistentBlackboard> blackboardProvider,
      Provider<RentedVehicle> rentedVehicleProvider) {
    this.blackboardProvider = blackboardProvider;
    this.rentedVehicleProvider = rentedVehicleProvider;
  }

  @Override
  public AppCardReaderIntentFactory get() {
    // The blackboard is resolved before the rented vehicle, matching the constructor order. Each
    // call returns a new object.
    return newInstance(blackboardProvider.get(), rentedVehicleProvider.get());
  }

  public static AppCardReaderIntentFactory_Factory create(
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<RentedVehicle> rentedVehicleProvider) {
    return new AppCardReaderIntentFactory_Factory(blackboardProvider, rentedVehicleProvider);
  }

  /**
   * Builds the object directly from resolved dependencies. The factory's get() path ends here as
   * well.
   */
  public static AppCardReaderIntentFactory newInstance(PersistentBlackboard blackboard,
      RentedVehicle rentedVehicle) {
    return new AppCardReaderIntentFactory(blackboard, rentedVehicle);
  }
}
