/*
 * Wraps the charging-stations repository calls that start a charging session, check its status and
 * end it, and turns each network result into a UI state emitted from a cold flow. Each public
 * function builds a flow that sends its request only when collected, so every new collection
 * repeats the call. A pending status hands off to a fallback stream built from two rented-vehicle
 * sources, which reports success once the vehicle itself says it is charging. Error bodies from
 * the status call are parsed with Gson through a generic helper that falls back to a default
 * object.
 */
package feature.digitalcharging.data.domain.providers

import com.prironia.android.rentalapi.CurrentRentedVehicle
import com.google.gson.Gson
import common.rental.RentalState
import core.network.NetworkResult
import feature.digitalcharging.data.EndSessionErrorCode
import feature.digitalcharging.data.SessionStatus
import feature.digitalcharging.data.SessionStatusErrorCode
import feature.digitalcharging.data.domain.dto.GetSessionErrorDto
import feature.digitalcharging.data.domain.dto.GetSessionStatusDTO
import feature.digitalcharging.data.domain.dto.StartSessionBodyDTO
import feature.digitalcharging.data.repository.ChargingStationsRepository
import feature.digitalcharging.data.state.EndChargingState
import feature.digitalcharging.data.state.StartSession
import feature.digitalcharging.data.state.StartSessionState
import feature.digitalcharging.data.state.StatusPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import lib.logging.Log
import retrofit2.HttpException

class ChargingSessionProvider(
        currentRentedVehicle: CurrentRentedVehicle,
        rentalState: RentalState,
        private val repository: ChargingStationsRepository
) {

    /**
     * Both vehicle sources are merged, so an update from either one counts. Null vehicles and
     * vehicles with no charging flag are dropped. With distinctUntilChanged and the true filter,
     * the input false,true,true,false,true emits success twice. This stream never completes on its
     * own.
     */
    private val inversChargingStatusFallbackObservable: Flow<StatusPageState.Success> = merge(
                    rentalState.rentedVehicle().filterNotNull(),
                    currentRentedVehicle.rentedVehicleFlow.filterNotNull()
            )
            .mapNotNull {
                it.vehicleStatus?.charging
            }
            .distinctUntilChanged()
            .filter { it } // only while charging
            .map { StatusPageState.Success }

    suspend fun startChargingSession(startSession: StartSession): Flow<StartSessionState> = flow {
        // Loading is emitted before the request so collectors can show it while the suspend call
        // runs.
        emit(StartSessionState.Loading)
        val sessionDetails = StartSessionBodyDTO(
                latitude = startSession.latitude,
                longitude = startSession.longitude,
                stationId = startSession.chargingStationId,
                portId = startSession.portId,
                vin = startSession.vin
        )

        val response = repository.startChargingSession(sessionDetails)
        if (response is NetworkResult.Success) {
            emit(StartSessionState.Success)
        } else if (response is NetworkResult.Error) {
            // An error with no code is passed on as an empty string, not null.
            val code = (response as? NetworkResult.Error)?.error?.code ?: ""
            emit(StartSessionState.Error(code))
        }
    }

    fun getSessionStatus(): Flow<StatusPageState> = flow {
        val response = repository.getSessionStatus()
        if (response is NetworkResult.Success) {
            when ((response.data as GetSessionStatusDTO).status) {
                SessionStatus.FAILED_TO_STOP, SessionStatus.COMPLETED, SessionStatus.ACTIVE -> emit(StatusPageState.Success)
                // emitAll suspends on the fallback stream, so this flow stays open until the
                // collector cancels it. Nothing is emitted until the vehicle reports that it is
                // charging.
                SessionStatus.PENDING -> emitAll(inversChargingStatusFallbackObservable)
                else -> emit(StatusPageState.Error.SessionError((response.data as GetSessionStatusDTO).status))
            }
        } else if (response is NetworkResult.Error) {
            // The result is the parsed error body, or the default GetSessionErrorDto when the
            // throwable is not an HttpException, has no body, or fails to parse.
            val getSessionErrorDto = handleError((response as? NetworkResult.Error)?.error?.throwable,
                    GetSessionErrorDto::class.java, GetSessionErrorDto())
            emit(StatusPageState.Error.HTTPError(SessionStatusErrorCode.getByCode(getSessionErrorDto.code.code)))
        }
    }

    suspend fun endSession(): Flow<EndChargingState> = flow {
        val response = repository.endSession()
        if (response is NetworkResult.Success) {
            emit(EndChargingState.Success)
        } else if (response is NetworkResult.Error) {
            // The string template turns a missing error or code into the text "null" before the
            // lookup. Codes that map to any other value emit nothing, so the flow completes empty.
            when (EndSessionErrorCode.getByCode("${(response as? NetworkResult.Error)?.error?.code}")) {
                EndSessionErrorCode.NO_ACTIVE_SESSION -> emit(EndChargingState.Error.NoActiveSession)
                EndSessionErrorCode.UNKNOWN -> emit(EndChargingState.Error.Generic)
                else -> {}
            }
        }
    }

    /**
     * Reads the error body once as a string and parses it into the requested class. Any exception
     * inside runCatching, or a null result, returns fallbackValue instead.
     */
    private fun <T> handleError(throwable: Throwable?, errorCodeClass: Class<T>, fallbackValue: T): T {
        return kotlin.runCatching {
            Log.warn { "handleError throwable: $throwable" }
            val httpException = throwable as? HttpException
            val errorBody = httpException?.response()?.errorBody()
            errorBody?.run {
                val traceId = httpException?.response()?.headers()?.get("x-trace-id")
                Log.error("DIGITAL_CHARGING handleError" , "HttpException: $throwable, body: $errorBody, traceID = $traceId")
                // the body can only be read once
                val errorJson = errorBody.string()
                // The string is parsed twice, once for this log and once for the result. A parse
                // failure here already sends the call to the fallback.
                Log.error { "handleError returns: ${Gson().fromJson(errorJson,errorCodeClass)}" }
                Gson().fromJson(errorJson, errorCodeClass)
            }
        }.getOrNull() ?: fallbackValue
    }
}
