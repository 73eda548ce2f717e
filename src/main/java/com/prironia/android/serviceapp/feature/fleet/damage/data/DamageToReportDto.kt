package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Information about damage to report to Fleet.
 *
 * @property item damage item.
 * @property itemLocation damage item location (not required).
 * @property strength damage strength (not required).
 * @property type damage type.
 */
@Parcelize
data class DamageToReportDto(
    val item: String,
    val itemLocation: String?,
    val strength: String?,
    val type: String
) : Parcelable
