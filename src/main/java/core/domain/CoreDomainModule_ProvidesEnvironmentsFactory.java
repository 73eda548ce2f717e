/*
 * Resolves the Environments binding on each get() by fetching a Context from its provider. It
 * hands that Context, together with the held CoreDomainModule, to the static providesEnvironments
 * helper.
 */
package core.domain;

import android.content.Context;

import common.auth.Environments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Environments through CoreDomainModule.providesEnvironments, passing it the Android
 * Context its settings are read from.
 */
public final class CoreDomainModule_ProvidesEnvironmentsFactory implements Factory<Environments> {
  private final CoreDomainModule module;

  private final Provider<Context> contextProvider;

  public CoreDomainModule_ProvidesEnvironmentsFactory(CoreDomainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Environments get() {
    return providesEnvironments(module, contextProvider.get());
  }

  public static CoreDomainModule_ProvidesEnvironmentsFactory create(CoreDomainModule module,
      Provider<Context> contextProvider) {
    return new CoreDomainModule_ProvidesEnvironmentsFactory(module, contextProvider);
  }

  public static Environments providesEnvironments(CoreDomainModule instance, Context context) {
    // A null from the module method becomes a NullPointerException in checkNotNullFromProvides, so
    // this factory never hands out a null Environments.
    return Preconditions.checkNotNullFromProvides(instance.providesEnvironments(context));
  }
}
