/*
 * Defines a closed set of sync states: Message carries a nullable text, ReportSubmitted carries a
 * damage report, and the rest are data-free singletons.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageDto

sealed class SyncState {
    data class Message(val message: String?) : SyncState()
    data class ReportSubmitted(val damage: DamageDto) : SyncState()
    /**
     * Inside this class, Nothing resolves to this object rather than to Kotlin's own Nothing type.
     */
    object Nothing : SyncState()
    object Loading : SyncState()
    object CategoryOptions : SyncState()
    object TypeAndLocationOptions : SyncState()
    object StrengthOptions : SyncState()
    object ItemOptions : SyncState()
    object SetDamageTree : SyncState()
}
