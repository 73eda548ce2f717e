/*
 * Supplies QuickStorage objects for Dagger. On each get it resolves a Context and a Gson from the
 * providers and passes them, in that order, to the constructor via newInstance. No result is kept,
 * so repeated get calls build separate instances.
 */
package common.storage;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickStorage_Factory implements Factory<QuickStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public QuickStorage_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public QuickStorage get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static QuickStorage_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new QuickStorage_Factory(contextProvider, gsonProvider);
  }

  /**
   * Used by get; it can also be called directly with already-resolved arguments.
   */
  public static QuickStorage newInstance(Context context, Gson gson) {
    return new QuickStorage(context, gson);
  }
}
