/*
 * Fills five fields of an existing BaseTaskListFragment: vehicle actions, a task selection
 * repository stored as preferences, data formatting, navigation and a clock. create and the
 * constructor only store the five providers. injectMembers pulls one value from each provider and
 * passes it to the matching static setter. The static setters also let other code set a single
 * field with a value it already has.
 */
package feature.tasklist;

import common.ux.DataFormatting;
import common.ux.Navigation;

import core.fleet.TaskSelectionRepository;
import core.vehicles.DefaultVehicleActions;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.util.Clock;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseTaskListFragment_MembersInjector implements MembersInjector<BaseTaskListFragment> {
  private final Provider<DefaultVehicleActions> actionsProvider;

  // Supplies a TaskSelectionRepository, although the field it fills is named preferences.
  private final Provider<TaskSelectionRepository> preferencesProvider;

  private final Provider<DataFormatting> formattingProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<Clock> clockProvider;

  public BaseTaskListFragment_MembersInjector(Provider<DefaultVehicleActions> actionsProvider,
      Provider<TaskSelectionRepository> preferencesProvider,
      Provider<DataFormatting> formattingProvider, Provider<Navigation> navigationProvider,
      Provider<Clock> clockProvider) {
    this.actionsProvider = actionsProvider;
    this.preferencesProvider = preferencesProvider;
    this.formattingProvider = formattingProvider;
    this.navigationProvider = navigationProvider;
    this.clockProvider = clockProvider;
  }

  public static MembersInjector<BaseTaskListFragment> create(
      Provider<DefaultVehicleActions> actionsProvider,
      Provider<TaskSelectionRepository> preferencesProvider,
      Provider<DataFormatting> formattingProvider, Provider<Navigation> navigationProvider,
      Provider<Clock> clockProvider) {
    return new BaseTaskListFragment_MembersInjector(actionsProvider, preferencesProvider, formattingProvider, navigationProvider, clockProvider);
  }

  @Override
  public void injectMembers(BaseTaskListFragment instance) {
    // Providers are read in this fixed order, actions first and clock last. If one get throws, the
    // fields set before it keep their new values and the rest stay untouched.
    injectActions(instance, actionsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFormatting(instance, formattingProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectClock(instance, clockProvider.get());
  }

  public static void injectActions(BaseTaskListFragment instance, DefaultVehicleActions actions) {
    instance.actions = actions;
  }

  public static void injectPreferences(BaseTaskListFragment instance,
      TaskSelectionRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectFormatting(BaseTaskListFragment instance, DataFormatting formatting) {
    instance.formatting = formatting;
  }

  public static void injectNavigation(BaseTaskListFragment instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectClock(BaseTaskListFragment instance, Clock clock) {
    // Like every setter here, writes the field directly, so the field cannot be private to the
    // fragment.
    instance.clock = clock;
  }
}
