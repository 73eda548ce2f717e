/*
 * Supplies the Vibration binding for Dagger by passing an Android Context to
 * CoreDomainModule.provideVibration. The Context is fetched from its provider on each get(), and
 * the static helper throws a NullPointerException through checkNotNullFromProvides if the module
 * returns null.
 */
package core.domain;

import android.content.Context;

import common.misc.Vibration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreDomainModule_ProvideVibrationFactory implements Factory<Vibration> {
  private final CoreDomainModule module;

  private final Provider<Context> contextProvider;

  public CoreDomainModule_ProvideVibrationFactory(CoreDomainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibration get() {
    return provideVibration(module, contextProvider.get());
  }

  public static CoreDomainModule_ProvideVibrationFactory create(CoreDomainModule module,
      Provider<Context> contextProvider) {
    return new CoreDomainModule_ProvideVibrationFactory(module, contextProvider);
  }

  public static Vibration provideVibration(CoreDomainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideVibration(context));
  }
}
