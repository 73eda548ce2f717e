/*
 * Builds CoreCurrentEnvironment objects for Dagger from a PersistentBlackboard and an Environments
 * instance. get() resolves the blackboard provider before the environments provider and passes
 * both to newInstance. Each call constructs a new CoreCurrentEnvironment, while its two inputs may
 * still be shared, depending on what the providers return.
 */
package core.domain;

import common.auth.Environments;
import common.data.PersistentBlackboard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreCurrentEnvironment_Factory implements Factory<CoreCurrentEnvironment> {
  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<Environments> environmentsProvider;

  public CoreCurrentEnvironment_Factory(Provider<PersistentBlackboard> blackboardProvider,
      Provider<Environments> environmentsProvider) {
    this.blackboardProvider = blackboardProvider;
    this.environmentsProvider = environmentsProvider;
  }

  @Override
  public CoreCurrentEnvironment get() {
    return newInstance(blackboardProvider.get(), environmentsProvider.get());
  }

  public static CoreCurrentEnvironment_Factory create(
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<Environments> environmentsProvider) {
    return new CoreCurrentEnvironment_Factory(blackboardProvider, environmentsProvider);
  }

  public static CoreCurrentEnvironment newInstance(PersistentBlackboard blackboard,
      Environments environments) {
    return new CoreCurrentEnvironment(blackboard, environments);
  }
}
