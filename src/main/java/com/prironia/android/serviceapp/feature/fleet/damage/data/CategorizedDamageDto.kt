/*
 * Parcelable group of damage records under one category key, with that category's display
 * translation.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategorizedDamageDto(
  val category: String,
  val translation: String,
  val issues: List<DamageDto>,
) : Parcelable
