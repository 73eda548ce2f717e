/*
 * Fills the injectable fields of a TaskDetailsActivity. injectMembers takes one value from each of
 * three providers. The CombinedPermissions value goes to BaseActivity_MembersInjector for the
 * base-class field, while screens and environment are written straight into the activity's own
 * fields.
 */
package feature.tasklist.presentation.ui;

import common.auth.CurrentEnvironment;
import common.ux.Screens;

import dagger.MembersInjector;

import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;

import javax.inject.Provider;

public final class TaskDetailsActivity_MembersInjector implements MembersInjector<TaskDetailsActivity> {
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<Screens> screensProvider;

  private final Provider<CurrentEnvironment> environmentProvider;

  public TaskDetailsActivity_MembersInjector(
      Provider<CombinedPermissions> combinedPermissionsProvider, Provider<Screens> screensProvider,
      Provider<CurrentEnvironment> environmentProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.screensProvider = screensProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<TaskDetailsActivity> create(
      Provider<CombinedPermissions> combinedPermissionsProvider, Provider<Screens> screensProvider,
      Provider<CurrentEnvironment> environmentProvider) {
    return new TaskDetailsActivity_MembersInjector(combinedPermissionsProvider, screensProvider, environmentProvider);
  }

  @Override
  public void injectMembers(TaskDetailsActivity instance) {
    // The base-class field is set first, then the subclass fields. Each provider's get runs once
    // per injectMembers call, so a second injection may hand over new objects unless the providers
    // are scoped.
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectScreens(instance, screensProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * Static, so a single field can be set without a MembersInjector instance. The direct assignment
   * needs the screens field to be reachable from this package, meaning it cannot be private.
   */
  public static void injectScreens(TaskDetailsActivity instance, Screens screens) {
    instance.screens = screens;
  }

  public static void injectEnvironment(TaskDetailsActivity instance,
      CurrentEnvironment environment) {
    instance.environment = environment;
  }
}
