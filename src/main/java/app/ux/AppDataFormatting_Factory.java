/*
 * Dagger factory for AppDataFormatting, built from an Android Context and the persistent settings.
 * get() resolves both providers and constructs a new formatter through newInstance() on every
 * call.
 */
package app.ux;

import android.content.Context;

import common.ux.PersistentSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataFormatting_Factory implements Factory<AppDataFormatting> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistentSettings> settingsProvider;

  public AppDataFormatting_Factory(Provider<Context> contextProvider,
      Provider<PersistentSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppDataFormatting get() {
    // The Context comes from whatever binding the graph supplies for Context. This factory does
    // not choose between an activity context and an application context.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }

  public static AppDataFormatting_Factory create(Provider<Context> contextProvider,
      Provider<PersistentSettings> settingsProvider) {
    return new AppDataFormatting_Factory(contextProvider, settingsProvider);
  }

  public static AppDataFormatting newInstance(Context context, PersistentSettings settings) {
    return new AppDataFormatting(context, settings);
  }
}
