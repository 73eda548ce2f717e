/*
 * Declares the single hook that injects dependencies into a ReportDamageActivity.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation;

public interface ReportDamageActivity_GeneratedInjector {
  void injectReportDamageActivity(ReportDamageActivity reportDamageActivity);
}
