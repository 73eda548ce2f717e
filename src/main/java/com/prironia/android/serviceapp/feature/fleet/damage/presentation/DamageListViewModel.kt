/*
 * Holds the damage list screen state. It allows fetching only while the device is online and the
 * COW reports Alive, loads open issues for the latest VIN, and closes issues. The init collector
 * sets canFetchData and refetches each time that combined gate changes and is open.
 * fetchAllDamages suspends on vinFlow, so a fetch finishes only after setCurrentVin has emitted a
 * VIN. listCache keeps the last loaded categories so removeDamage can update the list without
 * reloading.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import androidx.lifecycle.viewModelScope
import com.prironia.android.serviceapp.feature.fleet.damage.data.CategorizedDamageDto
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageCloseData
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageClosingReason
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository
import common.cow.CowAliveState
import common.net.Connectivity
import core.network.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import lib.util.BaseViewModel

class DamageListViewModel @Inject constructor(
    private val repository: DamageRepository,
    private val connectivity: Connectivity,
    private val cowAliveState: CowAliveState,
) : BaseViewModel<DamageListState>(DamageListState()) {
    /**
     * Replaced on each fetch, with an empty list when the result carries no data. Pruned locally
     * after a successful close.
     */
    private var listCache = emptyList<CategorizedDamageDto>()

    /**
     * replay = 1 lets every later fetch read the last VIN set. Without it, first() would wait for
     * the next setCurrentVin call.
     */
    private val vinFlow = MutableSharedFlow<String>(replay = 1)

    init {
        viewModelScope.launch {
            // Losing connectivity or the COW connection is only reported after 2 s; recovery is immediate
            connectivity
                .flow()
                .debounce { if (it) 0L else 2000L }
                .combine(
                    cowAliveState
                        .flow()
                        .debounce {
                            if (it == CowAliveState.AliveState.Alive)
                                0L
                            else
                                2000L
                        },
                ) { online, cowState -> online to cowState }
                .onStart {
                    // Seeds the pipeline with current values, so the gate is evaluated at once
                    // rather than after combine and a possible 2 s debounce. distinctUntilChanged
                    // then drops an equal follow-up pair.
                    val online = connectivity.flow().first()
                    val cowState = cowAliveState.flow().first()
                    emit(online to cowState)
                }
                .distinctUntilChanged()
                .collectLatest { (online, cowState) ->
                    update {
                        it.copy(canFetchData = online && cowState == CowAliveState.AliveState.Alive)
                    }
                    // Refetches whenever the gate reopens, for example after reconnecting.
                    if (data.value.canFetchData) {
                        fetchAllDamages()
                    }
                }
        }
    }

    fun setCurrentVin(vin: String) {
        viewModelScope.launch {
            vinFlow.emit(vin)
        }
    }

    fun fetchAllDamages(): Job = launch {
        if (data.value.canFetchData) {
            update { it.copy(issuesState = DamageIssuesState.Loading) }

            // Only the first result emitted for the latest VIN becomes the state. Later repository
            // emissions are not collected.
            val damagesState = vinFlow
                .transformLatest { emitAll(repository.getOpenIssues(it)) }
                .onEach { listCache = it.data() ?: emptyList() }
                .map { DamageListStateMapper(it) }
                .first()

            update { it.copy(issuesState = damagesState) }
        }
    }

    fun removeDamage(fin: String, issueId: String): Job = launch {
        // fin is sent to the repository as the vin.
        val result = repository.closeIssue(
            vin = fin,
            issue = issueId,
            data = DamageCloseData(isClosed = true, closingReason = DamageClosingReason.RESOLVED),
        )

        val issuesState = when (result) {
            is NetworkResult.Success -> {
                // Removes the closed issue from each category and drops categories left empty. For
                // example, a category whose only issue matches issueId disappears, and if none
                // remain the state becomes Empty.
                listCache = listCache.mapNotNull { category ->
                    val issues = category.issues.filter { damage -> damage.id != issueId }
                    category.copy(issues = issues).takeIf { issues.isNotEmpty() }
                }
                if (listCache.isNotEmpty()) {
                    DamageIssuesState.Success(listCache)
                } else {
                    DamageIssuesState.Empty
                }
            }

            is NetworkResult.Error -> DamageIssuesState.Message(result.errorMessage)
        }

        update {
            it.copy(issuesState = issuesState)
        }
    }
}
