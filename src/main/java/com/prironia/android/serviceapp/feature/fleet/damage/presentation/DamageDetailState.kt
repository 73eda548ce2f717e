/*
 * Closed set of outcomes for the damage detail screen: loading, a loaded damage, a loaded list of
 * pictures, or a message whose text may be null.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageDto
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamagePictureData

sealed interface DamageDetailState {
    object Loading : DamageDetailState
    data class Success(
        val damage: DamageDto
    ) : DamageDetailState

    data class SuccessImages(
        val images: List<DamagePictureData>
    ) : DamageDetailState

    data class Message(val message: String?) : DamageDetailState
}
