/*
 * Obtains ErrorMessages from FeatureBaseModule.provideErrorMessages, passing it a Dialogs instance
 * fetched from dialogsProvider on each get(). The module instance is fixed at construction and
 * used by every call.
 */
package feature.base;

import common.misc.ErrorMessages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.util.ui.Dialogs;

public final class FeatureBaseModule_ProvideErrorMessagesFactory implements Factory<ErrorMessages> {
  private final FeatureBaseModule module;

  private final Provider<Dialogs> dialogsProvider;

  public FeatureBaseModule_ProvideErrorMessagesFactory(
      FeatureBaseModule module,
      Provider<Dialogs> dialogsProvider) {
    this.module = module;
    this.dialogsProvider = dialogsProvider;
  }

  @Override
  public ErrorMessages get() {
    return provideErrorMessages(module, dialogsProvider.get());
  }

  public static FeatureBaseModule_ProvideErrorMessagesFactory create(FeatureBaseModule module,
      Provider<Dialogs> dialogsProvider) {
    return new FeatureBaseModule_ProvideErrorMessagesFactory(module, dialogsProvider);
  }

  public static ErrorMessages provideErrorMessages(FeatureBaseModule instance, Dialogs dialogs) {
    // A null return from the module method is rejected with a NullPointerException, so consumers
    // can rely on a non-null ErrorMessages.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorMessages(dialogs));
  }
}
