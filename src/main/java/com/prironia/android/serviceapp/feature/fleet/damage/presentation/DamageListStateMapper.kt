/*
 * Maps a network result of categorized damage entries to the issues state the damage list shows.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import com.prironia.android.serviceapp.feature.fleet.damage.data.CategorizedDamageDto
import com.melbebex.android.fleetprovider.data.FmmErrorCodes
import core.network.NetworkResult

object DamageListStateMapper {

    operator fun invoke(state: NetworkResult<List<CategorizedDamageDto>>): DamageIssuesState {
        return when (state) {
            is NetworkResult.Success -> {
                // An empty successful list becomes Empty, so Success never carries zero entries.
                if (state.data.isEmpty()) DamageIssuesState.Empty
                else DamageIssuesState.Success(state.data)
            }
            is NetworkResult.Error -> {
                // A null error fails the comparison and falls to the generic Message, which uses
                // errorMessage.
                val error = state.error
                // An unknown user gets the option to connect an account instead of an error message
                if (error?.message == FmmErrorCodes.USER_NOT_FOUND) DamageIssuesState.OfferConnectAccountState
                else DamageIssuesState.Message(state.errorMessage)
            }
        }
    }
}
