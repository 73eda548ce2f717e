/*
 * Fills three fields of a VehicleListFragment from providers. injectMembers asks each provider for
 * a value, in the order buildConfig, commonUi, navigation, and hands each one to a static inject
 * method that assigns the fragment's field directly. Those static methods can also be called on
 * their own with a value the caller already holds, without going through a provider.
 */
package feature.vehiclelist;

import common.AppBuildConfig;
import common.ux.Navigation;
import dagger.MembersInjector;
import feature.base.CommonUi;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VehicleListFragment_MembersInjector implements MembersInjector<VehicleListFragment> {
  private final Provider<AppBuildConfig> buildConfigProvider;

  private final Provider<CommonUi> commonUiProvider;

  private final Provider<Navigation> navigationProvider;

  public VehicleListFragment_MembersInjector(Provider<AppBuildConfig> buildConfigProvider,
      Provider<CommonUi> commonUiProvider,
      Provider<Navigation> navigationProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.commonUiProvider = commonUiProvider;
    this.navigationProvider = navigationProvider;
  }

  // Static factory that does the same as the constructor and returns the injector typed as
  // MembersInjector.
  public static MembersInjector<VehicleListFragment> create(Provider<AppBuildConfig> buildConfigProvider,
      Provider<CommonUi> commonUiProvider,
      Provider<Navigation> navigationProvider) {
    return new VehicleListFragment_MembersInjector(buildConfigProvider, commonUiProvider, navigationProvider);
  }

  @Override
  public void injectMembers(VehicleListFragment instance) {
    // get() is called on every injection, so whether fragments share an instance depends on each
    // provider, not on this class.
    injectBuildConfig(instance, buildConfigProvider.get());
    injectCommonUi(instance, commonUiProvider.get());
    injectNavigation(instance, navigationProvider.get());
  }

  // Static and provider-free, so a caller can set this one field directly with a value it holds.
  public static void injectBuildConfig(VehicleListFragment instance, AppBuildConfig buildConfig) {
    instance.buildConfig = buildConfig;
  }

  public static void injectCommonUi(VehicleListFragment instance, CommonUi commonUi) {
    instance.commonUi = commonUi;
  }

  public static void injectNavigation(VehicleListFragment instance, Navigation navigation) {
    instance.navigation = navigation;
  }
}
