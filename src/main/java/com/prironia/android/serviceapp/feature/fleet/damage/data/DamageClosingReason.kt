/*
 * Keeps the RESOLVED closing reason as a shared string, matching DamageCloseData's String-typed
 * closingReason.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

object DamageClosingReason {

  val RESOLVED = "RESOLVED"
}
