/*
 * Sets the supervisor and blackboard fields of an AppMain that already exists, taking the values
 * from two providers. injectMembers reads one value from each provider, the supervisor first and
 * then the blackboard, and passes each to a static setter. Callers that already hold the values
 * can call those setters directly.
 */
package app;

import common.data.PersistentBlackboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppMain_MembersInjector implements MembersInjector<AppMain> {
  private final Provider<AppMainSupervisor> supervisorProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  public AppMain_MembersInjector(Provider<AppMainSupervisor> supervisorProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    this.supervisorProvider = supervisorProvider;
    this.blackboardProvider = blackboardProvider;
  }

  public static MembersInjector<AppMain> create(Provider<AppMainSupervisor> supervisorProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    return new AppMain_MembersInjector(supervisorProvider, blackboardProvider);
  }

  /**
   * Each call asks both providers again. Running it twice on one instance may therefore replace
   * the fields with different objects, depending on how the providers are scoped.
   */
  @Override
  public void injectMembers(AppMain instance) {
    injectSupervisor(instance, supervisorProvider.get());
    injectBlackboard(instance, blackboardProvider.get());
  }

  public static void injectSupervisor(AppMain instance, AppMainSupervisor supervisor) {
    instance.supervisor = supervisor;
  }

  public static void injectBlackboard(AppMain instance, PersistentBlackboard blackboard) {
    instance.blackboard = blackboard;
  }
}
