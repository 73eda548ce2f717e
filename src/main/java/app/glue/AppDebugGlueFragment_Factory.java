/*
 * Builds AppDebugGlueFragment in two steps: it calls the no-argument constructor, then sets logs
 * and dispatch through the static setters of AppDebugGlueFragment_MembersInjector. The fragment
 * therefore receives its dependencies after construction rather than through its constructor.
 */
package app.glue;

import common.misc.SupportLogs;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class AppDebugGlueFragment_Factory implements Factory<AppDebugGlueFragment> {
  private final Provider<SupportLogs> logsProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  public AppDebugGlueFragment_Factory(Provider<SupportLogs> logsProvider,
      Provider<DirectDispatch> dispatchProvider) {
    this.logsProvider = logsProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public AppDebugGlueFragment get() {
    // The instance must exist before the setters run, and its fields stay null until both setters
    // finish; the logs provider is resolved before the dispatch provider.
    AppDebugGlueFragment instance = newInstance();
    AppDebugGlueFragment_MembersInjector.injectLogs(instance, logsProvider.get());
    AppDebugGlueFragment_MembersInjector.injectDispatch(instance, dispatchProvider.get());
    return instance;
  }

  public static AppDebugGlueFragment_Factory create(Provider<SupportLogs> logsProvider,
      Provider<DirectDispatch> dispatchProvider) {
    return new AppDebugGlueFragment_Factory(logsProvider, dispatchProvider);
  }

  /**
   * Returns a fragment whose logs and dispatch fields have not been set yet.
   */
  public static AppDebugGlueFragment newInstance() {
    return new AppDebugGlueFragment();
  }
}
