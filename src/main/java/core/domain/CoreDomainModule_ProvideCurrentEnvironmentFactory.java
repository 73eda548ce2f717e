/*
 * Supplies the CurrentEnvironment binding for Dagger by calling
 * CoreDomainModule.provideCurrentEnvironment with a PersistentBlackboard and an Environments
 * instance. The module object is held directly rather than through a provider. The two inputs are
 * fetched from their providers afresh on each get().
 */
package core.domain;

import common.auth.CurrentEnvironment;
import common.auth.Environments;
import common.data.PersistentBlackboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreDomainModule_ProvideCurrentEnvironmentFactory implements Factory<CurrentEnvironment> {
  private final CoreDomainModule module;

  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<Environments> environmentsProvider;

  public CoreDomainModule_ProvideCurrentEnvironmentFactory(CoreDomainModule module,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<Environments> environmentsProvider) {
    this.module = module;
    this.blackboardProvider = blackboardProvider;
    this.environmentsProvider = environmentsProvider;
  }

  @Override
  public CurrentEnvironment get() {
    return provideCurrentEnvironment(module, blackboardProvider.get(), environmentsProvider.get());
  }

  public static CoreDomainModule_ProvideCurrentEnvironmentFactory create(CoreDomainModule module,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<Environments> environmentsProvider) {
    return new CoreDomainModule_ProvideCurrentEnvironmentFactory(module, blackboardProvider, environmentsProvider);
  }

  public static CurrentEnvironment provideCurrentEnvironment(CoreDomainModule instance,
      PersistentBlackboard blackboard, Environments environments) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // a null current environment fails here instead of reaching the classes that depend on it.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentEnvironment(blackboard, environments));
  }
}
