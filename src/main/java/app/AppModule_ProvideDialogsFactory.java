/*
 * Supplies Dialogs from AppModule.INSTANCE.provideDialogs(). A null result is rejected with a
 * NullPointerException.
 */
package app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lib.util.ui.Dialogs;

public final class AppModule_ProvideDialogsFactory implements Factory<Dialogs> {
  @Override
  public Dialogs get() {
    return provideDialogs();
  }

  public static AppModule_ProvideDialogsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Dialogs provideDialogs() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDialogs());
  }

  /**
   * The holder class is initialized on first use of create(), so one shared factory object is
   * created once and lazily.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideDialogsFactory INSTANCE = new AppModule_ProvideDialogsFactory();
  }
}
