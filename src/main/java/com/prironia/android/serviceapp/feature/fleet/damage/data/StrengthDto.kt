package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Strength of the damage.
 *
 * @property value strength.
 */
@Parcelize
data class StrengthDto(
    val value: String
) : Parcelable
