/*
 * Closed set of states for the damage issue list: loading, empty, an offer to connect an account,
 * categorized results, or a message that may be null.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import com.prironia.android.serviceapp.feature.fleet.damage.data.CategorizedDamageDto

sealed class DamageIssuesState {
    object Loading : DamageIssuesState()
    object Empty : DamageIssuesState()
    object OfferConnectAccountState : DamageIssuesState()
    data class Success(
        val list: List<CategorizedDamageDto>,
    ) : DamageIssuesState()

    data class Message(val message: String?) : DamageIssuesState()
}
