/*
 * Builds MetaPreferences objects for Dagger. Each get call asks both providers for a Context and a
 * Gson and hands them to the constructor through newInstance. Nothing is cached here, so each get
 * returns a new MetaPreferences.
 */
package common.storage;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetaPreferences_Factory implements Factory<MetaPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public MetaPreferences_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MetaPreferences get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static MetaPreferences_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new MetaPreferences_Factory(contextProvider, gsonProvider);
  }

  /**
   * Static builder that get uses. It can also be called directly with ready objects, which
   * bypasses the providers.
   */
  public static MetaPreferences newInstance(Context context, Gson gson) {
    return new MetaPreferences(context, gson);
  }
}
