/*
 * Supplies ChargingLocations to the injection graph. It takes a PersistentBlackboard from its
 * provider and passes it to DigitalChargingModule.INSTANCE. get asks the provider again on every
 * call, and nothing is cached here, so any sharing of the blackboard or the locations object comes
 * from the surrounding bindings.
 */
package feature.digitalcharging.di;

import common.data.PersistentBlackboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feature.digitalcharging.data.domain.location.ChargingLocations;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DigitalChargingModule_ProvideChargingLocationsFactory implements Factory<ChargingLocations> {
  private final Provider<PersistentBlackboard> blackboardProvider;

  public DigitalChargingModule_ProvideChargingLocationsFactory(
      Provider<PersistentBlackboard> blackboardProvider) {
    this.blackboardProvider = blackboardProvider;
  }

  @Override
  public ChargingLocations get() {
    return provideChargingLocations(blackboardProvider.get());
  }

  public static DigitalChargingModule_ProvideChargingLocationsFactory create(
      Provider<PersistentBlackboard> blackboardProvider) {
    return new DigitalChargingModule_ProvideChargingLocationsFactory(blackboardProvider);
  }

  public static ChargingLocations provideChargingLocations(PersistentBlackboard blackboard) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(DigitalChargingModule.INSTANCE.provideChargingLocations(blackboard));
  }
}
