/*
 * Fills the logs and dispatch fields of an AppDebugGlueFragment that already exists. injectMembers
 * resolves both providers and passes the values to the static setters. The fragment's factory also
 * calls those setters directly, so both paths set the same fields.
 */
package app.glue;

import common.misc.SupportLogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class AppDebugGlueFragment_MembersInjector implements MembersInjector<AppDebugGlueFragment> {
  private final Provider<SupportLogs> logsProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  public AppDebugGlueFragment_MembersInjector(Provider<SupportLogs> logsProvider,
      Provider<DirectDispatch> dispatchProvider) {
    this.logsProvider = logsProvider;
    this.dispatchProvider = dispatchProvider;
  }

  public static MembersInjector<AppDebugGlueFragment> create(Provider<SupportLogs> logsProvider,
      Provider<DirectDispatch> dispatchProvider) {
    return new AppDebugGlueFragment_MembersInjector(logsProvider, dispatchProvider);
  }

  @Override
  public void injectMembers(AppDebugGlueFragment instance) {
    injectLogs(instance, logsProvider.get());
    injectDispatch(instance, dispatchProvider.get());
  }

  public static void injectLogs(AppDebugGlueFragment instance, SupportLogs logs) {
    instance.logs = logs;
  }

  public static void injectDispatch(AppDebugGlueFragment instance, DirectDispatch dispatch) {
    instance.dispatch = dispatch;
  }
}
