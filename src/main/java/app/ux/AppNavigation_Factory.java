/*
 * Dagger factory for AppNavigation. It wires the activity tracker, the direct dispatcher, the
 * screens and the fragments. The constructor or create() stores the four providers, and get()
 * resolves them in declaration order and builds a new AppNavigation through newInstance(). No
 * instance is kept between calls. Any sharing of the dependencies comes from the provider
 * bindings.
 */
package app.ux;

import common.ux.Fragments;
import common.ux.Screens;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;
import lib.util.ui.Activities;

public final class AppNavigation_Factory implements Factory<AppNavigation> {
  private final Provider<Activities> activitiesProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<Screens> screensProvider;

  private final Provider<Fragments> fragmentsProvider;

  public AppNavigation_Factory(Provider<Activities> activitiesProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<Screens> screensProvider,
      Provider<Fragments> fragmentsProvider) {
    this.activitiesProvider = activitiesProvider;
    this.dispatchProvider = dispatchProvider;
    this.screensProvider = screensProvider;
    this.fragmentsProvider = fragmentsProvider;
  }

  @Override
  public AppNavigation get() {
    // In the app.ux package, Screens and Fragments may be bound to AppScreens and AppFragments,
    // whose factories are also in that package. This factory only sees the interfaces.
    return newInstance(activitiesProvider.get(), dispatchProvider.get(), screensProvider.get(), fragmentsProvider.get());
  }

  public static AppNavigation_Factory create(Provider<Activities> activitiesProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<Screens> screensProvider,
      Provider<Fragments> fragmentsProvider) {
    return new AppNavigation_Factory(activitiesProvider, dispatchProvider, screensProvider, fragmentsProvider);
  }

  /**
   * Static construction path for already-resolved dependencies. It keeps the same four-argument
   * order as the constructor.
   */
  public static AppNavigation newInstance(Activities activities, DirectDispatch dispatch,
      Screens screens, Fragments fragments) {
    return new AppNavigation(activities, dispatch, screens, fragments);
  }
}
