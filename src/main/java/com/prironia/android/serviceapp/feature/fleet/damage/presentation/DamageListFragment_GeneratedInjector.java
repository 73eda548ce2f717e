/*
 * Declares the single hook that injects dependencies into a DamageListFragment.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation;

public interface DamageListFragment_GeneratedInjector {
  void injectDamageListFragment(DamageListFragment damageListFragment);
}
