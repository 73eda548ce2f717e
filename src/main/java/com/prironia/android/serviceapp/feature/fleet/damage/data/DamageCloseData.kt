/*
 * Parcelable result of closing a damage: whether it is closed, and the reason string.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DamageCloseData(
  val isClosed: Boolean,
  val closingReason: String
) : Parcelable
