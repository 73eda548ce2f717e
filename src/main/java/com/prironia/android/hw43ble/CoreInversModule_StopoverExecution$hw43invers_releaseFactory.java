/*
 * Dagger factory that exposes an InversStopover as a StopoverExecution. get resolves the
 * InversStopover from its provider and hands it, with the held CoreInversModule, to the static
 * method, which calls the module and checks for null.
 */
package com.prironia.android.hw43ble;

import common.rental.StopoverExecution;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreInversModule_StopoverExecution$hw43invers_releaseFactory implements Factory<StopoverExecution> {
  private final CoreInversModule module;

  private final Provider<InversStopover> stopoverProvider;

  public CoreInversModule_StopoverExecution$hw43invers_releaseFactory(CoreInversModule module,
      Provider<InversStopover> stopoverProvider) {
    this.module = module;
    this.stopoverProvider = stopoverProvider;
  }

  @Override
  public StopoverExecution get() {
    return stopoverExecution$hw43invers_release(module, stopoverProvider.get());
  }

  public static CoreInversModule_StopoverExecution$hw43invers_releaseFactory create(
      CoreInversModule module, Provider<InversStopover> stopoverProvider) {
    return new CoreInversModule_StopoverExecution$hw43invers_releaseFactory(module, stopoverProvider);
  }

  // The module method decides which StopoverExecution to return for the given stopover; a null
  // result makes checkNotNullFromProvides throw NullPointerException.
  public static StopoverExecution stopoverExecution$hw43invers_release(CoreInversModule instance,
      InversStopover stopover) {
    return Preconditions.checkNotNullFromProvides(instance.stopoverExecution$hw43invers_release(stopover));
  }
}
