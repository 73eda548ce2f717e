/*
 * Implements FleetRepository on Apollo GraphQL, taking each request's client from the auth state
 * exposed by keycloakStorage. The watch methods build their query flows on
 * authenticatedClientFlow, so a new auth state cancels the running query and starts it again with
 * the new client. The one-shot suspend methods take only the current client, await one response,
 * map its data, and turn any thrown failure into NetworkResult.Error. Location id and name are
 * read from the persistent blackboard on every access and added to query variables. Mutations that
 * change vehicle assignment also ask Apollo to refetch the VIN query.
 */
package core.fleet.data

import android.net.Uri
import android.webkit.MimeTypeMap

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloMutationCall
import com.apollographql.apollo.ApolloQueryCall
import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.internal.fetcher.NetworkFirstFetcher
import com.melbebex.android.graphql.AddTaskCommentMutation
import com.melbebex.android.graphql.AssignVehicleMutation
import com.melbebex.android.graphql.CompleteTaskMutation
import com.melbebex.android.graphql.ConnectWithFmmMutation
import com.melbebex.android.graphql.CreateTasksMutation
import com.melbebex.android.graphql.DeleteTaskPhotoMutation
import com.melbebex.android.graphql.FmmAccountQuery
import com.melbebex.android.graphql.GetVehicleFilterDataQuery
import com.melbebex.android.graphql.MyVehiclesVinsQuery
import com.melbebex.android.graphql.RejectTaskMutation
import com.melbebex.android.graphql.SetTaskExpensesMutation
import com.melbebex.android.graphql.StartTaskAndReturnVehicleWithDistanceMutation
import com.melbebex.android.graphql.StartTaskMutation
import com.melbebex.android.graphql.StopTaskMutation
import com.melbebex.android.graphql.SubmitQualityCheckFormResultsMutation
import com.melbebex.android.graphql.TaskCategoriesQuery
import com.melbebex.android.graphql.TaskDetailsQuery
import com.melbebex.android.graphql.TaskTypesQuery
import com.melbebex.android.graphql.UnassignVehicleMutation
import com.melbebex.android.graphql.UploadPhotoMutation
import com.melbebex.android.graphql.VehicleQuery
import com.melbebex.android.graphql.WorkshopsQuery
import com.melbebex.android.graphql.fragment.Vehicle
import com.melbebex.android.graphql.type.CreateTasksInput
import com.melbebex.android.graphql.type.QualityCheckFormInputType
import com.melbebex.android.graphql.type.TaskExpensesInput
import com.melbebex.android.graphql.type.TaskInput

import common.auth.KeycloakStorage
import common.data.PersistentBlackboard

import core.network.NetworkResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import lib.logging.Log
import lib.util.tryCatching

/**
 * The class keeps no mutable state of its own, so a location change in the blackboard affects the
 * next request without recreating this singleton.
 */
@Singleton
class ApolloFleetRepository @Inject constructor(
    internal val apolloFactory: ApolloFactory,
    private val blackboard: PersistentBlackboard,
    private val keycloakStorage: KeycloakStorage
) : FleetRepository {

    /**
     * first() suspends until the auth flow yields a client. A later auth change does not affect a
     * call already made with that client.
     */
    private suspend fun authenticatedClient(): ApolloClient = authenticatedClientFlow().first()

    /**
     * flatMapLatest cancels the inner flow for the previous auth state as soon as a new state
     * arrives, so downstream watchers never keep a client from a replaced session.
     */
    private fun authenticatedClientFlow(): Flow<ApolloClient> =
        keycloakStorage.stateFlow().flatMapLatest { authState ->
            flow { emitAuthenticatedClient(authState, this@ApolloFleetRepository) }
        }

    /**
     * Each new client restarts the task watch from scratch. An exception anywhere upstream,
     * including the auth flow, becomes a single Error emission, after which the flow completes.
     */
    override fun watchTask(id: String): Flow<NetworkResult<TaskDetailsQuery.Task>> =
        authenticatedClientFlow().flatMapLatest { client ->
            flow { watchTaskFlow(this, client, id) }
        }.mapToNetworkResult(TaskDataToTask)

    override fun watchVehicle(vin: String): Flow<NetworkResult<VehicleQuery.Vehicle>> =
        authenticatedClientFlow().flatMapLatest { client ->
            flow { watchVehicleFlow(this, client, vin) }
        }.mapToNetworkResult(VehicleDataToVehicle)

    /**
     * The VIN watch yields plain strings rather than NetworkResult, so errors cannot be reported
     * in-band the way the other watches report them.
     */
    override fun watchMyVehicleVins(): Flow<List<String>> = ApolloFleetRepositoryWatchMyVehicleVinsMap(
        authenticatedClientFlow().flatMapLatest { client ->
            flow { emitMyVehicleVins(client, this@ApolloFleetRepository) }
        }
    ).catch {
        // catch covers the whole chain above it; the collector gets whatever emitNoVinsOnError
        // emits, and the flow then ends.
        emitNoVinsOnError(it)
    }

    /**
     * mapToNetworkResult { it } passes the vehicle list through unchanged; only the later map
     * copies it.
     */
    override fun watchPool(latitude: Double, longitude: Double, query: String?): Flow<NetworkResult<List<Vehicle>>> =
        ApolloFleetRepositoryWatchPoolMap(
            authenticatedClientFlow().flatMapLatest { client ->
                flow { emitPool(client, this@ApolloFleetRepository, query, longitude, latitude) }
            }.mapToNetworkResult { it }
        ).map { result ->
            // hand out a fresh list instance on every emission
            result.mapData { it.toList() }
        }.also {
            // also runs once, when this flow object is built, not on each collection or emission.
            Log.info("watchPool")
        }

    override fun watchMine(latitude: Double, longitude: Double): Flow<NetworkResult<List<Vehicle>>> =
        WatchMineMappedFlow(
            authenticatedClientFlow().flatMapLatest { client ->
                flow { queryMyVehiclesFlow(this, client, longitude, latitude) }
            }.mapToNetworkResult(WatchMineVehiclesMapper)
        ).map { result ->
            // hand out a fresh list instance on every emission
            result.mapData { it.toList() }
        }.also {
            // Logged once per call to watchMine, at build time, as with watchPool.
            Log.info("watchMine")
        }

    override fun watchTaskDetails(taskId: String): Flow<NetworkResult<TaskDetailsQuery.Task>> {
        return authenticatedClientFlow().flatMapLatest { client ->
            flow { watchTaskDetailsFlow(this, client, taskId) }
        }.mapToNetworkResult(TaskDetailsDataToTask)
    }

    override suspend fun fmmAccount() = executeWithErrorHandling {
        authenticatedClient().query(FmmAccountQuery()).executeAsNetworkResult(FmmAccountMapper)
    }

    /**
     * The stored location name is lowercased before sending; when no name is stored the fallback
     * "" is sent.
     */
    override suspend fun fetchEquipmentDevices() = executeWithErrorHandling {
        authenticatedClient().query(
            GetVehicleFilterDataQuery(locationName.lowercase())
        ).executeAsNetworkResult(FetchEquipmentDevicesMapper)
    }

    override suspend fun addComment(taskId: String, comment: String) = executeWithErrorHandling {
        authenticatedClient().mutate(AddTaskCommentMutation(taskId, comment)).executeAsNetworkResult(AddCommentTaskMapper)
    }

    /**
     * withVehicleVinsRefetch makes Apollo re-run the query from buildMyVehiclesVinsQuery after
     * this mutation, refreshing its cached result.
     */
    override suspend fun assignVehicle(vin: String) = executeWithErrorHandling {
        authenticatedClient().mutate(AssignVehicleMutation(vin)).withVehicleVinsRefetch()
            .executeAsNetworkResult(AssignVehicleMapper)
    }

    override suspend fun complete(taskId: String) = executeWithErrorHandling {
        authenticatedClient().mutate(CompleteTaskMutation(taskId)).executeAsNetworkResult(CompleteTaskMapper)
    }

    override suspend fun connectUser(emailAddress: String, password: String) =
        executeWithErrorHandling {
            authenticatedClient().mutate(ConnectWithFmmMutation(emailAddress, password))
                .executeAsNetworkResult(ConnectUserMapper)
        }

    override suspend fun createTasks(tasks: List<TaskInput>) = executeWithErrorHandling {
        authenticatedClient().mutate(CreateTasksMutation(CreateTasksInput(tasks)))
            .executeAsNetworkResult(CreateTasksMapper)
    }

    override suspend fun deleteTaskPhoto(taskId: String, photoId: String) = executeWithErrorHandling {
        authenticatedClient().mutate(DeleteTaskPhotoMutation(taskId, photoId))
            .executeAsNetworkResult(DeleteTaskPhotoMapper)
    }

    override suspend fun fetchTask(id: String) = executeWithErrorHandling {
        authenticatedClient().query(TaskDetailsQuery(id)).executeAsNetworkResult(FetchTaskMapper)
    }

    override suspend fun fetchTaskCategories() = executeWithErrorHandling {
        // NetworkFirstFetcher asks the network first and falls back to Apollo's cache only when
        // the network request fails.
        authenticatedClient().query(TaskCategoriesQuery()).withNetworkFirstFetcher()
            .executeAsNetworkResult(FetchTaskCategoriesMapper)
    }

    override suspend fun fetchTaskTypes() = executeWithErrorHandling {
        // locationId is 0 when the blackboard holds no id, and that 0 is sent as "0".
        authenticatedClient().query(TaskTypesQuery(locationId.toString())).withNetworkFirstFetcher()
            .executeAsNetworkResult(FetchTaskTypesMapper)
    }

    override suspend fun rejectTask(taskId: String, comment: String?, reason: TaskRejectionReason) =
        executeWithErrorHandling {
            // Input.fromNullable marks the variable as defined, so a null comment is sent as an
            // explicit null. The reason is sent as its toString() text.
            authenticatedClient().mutate(
                RejectTaskMutation(
                    taskId,
                    Input.fromNullable(comment),
                    reason.toString()
                )
            )
                .withVehicleVinsRefetch().executeAsNetworkResult(RejectTaskMapper)
        }

    override suspend fun setTaskExpenses(taskId: String, amount: Double, currency: String) =
        executeWithErrorHandling {
            authenticatedClient().mutate(
                SetTaskExpensesMutation(
                    TaskExpensesInput(taskId, amount, currency)
                )
            )
                .executeAsNetworkResult(SetTaskExpensesMapper)
        }

    override suspend fun start(taskId: String) = executeWithErrorHandling {
        authenticatedClient().mutate(StartTaskMutation(taskId)).executeAsNetworkResult(StartTaskMapper)
    }

    override suspend fun startTask(taskId: String, latitude: Double, longitude: Double) =
        executeWithErrorHandling {
            // Arguments are positional, latitude before longitude before taskId, and must keep the
            // order of the generated constructor.
            authenticatedClient().mutate(
                StartTaskAndReturnVehicleWithDistanceMutation(
                    latitude,
                    longitude,
                    taskId
                )
            )
                .executeAsNetworkResult(StartTaskVehicleMapper)
        }

    override suspend fun stopTask(taskId: String, comment: String) = executeWithErrorHandling {
        authenticatedClient().mutate(StopTaskMutation(taskId, Input.fromNullable(comment)))
            .executeAsNetworkResult(StopTaskMapper)
    }

    override suspend fun submitQualityCheck(
        taskId: String,
        results: List<QualityCheckFormInputType>
    ) = executeWithErrorHandling {
        // The results list is wrapped so the variable is always defined. A refetch follows because
        // a quality check can change the user's vehicles.
        authenticatedClient().mutate(
            SubmitQualityCheckFormResultsMutation(taskId, Input.fromNullable(results))
        ).withVehicleVinsRefetch().executeAsNetworkResult(SubmitQualityCheckMapper)
    }

    override suspend fun unassignVehicle(vin: String, comment: String) = executeWithErrorHandling {
        authenticatedClient().mutate(UnassignVehicleMutation(vin, comment))
            .withVehicleVinsRefetch().executeAsNetworkResult(UnassignVehicleVinMapper)
    }

    override suspend fun uploadPhoto(taskId: String, fileName: String) = executeWithErrorHandling {
        // fileName is passed as the file path for the upload. Example: "shot.png" gives the type
        // "image/png".
        authenticatedClient().mutate(
            UploadPhotoMutation(
                taskId,
                FileUpload(toMimeType(fileName), fileName)
            )
        ).executeAsNetworkResult(UploadPhotoMapper)
    }

    override suspend fun workshops() = executeWithErrorHandling {
        authenticatedClient().query(WorkshopsQuery(locationId.toString())).executeAsNetworkResult(WorkshopsDataToWorkshops)
    }

    /**
     * With locationId 42 this filter reads "location.backofficeId=42".
     */
    internal fun buildMyVehiclesVinsQuery() =
        MyVehiclesVinsQuery(Input.fromNullable("location.backofficeId=$locationId"))

    // Copies the user's filter parameters and adds the current location.
    internal fun buildPoolQueryParams(userFilters: String?): Input<String> {
        val builder = Uri.Builder()
        if (userFilters != null) {
            val filters = userFilters.removePrefix("?")
            // The placeholder host lets Uri parse the bare filter string as a query. The leading
            // "?" is stripped first, so "?a=1" and "a=1" give the same result. queryParameterNames
            // lists each name once, and getQueryParameter returns only the first value, so
            // "a=1&a=2" keeps only a=1.
            Uri.parse("https://dummy.com/?$filters").queryParameterNames.forEach { param ->
                val value = Uri.parse("https://dummy.com/?$filters").getQueryParameter(param)
                // Values come back decoded and are re-encoded by appendQueryParameter, so an
                // encoded value like "x%20y" survives unchanged.
                if (value != null) {
                    builder.appendQueryParameter(param, value)
                }
            }
        }
        // Always added last. Example: filters "?status=free" with location 7 give
        // "status=free&location.backofficeId=7". If the user filters already hold this key, both
        // copies are sent.
        builder.appendQueryParameter("location.backofficeId", locationId.toString())
        return Input.fromNullable(builder.build().query)
    }

    /**
     * Same location pair as in the pool query, with no user filters; with location 7 this gives
     * "location.backofficeId=7".
     */
    internal fun buildMyVehiclesQueryParams(): Input<String> =
        Input.fromNullable(
            Uri.Builder().appendQueryParameter("location.backofficeId", locationId.toString())
                .build().query
        )

    /**
     * toBuilder copies the call and swaps only the fetcher; the receiver call is left as it was.
     */
    internal fun <T> ApolloQueryCall<T>.withNetworkFirstFetcher(): ApolloQueryCall<T> =
        toBuilder().responseFetcher(NetworkFirstFetcher()).build()

    private fun <T> ApolloMutationCall<T>.withVehicleVinsRefetch(): ApolloMutationCall<T> =
        toBuilder().refetchQueries(listOf(buildMyVehiclesVinsQuery())).build()

    /**
     * await suspends until Apollo yields the response. mapData then applies mapResult only to the
     * data carried in the converted result.
     */
    private suspend fun <T1, T2> ApolloCall<T1>.executeAsNetworkResult(mapResult: (T1) -> T2?): NetworkResult<T2> =
        NetworkResult.asNetworkResult(await()).mapData(mapResult)

    /**
     * A returned value passes through as is. A thrown failure becomes Error carrying that
     * throwable. If tryCatching yields neither, a cause-less Error() is returned.
     */
    private suspend fun <R> executeWithErrorHandling(call: suspend () -> NetworkResult<R>): NetworkResult<R> {
        val result = tryCatching { call() }
        return result.valueOrNull()
            ?: result.failureOrNull()?.let { NetworkResult.Error(it) }
            ?: NetworkResult.Error()
    }

    /**
     * catch handles only upstream exceptions, including a throwing mapper: it emits one Error and
     * the flow completes. Exceptions thrown by the collector are not caught here.
     */
    private fun <T, R> Flow<Response<T>>.mapToNetworkResult(mapper: (T) -> R?): Flow<NetworkResult<R>> =
        map { NetworkResult.asNetworkResult(it).mapData(mapper) }
            .catch { emit(NetworkResult.Error(it)) }

    /**
     * The getter runs on every access, so each request sees the id stored at that moment, or 0L if
     * none is stored.
     */
    private val locationId: Long get() = blackboard.get(PersistentBlackboard.Key.LocationId) ?: 0L

    private val locationName: String get() = blackboard.get(PersistentBlackboard.Key.LocationName) ?: ""

    /**
     * Example: "img.png" maps to "image/png". A name with no extension, or one the platform map
     * does not know, falls back to "image/jpeg".
     */
    private fun toMimeType(fileName: String): String =
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileName))
            ?: "image/jpeg"
}
