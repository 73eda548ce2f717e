/*
 * Builds ObserveBleVehicleStatusUseCase objects for Dagger from three providers: the current
 * rented vehicle, the CloudBoxxExecutor and the VehicleBleStatePublisher. The constructor, or the
 * static create, only stores the providers. Each get call then pulls one value from every provider
 * and passes them to newInstance, which calls the use case constructor directly.
 */
package feature.rental.end.bleSync;

import com.prironia.android.hw43ble.CloudBoxxExecutor;
import com.prironia.android.hw43ble.VehicleBleStatePublisher;
import com.prironia.android.rentalapi.CurrentRentedVehicle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveBleVehicleStatusUseCase_Factory implements Factory<ObserveBleVehicleStatusUseCase> {
  private final Provider<CurrentRentedVehicle> vehicleProvider;

  private final Provider<CloudBoxxExecutor> cloudBoxxExecutorProvider;

  private final Provider<VehicleBleStatePublisher> bleStatePublisherProvider;

  public ObserveBleVehicleStatusUseCase_Factory(Provider<CurrentRentedVehicle> vehicleProvider,
      Provider<CloudBoxxExecutor> cloudBoxxExecutorProvider,
      Provider<VehicleBleStatePublisher> bleStatePublisherProvider) {
    this.vehicleProvider = vehicleProvider;
    this.cloudBoxxExecutorProvider = cloudBoxxExecutorProvider;
    this.bleStatePublisherProvider = bleStatePublisherProvider;
  }

  @Override
  public ObserveBleVehicleStatusUseCase get() {
    // Nothing is cached here. Each call asks all three providers again and builds a fresh use
    // case, so any sharing of instances depends only on the providers passed in.
    return newInstance(vehicleProvider.get(), cloudBoxxExecutorProvider.get(), bleStatePublisherProvider.get());
  }

  public static ObserveBleVehicleStatusUseCase_Factory create(
      Provider<CurrentRentedVehicle> vehicleProvider, Provider<CloudBoxxExecutor> cloudBoxxExecutorProvider,
      Provider<VehicleBleStatePublisher> bleStatePublisherProvider) {
    return new ObserveBleVehicleStatusUseCase_Factory(vehicleProvider, cloudBoxxExecutorProvider, bleStatePublisherProvider);
  }

  /**
   * Static path that skips the providers, so callers can build the use case from values they
   * already hold. The first parameter takes a CurrentRentedVehicle value despite its name.
   */
  public static ObserveBleVehicleStatusUseCase newInstance(CurrentRentedVehicle vehicleProvider,
      CloudBoxxExecutor cloudBoxxExecutor, VehicleBleStatePublisher bleStatePublisher) {
    return new ObserveBleVehicleStatusUseCase(vehicleProvider, cloudBoxxExecutor, bleStatePublisher);
  }
}
