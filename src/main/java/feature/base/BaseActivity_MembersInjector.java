/*
 * Fills the combinedPermissions field of a BaseActivity: injectMembers pulls one
 * CombinedPermissions from the provider and passes it to the static injectCombinedPermissions,
 * which writes the field directly.
 */
package feature.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  public BaseActivity_MembersInjector(Provider<CombinedPermissions> combinedPermissionsProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<CombinedPermissions> combinedPermissionsProvider) {
    return new BaseActivity_MembersInjector(combinedPermissionsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The provider is asked again on every injection, so whether activities share one
    // CombinedPermissions depends on how that provider is scoped.
    injectCombinedPermissions(instance, combinedPermissionsProvider.get());
  }

  public static void injectCombinedPermissions(BaseActivity instance,
      CombinedPermissions combinedPermissions) {
    // A plain field write with no null check, so the field must stay visible from this package.
    instance.combinedPermissions = combinedPermissions;
  }
}
