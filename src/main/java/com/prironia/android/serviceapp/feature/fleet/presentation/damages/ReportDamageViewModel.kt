/*
 * Drives a cascading damage-report form in which categories fetched from the repository build a
 * tree that supplies the options for each later choice. Selecting a category, item or type reads
 * the next level's options from that tree and clears every selection below it, while syncState
 * marks which option list was just filled. Calls must follow the order fetch, category, item, then
 * type, location and strength, because each lookup reads earlier selections from the current
 * state. submitReport sends the chosen values and stores the outcome in syncState.
 */
package com.prironia.android.serviceapp.feature.fleet.presentation.damages

import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageToReportDto
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageCategoryTree
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.Option
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.SyncState
import core.network.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lib.util.BaseViewModel

class ReportDamageViewModel @Inject constructor(
    private val repository: DamageRepository
) :
    BaseViewModel<ReportDamageState>(ReportDamageState(syncState = SyncState.Nothing)) {

    /**
     * Alias for the base class's flow, so every read in this class goes through state.value.
     */
    private val state: MutableStateFlow<ReportDamageState>
        get() = data

    fun selectCategory(category: Option) {
        val items = state.value.damageTree?.getItems(category.value)
        // A fresh default state supplies the cleared values, so a new category never keeps an
        // item, type, location or strength picked under the previous one.
        val empty = ReportDamageState(syncState = SyncState.Nothing)
        update {
            it.copy(
                itemOptions = items,
                syncState = SyncState.ItemOptions,
                selectedCategory = category,
                selectedItem = empty.selectedItem,
                selectedType = empty.selectedType,
                selectedLocation = empty.selectedLocation,
                selectedStrength = empty.selectedStrength
            )
        }
    }

    fun selectItem(item: Option) {
        val category = state.value.selectedCategory.value
        // Types and locations are keyed by both category and item; before a successful fetch,
        // damageTree is null and both lists become null.
        val types = state.value.damageTree?.getTypes(category, item.value)
        val locations = state.value.damageTree?.getLocations(category, item.value)
        val empty = ReportDamageState(syncState = SyncState.Nothing)
        update {
            it.copy(
                typeOptions = types,
                syncState = SyncState.TypeAndLocationOptions,
                selectedItem = item,
                locationOptions = locations,
                selectedType = empty.selectedType,
                selectedLocation = empty.selectedLocation,
                selectedStrength = empty.selectedStrength
            )
        }
    }

    fun selectType(type: Option) {
        val category = state.value.selectedCategory.value
        val item = state.value.selectedItem.value
        // Strengths need all three earlier keys; location is not one of them, so selectType leaves
        // selectedLocation as it is.
        val strengthOptions = state.value.damageTree?.getStrengths(category, item, type.value)
        update {
            it.copy(
                strengthOptions = strengthOptions,
                syncState = SyncState.StrengthOptions,
                selectedType = type,
                selectedStrength = ReportDamageState(syncState = SyncState.Nothing).selectedStrength
            )
        }
    }

    /**
     * Location and strength are leaves that open no further options, so syncState drops back to
     * Nothing.
     */
    fun selectLocation(location: Option) {
        update {
            it.copy(
                selectedLocation = location,
                syncState = SyncState.Nothing
            )
        }
    }

    fun selectStrength(strength: Option) {
        update {
            it.copy(
                selectedStrength = strength,
                syncState = SyncState.Nothing
            )
        }
    }

    fun fetchDamageCategories(): Job = launch {
        val result = repository.getDamageCategories()
        val newState = when (result) {
            is NetworkResult.Success -> {
                val model = DamageCategoryTree(result.data)
                // Success replaces the whole state, discarding any earlier tree and selections.
                ReportDamageState(
                    damageTree = model,
                    categoryOptions = model.getCategories(),
                    syncState = SyncState.CategoryOptions
                )
            }
            is NetworkResult.Error -> ReportDamageState(syncState = SyncState.Message(result.error?.message))
        }
        update { newState }
    }

    fun submitReport(vin: String): Job = launch {
        val item = state.value.selectedItem.value
        val location = state.value.selectedLocation.value
        val strength = state.value.selectedStrength.value
        val type = state.value.selectedType.value

        // Item and type are required; location and strength may be null and are passed to the DTO
        // as they are.
        if (item != null && type != null) {
            val damage = DamageToReportDto(item, location, strength, type)
            val newState = when (val result = repository.reportIssue(vin, damage)) {
                is NetworkResult.Success -> {
                    // state.value is read again after the network call, so selections made while
                    // the request ran are kept.
                    state.value.copy(
                        syncState = SyncState.ReportSubmitted(result.data)
                    )
                }
                is NetworkResult.Error -> {
                    state.value.copy(
                        syncState = SyncState.Message(result.error?.message)
                    )
                }
            }
            update { newState }
        } else {
            update { state.value.copy(syncState = SyncState.Message("Missing Properties")) }
        }
    }
}
