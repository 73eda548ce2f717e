/*
 * Fills the injected fields of a VehicleDetailActivity. injectMembers asks each of the two
 * providers for one value per call. It passes the combined permissions to the base activity's
 * injector and sets the fragments field through the static injectFragments.
 */
package feature.vehicledetails;

import common.ux.Fragments;

import dagger.MembersInjector;

import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;

import javax.inject.Provider;

public final class VehicleDetailActivity_MembersInjector implements MembersInjector<VehicleDetailActivity> {
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<Fragments> fragmentsProvider;

  public VehicleDetailActivity_MembersInjector(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<Fragments> fragmentsProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.fragmentsProvider = fragmentsProvider;
  }

  public static MembersInjector<VehicleDetailActivity> create(
      Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<Fragments> fragmentsProvider) {
    return new VehicleDetailActivity_MembersInjector(combinedPermissionsProvider, fragmentsProvider);
  }

  @Override
  public void injectMembers(VehicleDetailActivity instance) {
    // The inherited base-activity field is set first, and the subclass field after it.
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectFragments(instance, fragmentsProvider.get());
  }

  public static void injectFragments(VehicleDetailActivity instance, Fragments fragments) {
    // This is a plain field write, so fragments in VehicleDetailActivity must stay non-private and
    // non-final.
    instance.fragments = fragments;
  }
}
