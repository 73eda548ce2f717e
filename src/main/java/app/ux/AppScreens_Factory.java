/*
 * Dagger factory for AppScreens. It combines the activity tracker, a fallback Context, the card
 * reader intent factory and the rental state. get() resolves all four providers on each call and
 * constructs a new AppScreens through newInstance(). The card reader intent factory is itself
 * built by AppCardReaderIntentFactory_Factory from the blackboard and the rented vehicle.
 */
package app.ux;

import android.content.Context;

import common.rental.RentalState;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.ui.Activities;

public final class AppScreens_Factory implements Factory<AppScreens> {
  private final Provider<Activities> activitiesProvider;

  /**
   * A plain Context binding, passed under the fallbackContext name. Which context it is depends on
   * the graph, not on this factory.
   */
  private final Provider<Context> fallbackContextProvider;

  private final Provider<AppCardReaderIntentFactory> cardReaderIntentFactoryProvider;

  private final Provider<RentalState> rentalStateProvider;

  public AppScreens_Factory(Provider<Activities> activitiesProvider,
      Provider<Context> fallbackContextProvider,
      Provider<AppCardReaderIntentFactory> cardReaderIntentFactoryProvider,
      Provider<RentalState> rentalStateProvider) {
    this.activitiesProvider = activitiesProvider;
    this.fallbackContextProvider = fallbackContextProvider;
    this.cardReaderIntentFactoryProvider = cardReaderIntentFactoryProvider;
    this.rentalStateProvider = rentalStateProvider;
  }

  @Override
  public AppScreens get() {
    // Resolving AppCardReaderIntentFactory may in turn resolve its blackboard and rented vehicle
    // providers, depending on how it is bound.
    return newInstance(activitiesProvider.get(), fallbackContextProvider.get(), cardReaderIntentFactoryProvider.get(), rentalStateProvider.get());
  }

  public static AppScreens_Factory create(Provider<Activities> activitiesProvider,
      Provider<Context> fallbackContextProvider,
      Provider<AppCardReaderIntentFactory> cardReaderIntentFactoryProvider,
      Provider<RentalState> rentalStateProvider) {
    return new AppScreens_Factory(activitiesProvider, fallbackContextProvider, cardReaderIntentFactoryProvider, rentalStateProvider);
  }

  /**
   * Builds AppScreens from resolved arguments in constructor order.
   */
  public static AppScreens newInstance(Activities activities, Context fallbackContext,
      AppCardReaderIntentFactory cardReaderIntentFactory, RentalState rentalState) {
    return new AppScreens(activities, fallbackContext, cardReaderIntentFactory, rentalState);
  }
}
