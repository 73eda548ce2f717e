/*
 * Parcelable one-flag result recording whether a damage was confirmed.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DamageConfirmData(
  val isConfirmed: Boolean,
) : Parcelable
