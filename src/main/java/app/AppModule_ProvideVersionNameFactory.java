/*
 * Builds a VersionInfo from the PersistentBlackboard and an Android Context by calling
 * AppModule.INSTANCE.provideVersionName. Despite that name, the result type is VersionInfo. get()
 * reads both providers per call, the blackboard first and then the Context.
 */
package app;

import android.content.Context;

import common.data.PersistentBlackboard;
import common.misc.VersionInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVersionNameFactory implements Factory<VersionInfo> {
  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideVersionNameFactory(Provider<PersistentBlackboard> blackboardProvider,
      Provider<Context> contextProvider) {
    this.blackboardProvider = blackboardProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The argument order here is blackboard then Context. This is the reverse of the blackboard
   * factory, which takes the Context first, so check parameter positions before reusing one call
   * site for the other.
   */
  @Override
  public VersionInfo get() {
    return provideVersionName(blackboardProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideVersionNameFactory create(
      Provider<PersistentBlackboard> blackboardProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideVersionNameFactory(blackboardProvider, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static VersionInfo provideVersionName(PersistentBlackboard blackboard, Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVersionName(blackboard, context));
  }
}
