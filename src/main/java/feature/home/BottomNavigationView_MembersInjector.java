/*
 * Sets the five injected fields of a BottomNavigationView. create() wraps one provider per field,
 * and injectMembers() asks each provider for a value and writes it through the matching static
 * setter. The order is account, navigation, settings, vehicles, then blackboard. The public static
 * setters can also be called on their own to set a single field.
 */
package feature.home;

import common.data.PersistentBlackboard;
import common.ux.Navigation;
import common.ux.PersistentSettings;
import core.fmm.FmmAccount;
import core.fmm.MyVehicles;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BottomNavigationView_MembersInjector implements MembersInjector<BottomNavigationView> {
  // Providers are kept instead of values, so each injectMembers call gets its objects at injection
  // time. Whether two calls get the same object depends on how each type is scoped.
  private final Provider<FmmAccount> fmmAccountProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<PersistentSettings> settingsProvider;

  private final Provider<MyVehicles> myVehiclesProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  public BottomNavigationView_MembersInjector(Provider<FmmAccount> fmmAccountProvider,
      Provider<Navigation> navigationProvider,
      Provider<PersistentSettings> settingsProvider,
      Provider<MyVehicles> myVehiclesProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    this.fmmAccountProvider = fmmAccountProvider;
    this.navigationProvider = navigationProvider;
    this.settingsProvider = settingsProvider;
    this.myVehiclesProvider = myVehiclesProvider;
    this.blackboardProvider = blackboardProvider;
  }

  public static MembersInjector<BottomNavigationView> create(Provider<FmmAccount> fmmAccountProvider,
      Provider<Navigation> navigationProvider,
      Provider<PersistentSettings> settingsProvider,
      Provider<MyVehicles> myVehiclesProvider,
      Provider<PersistentBlackboard> blackboardProvider) {
    return new BottomNavigationView_MembersInjector(fmmAccountProvider, navigationProvider, settingsProvider, myVehiclesProvider, blackboardProvider);
  }

  @Override
  public void injectMembers(BottomNavigationView instance) {
    // Each get() runs here once per field per call. A provider that throws stops injection and
    // leaves the fields after it unset.
    injectFmmAccount(instance, fmmAccountProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectMyVehicles(instance, myVehiclesProvider.get());
    injectBlackboard(instance, blackboardProvider.get());
  }

  // The setter assigns the field directly, so BottomNavigationView must declare fmmAccount as a
  // non-private field visible to this package. The same holds for the setters below.
  public static void injectFmmAccount(BottomNavigationView instance, FmmAccount fmmAccount) {
    instance.fmmAccount = fmmAccount;
  }

  public static void injectNavigation(BottomNavigationView instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectSettings(BottomNavigationView instance, PersistentSettings settings) {
    instance.settings = settings;
  }

  public static void injectMyVehicles(BottomNavigationView instance, MyVehicles myVehicles) {
    instance.myVehicles = myVehicles;
  }

  public static void injectBlackboard(BottomNavigationView instance, PersistentBlackboard blackboard) {
    instance.blackboard = blackboard;
  }
}
