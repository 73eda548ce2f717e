/*
 * Turns one repository workshops call into a StateFlow of WorkshopsState that starts at Idle. With
 * SharingStarted.Lazily in viewModelScope, the call runs when the first collector subscribes and
 * the upstream then stays active, so later collectors share that one result.
 */
package feature.tasklist.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import core.fleet.data.FleetRepository
import core.network.NetworkResult

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class WorkshopsViewModel @Inject constructor(
    private val fleetRepository: FleetRepository
) : ViewModel() {

    val state: StateFlow<WorkshopsState> by lazy {
        flow {
            emit(fleetRepository.workshops())
        }.map { networkResponse ->
            when (networkResponse) {
                is NetworkResult.Error -> {
                    WorkshopsState.Error(message = networkResponse.errorMessage)
                }
                is NetworkResult.Success -> {
                    // Null data yields an empty Success list, not an error.
                    WorkshopsState.Success(networkResponse.data.orEmpty())
                }
            }
        }.catch {
            // Exceptions from the call or the mapping become this fixed message.
            emit(WorkshopsState.Error("Failed to load Workshops"))
        }
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                WorkshopsState.Idle
            )
    }
}
