/*
 * Parcelable damage category, named by value, holding its list of damage items.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DamageCategoryDto(
  val value: String,
  val items: List<DamageItemDto>
) : Parcelable
