/*
 * Turns a ChargingStationsRepository into a ChargingStationsProvider. get pulls the repository
 * from its provider and passes it to provideGetChargingStationsListUseCase on
 * DigitalChargingModule.INSTANCE. The provided type is ChargingStationsProvider even though the
 * method name speaks of a list use case, so consumers inject it under that type.
 */
package feature.digitalcharging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feature.digitalcharging.data.domain.providers.ChargingStationsProvider;
import feature.digitalcharging.data.repository.ChargingStationsRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DigitalChargingModule_ProvideGetChargingStationsListUseCaseFactory implements Factory<ChargingStationsProvider> {
  private final Provider<ChargingStationsRepository> repositoryProvider;

  public DigitalChargingModule_ProvideGetChargingStationsListUseCaseFactory(
      Provider<ChargingStationsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChargingStationsProvider get() {
    // Nothing is cached here: each get requests a repository and calls the module again, and a
    // null result raises NullPointerException.
    return provideGetChargingStationsListUseCase(repositoryProvider.get());
  }

  public static DigitalChargingModule_ProvideGetChargingStationsListUseCaseFactory create(
      Provider<ChargingStationsRepository> repositoryProvider) {
    return new DigitalChargingModule_ProvideGetChargingStationsListUseCaseFactory(repositoryProvider);
  }

  public static ChargingStationsProvider provideGetChargingStationsListUseCase(
      ChargingStationsRepository repository) {
    return Preconditions.checkNotNullFromProvides(DigitalChargingModule.INSTANCE.provideGetChargingStationsListUseCase(repository));
  }
}
