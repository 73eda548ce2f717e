/*
 * Supplies one StopoverExecution for injection by handing the module the whole set of
 * StopoverExecution implementations. The set comes from implementationsProvider on each get, and
 * the module decides which single object comes back. A null result throws rather than being
 * injected. The factory caches nothing, so each get asks the module again.
 */
package core.vehicleaccess;

import common.rental.StopoverExecution;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class StopoverExecutionModule_ProvidesStopoverExecution$vehicles_releaseFactory implements Factory<StopoverExecution> {
  private final StopoverExecutionModule module;

  /**
   * Provides the complete set at once; the factory never looks at or filters its members.
   */
  private final Provider<Set<StopoverExecution>> implementationsProvider;

  public StopoverExecutionModule_ProvidesStopoverExecution$vehicles_releaseFactory(
      StopoverExecutionModule module, Provider<Set<StopoverExecution>> implementationsProvider) {
    this.module = module;
    this.implementationsProvider = implementationsProvider;
  }

  @Override
  public StopoverExecution get() {
    return providesStopoverExecution$vehicles_release(module, implementationsProvider.get());
  }

  public static StopoverExecutionModule_ProvidesStopoverExecution$vehicles_releaseFactory create(
      StopoverExecutionModule module, Provider<Set<StopoverExecution>> implementationsProvider) {
    return new StopoverExecutionModule_ProvidesStopoverExecution$vehicles_releaseFactory(module, implementationsProvider);
  }

  public static StopoverExecution providesStopoverExecution$vehicles_release(
      StopoverExecutionModule instance, Set<StopoverExecution> implementations) {
    // How an empty or multi-member set is handled rests on the module method; here only a null
    // return is checked, and it throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesStopoverExecution$vehicles_release(implementations));
  }
}
