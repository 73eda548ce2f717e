/*
 * Dagger factory for AppSlackReports, built from the direct dispatcher, support logs, common UI, a
 * Context, the persistent blackboard and the backend. The constructor and create() store the six
 * providers without resolving them. get() then resolves them in field order and passes the values
 * to newInstance(). Each get() builds a separate AppSlackReports, and how far its dependencies are
 * shared is decided by the provider bindings.
 */
package app.ux;

import android.content.Context;

import common.data.PersistentBlackboard;
import common.misc.SupportLogs;
import common.network.Backend;

import dagger.internal.Factory;

import feature.base.CommonUi;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class AppSlackReports_Factory implements Factory<AppSlackReports> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<SupportLogs> supportLogsProvider;

  private final Provider<CommonUi> commonUiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<Backend> backendProvider;

  public AppSlackReports_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<SupportLogs> supportLogsProvider, Provider<CommonUi> commonUiProvider,
      Provider<Context> contextProvider, Provider<PersistentBlackboard> blackboardProvider,
      Provider<Backend> backendProvider) {
    this.dispatchProvider = dispatchProvider;
    this.supportLogsProvider = supportLogsProvider;
    this.commonUiProvider = commonUiProvider;
    this.contextProvider = contextProvider;
    this.blackboardProvider = blackboardProvider;
    this.backendProvider = backendProvider;
  }

  @Override
  public AppSlackReports get() {
    // Resolution order is dispatch, support logs, common UI, context, blackboard and backend.
    // Providers with side effects run in that sequence.
    return newInstance(dispatchProvider.get(), supportLogsProvider.get(), commonUiProvider.get(), contextProvider.get(), blackboardProvider.get(), backendProvider.get());
  }

  public static AppSlackReports_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<SupportLogs> supportLogsProvider, Provider<CommonUi> commonUiProvider,
      Provider<Context> contextProvider, Provider<PersistentBlackboard> blackboardProvider,
      Provider<Backend> backendProvider) {
    return new AppSlackReports_Factory(dispatchProvider, supportLogsProvider, commonUiProvider, contextProvider, blackboardProvider, backendProvider);
  }

  /**
   * Static construction from already-resolved values. The six parameters are in the same order
   * that the AppSlackReports constructor expects.
   */
  public static AppSlackReports newInstance(DirectDispatch dispatch, SupportLogs supportLogs,
      CommonUi commonUi, Context context, PersistentBlackboard blackboard, Backend backend) {
    return new AppSlackReports(dispatch, supportLogs, commonUi, context, blackboard, backend);
  }
}
