/*
 * Builds the PersistentBlackboard from an Android Context and a Gson instance through
 * AppModule.INSTANCE.providePersistentBlackboard. get() reads both providers on each call, the
 * Context first and then the Gson, and passes them in that order. The static method does the same
 * with ready values.
 */
package app;

import android.content.Context;

import com.google.gson.Gson;

import common.data.PersistentBlackboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePersistentBlackboardFactory implements Factory<PersistentBlackboard> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvidePersistentBlackboardFactory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Java evaluates arguments left to right. If both providers have side effects, the Context
   * provider runs before the Gson provider.
   */
  @Override
  public PersistentBlackboard get() {
    return providePersistentBlackboard(contextProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvidePersistentBlackboardFactory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvidePersistentBlackboardFactory(contextProvider, gsonProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null.
   */
  public static PersistentBlackboard providePersistentBlackboard(Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePersistentBlackboard(context, gson));
  }
}
