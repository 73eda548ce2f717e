/*
 * Fills the rentedVehicle and blackboard fields of a CardReaderQrCodeFragment from two providers.
 * injectMembers asks each provider for a value on every call, rentedVehicle first and blackboard
 * second, and passes each one to a static setter that callers can also use to set one field alone.
 */
package feature.cardreader.onboard;

import common.data.PersistentBlackboard;
import common.rental.RentedVehicle;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CardReaderQrCodeFragment_MembersInjector implements MembersInjector<CardReaderQrCodeFragment> {
  private final Provider<RentedVehicle> rentedVehicleProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  public CardReaderQrCodeFragment_MembersInjector(Provider<RentedVehicle> rentedVehicleProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    this.rentedVehicleProvider = rentedVehicleProvider;
    this.blackboardProvider = blackboardProvider;
  }

  public static MembersInjector<CardReaderQrCodeFragment> create(
      Provider<RentedVehicle> rentedVehicleProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    return new CardReaderQrCodeFragment_MembersInjector(rentedVehicleProvider, blackboardProvider);
  }

  @Override
  public void injectMembers(CardReaderQrCodeFragment instance) {
    // The fields are written directly, so they must be visible from this package, and they stay
    // unset until injectMembers runs on the fragment.
    injectRentedVehicle(instance, rentedVehicleProvider.get());
    injectBlackboard(instance, blackboardProvider.get());
  }

  public static void injectRentedVehicle(CardReaderQrCodeFragment instance,
      RentedVehicle rentedVehicle) {
    instance.rentedVehicle = rentedVehicle;
  }

  public static void injectBlackboard(CardReaderQrCodeFragment instance,
      PersistentBlackboard blackboard) {
    instance.blackboard = blackboard;
  }
}
