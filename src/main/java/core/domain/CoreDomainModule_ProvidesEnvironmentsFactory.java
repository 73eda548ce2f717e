package core.domain;

import common.auth.Environments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Environments needs no dependency beyond the module instance itself.
 */
public final class CoreDomainModule_ProvidesEnvironmentsFactory implements Factory<Environments> {
  private final CoreDomainModule module;

  public CoreDomainModule_ProvidesEnvironmentsFactory(CoreDomainModule module) {
    this.module = module;
  }

  @Override
  public Environments get() {
    return providesEnvironments(module);
  }

  public static CoreDomainModule_ProvidesEnvironmentsFactory create(CoreDomainModule module) {
    return new CoreDomainModule_ProvidesEnvironmentsFactory(module);
  }

  public static Environments providesEnvironments(CoreDomainModule instance) {
    // Each get() calls the module again; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesEnvironments());
  }
}
