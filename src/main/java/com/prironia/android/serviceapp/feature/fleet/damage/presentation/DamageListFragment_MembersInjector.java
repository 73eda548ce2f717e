/*
 * Fills the screens field of an already constructed DamageListFragment, taking the Screens value
 * from a Provider on each injectMembers call.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation;

import common.ux.Screens;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DamageListFragment_MembersInjector implements MembersInjector<DamageListFragment> {
  private final Provider<Screens> screensProvider;

  public DamageListFragment_MembersInjector(Provider<Screens> screensProvider) {
    this.screensProvider = screensProvider;
  }

  public static MembersInjector<DamageListFragment> create(Provider<Screens> screensProvider) {
    return new DamageListFragment_MembersInjector(screensProvider);
  }

  @Override
  public void injectMembers(DamageListFragment instance) {
    injectScreens(instance, screensProvider.get());
  }

  public static void injectScreens(DamageListFragment instance, Screens screens) {
    // Assigns the field directly rather than through a setter, so screens must stay visible to
    // this package.
    instance.screens = screens;
  }
}
