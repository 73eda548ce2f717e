/*
 * Dagger members injector that fills MapFragment's logicFactory and navigation fields.
 * injectMembers asks each provider for a value on every call, the logic factory first, and hands
 * it to the matching static setter; the static setters also let other code set one field with a
 * value it already holds. Fields are written directly, so they must be non-private in MapFragment.
 */
package feature.map;

import common.ux.Navigation;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapLogicFactory> logicFactoryProvider;

  private final Provider<Navigation> navigationProvider;

  public MapFragment_MembersInjector(Provider<MapLogicFactory> logicFactoryProvider,
      Provider<Navigation> navigationProvider) {
    this.logicFactoryProvider = logicFactoryProvider;
    this.navigationProvider = navigationProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<MapLogicFactory> logicFactoryProvider,
      Provider<Navigation> navigationProvider) {
    return new MapFragment_MembersInjector(logicFactoryProvider, navigationProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    injectLogicFactory(instance, logicFactoryProvider.get());
    injectNavigation(instance, navigationProvider.get());
  }

  public static void injectLogicFactory(MapFragment instance, MapLogicFactory logicFactory) {
    instance.logicFactory = logicFactory;
  }

  public static void injectNavigation(MapFragment instance, Navigation navigation) {
    instance.navigation = navigation;
  }
}
