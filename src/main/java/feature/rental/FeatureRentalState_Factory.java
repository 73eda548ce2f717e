/*
 * Builds a FeatureRentalState backed by a PersistentBlackboard. Each get asks the blackboard
 * provider once and constructs a new state object around the result.
 */
package feature.rental;

import common.data.PersistentBlackboard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureRentalState_Factory implements Factory<FeatureRentalState> {
  private final Provider<PersistentBlackboard> blackboardProvider;

  public FeatureRentalState_Factory(Provider<PersistentBlackboard> blackboardProvider) {
    this.blackboardProvider = blackboardProvider;
  }

  @Override
  public FeatureRentalState get() {
    return newInstance(blackboardProvider.get());
  }

  public static FeatureRentalState_Factory create(
      Provider<PersistentBlackboard> blackboardProvider) {
    return new FeatureRentalState_Factory(blackboardProvider);
  }

  /**
   * Direct constructor call for callers that already hold the blackboard.
   */
  public static FeatureRentalState newInstance(PersistentBlackboard blackboard) {
    return new FeatureRentalState(blackboard);
  }
}
