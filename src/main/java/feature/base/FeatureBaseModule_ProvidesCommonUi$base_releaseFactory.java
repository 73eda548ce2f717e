/*
 * Supplies the CommonUi binding by passing a BaseCommonUi from baseCommonUiProvider to
 * FeatureBaseModule.providesCommonUi$base_release. A BaseCommonUi is fetched on each get() before
 * the module method runs.
 */
package feature.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureBaseModule_ProvidesCommonUi$base_releaseFactory implements Factory<CommonUi> {
  private final FeatureBaseModule module;

  private final Provider<BaseCommonUi> baseCommonUiProvider;

  public FeatureBaseModule_ProvidesCommonUi$base_releaseFactory(FeatureBaseModule module,
      Provider<BaseCommonUi> baseCommonUiProvider) {
    this.module = module;
    this.baseCommonUiProvider = baseCommonUiProvider;
  }

  @Override
  public CommonUi get() {
    // The BaseCommonUi is requested first, so any failure while building it surfaces before the
    // module method is invoked.
    return providesCommonUi$base_release(module, baseCommonUiProvider.get());
  }

  public static FeatureBaseModule_ProvidesCommonUi$base_releaseFactory create(FeatureBaseModule module,
      Provider<BaseCommonUi> baseCommonUiProvider) {
    return new FeatureBaseModule_ProvidesCommonUi$base_releaseFactory(module, baseCommonUiProvider);
  }

  public static CommonUi providesCommonUi$base_release(FeatureBaseModule instance,
      BaseCommonUi baseCommonUi) {
    // A null result from the module method triggers a NullPointerException here instead of
    // reaching injected code.
    return Preconditions.checkNotNullFromProvides(instance.providesCommonUi$base_release(baseCommonUi));
  }
}
