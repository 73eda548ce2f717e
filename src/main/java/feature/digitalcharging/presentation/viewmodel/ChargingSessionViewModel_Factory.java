/*
 * Creates ChargingSessionViewModel from a single ChargingSessionProvider. The provider is resolved
 * each time get runs and passed to newInstance, which calls the constructor. No instance is cached
 * here, so every get yields a new view model built with a freshly requested session provider.
 */
package feature.digitalcharging.presentation.viewmodel;

import dagger.internal.Factory;

import feature.digitalcharging.data.domain.providers.ChargingSessionProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChargingSessionViewModel_Factory implements Factory<ChargingSessionViewModel> {
  private final Provider<ChargingSessionProvider> chargingSessionProvider;

  public ChargingSessionViewModel_Factory(
      Provider<ChargingSessionProvider> chargingSessionProvider) {
    this.chargingSessionProvider = chargingSessionProvider;
  }

  @Override
  public ChargingSessionViewModel get() {
    return newInstance(chargingSessionProvider.get());
  }

  public static ChargingSessionViewModel_Factory create(
      Provider<ChargingSessionProvider> chargingSessionProvider) {
    return new ChargingSessionViewModel_Factory(chargingSessionProvider);
  }

  public static ChargingSessionViewModel newInstance(
      ChargingSessionProvider chargingSessionProvider) {
    // newInstance needs no Provider, so it can build the view model from an existing
    // ChargingSessionProvider.
    return new ChargingSessionViewModel(chargingSessionProvider);
  }
}
