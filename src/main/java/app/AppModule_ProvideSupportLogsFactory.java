/*
 * Builds SupportLogs from five dependencies: an Application, the PersistentBlackboard,
 * RentalState, a CowService and the CurrentEnvironment. They go to
 * AppModule.INSTANCE.provideSupportLogs. get() reads all five providers on every call and passes
 * the values straight through. The static method performs the same call when the caller already
 * holds the five objects.
 */
package app;

import android.app.Application;

import common.auth.CurrentEnvironment;
import common.data.PersistentBlackboard;
import common.misc.SupportLogs;
import common.rental.RentalState;

import core.cow.CowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSupportLogsFactory implements Factory<SupportLogs> {
  /**
   * This provider holds the Application, although the field is named contextProvider. The value is
   * passed as the first module argument.
   */
  private final Provider<Application> contextProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<RentalState> rentalStateProvider;

  private final Provider<CowService> cowServiceProvider;

  private final Provider<CurrentEnvironment> environmentProvider;

  public AppModule_ProvideSupportLogsFactory(Provider<Application> contextProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<RentalState> rentalStateProvider,
      Provider<CowService> cowServiceProvider,
      Provider<CurrentEnvironment> environmentProvider) {
    this.contextProvider = contextProvider;
    this.blackboardProvider = blackboardProvider;
    this.rentalStateProvider = rentalStateProvider;
    this.cowServiceProvider = cowServiceProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * The arguments are evaluated left to right. The providers run in the order Application,
   * blackboard, rental state, CowService, environment, and an exception from any of them stops the
   * later ones from running.
   */
  @Override
  public SupportLogs get() {
    return provideSupportLogs(contextProvider.get(), blackboardProvider.get(), rentalStateProvider.get(), cowServiceProvider.get(), environmentProvider.get());
  }

  public static AppModule_ProvideSupportLogsFactory create(Provider<Application> contextProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<RentalState> rentalStateProvider,
      Provider<CowService> cowServiceProvider,
      Provider<CurrentEnvironment> environmentProvider) {
    return new AppModule_ProvideSupportLogsFactory(contextProvider, blackboardProvider, rentalStateProvider, cowServiceProvider, environmentProvider);
  }

  /**
   * All five arguments go unchanged, in declaration order, to the module method.
   * checkNotNullFromProvides throws a NullPointerException if that method returns null.
   */
  public static SupportLogs provideSupportLogs(Application context,
      PersistentBlackboard blackboard, RentalState rentalState, CowService cowService,
      CurrentEnvironment environment) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSupportLogs(context, blackboard, rentalState, cowService, environment));
  }
}
