/*
 * Exposes KeyModule.provide as a stateless Dagger Factory of String. create always returns the one
 * instance held by the nested holder class. get and the static provide return the view model's
 * class name and throw if it is null.
 */
package feature.cardreader.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CardReaderOptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public String get() {
    return provide();
  }

  public static CardReaderOptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("KotlinInternal")
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CardReaderOptionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CardReaderOptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardReaderOptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
