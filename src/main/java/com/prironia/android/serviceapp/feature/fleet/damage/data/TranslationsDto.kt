package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Translations of valid categories and types.
 *
 * @property category categories.
 * @property item items.
 * @property itemLocation locations at a specific car part.
 * @property strength strengths.
 * @property type types.
 */
@Parcelize
data class TranslationsDto(
    val category: Map<String, String>,
    val item: Map<String, String>,
    val itemLocation: Map<String, String>,
    val strength: Map<String, String>,
    val type: Map<String, String>
) : Parcelable
