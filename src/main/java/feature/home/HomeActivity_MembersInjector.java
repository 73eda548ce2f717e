/*
 * Sets the injected fields of a HomeActivity from four providers. injectMembers() first fills the
 * combined-permissions field through BaseActivity's injector. It then sets the activity's own
 * navigation, rental state and EvaMode fields. The static setters write each field directly and
 * can be called alone.
 */
package feature.home;

import common.rental.RentalState;
import common.ux.Navigation;
import common.vehicle.EvaMode;
import dagger.MembersInjector;
import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  // Providers are kept instead of values, so each injectMembers call takes whatever the bindings
  // give at that moment.
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<RentalState> rentalStateProvider;

  private final Provider<EvaMode> evaModeProvider;

  public HomeActivity_MembersInjector(Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<Navigation> navigationProvider,
      Provider<RentalState> rentalStateProvider,
      Provider<EvaMode> evaModeProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.navigationProvider = navigationProvider;
    this.rentalStateProvider = rentalStateProvider;
    this.evaModeProvider = evaModeProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<Navigation> navigationProvider,
      Provider<RentalState> rentalStateProvider,
      Provider<EvaMode> evaModeProvider) {
    return new HomeActivity_MembersInjector(combinedPermissionsProvider, navigationProvider, rentalStateProvider, evaModeProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The inherited field is set through the superclass's setter, before any HomeActivity field.
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectRentalState(instance, rentalStateProvider.get());
    injectEvaMode(instance, evaModeProvider.get());
  }

  // The assignment is direct, so HomeActivity must keep navigation, rentalState and evaMode
  // non-private and visible to this package.
  public static void injectNavigation(HomeActivity instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectRentalState(HomeActivity instance, RentalState rentalState) {
    instance.rentalState = rentalState;
  }

  public static void injectEvaMode(HomeActivity instance, EvaMode evaMode) {
    instance.evaMode = evaMode;
  }
}
