/*
 * Wraps the repository's gas-station fetch in a cold Flow that runs the fetch on each collection
 * and emits one NetworkResult for a success or an error: the success keeps only Q8 stations, and
 * the error is rebuilt from the message alone.
 */
package feature.digitalfueling.italy.map.domain.usecase

import core.network.NetworkError
import core.network.NetworkResult

import feature.digitalfueling.italy.map.data.Q8GasStationsRepository
import feature.digitalfueling.italy.map.domain.model.GasStationFeature

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class Q8GasStationsUseCase @Inject constructor(
	private val gasStationsRepository: Q8GasStationsRepository
) {

	companion object {
		const val Q8 = "Q8"
	}

	fun fetchQ8GasStations(): Flow<core.network.NetworkResult<List<GasStationFeature>>> =
		flow {
			// An Error keeps only the original error's message, which becomes null when the
			// repository gives no error object.
			when (val result = gasStationsRepository.fetchGasStations()) {
				is NetworkResult.Success -> {
					val filteredStations = result.data.features.filterQ8GasStations()
					emit(
						NetworkResult.Success(filteredStations)
					)
				}

				is NetworkResult.Error -> {
					emit(
						NetworkResult.Error(
							NetworkError(message = result.error?.message)
						)
					)
				}
			}
		}

	/**
	 * Both checks must pass: the type must equal "Q8" exactly, with matching case, and q8Id must
	 * be neither null nor blank. So "q8" or an id of "  " is dropped.
	 */
	private fun List<GasStationFeature>.filterQ8GasStations(): List<GasStationFeature> =
		this.filter { it.properties.digitalFuelingType == Q8 && it.q8Id.isNullOrBlank().not() }
}
