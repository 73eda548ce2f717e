/*
 * Builds BaseCommonUi objects from three providers: get() fetches a ProgressDialog, a Context and
 * an Activities, in that order, and passes them to newInstance, which calls the constructor.
 */
package feature.base;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.ui.Activities;

public final class BaseCommonUi_Factory implements Factory<BaseCommonUi> {
  private final Provider<ProgressDialog> progressDialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Activities> activitiesProvider;

  public BaseCommonUi_Factory(
      Provider<ProgressDialog> progressDialogProvider,
      Provider<Context> contextProvider,
      Provider<Activities> activitiesProvider) {
    this.progressDialogProvider = progressDialogProvider;
    this.contextProvider = contextProvider;
    this.activitiesProvider = activitiesProvider;
  }

  @Override
  public BaseCommonUi get() {
    // A fresh BaseCommonUi is constructed on every get(), and all three providers are queried each
    // time, so their own scoping decides whether the dependencies are shared.
    return newInstance(progressDialogProvider.get(), contextProvider.get(), activitiesProvider.get());
  }

  public static BaseCommonUi_Factory create(
      Provider<ProgressDialog> progressDialogProvider,
      Provider<Context> contextProvider,
      Provider<Activities> activitiesProvider) {
    return new BaseCommonUi_Factory(progressDialogProvider, contextProvider, activitiesProvider);
  }

  public static BaseCommonUi newInstance(ProgressDialog progressDialog, Context context,
      Activities activities) {
    // Argument order must match the BaseCommonUi constructor: progress dialog, then context, then
    // activities.
    return new BaseCommonUi(progressDialog, context, activities);
  }
}
