/*
 * Declares the single hook that injects dependencies into a DamageDetailActivity.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation;

public interface DamageDetailActivity_GeneratedInjector {
  void injectDamageDetailActivity(DamageDetailActivity damageDetailActivity);
}
