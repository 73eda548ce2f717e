/*
 * Actions on the station map; every action except ShowAllGasStations carries the chosen station's
 * id.
 */
package feature.digitalfueling.italy.map.presentation

sealed class Q8GasStationActions {
	abstract val stationId: String

	/**
	 * Reading stationId here throws IllegalStateException, so check the action type first.
	 */
	object ShowAllGasStations : Q8GasStationActions() {
		override val stationId: String
			get() = throw IllegalStateException("No selected gas station on all stations screen!")
	}

	data class ProceedWithTheSelectedGasStation(override val stationId: String) :
		Q8GasStationActions()

	data class GasStationSelected(override val stationId: String) : Q8GasStationActions()
}
