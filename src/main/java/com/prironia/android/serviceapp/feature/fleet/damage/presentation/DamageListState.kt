/*
 * Holds whether the damage list may fetch data, and its current issues state.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

data class DamageListState(
    val canFetchData: Boolean = false,
    val issuesState: DamageIssuesState = DamageIssuesState.Empty,
)
