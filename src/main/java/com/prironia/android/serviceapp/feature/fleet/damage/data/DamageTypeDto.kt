package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Damage type with available strengths.
 *
 * @property value damage type.
 * @property strengths list of strengths.
 */
@Parcelize
data class DamageTypeDto(
    val value: String,
    val strengths: List<StrengthDto>?
) : Parcelable
