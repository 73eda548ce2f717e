/*
 * Supplies the home module's set of components. get() takes a LogoutInteractor from its provider
 * and hands it, with the module instance, to the module's providesComponents$home_release method.
 * Nothing is cached here, so each get() calls the module method again.
 */
package feature.home;

import common.di.Component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class FeatureHomeModule_ProvidesComponents$home_releaseFactory implements Factory<Set<Component>> {
  private final FeatureHomeModule module;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  public FeatureHomeModule_ProvidesComponents$home_releaseFactory(FeatureHomeModule module,
      Provider<LogoutInteractor> logoutInteractorProvider) {
    this.module = module;
    this.logoutInteractorProvider = logoutInteractorProvider;
  }

  @Override
  public Set<Component> get() {
    return providesComponents$home_release(module, logoutInteractorProvider.get());
  }

  public static FeatureHomeModule_ProvidesComponents$home_releaseFactory create(
      FeatureHomeModule module, Provider<LogoutInteractor> logoutInteractorProvider) {
    return new FeatureHomeModule_ProvidesComponents$home_releaseFactory(module, logoutInteractorProvider);
  }

  public static Set<Component> providesComponents$home_release(FeatureHomeModule instance,
      LogoutInteractor logoutInteractor) {
    // A null result from the module method fails here with a NullPointerException instead of
    // reaching whoever asked for the set.
    return Preconditions.checkNotNullFromProvides(instance.providesComponents$home_release(logoutInteractor));
  }
}
