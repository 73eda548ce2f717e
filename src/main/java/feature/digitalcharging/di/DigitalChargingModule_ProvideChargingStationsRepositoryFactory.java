/*
 * Supplies a ChargingStationsRepository built from the Backend. The Backend is resolved through
 * its provider on every get and handed to DigitalChargingModule.INSTANCE. The static
 * provideChargingStationsRepository works without a factory instance when a Backend is already at
 * hand, and it turns a null module result into a NullPointerException.
 */
package feature.digitalcharging.di;

import common.network.Backend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feature.digitalcharging.data.repository.ChargingStationsRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DigitalChargingModule_ProvideChargingStationsRepositoryFactory implements Factory<ChargingStationsRepository> {
  private final Provider<Backend> backendProvider;

  public DigitalChargingModule_ProvideChargingStationsRepositoryFactory(
      Provider<Backend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public ChargingStationsRepository get() {
    // Resolving the backend inside get rather than in the constructor defers it until a repository
    // is actually needed.
    return provideChargingStationsRepository(backendProvider.get());
  }

  public static DigitalChargingModule_ProvideChargingStationsRepositoryFactory create(
      Provider<Backend> backendProvider) {
    return new DigitalChargingModule_ProvideChargingStationsRepositoryFactory(backendProvider);
  }

  public static ChargingStationsRepository provideChargingStationsRepository(Backend backend) {
    return Preconditions.checkNotNullFromProvides(DigitalChargingModule.INSTANCE.provideChargingStationsRepository(backend));
  }
}
