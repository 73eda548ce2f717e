/*
 * Exposes an AppFragments as the Fragments type by passing it to
 * AppModule.INSTANCE.provideFragments$app_release. get() fetches the AppFragments from its
 * provider on each call. The static method accepts one directly.
 */
package app;

import app.ux.AppFragments;

import common.ux.Fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFragments$app_releaseFactory implements Factory<Fragments> {
  private final Provider<AppFragments> fragmentsProvider;

  public AppModule_ProvideFragments$app_releaseFactory(Provider<AppFragments> fragmentsProvider) {
    this.fragmentsProvider = fragmentsProvider;
  }

  @Override
  public Fragments get() {
    return provideFragments$app_release(fragmentsProvider.get());
  }

  public static AppModule_ProvideFragments$app_releaseFactory create(
      Provider<AppFragments> fragmentsProvider) {
    return new AppModule_ProvideFragments$app_releaseFactory(fragmentsProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module hands back null. Any
   * caller of this static method therefore gets a non-null Fragments or an exception.
   */
  public static Fragments provideFragments$app_release(AppFragments fragments) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFragments$app_release(fragments));
  }
}
