/*
 * Holds the Carvaloo event list screen state and loads or updates events through the repository,
 * turning each NetworkResult into a CarvalooEventsState. An init-time combine of connectivity, cow
 * alive state and VIN sets canFetchData and starts a fetch each time all three conditions hold.
 * setCurrentVin must be called before anything loads, because combine emits nothing until vinFlow
 * has a value. All reads and writes go through the shared data state via update.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation

import androidx.lifecycle.viewModelScope
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooEventListState
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooEventStatus
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooEventsState
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooRepository
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto.CarvalooEvent
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto.CarvalooStatusBodyDTO
import common.cow.CowAliveState
import common.net.Connectivity
import core.network.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.BaseViewModel

class CarvalooEventsViewModel @Inject constructor(
    private val repository: CarvalooRepository,
    private val connectivity: Connectivity,
    private val cowAliveState: CowAliveState
) : BaseViewModel<CarvalooEventListState>(initial = CarvalooEventListState()) {

    val state = data.asStateFlow()
    /**
     * replay = 1 keeps the latest VIN for the combine below; emitting the same VIN again still
     * counts as a new emission and can trigger another fetch.
     */
    private val vinFlow = MutableSharedFlow<String>(replay = 1)

    init {
        /**
         * Logic to prevent additional network calls based on device connectivity and cow response code.
         */
        viewModelScope.launch {
            // Emits again whenever any of the three inputs changes, so canFetchData is recomputed
            // and a fetch may start on each reconnect, alive transition or VIN emission.
            combine(
                /**
                 * Debounces the connectivity so that a short offline phase is delayed by 2 seconds.
                 * Going back online passes through immediately.
                 *
                 * Debounces the cow alive state so that a non-alive state is delayed by 2 seconds.
                 * The Alive state passes through immediately.
                 *
                 * VinFlow to detect any changes in the vin.
                 */
                connectivity.flow().debounce { if (!it) 2000L else 0L },
                cowAliveState.flow().debounce { if (it == CowAliveState.AliveState.Alive) 0L else 2000L  },
                vinFlow,
            ) { connectivity, cowAliveState, vin -> Triple(connectivity, cowAliveState, vin) }.collect {
                update { state ->
                    state.copy(
                        /**
                         * If device is ONLINE & CowAlive & VIN available
                         */
                        canFetchData = it.first == true && it.second == CowAliveState.AliveState.Alive && it.third.toString()
                            .isNotEmpty()
                    )
                }
                // Reads the flag back from state just written, so the fetch only runs when the new
                // combination allows it.
                if (data.value.canFetchData) {
                    getCarvalooEvents()
                }
            }
        }
    }

    fun setCurrentVin(vin: String) = viewModelScope.launch {
        // The VIN is written to state before it is emitted, so a fetch triggered by the emission
        // reads the new VIN from data.value.
        update {
            it.copy(vin = vin)
        }
        vinFlow.emit(vin)
    }

    fun getCarvalooEvents() = launch {
        // Checked again here because this method is public and can be called outside the combine.
        if (data.value.canFetchData) {
            update {
                it.copy(carvalooEventsState = CarvalooEventsState.Loading)
            }

            // Only the first emission of the repository flow is used; Success becomes the event
            // list and Error becomes a message.
            val eventList = repository.getCarvalooEvents(vin = data.value.vin.toString()).map {
                when (it) {
                    is NetworkResult.Success -> {
                        CarvalooEventsState.Success(it.data)
                    }

                    is NetworkResult.Error -> {
                        CarvalooEventsState.Message(it.errorMessage)
                    }
                }
            }.first()

            update {
                it.copy(carvalooEventsState = eventList)
            }
        } else {
            Log.warn { "Not able to fetch carvaloo events as it is disconnected ---" }
        }
    }

    fun changeCarvalooEventStatus(event: CarvalooEvent, status: CarvalooEventStatus) =
        launch {
            // Unlike fetching, this does not check canFetchData, and the Loading state replaces
            // whatever list was shown.
            update {
                it.copy(carvalooEventsState = CarvalooEventsState.Loading)
            }

            val eventStatus =
                repository.setCarvalooEventStatus(
                    eventId = event.eventId,
                    status = CarvalooStatusBodyDTO(status.name)
                ).map {
                    when (it) {
                        is NetworkResult.Error -> {
                            CarvalooEventsState.Message(it.errorMessage)
                        }

                        is NetworkResult.Success -> {
                            CarvalooEventsState.Updated(it.data)
                        }
                    }
                }.first()

            // The result, Updated or Message, replaces the whole carvalooEventsState, so the
            // earlier event list is no longer held here.
            update {
                it.copy(carvalooEventsState = eventStatus)
            }
        }
}
