package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Tree with categories of damages.
 *
 * @property categories list of categories.
 * @property translations dictionary.
 */
@Parcelize
data class DamagesTreeDto(
    val categories: List<DamageCategoryDto>,
    val translations: TranslationsDto
) : Parcelable
